/*
 * Fills a scheduled-match row from a MatchModel. updateView stores the model, writes the title,
 * teams, start time, venue and series, then reads the followed-match map through FollowFileWriter
 * to choose which icon shows. The share listener is set once in the constructor and reads the
 * model stored by the latest updateView call, so a share before any bind tags the layout with
 * null. Flag images load through the RequestManager handed in by the creator.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.follow_file.FollowFileWriter;
import com.ralrirex.cricket.Utils.follow_file.FollowModel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Card of a scheduled match: both teams with flags, the fixture line and the series. The follow
 * icons show whether the match is followed; share posts the card with its match in the tag.
 */
public class CardUpcomingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.team1Falg)
    ImageView team1Falg;
    @BindView(R.id.team2Falg)
    ImageView team2Falg;
    /**
     * Posted itself as the event object, so subscribers receive a LinearLayout and read the match
     * from its tag.
     */
    @BindView(R.id.preview_layout)
    LinearLayout previewLayout;
    @BindView(R.id.topHeader)
    public RelativeLayout topHeader;
    @BindView(R.id.shareButton)
    ImageButton shareButton;
    @BindView(R.id.upComingMatchTextHeader)
    TextView upComingMatchTextHeader;
    @BindView(R.id.matchesText)
    TextView matchesText;
    @BindView(R.id.team1Name)
    TextView team1Name;
    @BindView(R.id.team2Name)
    TextView team2Name;
    @BindView(R.id.scheduleMatchFixtureSeries)
    TextView scheduleMatchFixtureSeries;
    @BindView(R.id.scheduleMatchFixture)
    TextView scheduleMatchFixture;
    @BindView(R.id.scheduleMatchFixtureSeriesTitle)
    TextView scheduleMatchFixtureSeriesTitle;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.img_un_follow)
    ImageView imgUnFollow;
    /**
     * Resolved from resources at bind time; updateView writes it as the header on every call.
     */
    @BindString(R.string.stringUpcoming)
    String upcoming;

    RequestManager requestManager;
    /**
     * Replaced on every updateView, so a reused holder shares the match it currently shows.
     */
    private MatchModel matchModel;

    public CardUpcomingViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        // Set once here rather than in updateView, so rebinding does not stack listeners.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is overwritten on each click with whatever match is bound at that
                // moment.
                previewLayout.setTag(matchModel);
                EventBus.getDefault().post(previewLayout);
            }
        });
    }

    public void updateView(MatchModel matchModel) {
        this.matchModel = matchModel;
        upComingMatchTextHeader.setText(upcoming);
        matchesText.setText(matchModel.getTitle());
        setTeam(matchModel.getTeamA(), team1Name, team1Falg);
        setTeam(matchModel.getTeamB(), team2Name, team2Falg);

        // match_start is "date time"; the date part is shown reformatted, then the time as sent.
        String[] start = matchModel.getMatch_start().split(" ");
        // If match_start has no space, split returns one element and only the reformatted date
        // shows; a null match_start throws at the split.
        scheduleMatchFixture.setText(Conts.changeDateFormat(start[0]) + (start.length > 1 ? " " + start[1] : ""));
        // A null venue or series blanks the line instead of leaving the previous row's text, which
        // matters because holders are reused.
        scheduleMatchFixtureSeries.setText(matchModel.getVenue() != null ? matchModel.getVenue().getTitle() : "");
        scheduleMatchFixtureSeriesTitle.setText(matchModel.getSeries() != null ? matchModel.getSeries().getTitle() : "");

        // The map is read from the file on every bind; a null map counts as not followed.
        Map<Integer, FollowModel> followMap = FollowFileWriter.getMatchMapFromFile(itemView.getContext());
        boolean followed = followMap != null && followMap.containsKey(matchModel.getId());
        // Exactly one of the two icons is visible, and the other is GONE so it takes no space.
        imgFollow.setVisibility(followed ? View.VISIBLE : View.GONE);
        imgUnFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
    }

    private void setTeam(Team team, TextView name, ImageView flag) {
        // Prefers the short name; the full name is used only when the short name is null.
        name.setText(team.getShortName() != null ? team.getShortName() : team.getName());
        // A null flag URL, or one containing that placeholder path, skips the load, so the
        // ImageView keeps whatever drawable it last showed.
        if (team.getFlag_url() != null && !team.getFlag_url().contains("assets/original/missing.png"))
            requestManager.load(team.getFlag_url()).into(flag);
    }
}
