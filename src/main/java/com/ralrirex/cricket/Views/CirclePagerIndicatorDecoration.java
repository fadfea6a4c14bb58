/*
 * Reserves room for the dots in getItemOffsets, as side offsets plus a strip of indicatorHeight
 * under every item, and draws them in onDrawOver, on top of the cards. The active dot is the first
 * fully visible item, or the first partly visible one while a swipe leaves none fully in view.
 * Sizes are in dp, turned into pixels with the screen density.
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
 * Page dots under a horizontal, one-card-at-a-time list; the dot of the card in view is filled.
 * The given space is kept at both sides of each card.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final int offset;
    private final float radius;
    private final float dotSpacing;
    private final int indicatorHeight;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePagerIndicatorDecoration(Context context, @DimenRes int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        dotSpacing = 8 * density;
        indicatorHeight = (int) (16 * density);
        activePaint.setColor(ContextCompat.getColor(context, R.color.indicator_active_core));
        inactivePaint.setColor(ContextCompat.getColor(context, R.color.indicator_inactive_core));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = offset;
        outRect.right = offset;
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        // No dots for one item or none, or when the layout manager is not a LinearLayoutManager,
        // since the position lookups below need it.
        if (itemCount <= 1 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int active = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (active == RecyclerView.NO_POSITION) {
            active = layoutManager.findFirstVisibleItemPosition();
        }
        // Worked example at density 1 with 5 items: radius 3 and spacing 8 give a total of 5*6 +
        // 4*8 = 62 px. Centred, the first dot's centre is at (width - 62)/2 + 3, and each next one
        // is 14 px further.
        float totalWidth = 2 * radius * itemCount + dotSpacing * (itemCount - 1);
        float x = (parent.getWidth() - totalWidth) / 2f + radius;
        // The dots sit in the middle of the bottom strip reserved by getItemOffsets.
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(x, y, radius, i == active ? activePaint : inactivePaint);
            x += 2 * radius + dotSpacing;
        }
    }
}
