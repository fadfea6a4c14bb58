/*
 * Shows home-screen cards for the live-match list of a HomeMatchesObject, picking one of three
 * card layouts per match from its state and format, and posts the tapped MatchModel on the default
 * EventBus. getItemViewType and onBindViewHolder apply the same scheduled-or-not test, so the
 * binder that runs matches the holder that was created. updateDataSet swaps in a new object and
 * rebinds every item. Binding a match that is not scheduled may show a one-time rate-us dialog,
 * governed by a static flag in CricStrings. Bind errors are caught and printed.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.MatchCardAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardLiveMatchT20Home;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardLiveMatchTestHome;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardUpcomingViewHolder;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import org.greenrobot.eventbus.EventBus;

public class LandingMatchAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null with a non-null live-match list, since getItemCount and getItemViewType
     * read it without checks.
     */
    HomeMatchesObject homeMatchesObject;

    RequestManager requestManager;

    /**
     * Cached in onCreateViewHolder and used by the inflate helpers and by the rate-us dialog, so
     * the dialog needs at least one holder created first.
     */
    Context context;
    private int offset;
    private static final int TYPE_UPCOMING = 0, TYPE_TEST = 1, TYPE_LIMITED_OVERS = 2;

    public LandingMatchAdapter(HomeMatchesObject homeMatchesObject, RequestManager requestManager) {
        this.homeMatchesObject = homeMatchesObject;
        this.requestManager  = requestManager;
    }

    /**
     * Replaces the whole object and calls notifyDataSetChanged, so every item's view type is
     * recomputed and every item rebound; the message is logged at error level.
     */
    public void updateDataSet(HomeMatchesObject homeMatchesObject){
        this.homeMatchesObject = homeMatchesObject;
        notifyDataSetChanged();
        Log.e("msg","updated live match adapter");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        // viewType names the card (see getItemViewType), so a holder is reused only for a match
        // that takes the same card.
        return viewType == TYPE_UPCOMING ? getUpcomingViewHolder(viewType, parent) :
                getViewLiveHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Same test as getItemViewType, so a scheduled match reaches the upcoming binder with
            // a CardUpcomingViewHolder.
            if(getItem(position).getMatch_state().equals(MatchStateEnum.Scheduled)){
                bindUpcomingMatches(position,holder);
            }
            else {
                // Runs before the live card is bound; the dialog appears at most once while the
                // static flag stays false.
                showRateUsDailog();
                bindLiveMatchView(position,holder);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the current object at click time, so after updateDataSet the posted
                    // match comes from the new data at the same index.
                    EventBus.getDefault().post(homeMatchesObject.getLiveMatches().get(position));
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return homeMatchesObject.getLiveMatches().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card follows the match's state and format: upcoming, Test or limited-overs. A null
        // format throws NullPointerException.
        MatchModel match = getItem(position);
        return match.getMatch_state().equals(MatchStateEnum.Scheduled) ? TYPE_UPCOMING :
                match.getFormat().equals("Test") ? TYPE_TEST : TYPE_LIMITED_OVERS;
    }

    /**
     * No bounds or null check; an out-of-range position throws IndexOutOfBoundsException.
     */
    private MatchModel getItem(int position){
        return homeMatchesObject.getLiveMatches().get(position);
    }

    private RecyclerView.ViewHolder getViewLiveHolder(int viewType,ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        // Any format other than "Test" gets the limited-overs card.
        switch (viewType) {
            case TYPE_TEST:
                View test_view = LayoutInflater.from(context).inflate(R.layout.test_match_card_base, parent, false);
                viewHolder = new CardLiveMatchTestHome(test_view, requestManager);
                break;
            default:
                View t20_view = LayoutInflater.from(context).inflate(R.layout.t20_base_match_card, parent, false);
                viewHolder = new CardLiveMatchT20Home(t20_view, requestManager);
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getUpcomingViewHolder(int viewType, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_upcoming_match, parent, false);
        return new CardUpcomingViewHolder(view, requestManager);
    }

    /**
     * Switching on a null format throws NullPointerException, which onBindViewHolder catches; a
     * format such as "ODI" falls to the default branch and binds a CardLiveMatchT20Home.
     */
    private void bindLiveMatchView(int position,RecyclerView.ViewHolder holder) {
        String format = getItem(position).getFormat();
        switch (format){
            case "Test":
            {
                // The instanceof check skips binding if the holder kind and format disagree,
                // leaving the card as it was.
                if (holder instanceof CardLiveMatchTestHome) {
                    if(homeMatchesObject != null && homeMatchesObject.getLiveMatches() != null && homeMatchesObject.getLiveMatches().size() > 0) {
                        if(homeMatchesObject.getLiveMatches().get(position) != null) {
                            ((CardLiveMatchTestHome) holder).bindData(homeMatchesObject.getLiveMatches().get(position));
                        }
                    }
                }
            }
            break;
            default:{
                if (holder instanceof CardLiveMatchT20Home) {
                    if(homeMatchesObject != null && homeMatchesObject.getLiveMatches() != null && homeMatchesObject.getLiveMatches().size() > 0) {
                        if(homeMatchesObject.getLiveMatches().get(position) != null) {
                            ((CardLiveMatchT20Home) holder).bind(homeMatchesObject.getLiveMatches().get(position));
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds only when the holder is an upcoming card and the entry is non-null; otherwise the card
     * is left unchanged.
     */
    private void bindUpcomingMatches(int position,RecyclerView.ViewHolder holder) {
        if (holder instanceof CardUpcomingViewHolder) {
            if (homeMatchesObject != null && homeMatchesObject.getLiveMatches() != null && homeMatchesObject.getLiveMatches().size() > 0) {
                if (homeMatchesObject.getLiveMatches().get(position) != null) {
                    ((CardUpcomingViewHolder) holder).updateView(homeMatchesObject.getLiveMatches().get(position));
                }
            }
        }
    }

    /**
     * The flag is static and shared, so once cleared no adapter shows the dialog again; it is
     * cleared only after the dialog call returns, so if that call throws, the flag stays true and
     * the next live bind tries again.
     */
    private void showRateUsDailog() {
        try{
            if(CricStrings.SHOW_RATE_US_DAILOG){
                CommonUtils.showRateUsDailog(context);
                CricStrings.SHOW_RATE_US_DAILOG = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
