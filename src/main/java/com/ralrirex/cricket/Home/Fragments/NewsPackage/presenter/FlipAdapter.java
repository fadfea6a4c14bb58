/*
 * Adapter for a paged news reader in which each item is one full article: a wide image, title,
 * HTML body, relative time, and share and close buttons. getView reuses the ViewHolder stored in a
 * recycled row's tag and hands it to bindData. bindData loads the image with the app's Glide
 * setup, fills the texts and sends a news analytics event on every bind. A single click handler,
 * the adapter itself, serves every row, and the share button's tag carries the row's article.
 * addItems appends more news and then drops repeated ids.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlipAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;

    private Callback callback;
    private ArrayList<NewsData> items = new ArrayList<>();
    Activity mContext;

    public FlipAdapter(Activity context, ArrayList<NewsData> items) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list rather than a copy, so addItems changes that same list.
        this.items = items;
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Out-of-range positions are clamped to the last index, and the Integer position itself is
     * returned, not the article. With 5 items, position 7 returns 4.
     */
    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            position = items.size() - 1;
        }

        return position;
    }

    @Override
    public long getItemId(int position) {
        // Same clamp as getItem. With an empty list it yields -1, and items.get then throws.
        if (position < 0 || position >= items.size()) {
            position = items.size() - 1;
        }
        return items.get(position).getId();
    }

    /**
     * Ids come from NewsData.getId, which addItems keeps unique.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            if (convertView != null) {
                // Reuses the holder saved on the row by setTag when the row was first inflated.
                holder = (ViewHolder) convertView.getTag();

            } else {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_flipper, parent, false);




                holder.news_title_1 = convertView.findViewById(R.id.news_title_1);
                holder.news_info_1 = convertView.findViewById(R.id.news_info_1);
                holder.news_small_details_1 = convertView.findViewById(R.id.news_small_details_1);
                holder.no_details = convertView.findViewById(R.id.no_detail_tv);
                holder.news_img_1 = convertView.findViewById(R.id.news_img_1);
                holder.shareButton = convertView.findViewById(R.id.shareButton);
                holder.closeButton = convertView.findViewById(R.id.closeButton);

                convertView.setTag(holder);
            }

            // Any exception here is printed, and the row is still returned, unbound.
            bindData(holder, items.get(position));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Parses a "yyyy/MM/dd HH:mm:ss ZZZ" string to epoch milliseconds and returns 0 when the
     * string does not parse.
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


    private void bindData(ViewHolder holder, NewsData object) {
        // Kept in its own try block so that a failed image load does not stop the text binding
        // below.
        try {
            ((CricketApp) mContext.getApplicationContext())
                    .provideGlide(R.drawable.placeholder_news_wide,
                            R.drawable.placeholder_news_square)
                    .load(object.getFull_image())
                    .into(holder.news_img_1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // onClick reads this tag back to know which article to share.
            holder.shareButton.setTag(object);
            holder.news_title_1.setText(object.getTitle());
            ViewGroup.LayoutParams params = holder.news_img_1.getLayoutParams();
            // The image height is 0.563 of the screen width: a 1080-pixel-wide screen gives (int)
            // 608.04 = 608.
            params.height = (int) (DisplayScreen.getWidth(mContext) * 0.563);


            // A null or empty body hides the details view and shows the no-details text instead.
            if(object.getBody() != null && !object.getBody().equalsIgnoreCase("")) {
                holder.news_small_details_1.setText(Html.fromHtml(object.getBody()));
                holder.news_small_details_1.setVisibility(View.VISIBLE);
                holder.no_details.setVisibility(View.GONE);
            }else {
                holder.no_details.setVisibility(View.VISIBLE);
                holder.news_small_details_1.setVisibility(View.GONE);
            }

            holder.news_info_1.setText(Conts.getlongtoago(stringToLong(object.getCreated_at())));
            holder.closeButton.setOnClickListener(this);
            holder.shareButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside both try blocks and runs on every bind, so a row that is shown again sends
        // another event.
        sendNewsAnalytics(object);

    }

    public String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Formats epoch milliseconds as day without a leading zero, short month name and four-digit
     * year, in the default locale and time zone.
     */
    String getDateFromMilliSeconds(long timeStamp){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM, yyyy");

        return simpleDateFormat.format(new Date(timeStamp));
    }


    /**
     * Caches the row's view lookups so that recycled rows skip findViewById.
     */
    static class ViewHolder {


        TextView news_title_1;
        TextView news_info_1;
        TextView news_small_details_1;
        TextView no_details;
        ImageView news_img_1;
        ImageView shareButton, closeButton;
    }

    public interface Callback {
        void onPageRequested(int page);
    }

    /**
     * Close finishes the hosting Activity. Share casts the button's tag, set in bindData, back to
     * NewsData.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.closeButton:
                mContext.finish();
                break;
            case R.id.shareButton:
                CommonUtils.shareNews((NewsData) view.getTag(),mContext);
                break;
        }

    }

    /**
     * Deduplicates by id through a LinkedHashMap. With ids [1,2] already present and [2,3] added,
     * the result is [1,2,3]. The second id 2 replaces the first one's data but keeps its first
     * position.
     */
    public void addItems(List<NewsData> moreNews) {
        items.addAll(moreNews);
        Map<Long, NewsData> map = new LinkedHashMap<>();
        for (NewsData item : items)
            map.put(item.getId(), item);
        items.clear();
        items.addAll(map.values());
        notifyDataSetChanged();
    }

    private void sendNewsAnalytics(NewsData object)
    {

        // Starts as a default label and is replaced by one carrying the title and id when building
        // that text succeeds.
        String label= "News : ";
        try{
            {label= "News : "+object.getTitle()+"- id="+object.getId();}
        }catch (Exception e)
        {
            e.printStackTrace();
        }



        ((CricketApp)mContext.getApplicationContext()).sendAnalytics("News",label, "News", true);
    }
}
