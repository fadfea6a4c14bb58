/*
 * Home-list row for a stream card: it shows the button text from the stream data and reports taps
 * on the card to LandingScreenCallBacks together with the bound stream object.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.R;

public class LandingGenericStreamViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.generic_stream_container) RelativeLayout cardContainer;
    RequestManager requestManager;
    Context context;
    LandingScreenCallBacks landingScreenCallBacks;

    public LandingGenericStreamViewHolder(@NonNull View itemView,RequestManager requestManager,LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.requestManager = requestManager;
        this.context = itemView.getContext();
        this.landingScreenCallBacks = landingScreenCallBacks;
    }

    /**
     * The title is set only when the object, its data and its button text are all non-null;
     * otherwise a recycled holder keeps the previous row's title. The click listener is replaced
     * on each bind, so it always reports the object bound last.
     */
    public void bindData(GenericStreamObject genericStreamObject){
        if((genericStreamObject!=null) && (genericStreamObject.getData()!=null) && (genericStreamObject.getData().getButton_text()!=null))
        cardTitle.setText(genericStreamObject.getData().getButton_text());

        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landingScreenCallBacks.onGenericStreamClick(genericStreamObject);
            }
        });
    }
}
