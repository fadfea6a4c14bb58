/*
 * Adds offset pixels to the right of every item and to the left of position 0 only, so the gap
 * before the first video and each gap between videos are one offset wide.
 */
package com.ralrirex.cricket.Views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the videos of a horizontal strip and before the first one.
 */
public class MatchSummaryVideoOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public MatchSummaryVideoOffsetDecoration(Activity activity, @DimenRes int offsetId) {
        // The size is read once here, so later changes to resources do not reach an existing
        // decoration.
        offset = activity.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset;
        }
        outRect.right = offset;
    }
}
