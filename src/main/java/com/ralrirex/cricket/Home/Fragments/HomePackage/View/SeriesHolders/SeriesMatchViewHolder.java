/*
 * Shows one match in a series list, as either an upcoming card or a result card. bindData picks
 * the card from the match state, fills it and makes the whole item open the match detail screen.
 * The result card builds each team's score line from the innings list, with smaller text for
 * separators and overs. The upcoming card converts the GMT start time into the device's time zone
 * for display. Team flags load through the RequestManager passed to the constructor.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindFont;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SeriesMatchViewHolder extends RecyclerView.ViewHolder {
    /**
     * Text bound from string resources: the result title uses stringResult and the upcoming title
     * uses stringUpcoming.
     */
    @BindString(R.string.stringSeriesUpcoming)
    String stringUpcoming;
    @BindString(R.string.stringSeriesResult)
    String stringResult;
    @BindFont(R.font.roboto_medium_0)
    Typeface medium;
    @BindFont(R.font.roboto_light_0)
    Typeface light;


    @BindView(R.id.resultCard)
    LinearLayout resultCard;
    @BindView(R.id.team1Logo)
    ImageView team1Logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.teamA)
    TextView teamA;
    @BindView(R.id.teamAScore)
    TextView teamAScore;
    @BindView(R.id.teamB)
    TextView teamB;
    @BindView(R.id.teamBScore)
    TextView teamBScore;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.team2Logo)
    ImageView team2Logo;

    @BindView(R.id.upcomingCard)
    LinearLayout upcomingCard;
    @BindView(R.id.teamAUpcoming)
    TextView teamAUpcoming;
    @BindView(R.id.teamBUpcoming)
    TextView teamBUpcoming;
    @BindView(R.id.titleUpcoming)
    TextView titleUpcoming;
    @BindView(R.id.detailsUpcoming)
    TextView detailsUpcoming;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.team1UpcomingLogo)
    ImageView team1UpcomingLogo;
    @BindView(R.id.team2UpcomingLogo)
    ImageView team2UpcomingLogo;
    /**
     * Image loader supplied by the caller; every flag image in both cards is loaded through it.
     */
    RequestManager requestManager;


    public SeriesMatchViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.requestManager = requestManager;
    }

    public void bindData (final DatumVideoObject datum) {

        // Only the Scheduled state selects the upcoming card, and every other state shows the
        // result card. Both visibilities are set on each call because RecyclerView reuses holders
        // across items.
        if (datum.getMatch_state().equals(MatchStateEnum.Scheduled)){
            upcomingCard.setVisibility(View.VISIBLE);
            resultCard.setVisibility(View.GONE);
            upcomingCard(datum);
        }else{
            upcomingCard.setVisibility(View.GONE);
            resultCard.setVisibility(View.VISIBLE);
            resultCard(datum);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this datum, so the next bindData call replaces it with a
                // listener for the new item.
                CommonUtils.toMatchDetailActivity(itemView.getContext(), datum.getId(), datum.getMatch_state());
            }
        });
    }

    private void resultCard(DatumVideoObject datu){
        // The title reads as the result label, a dash, then the card title.
        title.setText(stringResult + " - " + datu.getCard_title());
        teamA.setText(getTeamName(datu.getTeamA()));
        teamB.setText(getTeamName(datu.getTeamB()));

        // Each team's score is built from the same innings list, filtered by that team's id.
        teamAScore.setText(getScoreString(datu.getInnings(), datu.getTeam_1_id(), datu.getFormat()));
        teamBScore.setText(getScoreString(datu.getInnings(), datu.getTeam_2_id(), datu.getFormat()));

        SpannableString spannableString2 = new SpannableString(datu.getDetail());
        spannableString2.setSpan(new RelativeSizeSpan(1f), 0, spannableString2.length(), 0);

        details.setText(spannableString2);

        requestManager.load(datu.getTeamA().getFull_flag_url()).into(team1Logo);
        requestManager.load(datu.getTeamB().getFull_flag_url()).into(team2Logo);

    }
    private void upcomingCard(DatumVideoObject matchFixtureObject){
        titleUpcoming.setText(stringUpcoming);
        teamAUpcoming.setText(getTeamName(matchFixtureObject.getTeamA()));
        teamBUpcoming.setText(getTeamName(matchFixtureObject.getTeamB()));

        // The title and team names are set before this block. A failure in sizing, image loading
        // or date parsing skips the rest of the block, leaving the details text from any earlier
        // binding, and the exception is printed.
        try {
            // Stretches the container to the full screen width; the context must be an Activity
            // for this cast.
            container.getLayoutParams().width = DisplayScreen.getWidth((Activity)itemView.getContext());
            requestManager.load(matchFixtureObject.getTeamA().getFull_flag_url()).into(team1UpcomingLogo);
            requestManager.load(matchFixtureObject.getTeamB().getFull_flag_url()).into(team2UpcomingLogo);
            // The details read " - <card title> , <date>, <time>", with the time in lowercase,
            // such as "2:05 pm".
            String toBeAdded = " - " + matchFixtureObject.getCard_title() + " , "+ getMAtchStartDate(matchFixtureObject.getMatch_start());

            SpannableString spannableString2 = new SpannableString(toBeAdded);
            spannableString2.setSpan(new RelativeSizeSpan(1f), 0, spannableString2.length(), 0);
            detailsUpcoming.setText(spannableString2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects the start value as a date part and a time part separated by one space, in the form
     * yyyy/MM/dd HH:mm:ss. With no space, arr[1] throws an index exception, which upcomingCard
     * catches.
     */
    private String getMAtchStartDate(String date) throws Exception {
        String [] arr = date.split(" ");
        return changeDateFormat(arr[0], arr[1]) + ", " + changeTimeFormat(arr[0], arr[1]).toLowerCase();
    }

    private String changeDateFormat (String date , String time) {
        // Appending " GMT" makes the parser read the input as GMT, so the same instant can then be
        // shown in the device's zone.
        SimpleDateFormat newDateFormat = new SimpleDateFormat ( "yyyy/MM/dd HH:mm:ss z" ) ;
        String pm = date + " " +  time + " GMT";
        Date d = null;
        try {
            d = newDateFormat.parse(pm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // CommonUtils supplies the output pattern for this date, and its zone is set to the device
        // default taken from a fresh Calendar.
        SimpleDateFormat sdf = CommonUtils.getFormattedDate(d);
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        sdf.setTimeZone(tz);
        return sdf.format(d);
    }
    /**
     * Uses the same GMT parse as changeDateFormat but prints a 12-hour clock with an AM/PM marker.
     * On a device set to GMT, 14:05:00 becomes "2:05 PM", which getMAtchStartDate lowercases.
     */
    private String changeTimeFormat (String date , String time) {
        SimpleDateFormat newDateFormat = new SimpleDateFormat ( "yyyy/MM/dd HH:mm:ss z" ) ;
        String pm = date + " " +  time +  " GMT";
        Date d = null;
        try {
            d = newDateFormat.parse(pm);
        } catch (ParseException e) {
            // A parse failure leaves d null, and formatting a null date throws, so the exception
            // reaches upcomingCard's catch.
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        sdf.setTimeZone(tz);
        return sdf.format(d);
    }

    /**
     * Joins every innings batted by battingTeamId into one line, then shrinks the separator and
     * the overs text. In a three-innings Test where the team made 250 all out in the first innings
     * and 120/4 in the third, the result is "250 & 120/4" followed by that third innings' overs in
     * brackets with " ov". A null list gives an empty string.
     */
    private SpannableString getScoreString(List<Innings> inningsList, int battingTeamId, String matchFormat) {
        if (inningsList == null) return new SpannableString("");
        String inningScore = "";

        for (int i = 0; i < inningsList.size(); i++) {

            if (inningsList.get(i).getBattingTeamId() == battingTeamId) {

                // A separator is added only when the text built so far is longer than one
                // character.
                if (i > 0 && i < inningsList.size() && inningScore.length() > 1) {
                    inningScore += " & ";
                }
                inningScore += inningsList.get(i).getRuns() + (getWicketsString(inningsList.get(i).getWickets(), matchFormat));

                // A declared innings gets a trailing "d", such as "350/7d".
                if (inningsList.get(i).getDeclared()) inningScore += "d";

                // In Tests, overs appear only for the innings whose order equals the list size.
                // Other formats show overs for every innings, and a follow-on adds ",f/o" inside
                // the brackets.
                if (inningsList.size() == inningsList.get(i).getInningsOrder() || !matchFormat.equalsIgnoreCase("Test"))
                    inningScore += " (" + inningsList.get(i).getOvers() + " ov" + ((inningsList.get(i).getIsFollowedOn()) ? ",f/o)" : ")");
            }
        }
        
        SpannableString spannableString1 = new SpannableString(inningScore);


        if (inningScore.contains("&")) {
            // Shrinks the first "&" and the space before it to 70 percent; any later separators
            // keep full size.
            spannableString1.setSpan(new RelativeSizeSpan(.7f), inningScore.indexOf("&") - 1, inningScore.indexOf("&") + 1, 0);
        }

        if (inningScore.contains("(")) {
            // A single bracketed overs group is shrunk. With more than one, only the first and
            // last are shrunk, so with three or more the middle groups keep full size.
            if (inningScore.indexOf("(") == inningScore.lastIndexOf("("))
                spannableString1.setSpan(new RelativeSizeSpan(0.7f), inningScore.indexOf("("), inningScore.indexOf(")") + 1, 0);
            else {
                spannableString1.setSpan(new RelativeSizeSpan(0.7f), inningScore.indexOf("("), inningScore.indexOf(")") + 1, 0);
                spannableString1.setSpan(new RelativeSizeSpan(0.7f), inningScore.lastIndexOf("("), inningScore.lastIndexOf(")") + 1, 0);
            }
        }

        return spannableString1;
    }
    /**
     * An empty short name falls back to the team's full name.
     */
    private String getTeamName(Team team) {
        return team.getShortName().equalsIgnoreCase("") ? team.getName() : team.getShortName();
    }
    /**
     * In Tests, ten wickets prints nothing, so an all-out innings shows the runs alone. Any other
     * count in Tests, and every count in other formats, prints "/" and the number, such as "/4".
     */
    private String getWicketsString(int wickets, String matchFormat)
    {
        return matchFormat.equalsIgnoreCase("Test") ?
                (wickets == 10) ? "" : ("/" + wickets)
                :
                ("/" + wickets);
    }
}
