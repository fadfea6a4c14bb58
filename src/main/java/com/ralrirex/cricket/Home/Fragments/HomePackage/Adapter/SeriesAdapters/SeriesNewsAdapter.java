/*
 * Shows a list of DatumVideoObject items as titles followed by a half-size "READ MORE" suffix.
 * Tapping a row copies that item's fields into a news Datum and posts it on the default EventBus,
 * so whichever subscriber takes Datum events handles the tap.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters;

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
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesNewsAdapter extends RecyclerView.Adapter<SeriesNewsAdapter.ViewHolder> {
    private List<DatumVideoObject> datumList;
    private LayoutInflater inflater;
    private Context context;

    public SeriesNewsAdapter(Context context, List<DatumVideoObject> datumList) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show up after a notify
        // call.
        this.datumList = datumList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_series_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception thrown while binding is only printed, so the row keeps whatever a recycled
        // holder last displayed.
        try {
            final DatumVideoObject item = datumList.get(position);
            SpannableString spannableString = new SpannableString(item.getTitle() + " READ MORE");
            // The start index is length minus 9, so the span covers "READ MORE" but not the space
            // before it. For example, the title "Ab" gives "Ab READ MORE" (length 12), and the
            // span covers indexes 3 to 12.
            spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 9, spannableString.length(), 0);
            holder.txtTitle.setText(spannableString);

            // A new listener replaces the old one on every bind and captures this position's item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // EventBus delivers events by class, so the item is converted to Datum to
                    // reach Datum subscribers rather than DatumVideoObject ones.
                    Datum datum = new Datum();
                    datum.setBy(item.getBy());
                    datum.setId(item.getId());
                    datum.setImage(item.getImage());
                    datum.setPublished(item.getPublished());
                    datum.setTitle(item.getTitle());
                    EventBus.getDefault().post(datum);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list throws here.
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news)
        TextView txtTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills txtTitle from R.id.news through the ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
