/*
 * Fills one schedule card from a MatchModel, choosing its look from the match state. Finished and
 * scheduled matches show a single team row with a date and a news line. Live matches show the
 * two-team view with flags, a live or break title, a batting marker and formatted scores. Flags
 * load through the Glide RequestManager the adapter supplies, and tapping the card opens match
 * details for the match last bound. Score text is built innings by innings, and then parts of it
 * are shrunk with RelativeSizeSpan.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardSeriesScheduleHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.matchState)
  TextView matchState;
  @BindView(R.id.liveTitle)
  TextView liveTitle;
  @BindView(R.id.dateText)
  TextView dateText;
  @BindView(R.id.matchNews)
  TextView matchNews;
  @BindView(R.id.teamsView)
  RelativeLayout teamsView;
  @BindView(R.id.team1Logo)
  ImageView team1Logo;
  @BindView(R.id.teamA)
  TextView teamA;
  @BindView(R.id.teamAScore)
  TextView teamAScore;
  @BindView(R.id.team2Logo)
  ImageView team2Logo;
  @BindView(R.id.teamB)
  TextView teamB;
  @BindView(R.id.teamBScore)
  TextView teamBScore;
  @BindView(R.id.teamASingle)
  TextView teamASingle;
  @BindView(R.id.teamBSingle)
  TextView teamBSingle;
  @BindView(R.id.team1SingleLogo)
  ImageView team1SingleLogo;
  @BindView(R.id.team2SingleLogo)
  ImageView team2SingleLogo;
  @BindView(R.id.singleLineTeamView)
  LinearLayout singleLineTeamView;
  @BindString(R.string.stringSeriesUpcoming)
  String stringSeriesUpcoming;
  @BindString(R.string.stringSeriesLiveNow)
  String stringSeriesLiveNow;
  @BindString(R.string.stringSeriesResult)
  String stringSeriesResult;
  @BindColor(R.color.live_section_red)
  int liveRed;
  /**
   * Holds the match from the latest bind; the card-building methods read it, so bind sets it
   * before calling them.
   */
  MatchModel matchModel;
  Context context;
  RequestManager requestManager;

  public CardSeriesScheduleHolder(View itemView, RequestManager requestManager) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = itemView.getContext();
    this.requestManager = requestManager;
  }

  public void bind(final MatchModel matchModel) {
    this.matchModel = matchModel;
    // Each bind installs a new listener on the recycled card, so a tap always opens the match this
    // card now shows.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CommonUtils.toMatchDetailActivity(context, matchModel, false);
      }
    });
    // A state other than Over, Live or Scheduled matches no branch and leaves the card as it was,
    // while a null state throws into the catch.
    try {
      // A card that fails, e.g. on a missing start date, is blanked by the catch below, so a
      // recycled card does not keep what it showed before.
      if (matchModel.getMatch_state().equals(MatchStateEnum.Over)) {
        resultCard();
      } else if (matchModel.getMatch_state().equals(MatchStateEnum.Live)) {
        liveNowCard();
      } else if (matchModel.getMatch_state().equals(MatchStateEnum.Scheduled)) {
        upcommingCard();
      }
    } catch (Exception e) {
      e.printStackTrace();
      matchState.setText("");
      dateText.setText("");
      matchNews.setText("");
      teamASingle.setText("");
      teamBSingle.setText("");
      // Clearing through requestManager also cancels any pending flag load for these ImageViews,
      // so an old flag cannot arrive later.
      requestManager.clear(team1SingleLogo);
      requestManager.clear(team2SingleLogo);
    }
  }

  private void resultCard() {
    matchState.setText(stringSeriesResult);
    teamsView.setVisibility(View.GONE);
    singleLineTeamView.setVisibility(View.VISIBLE);
    // An empty short name falls back to the full name; for example, a short name of "" with a name
    // of "Eagles" shows "Eagles". getShortName must not return null here.
    teamASingle.setText(matchModel.getTeamA().getShortName().equalsIgnoreCase("") ? matchModel.getTeamA().getName() : matchModel.getTeamA().getShortName());
    teamBSingle.setText(matchModel.getTeamB().getShortName().equalsIgnoreCase("") ? matchModel.getTeamB().getName() : matchModel.getTeamB().getShortName());
    // Only the part before the first space is kept, then parsed at a fixed 08:00 GMT and shown in
    // the device's zone. For example, "2019/06/05 10:30" becomes "5 Jun, 2019" in a GMT+5:30 zone
    // (13:30 that day) with an English locale.
    String date = changeDateFormat(matchModel.getMatch_start().split(" ")[0], "08:00:00");
    dateText.setText(date);
    matchNews.setText(matchModel.getMatch_result());
    requestManager.load(matchModel.getTeamA().getFull_flag_url()).into(team1SingleLogo);
    requestManager.load(matchModel.getTeamB().getFull_flag_url()).into(team2SingleLogo);

  }

  private void upcommingCard() {
    matchState.setText(stringSeriesUpcoming);
    teamsView.setVisibility(View.GONE);
    singleLineTeamView.setVisibility(View.VISIBLE);
    teamASingle.setText(matchModel.getTeamA().getShortName().equalsIgnoreCase("") ? matchModel.getTeamA().getName() : matchModel.getTeamA().getShortName());
    teamBSingle.setText(matchModel.getTeamB().getShortName().equalsIgnoreCase("") ? matchModel.getTeamB().getName() : matchModel.getTeamB().getShortName());
    String date = changeDateFormat(matchModel.getMatch_start().split(" ")[0], "08:00:00");
    dateText.setText(date);
    // With no venue, the text is the title plus a trailing comma, e.g. "Final,". With a venue it
    // is title, stadium and country joined by commas, e.g. "1st Test,X,Y".
    matchNews.setText(matchModel.getTitle() + "," + (matchModel.getVenue() == null ? "" : matchModel.getVenue().getStadium_name() + "," + matchModel.getVenue().getCountry().getName()));
    requestManager.load(matchModel.getTeamA().getFull_flag_url()).into(team1SingleLogo);
    requestManager.load(matchModel.getTeamB().getFull_flag_url()).into(team2SingleLogo);
  }

  private void liveNowCard() {
    // This inner try logs a failure without reaching bind's catch, so views set before the failure
    // keep their new values.
    try {
      matchState.setVisibility(View.GONE);
      dateText.setVisibility(View.GONE);
      teamsView.setVisibility(View.VISIBLE);
      liveTitle.setVisibility(View.VISIBLE);
      singleLineTeamView.setVisibility(View.GONE);
      requestManager.load(matchModel.getTeamA().getFull_flag_url()).into(team1Logo);
      requestManager.load(matchModel.getTeamB().getFull_flag_url()).into(team2Logo);
      liveTitle.setTextColor(liveRed);
      liveTitle.setText(stringSeriesLiveNow);
      // A non-empty break type replaces the live-now title on the card.
      if (matchModel.getBreak_type() != null && !matchModel.getBreak_type().isEmpty()) {
        liveTitle.setText(matchModel.getBreak_type());
      } else
        liveTitle.setText(stringSeriesLiveNow);

      // The team batting in the last innings gets a "*" after its name; with no innings the names
      // have no mark.
      if (matchModel.getInnings().size() > 0) {
        // Example: innings batting ids [5, 7] with team_1_id 7 and team_2_id 5 make teamA read
        // "AAA*" and teamB read "BBB".
        teamA.setText(getName(matchModel.getTeamA()) + isPlayingNow(matchModel.getTeam_1_id(), matchModel.getInnings().get(matchModel.getInnings().size() - 1).getBattingTeamId()));
        teamB.setText(getName(matchModel.getTeamB()) + isPlayingNow(matchModel.getTeam_2_id(), matchModel.getInnings().get(matchModel.getInnings().size() - 1).getBattingTeamId()));
      } else {
        teamA.setText(getName(matchModel.getTeamA()));
        teamB.setText(getName(matchModel.getTeamB()));
      }

      // The format decides whether the Test rules for wickets and overs apply to each team's
      // score.
      teamAScore.setText(getScoreString(matchModel.getInnings(), matchModel.getTeam_1_id(), matchModel.getFormat()));
      teamBScore.setText(getScoreString(matchModel.getInnings(), matchModel.getTeam_2_id(), matchModel.getFormat()));
      // Unlike upcommingCard, this dereferences the venue directly. A null venue throws into the
      // catch below, after the names and scores have already been set.
      matchNews.setText(matchModel.getTitle() + "," + matchModel.getVenue().getStadium_name() + "," + matchModel.getVenue().getCountry().getName());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Appends the time and " GMT", parses with "yyyy/MM/dd HH:mm:ss z", and formats as "d MMM, yyyy"
   * in the device's zone. If the input has another shape, parsing fails and date stays null;
   * format then throws to the caller, which on bind's path is caught.
   */
  public String changeDateFormat(String dateInString, String time) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
    Date date = null;
    try {
      date = formatter.parse(dateInString + " " + time + " GMT");

    } catch (ParseException e) {
      e.printStackTrace();
    }
    SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, yyyy");
    outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
    return outputFormat.format(date);

  }

  private String getScoreString(List<Innings> matchInningList, int teamId) {

    String score = "";
    if (matchInningList == null) {
      return score;
    }
    for (int i = 0; i < matchInningList.size(); i++) {
      if (matchInningList.get(i).getBattingTeamId() == teamId) {
        if (i > 0 && i < matchInningList.size()) {
          if (score.length() > 1)
            score += " & ";
        }
        score += matchInningList.get(i).getRuns() + "/" + matchInningList.get(i).getWickets();
      }

    }
    return score;
  }

  /**
   * Joins one team's innings in list order. Example: a Test list of three innings where this team
   * batted first (250 all out) and third (120/4 in 35.2 overs) gives "250 & 120/4 (35.2 ov)", with
   * " &" and the overs group drawn at 70% size. A null list gives an empty string.
   */
  private SpannableString getScoreString(List<Innings> matchInningList, int teamId, String format) {
    String score = "";
    if (matchInningList == null) {
      return new SpannableString(score);
    }
    for (int i = 0; i < matchInningList.size(); i++) {
      if (matchInningList.get(i).getBattingTeamId() == teamId) {
        // i is always below size inside the loop; the length test puts " & " only after a score
        // already written for this team.
        if (i > 0 && i < matchInningList.size()) {
          if (score.length() > 1)
            score += " & ";
        }
        score += matchInningList.get(i).getRuns() + getWicketsString(matchInningList.get(i).getWickets(), format);
        // A declared innings gets "d" after its wickets, e.g. "450/7d".
        if (matchInningList.get(i).getDeclared())
          score += "d";
        // Outside Tests every innings shows its overs. In a Test, only the innings whose order
        // equals the list size does, i.e. the latest one when orders run 1 to n. A followed-on
        // innings reads e.g. " (40 ov,f/o)".
        if (matchInningList.size() == matchInningList.get(i).getInningsOrder() || !format.equalsIgnoreCase("Test"))
          score += " (" + matchInningList.get(i).getOvers() + " ov" + (matchInningList.get(i).getIsFollowedOn() ? ",f/o)" : ")");
      }
    }

    SpannableString spannableString = new SpannableString(score);
    // Only the first "&" and the space before it are shrunk.
    if (score.contains("&"))
      spannableString.setSpan(new RelativeSizeSpan(.7f), score.indexOf("&") - 1, score.indexOf("&") + 1, 0);

    if (score.contains("(")) {
      // At most two overs groups are shrunk, the first and the last; with one group, both checks
      // find the same "(".
      if (score.indexOf("(") == score.lastIndexOf("("))
        spannableString.setSpan(new RelativeSizeSpan(.7f), score.indexOf("("), score.indexOf(")") + 1, 0);
      else {
        spannableString.setSpan(new RelativeSizeSpan(.7f), score.indexOf("("), score.indexOf(")") + 1, 0);
        spannableString.setSpan(new RelativeSizeSpan(.7f), score.lastIndexOf("("), score.lastIndexOf(")") + 1, 0);
      }
    }


    return spannableString;
  }

  private String getWicketsString(int wickets, String format) {
    if (format.equalsIgnoreCase("Test")) {
      // In a Test, an all-out innings shows runs only ("250"); otherwise wickets follow a slash,
      // e.g. "/4".
      return wickets == 10 ? "" : "/" + wickets;
    } else
      return "/" + wickets;
  }

  private String getName(Team team) {
    // Uses the same empty-short-name fallback as the single-row cards.
    return team.getShortName().equalsIgnoreCase("") ? team.getName() : team.getShortName();
  }

  private String isPlayingNow(int teamID, int battingTeamID) {
    // "*" marks the team batting in the latest innings; any other team gets an empty suffix.
    if (teamID == battingTeamID)
      return "*";
    else return "";
  }
}
