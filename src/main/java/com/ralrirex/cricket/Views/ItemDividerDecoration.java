/*
 * getItemOffsets leaves space after every item but the last, to the right in a horizontal
 * LinearLayoutManager and below otherwise. onDraw, which runs under the items, draws a line
 * centred in each of those gaps. Both use isHorizontal, so space and line follow the same axis;
 * any layout manager that is not linear is treated as vertical.
 */
package com.ralrirex.cricket.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.R;

/**
 * Puts the given space between items, with a thin line in the middle of it, along the list's
 * orientation.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public ItemDividerDecoration(Context context, @DimenRes int spaceId) {
        space = context.getResources().getDimensionPixelSize(spaceId);
        paint.setColor(ContextCompat.getColor(context, R.color.divider_core));
        // The stroke width equals the density, so the line is 1 dp thick.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item gets no space, so no trailing gap appears at the list's end.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (isHorizontal(parent)) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skipped to match getItemOffsets: the last item has no gap to draw in.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (horizontal) {
                float x = child.getRight() + space / 2f;
                canvas.drawLine(x, child.getTop(), x, child.getBottom(), paint);
            } else {
                float y = child.getBottom() + space / 2f;
                canvas.drawLine(child.getLeft(), y, child.getRight(), y, paint);
            }
        }
    }
}
