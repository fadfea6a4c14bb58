/*
 * Shows a list of video filter tags, each row with a title and a tick for the chosen tag. A click
 * first reports the position and the whole list to the listener. It then moves the selected flag
 * from the previously chosen tag to the clicked one and redraws every row, and each row's tick
 * follows its tag's flag during binding. The list passed in is shared, and its flags are changed
 * in place.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Model.VideoFilterModel;
import com.ralrirex.cricket.R;

import java.util.List;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.FilterViewHolder> {

    private ListAdapterListener listener;
    private List<VideoFilterModel.FilterTags> filtersList;

    // Helping Variables
    private int previousSelectedItem = 0;

    public FiltersAdapter(List<VideoFilterModel.FilterTags> filtersList, ListAdapterListener listener) {

        this.filtersList = filtersList;
        this.listener = listener;

    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_filters,parent,false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FilterViewHolder holder,final int position) {

        final VideoFilterModel.FilterTags filterTag = filtersList.get(position);

        holder.titleTV.setText(filterTag.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so during this call the list still
                // marks the old choice as selected.
                listener.onClickAtItem(position,filtersList);

                // Clearing the old index before setting the new one keeps one ticked row when the
                // same row is clicked twice: index 3 is cleared and then set again.
                filtersList.get(previousSelectedItem).setShowSelected(false);
                filtersList.get(position).setShowSelected(true);
                previousSelectedItem = position;
                // notifyDataSetChanged rebinds all rows, so the old tick and the new tick both
                // update.
                notifyDataSetChanged();
            }
        });

        // The else branch is needed because rows are recycled; without it, a reused row would keep
        // the tick of an earlier tag.
        if(filterTag.isShowSelected())
            holder.tickIMG.setVisibility(View.VISIBLE);
        else
            holder.tickIMG.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return filtersList.size();
    }

    public interface ListAdapterListener {
        void onClickAtItem(int position, List<VideoFilterModel.FilterTags> filtersList);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title) TextView titleTV;
        @BindView(R.id.img_tick) ImageView tickIMG;
        @BindView(R.id.tv_count) TextView countTV;

        FilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
