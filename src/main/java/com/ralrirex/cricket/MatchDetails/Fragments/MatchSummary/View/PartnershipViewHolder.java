package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Partnership;
import com.ralrirex.cricket.Model.PusherPartnerShipUpdate;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.EventBusWhileAttached;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The current partnership row inside the match card: the stand and both batsmen. Hidden while the
 * match has no partnership. Re-binds itself whenever a PusherPartnerShipUpdate for the same match id
 * arrives on the EventBus.
 */
public class PartnershipViewHolder {
    View partnerShipRootView;
    TextView partnershipText;
    TextView partnershipBatsman1;
    TextView partnershipBatsman2;
    RequestManager requestManager;
    MatchModel matchModel;

    public PartnershipViewHolder(View itemView, RequestManager requestManager) {
        this.requestManager = requestManager;
        partnerShipRootView = itemView.findViewById(R.id.partnerShipRootView);
        partnershipText = itemView.findViewById(R.id.partnershipText);
        partnershipBatsman1 = itemView.findViewById(R.id.partnershipBatsman1);
        partnershipBatsman2 = itemView.findViewById(R.id.partnershipBatsman2);
        // On the bus only while the card is on screen or scrolled off its open list, like the card
        // that holds this section.
        itemView.addOnAttachStateChangeListener(new EventBusWhileAttached(this));
    }

    /**
     * The model is stored before anything else, so later updates are matched against this match's
     * id. bind has to run before the view is attached, because onEvent reads matchModel.
     */
    public void bind(MatchModel matchModel) {
        this.matchModel = matchModel;
        Partnership partnership = matchModel.getPartnership();
        // No partnership hides the whole row. The texts are left as they were, since they cannot
        // be seen.
        if (partnership == null) {
            partnerShipRootView.setVisibility(View.GONE);
            return;
        }
        partnerShipRootView.setVisibility(View.VISIBLE);
        // The format arguments go runs then balls, and name, runs, balls for each batsman. The
        // string resources must take them in that order.
        partnershipText.setText(itemViewString(R.string.match_partnership, partnership.getRuns(), partnership.getBalls()));
        partnershipBatsman1.setText(itemViewString(R.string.match_batsman_score, partnership.getBatsman1Name(), partnership.getBatsman1Runs(), partnership.getBatsman1Balls()));
        partnershipBatsman2.setText(itemViewString(R.string.match_batsman_score, partnership.getBatsman2Name(), partnership.getBatsman2Runs(), partnership.getBatsman2Balls()));
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Events only arrive while
     * the item view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherPartnerShipUpdate pusherPartnerShipUpdate) {
        // Updates for any other match are ignored.
        if (matchModel.getId() == pusherPartnerShipUpdate.getMatchModel().getId())
            bind(pusherPartnerShipUpdate.getMatchModel());
    }

    /**
     * Formats with the resources of the root view's context.
     */
    private String itemViewString(int resId, Object... args) {
        return partnerShipRootView.getContext().getString(resId, args);
    }
}
