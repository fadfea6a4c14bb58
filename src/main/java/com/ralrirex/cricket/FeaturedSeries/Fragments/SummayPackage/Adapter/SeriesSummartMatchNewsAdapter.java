/*
 * Lists series news titles, each followed by a smaller "READ MORE" suffix. A tap copies the item's
 * fields into a Datum and posts it on the default EventBus. Whatever subscribes to that event type
 * decides what happens next.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesSummartMatchNewsAdapter extends RecyclerView.Adapter<SeriesSummartMatchNewsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<NewsData> datumList;

    public SeriesSummartMatchNewsAdapter(Context context, List<NewsData> datumList) {
        this.context=context;
        // The list is kept by reference, so its size at each call decides the item count.
        this.datumList = datumList;
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_series_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final NewsData item = datumList.get(position);
            // " READ MORE" is ten characters; the span covers the last nine, so only "READ MORE"
            // is drawn at half size. For example, "Win READ MORE" has length 13, so the span runs
            // from 4 to 13.
            SpannableString spannableString = new SpannableString(item.getTitle() + " READ MORE");
            spannableString.setSpan(new RelativeSizeSpan(.5f), spannableString.length() - 9, spannableString.length(), 0);
            holder.txtTitle.setText(spannableString);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Datum datum = new Datum();
                    datum.setBy(item.getBy());
                    datum.setId(item.getId());
                    datum.setImage(item.getImage());
                    // The published time is taken from the item's creation time.
                    datum.setPublished(item.getCreated_at());
                    datum.setTitle(item.getTitle());
                    // Delivered to every subscriber registered on the default EventBus for Datum.
                    EventBus.getDefault().post(datum);
                }
            });
        } catch (Exception e) {
            // If binding fails, the error is only printed, and the row keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news)
        TextView txtTitle;

        public ViewHolder(View view) {
            super(view);
            // Fills txtTitle from the row view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
}
