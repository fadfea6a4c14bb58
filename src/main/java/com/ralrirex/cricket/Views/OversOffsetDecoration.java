/*
 * getItemOffsets reserves offset pixels after each item along the axis given to the constructor,
 * and onDraw, which paints below the items, centres the optional drawable in that gap. The
 * orientation is fixed at construction rather than read from the layout manager, so it must match
 * the list's own. setDrawable can be called after the decoration is added; the next draw picks it
 * up.
 */
package com.ralrirex.cricket.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space after each over of an overs list; a horizontal list (orientation 0) gets it at the right,
 * any other at the bottom. With a drawable set, the drawable is drawn as a separator in the middle
 * of each space.
 */
public class OversOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;
    private final int orientation;
    private Drawable drawable;

    public OversOffsetDecoration(Context context, @DimenRes int offsetId, int orientation) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    private boolean isHorizontal() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isHorizontal()) {
            outRect.right = offset;
        } else {
            outRect.bottom = offset;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHorizontal()) {
                // Uses the intrinsic width, at least 1, so a drawable that reports -1 (no size)
                // still shows; for example, offset 12 and width 2 put the left edge 5 px past the
                // child's right edge.
                int size = Math.max(drawable.getIntrinsicWidth(), 1);
                int left = child.getRight() + (offset - size) / 2;
                drawable.setBounds(left, child.getTop(), left + size, child.getBottom());
            } else {
                // Same centring on the vertical axis, using the intrinsic height.
                int size = Math.max(drawable.getIntrinsicHeight(), 1);
                int top = child.getBottom() + (offset - size) / 2;
                drawable.setBounds(child.getLeft(), top, child.getRight(), top + size);
            }
            drawable.draw(canvas);
        }
    }
}
