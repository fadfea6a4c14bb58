package com.ralrirex.cricket.Views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row for a view type the adapter doesn't know; it shows nothing of its own.
 */
public class VH_Default extends RecyclerView.ViewHolder {
    /**
     * Binds nothing, so the view is shown as given and keeps no looked-up fields.
     */
    public VH_Default(@NonNull View itemView) {
        super(itemView);
    }
}
