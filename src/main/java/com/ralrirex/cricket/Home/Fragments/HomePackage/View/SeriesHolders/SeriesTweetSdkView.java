package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.R;

/**
 * A tweet card. No tweet renderer is part of the app, so the card names the tweet and a tap opens
 * it in the Twitter app or the browser.
 */
public class SeriesTweetSdkView extends RecyclerView.ViewHolder {
    @BindView(R.id.tweetRootView)
    LinearLayout tweetRootView;

    public SeriesTweetSdkView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Views are removed first because the holder is recycled. Without that, each bind would add
     * one more line of text.
     */
    public void bindData(final String tweetId) {
        TextView tweetText = new TextView(itemView.getContext());
        tweetText.setText(itemView.getContext().getString(R.string.stringTweet, tweetId));
        tweetRootView.removeAllViews();
        tweetRootView.addView(tweetText);
        // The listener is replaced on every bind and captures this tweetId, so a tap opens the
        // tweet currently shown.
        tweetRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app handles the https ACTION_VIEW intent, startActivity throws
                // ActivityNotFoundException.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/i/web/status/" + tweetId)));
            }
        });
    }
}
