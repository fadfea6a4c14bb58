/*
 * Shows a RecyclerView list of news rows, each with a title, plain-text body, relative time and
 * image. The list passed in is kept and shared with the caller. One Glide RequestManager with a
 * wide and a square placeholder is built in the constructor and used for every row.
 * onBindViewHolder fills the texts and the image in separate try blocks, so a failure in one still
 * lets the other run.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.Conts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private List<NewsData> arrayList;
    private LayoutInflater inflater;
    RequestManager requestManager;


    /**
     * Inner holder that looks up the row views once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtSubTitle,newsSmallDetails;
        ImageView imgIcon;
        RelativeLayout news_1;

        public ViewHolder(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.news_title);
            news_1 = itemView.findViewById(R.id.news_1);
            txtSubTitle = itemView.findViewById(R.id.news_info);
            imgIcon = itemView.findViewById(R.id.news_img);
            newsSmallDetails = itemView.findViewById(R.id.news_small_details);
        }
    }

    public NewsAdapter(Context context, List<NewsData> arrayList) {
         this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        // The app-level Glide provider is given the placeholder drawables once, and every row
        // shares the result.
        requestManager = ((CricketApp) context.getApplicationContext()).provideGlide(R.drawable.placeholder_16_9,
                R.drawable.placeholder_news_square);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.adapter_news_item, parent, false);
        return new NewsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsData newsData = arrayList.get(position);
        try {
            holder.txtTitle.setText(newsData.getTitle());
            // stripHtml turns the HTML body into plain text for the short preview.
            holder.newsSmallDetails.setText(stripHtml(newsData.getBody()));

            // A creation time that fails to parse reaches getlongtoago as 0.
            holder.txtSubTitle.setText(Conts.getlongtoago(stringToLong(newsData.getCreated_at())));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            requestManager.load(newsData.getFull_image()).into(holder.imgIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the shared list without calling any notify method, so the caller must notify the
     * adapter afterwards.
     */
    public void addNews(ArrayList<NewsData> moreNEws) {
        arrayList.addAll(moreNEws);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Parses a "yyyy/MM/dd HH:mm:ss ZZZ" string to epoch milliseconds and returns 0 on a parse
     * failure.
     */
    private long stringToLong(String dateinString) {

        Date lastDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ZZZ");
        try {
            lastDate = sdf.parse(dateinString);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

        return lastDate.getTime();
    }
    /**
     * Renders the HTML through Html.fromHtml and keeps only the resulting text.
     */
    public String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }


}
