package com.ralrirex.cricket.Views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space round the cards of the match summary list: at both sides, below each card and above the
 * first.
 */
public class MatchHomeOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public MatchHomeOffsetDecoration(Context context, @DimenRes int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = offset;
        outRect.right = offset;
        // Top space only for the first card. Below it, each card's bottom space alone separates
        // the cards, so the gaps are one offset.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? offset : 0;
        outRect.bottom = offset;
    }
}
