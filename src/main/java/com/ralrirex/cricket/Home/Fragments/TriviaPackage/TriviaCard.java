package com.ralrirex.cricket.Home.Fragments.TriviaPackage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.EventBusModel.PlayTrivia;
import com.ralrirex.cricket.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The trivia banner: on the home feed (isHome) the card image, elsewhere the full-size one. A tap
 * posts the trivia on the default EventBus, where the home screen opens the trivia.
 */
public class TriviaCard extends RecyclerView.ViewHolder {
    @BindView(R.id.triviaImage)
    ImageView triviaImage;

    RequestManager requestManager;
    boolean isHome;

    /**
     * isHome is fixed per holder and chooses which image field setImage loads.
     */
    public TriviaCard(View itemView, RequestManager requestManager, boolean isHome) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        this.isHome = isHome;
    }

    /**
     * The listener is replaced on every bind, so a tap posts the trivia last set here. With no
     * subscriber registered on the default bus, nothing opens.
     */
    public void setImage(final PlayTrivia playTrivia) {
        requestManager.load(isHome ? playTrivia.getCardDisplay() : playTrivia.getCardDisplayFull()).into(triviaImage);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(playTrivia);
            }
        });
    }
}
