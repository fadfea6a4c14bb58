/*
 * Shows a series' match videos as one large card for the first video, plus a horizontal list for
 * the rest. The constructor binds the views and gives the list a horizontal LinearLayoutManager.
 * bindVideosData then fills the top card through bindData and hands the remaining videos to a
 * SeriesSummaryMatchVideosAdapter. Taps on the top card and on list items both post the
 * DatumVideoObject on the default EventBus.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SeriesSummaryMatchVideosAdapter;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Views.SeriesVideoSpacing;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesSummaryMatchVideoViewHolder extends RecyclerView.ViewHolder {

     @BindView(R.id.videosRecycler)
    RecyclerView videosRecycler;
    /**
     * Created lazily and then kept, so the list keeps using the same manager instance.
     */
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.topVideo)
    View topVideo;

    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_match_info)
    TextView tv_match_info;

    Context context;
    RequestManager requestManager;

    public SeriesSummaryMatchVideoViewHolder(View itemView,RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.requestManager =  requestManager;
        this.context = itemView.getContext();
        videosRecycler.setLayoutManager(getLinearLayoutManager());

    }

    public void bindVideosData(List<DatumVideoObject> list) {
        // A null or empty list leaves the top card as it was; with one video the list is hidden,
        // and with four the top card shows the first and the list shows three.
        if (list != null && list.size() >0) {
            bindData(list.get(0));
        }

        // The spacing is added once, so binding this holder again does not stack it.
        if (list!=null && list.size()>1) {
            SeriesVideoSpacing itemDecorator = new SeriesVideoSpacing(context, R.dimen.series_video_spacing);
            if (videosRecycler.getItemDecorationCount() == 0)
                videosRecycler.addItemDecoration(itemDecorator);
            videosRecycler.setAdapter(getVideosAdapter(list));
            videosRecycler.setVisibility(View.VISIBLE);
        }else{
            videosRecycler.setVisibility(View.GONE);
        }
    }

    // the first video is shown on top, the rest go into the horizontal list
    SeriesSummaryMatchVideosAdapter getVideosAdapter(
            List<DatumVideoObject> datum) {
        List<DatumVideoObject> list = new ArrayList<>();
        // Copying first means that removing index 0 does not shorten the caller's list.
        list.addAll(datum);
        list.remove(0);
        return new SeriesSummaryMatchVideosAdapter(requestManager,list);
    }

    LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        }
        return linearLayoutManager;
    }

    public void bindData(final DatumVideoObject datumVideoObject) {

        topVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(datumVideoObject);
            }
        });

        // An empty medium-image string, compared ignoring case, falls back to the large image;
        // otherwise the medium image is loaded into the main image view.
        requestManager.load(datumVideoObject.getMed_image().equalsIgnoreCase("")?datumVideoObject.getLargeImage():datumVideoObject.getMed_image()).into(imgMain);
        tv_title.setText(datumVideoObject.getTitle());

        // Built as the match title, a dash, then both teams: title Final with teams A and B gives
        // "Final - A vs B".
        String matchInfo = datumVideoObject.getMatchObject().getTitle()+" - "+ datumVideoObject.getMatchObject().getTeamA()+ " vs "+ datumVideoObject.getMatchObject().getTeamB();

        tv_match_info.setText(matchInfo);
    }
}
