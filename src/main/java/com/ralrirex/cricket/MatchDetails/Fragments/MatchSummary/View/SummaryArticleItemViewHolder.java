/*
 * Shows one article in a summary list. The holder is built with a shared Glide RequestManager and
 * binds its views through ButterKnife. bind() sizes the image box, loads the image and text, and
 * posts the article on the default EventBus when the row is tapped.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

import org.greenrobot.eventbus.EventBus;

public class SummaryArticleItemViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.news_img)
    ImageView news_img;

    @BindView(R.id.seprator)
    public ImageView seprator;

    @BindView(R.id.news_title)
    TextView news_title;

    @BindView(R.id.by)
    TextView by;

    @BindView(R.id.imageContainer)
    RelativeLayout imageContainer;
    @BindView(R.id.playButton)
    public ImageView playButton;
    RequestManager requestManager;
    Context context;

    public SummaryArticleItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager=requestManager;
        context=itemView.getContext();
       // bind does not change the play icon, so article rows keep it hidden unless other code
       // shows it through the public field.
       playButton.setVisibility(View.GONE);
    }

    public void bind(final ArticlesData news){
        // Width is 37% of DisplayScreen's width and height is 56.3% of that width, each truncated
        // by the int cast; a width of 1080 gives 399, then 224. The cast of context to Activity
        // requires the item view to come from an Activity context.
        imageContainer.getLayoutParams().width = (int) ((DisplayScreen.getWidth((Activity)context)) * .37);
        imageContainer.getLayoutParams().height = (int) (imageContainer.getLayoutParams().width * .563);
        requestManager.load(news.getImage()).into(news_img);
        news_title.setText(news.getTitle());
        by.setText(news.getBy());
        // A new listener replaces the previous one on each bind, so a recycled row posts only its
        // current article.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers for ArticlesData on the default bus receive the very object passed
                // to this bind.
                EventBus.getDefault().post(news);
            }
        });
    }
}
