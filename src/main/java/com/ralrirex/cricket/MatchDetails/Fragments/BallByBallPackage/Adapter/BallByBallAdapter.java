/*
 * Lists timeline entries from newest to oldest. Older pages are appended at the end, newer ones
 * are inserted at the start, and a full reload replaces the list. The constructor subscribes the
 * adapter to the default EventBus, so live ball updates reach onEvent on the main thread. There,
 * an update is either prepended or turned into a full reload through the presenter, using the
 * stored match id and context.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.BallByBallContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View.BallByBallViewHolder;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.PusherBallByBallUpdate;
import com.ralrirex.cricket.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BallByBallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TimeLine> timeLines;
    int matchId;
    Context context;
    /**
     * The presenter is used only to request a full reload when a live update cannot be prepended.
     */
    BallByBallContractor.BallByPresenterContract presenterContract;

    public BallByBallAdapter(List<TimeLine> timeLines, BallByBallContractor.BallByPresenterContract presenterContract, int id, Context context) {
        this.timeLines = timeLines;
        this.presenterContract = presenterContract;
        this.matchId = id;
        this.context = context;
        // Registration happens as soon as the adapter is built, so updates start arriving before
        // it is attached to a list.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ball_by_ball, parent, false);
        return new BallByBallViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BallByBallViewHolder viewHolder = (BallByBallViewHolder) holder;
        try {
            // Any exception from getItem or updateData is caught and printed, which leaves that
            // row showing whatever it held before.
            viewHolder.updateData(getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return timeLines.size();
    }

    /**
     * Appends after the current entries, which is where older pages from paging belong.
     */
    public void addNewData(List<TimeLine> timeLines) {
        this.timeLines.addAll(timeLines);
        notifyDataSetChanged();
    }

    public void clearOldAndAddNew(List<TimeLine> timeLines) {
        // The old list is emptied before the reference is replaced, so anything else holding the
        // old list sees it empty. The passed list is kept by reference.
        this.timeLines.clear();
        this.timeLines = timeLines;
        notifyDataSetChanged();
    }

    public void addNewDataAtStart(List<TimeLine> timeLines) {
        // Inserts at index 0, ahead of the current newest entry.
        this.timeLines.addAll(0, timeLines);
        notifyDataSetChanged();
    }

    public TimeLine getItem(int position) throws IndexOutOfBoundsException {
        int pos = position;
        // A position past the end is clamped to the last item. For example, with size 5, position
        // 7 reads index 4. An empty list gives -1, so get throws. Negative positions are not
        // clamped.
        if (timeLines != null && position >= timeLines.size()) {
            pos = timeLines.size() - 1;
        }
        return timeLines.get(pos);
    }

    /**
     * A live ball is prepended only when its previous ball is the current newest ball; a gap, a
     * newest item that is not a ball, or an empty list, triggers a full reload instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherBallByBallUpdate ballByBallUpdate) {
        if (timeLines != null && timeLines.size() > 0) {
            // An update for a different match is dropped without a reload.
            if (timeLines.get(0).getMatch() == ballByBallUpdate.getTimeLine().getMatch()) {
                if (timeLines.get(0).getBall() != null && ballByBallUpdate.getTimeLine().getPrevious_ball() != null
                        && ballByBallUpdate.getTimeLine().getPrevious_ball().getId() == timeLines.get(0).getBall().getId()) {
                    timeLines.add(0, ballByBallUpdate.getTimeLine());
                    notifyDataSetChanged();
                } else {
                    // Same match but not contiguous, so the whole timeline is fetched again.
                    presenterContract.fetchDataFromServer(matchId,context);
                }
            }
        } else {
            // With nothing loaded there is no head to chain onto, so the update triggers a full
            // fetch.
            presenterContract.fetchDataFromServer(matchId,context);
        }
    }
}
