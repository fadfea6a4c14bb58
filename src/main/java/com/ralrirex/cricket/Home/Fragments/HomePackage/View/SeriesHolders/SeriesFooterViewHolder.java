/*
 * Builds the footer row under a series, with up to three equal-width tabs: home, videos and points
 * table. The constructor binds the views once and sizes the tabs from the series it receives,
 * hiding any tab that series does not enable. bindData later attaches click handlers that open the
 * series screen or its videos list for the series passed in that call. Sizing therefore depends on
 * the constructor's series, while navigation uses bindData's argument.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.DisplayScreen;

public class SeriesFooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.seriesHome)
    RelativeLayout seriesHome;
    @BindView(R.id.seriesHomeIcon)
    ImageView seriesHomeIcon;

    @BindView(R.id.seriesVideosIcon)
    ImageView seriesVideosIcon;
    @BindView(R.id.seriesVideos)
    RelativeLayout seriesVideos;

    @BindView(R.id.seriesPointsTable)
    RelativeLayout seriesPointsTable;
    @BindView(R.id.seriesPointsTableIcon)
    ImageView seriesPointsTableIcon;

    Series series ;

    /**
     * Tab count. It starts at 1 for the home tab, which is always shown, and initialization adds
     * one for each optional tab the series enables.
     */
    int viewItems = 1;
    public SeriesFooterViewHolder(View itemView, Series series) {
        super(itemView);
        this.series = series;
        initialization(itemView);
    }

    private void initialization(View view) {
        ButterKnife.bind(this, view);

        // The item view's context must be an Activity, or this cast throws.
        int width = DisplayScreen.getWidth((Activity) view.getContext());

        if (series.hasPointTable())
            viewItems++;
        if (series.is_videos_enabled())
            viewItems++;

        // Each visible tab gets an equal share of the screen width. For a width of 1080 with
        // videos and points table both enabled, viewItems is 3 and each tab is 360 wide; with only
        // videos it is 2 and each tab is 540.
        seriesHome.getLayoutParams().width = width/viewItems;

        if (series.is_videos_enabled())
        seriesVideos.getLayoutParams().width = width/viewItems;
        else {
            // The hidden tab and its icon take no space, so the remaining tabs fill the row.
            seriesVideos.setVisibility(View.GONE);
            seriesVideosIcon.setVisibility(View.GONE);
        }

        if (series.hasPointTable())
        seriesPointsTable.getLayoutParams().width = width/viewItems;
        else {
            seriesPointsTable.setVisibility(View.GONE);
            seriesPointsTableIcon.setVisibility(View.GONE);
        }
    }

    public void bindData(Series series) {
        seriesHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The home and points-table tabs open the same featured-series screen and
                    // differ only in the last flag, false here and true for the points table.
                    CommonUtils.toFeaturedSeriesActivity(itemView.getContext(), series, false , false);
                } catch (Exception e) {
                    // Navigation exceptions are printed and not rethrown.
                    e.printStackTrace();
                }
            }
        });

        seriesPointsTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CommonUtils.toFeaturedSeriesActivity(itemView.getContext(), series, false , true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        seriesVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CommonUtils.toSeriesVideosScreen(itemView.getContext(), series.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
