/*
 * Shows a titled card holding a vertical nested list of in-house videos, plus a more button that
 * posts the first video on the default EventBus. The divider and layout manager are set once when
 * the holder is created. bindData installs a new adapter and click listener for each item.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.InHouseAdapter.LandingInHouseVideoAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingInHouseObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Views.ItemDividerDecoration;

import org.greenrobot.eventbus.EventBus;

public class LandingInHouseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.seriesRecyclerView)
    RecyclerView inHouseRecyclerView;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.cardTitle)
    TextView cardTitle;

    private LinearLayoutManager linearLayoutManager;
    RequestManager requestManager;
    Context context;
    LandingScreenCallBacks landingScreenCallBacks;


    public LandingInHouseViewHolder(View itemView, RequestManager requestManager, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        context = itemView.getContext();
        this.landingScreenCallBacks = landingScreenCallBacks;
        // The divider is added only in the constructor, because adding it in bindData would stack
        // one more divider on every rebind.
        ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(context, R.dimen.section_space);
        inHouseRecyclerView.addItemDecoration(itemDividerDecoration);
        inHouseRecyclerView.setLayoutManager(getLinearLayoutManager());
    }


    public void bindData(LandingInHouseObject inHouseObject) {
        cardTitle.setText(inHouseObject.getTitle());
        // Building a new adapter on every bind makes the nested list show the new object's data
        // rather than the previous row's.
        inHouseRecyclerView.setAdapter(getAdapter(inHouseObject));
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With null or empty data the tap does nothing; otherwise only the first video
                    // is posted. Any exception is printed and ignored.
                    if (inHouseObject != null && inHouseObject.getData() != null && inHouseObject.getData().size() > 0) {
                        DatumVideoObject datumVideoObject = inHouseObject.getData().get(0);
                        EventBus.getDefault().post(datumVideoObject);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    LandingInHouseVideoAdapter getAdapter(LandingInHouseObject inHouseObject) {
        return new LandingInHouseVideoAdapter(inHouseObject, requestManager);
    }

    /**
     * Created once and cached, so later calls return the same manager that the constructor
     * attached.
     */
    LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        return linearLayoutManager;

    }

}
