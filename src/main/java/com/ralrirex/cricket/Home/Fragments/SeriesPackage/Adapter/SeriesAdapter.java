/*
 * Shows a list of Series as RecyclerView rows with a logo, title, date range and joined country
 * names. The constructor keeps the caller's list object and gets an image loader from the
 * application, so the context's application must be a CricketApp or the cast fails.
 * onBindViewHolder reads the row's Series, turns its GMT dates into local text with
 * changeDateFormat and changeTimeFormat, and sends a row tap to the featured-series screen. Each
 * holder wires its own share button once, when it is created.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ViewHolder> {

    /**
     * The caller's own list object is kept, so changes made through addNewData are seen by the
     * caller and by getItemCount.
     */
    private List<Series> seriesObjects;
    private LayoutInflater inflater;
    private RequestManager requestManager;
    private Context context;

    public SeriesAdapter(Context context, List<Series> seriesObjectsList) {
        this.seriesObjects = seriesObjectsList;
        this.inflater = LayoutInflater.from(context);
        CricketApp application = (CricketApp) context.getApplicationContext();
        this.requestManager = application.provideGlide(R.drawable.placeholder_news_wide, R.drawable.placeholder_news_square);
        this.context = context;
    }

    @Override
    @NonNull
    public SeriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_series, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesAdapter.ViewHolder holder, int position) {
        final Series seriesObject = seriesObjects.get(position);
        requestManager.load(seriesObject.getFull_logo_url()).into(holder.logoIV);

        // A fixed 08:00:00 GMT clock is added to each date and the result is shown in the device
        // zone. At GMT-10, for example, 08:00 GMT is 22:00 on the previous day, so the shown day
        // is one earlier.
        String startDate = changeDateFormat(seriesObject.getStart_date(), "08:00:00");
        String endDate = changeDateFormat(seriesObject.getEnd_date(), "08:00:00");

        holder.headerTitleTV.setText(seriesObject.getTitle());
        holder.seriesNameTV.setText(seriesObject.getTitle());
        // Header reads, for example, "5 Mar - 9 Mar"; an unreadable date gives an empty part on
        // that side of " - ".
        holder.headerTV.setText(startDate + " - " + endDate);

        // Built as HTML, for example "<b>Started </b>from<b> 2024-03-05</b> to  <b>2024-03-09
        // </b>", so Html.fromHtml renders the dates in bold.
        String startedFrom = "<b>Started </b>from<b> "
                + changeTimeFormat(seriesObject.getStart_date(), "08:00:00") + "</b> to "
                + " <b>" + changeTimeFormat(seriesObject.getEnd_date(), "08:00:00") + " </b>";

        holder.dateTV.setText(Html.fromHtml(startedFrom));

        // Country names are joined with commas and no spaces, e.g. "A,B,C". With a null or empty
        // list the venue is cleared, so a recycled holder doesn't keep the previous row's venue.
        if (seriesObject.getCountiesList() != null && seriesObject.getCountiesList().size() > 0) {
            String teamNames = seriesObject.getCountiesList().get(0).getCountryName();
            // Starts at index 1 because the first country name already seeds teamNames.
            for (int index = 1; index < seriesObject.getCountiesList().size(); index++) {
                teamNames += "," + seriesObject.getCountiesList().get(index).getCountryName();
            }
            holder.venueTV.setText(teamNames);
        } else holder.venueTV.setText("");

        // The listener is set again on every bind, so a recycled row opens the Series at its
        // current position and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.toFeaturedSeriesActivity(context,seriesObject,false,false);
            }
        });
    }


    @Override
    public int getItemCount() {
        return seriesObjects.size();
    }

    /**
     * Appends to the shared list without a notify call, so the RecyclerView shows the new rows
     * only after a change is signalled.
     */
    public void addNewData(List<Series> seriesObjectsList) {
        this.seriesObjects.addAll(seriesObjectsList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.seriesLogo)
        ImageView logoIV;
        @BindView(R.id.seriesTextHeader)
        TextView headerTV;
        @BindView(R.id.seriesHeaderTitleText)
        TextView headerTitleTV;

        @BindView(R.id.seriesNameTitle)
        TextView seriesNameTV;
        @BindView(R.id.seriesDate)
        TextView dateTV;
        @BindView(R.id.seriesVenue)
        TextView venueTV;

        @BindView(R.id.shareButton)
        ImageButton shareIB;

        @BindView(R.id.preview_layout)
        LinearLayout previewLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before shareListner, which reads shareIB and previewLayout.
            ButterKnife.bind(this, itemView);
            shareListner();
        }

        void shareListner() {
            shareIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the row's previewLayout using the row view's own context, with null
                    // as the third argument.
                    CommonUtils.shareImage(previewLayout, itemView.getContext(), null);
                }
            });
        }
    }

    /**
     * Builds a Date from "yyyy/MM/dd" plus the given clock time, read as GMT, and returns it as "d
     * MMM" in the device's time zone, e.g. "2024/03/05" with "08:00:00" gives "5 Mar"; empty when
     * the date can't be read.
     */
    public String changeDateFormat(String date, String time) {
        // The trailing z lets the " GMT" suffix be read as the time zone. A new formatter is made
        // on each call.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
        Date parsedDate = null;
        date = date + " " + time + " GMT";
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            // When parsing fails, parsedDate stays null and the method returns "". A null date
            // string also fails, since it becomes "null 08:00:00 GMT".
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM");
        outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        return parsedDate == null ? "" : outputFormat.format(parsedDate);
    }

    /**
     * Parses the same way as changeDateFormat but outputs "yyyy-MM-dd", for example "2024/03/05"
     * gives "2024-03-05" unless the device zone moves the day. It returns "" when the date can't
     * be read.
     */
    public String changeTimeFormat(String date, String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
        Date parsedDate = null;
        date = date + " " + time + " GMT";
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        return parsedDate == null ? "" : outputFormat.format(parsedDate);
    }
}
