/*
 * Footer row under a match card, holding a match-home button and a series-videos button that split
 * the screen width. The constructor binds the views and sizes them once, while bindData attaches
 * click handlers for a given MatchModel. Both buttons open the match detail screen through
 * CommonUtils, differing only in the boolean they pass.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.DisplayScreen;

public class MatchFooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Number of buttons sharing the width; it stays 2 unless the series turns videos off.
     */
    int viewItems =2 ;
    @BindView(R.id.matchHome)
    RelativeLayout matchHome;
    @BindView(R.id.seriesVideos)
    RelativeLayout seriesVideos;
    @BindView(R.id.seriesVideosIcon)
    ImageView seriesVideosIcon;

    Series series;

    public MatchFooterViewHolder(View itemView, Series series) {
        super(itemView);
        this.series = series;
        initialization(itemView);
    }

    private void initialization(View itemView) {
        ButterKnife.bind(this,itemView);
        // The item view's context is cast to Activity, so this holder must be inflated within one.
        int width = DisplayScreen.getWidth((Activity) itemView.getContext());
        // A null series keeps both buttons; only a non-null series with videos disabled hides the
        // video button and its icon.
        if(series!=null && !series.is_videos_enabled()){
            viewItems = 1;
            seriesVideos.setVisibility(View.GONE);
            seriesVideosIcon.setVisibility(View.GONE);

        }
        // With 2 buttons on a 1080 px screen each gets 540 px; with 1 button the home button takes
        // all 1080 px.
        matchHome.getLayoutParams().width = width/viewItems;
        if(viewItems>1) {
            seriesVideos.getLayoutParams().width = width / viewItems;
        }
    }

    public void bindData(final MatchModel matchModel){
        matchHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtils.toMatchDetailActivity(itemView.getContext(),matchModel,false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        seriesVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtils.toMatchDetailActivity(itemView.getContext(),matchModel,true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
