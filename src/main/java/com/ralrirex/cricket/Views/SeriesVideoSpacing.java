package com.ralrirex.cricket.Views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the videos of a series strip: half the spacing on each side of every video, so
 * neighbours are a full spacing apart.
 */
public class SeriesVideoSpacing extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SeriesVideoSpacing(Context context, @DimenRes int spacingId) {
        spacing = context.getResources().getDimensionPixelSize(spacingId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Halved with integer division: an odd spacing like 9 gives 4 per side, so neighbours are
        // 8 apart. The strip's ends get a half spacing.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
    }
}
