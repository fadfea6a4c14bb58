/*
 * Adds offset pixels below every item and, for adapter position 0 only, above it too, so the first
 * section is spaced from the top like the sections are from each other.
 */
package com.ralrirex.cricket.Views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the sections of a vertical list, and above the first one.
 */
public class HomeOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public HomeOffsetDecoration(Context context, @DimenRes int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed gets NO_POSITION (-1) and so receives only the bottom space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = offset;
        }
        outRect.bottom = offset;
    }
}
