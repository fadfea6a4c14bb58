/*
 * Lists Series as compact rows whose text depends on the series state. Upcoming and Active rows
 * show a day-level date range in seriesDesc. Over rows show a month-level range in
 * seriesResultDate and the result text in seriesDesc. Any other state leaves seriesDesc as the
 * recycled holder last had it. setData replaces the list without notifying, and appendData only
 * calls notifyDataSetChanged.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SeriesHomeAdapter extends RecyclerView.Adapter<SeriesHomeAdapter.ViewHolder> {

    private List<Series> seriesObjects;
    private LayoutInflater inflater;
    private RequestManager requestManager;
    private Context context;

    public SeriesHomeAdapter(Context context, List<Series> seriesObjectsList) {
        this.seriesObjects = seriesObjectsList;
        this.inflater = LayoutInflater.from(context);
        CricketApp application = (CricketApp) context.getApplicationContext();
        this.requestManager = application.provideGlide(R.drawable.placeholder_news_wide, R.drawable.placeholder_news_square);
        this.context = context;
    }

    @Override
    @NonNull
    public SeriesHomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_series_listing, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesHomeAdapter.ViewHolder holder, int position) {
        final Series seriesObject = seriesObjects.get(position);
        // Hidden on every bind and shown again only for Over rows, so a recycled holder doesn't
        // keep a previous row's result date.
        holder.seriesResultDate.setVisibility(View.INVISIBLE);
        // An empty short name falls back to the title. getShort_name and getState must not be
        // null, or these calls throw.
        holder.seriesTitle.setText((seriesObject.getShort_name().equalsIgnoreCase("")) ?
                seriesObject.getTitle() : seriesObject.getShort_name());

        // State names are compared without regard to case, so "ACTIVE" and "active" both match.
        if (seriesObject.getState().equalsIgnoreCase("upcoming") || seriesObject.getState().equalsIgnoreCase("Active")) {
            String startDate = changeDateFormat(seriesObject.getStart_date(), "08:00:00");
            String endDate = changeDateFormat(seriesObject.getEnd_date(), "08:00:00");
            // When both ends format the same, a single date is shown, for example "5 Mar 2024".
            if (!startDate.equalsIgnoreCase(endDate)) {
                // If both ends share their last four characters (the year), the year is dropped
                // from the start. For example, "5 Mar 2024" and "9 Apr 2024" give "5 Mar - 9 Apr
                // 2024", while "28 Dec 2023" and "3 Jan 2024" give "28 Dec 2023 - 3 Jan 2024". The
                // length check skips empty results from unreadable dates.
                if (startDate.length() > 4 && endDate.length() > 4 &&
                        startDate.substring(startDate.length() - 4, startDate.length())
                        .equalsIgnoreCase(endDate.substring(endDate.length() - 4, endDate.length()))) {
                    // Removing the year leaves a trailing space, which is why "- " and not " - "
                    // follows.
                    startDate = startDate.replace(startDate.substring(startDate.length() - 4, startDate.length()), "");
                    startDate = startDate + "- " + endDate;
                } else {
                    startDate = startDate + " - " + endDate;
                }
            }
            holder.seriesDesc.setText(startDate);
        } else if (seriesObject.getState().equalsIgnoreCase("Over")) {
            // Month-level ends: "Mar 2024" and "Apr 2024" give "Mar - Apr 2024", and matching
            // months give just "Mar 2024".
            String startDate = changeDateFormatResult(seriesObject.getStart_date(), "08:00:00");
            String endDate = changeDateFormatResult(seriesObject.getEnd_date(), "08:00:00");
            if (!startDate.equalsIgnoreCase(endDate)) {
                if (startDate.length() > 4 && endDate.length() > 4 &&
                        startDate.substring(startDate.length() - 4, startDate.length())
                        .equalsIgnoreCase(endDate.substring(endDate.length() - 4, endDate.length()))) {
                    startDate = startDate.replace(startDate.substring(startDate.length() - 4, startDate.length()), "");
                    startDate = startDate + "- " + endDate;
                } else {
                    startDate = startDate + " - " + endDate;
                }
            }

            holder.seriesResultDate.setVisibility(View.VISIBLE);
            holder.seriesResultDate.setText(startDate);
            // For finished series the description line holds the result text instead of dates.
            holder.seriesDesc.setText(seriesObject.getResult());
        }

        // Set on every bind so the tap opens the Series now shown in this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.toFeaturedSeriesActivity(context, seriesObject, false,
                        false);
            }
        });
    }


    @Override
    public int getItemCount() {
        return seriesObjects.size();
    }

    public void appendData(List<Series> series) {
        // Only refreshes the views; the rows come from whatever list setData last supplied.
        notifyDataSetChanged();
    }

    public void setData(List<Series> series) {
        // Replaces the list without notifying the RecyclerView.
        this.seriesObjects = series;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.seriesTitle)
        TextView seriesTitle;
        @BindView(R.id.seriesDesc)
        TextView seriesDesc;
        @BindView(R.id.seriesResultDate)
        TextView seriesResultDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Day-level output "d MMM yyyy", for example "2024/03/05" gives "5 Mar 2024" in the device
     * zone. It returns "" if the date can't be read.
     */
    public String changeDateFormat(String date, String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
        Date parsedDate = null;
        date = date + " " + time + " GMT";
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM yyyy");
        outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        return parsedDate == null ? "" : outputFormat.format(parsedDate);
    }

    /**
     * Month-level output "MMM yyyy", for example "2024/03/05" gives "Mar 2024". It returns "" if
     * the date can't be read.
     */
    public String changeDateFormatResult(String date, String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
        Date parsedDate = null;
        date = date + " " + time + " GMT";
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM yyyy");
        outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        return parsedDate == null ? "" : outputFormat.format(parsedDate);
    }

    /**
     * Outputs "yyyy-MM-dd". Unlike the two methods above, it passes parsedDate to format even when
     * parsing failed, and format throws on a null Date.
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
        return outputFormat.format(parsedDate);
    }
}
