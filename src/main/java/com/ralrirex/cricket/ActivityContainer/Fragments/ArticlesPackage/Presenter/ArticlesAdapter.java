/*
 * Shows a list of articles in a RecyclerView, one item_articles row per entry. Rows are inflated
 * with an inflater made from the given context. Each bind fills the main image through the app's
 * Glide setup, the title, the body rendered as HTML, and a byline with a relative time worked out
 * from the created date. Click handlers on the main image and the share icon are attached on each
 * bind and act on that row's article. addArticles appends to the same list the adapter reads and
 * leaves notifying the view to the caller.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter;

import android.app.Activity;
import android.app.Application;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.Conts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.Viewholder> {
    @Override
    @NonNull
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, since the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_articles, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        final ArticlesData data = articles.get(position);

        // Image loading errors are only logged, so the rest of the row is still filled.
        try {
            ((CricketApp) context.getApplicationContext())
                    .provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9)
                    .load(data.getFull_image())
                    .into(holder.img_main);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tv_title.setText(data.getTitle());
        // A null body shows no text; any other body, empty or not, goes through Html.fromHtml.
        holder.articleText.setText((data.getBody() != null) ?
                (!(data.getBody().equalsIgnoreCase("")) ?
                        Html.fromHtml(data.getBody())
                        : Html.fromHtml(data.getBody())) : "");

        // A date that does not match the pattern in stringToLong, or none, gives 0, which the "ago"
        // text takes as the epoch.
        String timeAgo=Conts.getlongtoago(stringToLong(data.getCreated_at()));
        // With a getBy value of X, the line reads "By X | " followed by the relative time text.
        holder.tv_date.setText("By "+data.getBy()+" | "+timeAgo);
        // Listeners are set again on each bind, so a recycled row drops the handlers for the
        // article it showed before.
        initListners(holder, data);
    }



    /**
     * Turns a date such as "2018/11/21 20:09:39 +0000" into epoch milliseconds. No date gives 0;
     * a bad one is logged and gives 0.
     */
    private long stringToLong(String date) {
        //"2018/11/21 20:09:39 +0000"
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ZZZ");
        Date parsedDate=null;
        if (date == null) return 0L;

        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return parsedDate.getTime();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * This is the list object the caller passed in; addArticles grows it in place, so the caller's
     * list gains the new items too.
     */
    private ArrayList<ArticlesData> articles;
    private LayoutInflater inflater;
    /**
     * Used as an Activity for sharing and for its application context, which must be a CricketApp
     * for image loading.
     */
    private Context context;

    public ArticlesAdapter(ArrayList<ArticlesData> articles, Context context) {
        this.articles = articles;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main)
        ImageView img_main;
        @BindView(R.id.summayView)
        RelativeLayout summayView;
        @BindView(R.id.img_share)
        ImageView img_share;
        @BindView(R.id.articleText)
        TextView articleText;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_date)
        TextView tv_date;


        public Viewholder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView so that onBindViewHolder can use them.
            ButterKnife.bind(this,itemView);
        }
    }

    private void initListners(Viewholder holder, final ArticlesData data) {
        holder.img_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening an article goes through the application context, so this path does not
                // cast to Activity.
                CommonUtils.toArticleScreen((Application) context.getApplicationContext(),data);
            }
        });
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing casts the adapter's context to Activity, so the adapter must be built
                // with an Activity for this click to work.
                CommonUtils.shareArticle(data, (Activity) context);

            }
        });

    }

    public void addArticles(ArrayList<ArticlesData> articlesDataList) {
        // Appends without notifying; the caller must call notifyDataSetChanged or a similar method
        // before the new rows appear.
        articles.addAll(articlesDataList);
    }
}
