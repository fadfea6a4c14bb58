package com.ralrirex.cricket.Base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that finds its views in initHolder and shows one item in loadData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void initHolder(View view);

    /**
     * loadData comes with the item's position and without it; subclasses define both.
     */
    public abstract void loadData(int index, T data);

    public abstract void loadData(T data);
}
