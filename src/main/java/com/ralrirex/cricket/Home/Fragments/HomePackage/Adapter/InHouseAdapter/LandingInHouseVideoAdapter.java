/*
 * Shows in-house videos from the data list of a LandingInHouseObject, one card per entry, and
 * posts the tapped DatumVideoObject on the default EventBus. The item count treats a missing
 * object or list as empty, while binding reads the list directly and catches any exception,
 * printing it and leaving the item unbound.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.InHouseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.InHouseItemViewHolder.InHouseItemViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingInHouseObject;
import com.ralrirex.cricket.R;

import org.greenrobot.eventbus.EventBus;

public class LandingInHouseVideoAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount reports zero in that case, so no bind runs against it.
     */
    LandingInHouseObject inHouseObject;

    RequestManager requestManager;

    Context context;

    public LandingInHouseVideoAdapter(LandingInHouseObject inHouseObject,RequestManager requestManager) {
        this.inHouseObject = inHouseObject;
        this.requestManager  = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_house, parent, false);
        // Cached on each holder creation; nothing else in this class reads it.
        context = parent.getContext();
        return new InHouseItemViewHolder(view,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            ( (InHouseItemViewHolder) holder ).bindData(inHouseObject.getData().get(position) , 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looked up again when tapped, so the posted video is the one at that index at
                    // click time.
                    DatumVideoObject video = inHouseObject.getData().get(position);
                    EventBus.getDefault().post(video);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // A null object or a null data list both give zero items, so the list simply shows empty.
        if(inHouseObject == null){
            return 0;
        }
        if(inHouseObject.getData() == null){
            return 0;
        }
        return inHouseObject.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }
}
