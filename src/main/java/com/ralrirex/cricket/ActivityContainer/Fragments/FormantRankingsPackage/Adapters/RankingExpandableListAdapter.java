/*
 * Feeds an ExpandableListView with four fixed ranking groups (teams, batting, bowling and
 * all-rounders) drawn from one FormatRankingFragmentData and a list of group titles. Each group's
 * first child row is a column-header layout. The rows after it map to list entries one place
 * earlier, so child position n shows entry n-1, and n also serves as the displayed rank. The list
 * asks getGroupType and getChildType which kind of view it needs and may pass back a recycled one.
 * getGroupView and getChildView inflate a fresh layout whenever that view is missing or tagged
 * with another type, then fill it, loading flag images through one shared Glide RequestManager.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.View.FormatRankingFragment;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Model.FormatRankingFragmentData;
import com.ralrirex.cricket.Model.PlayerProfile;
import com.ralrirex.cricket.Model.TeamRank;
import com.ralrirex.cricket.R;

import java.util.List;

public class RankingExpandableListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Source of the four row lists, read on every count and bind call; each list getter must
     * return a non-null list or the size() calls throw.
     */
    private FormatRankingFragmentData rankingModel;
    /**
     * Titles indexed by group position; since getGroupCount always reports four groups, it needs
     * at least four entries or getGroup and getGroupView fail on get().
     */
    private List<String> groupList;
    private Context context;
    /**
     * Glide request manager built once in the constructor and reused for every flag image.
     */
    private RequestManager requestManager;

    public RankingExpandableListAdapter(FormatRankingFragmentData rankingModel,
                                        List<String> groupList,
                                        Context context)
    {
        this.rankingModel = rankingModel;
        this.groupList = groupList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Casting the application context requires the app's Application class to be CricketApp;
        // any other type throws ClassCastException here.
        requestManager = ((CricketApp)context.getApplicationContext()).provideGlide((R.drawable.placeholder_16_9),
                (R.drawable.placeholder_16_9));
    }


    /**
     * The group count is fixed at four regardless of data, so an empty ranking list still shows
     * its group with only the header row.
     */
    @Override
    public int getGroupCount() {
        // teams, batting, bowling, all-rounder
        return 4;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        int size = 0;

        // Group positions follow the same order as in getGroupCount; e.g. 10 team entries give 11
        // rows for group 0, and an unknown position yields 1, just the header.
        switch (groupPosition) {
            case 0: // teams
                size = rankingModel.getTeams().size();
                break;
            case 1: // batting
                size = rankingModel.getBatsmen().size();
                break;
            case 2: // bowling
                size = rankingModel.getBowler().size();
                break;
            case 3: // all-rounder
                size = rankingModel.getAll_rounder().size();
                break;
            default:
                size = 0;
        }
        // one extra row for the child header
        return size + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // position 0 is the child header
        int position = childPosition-1;

        switch (groupPosition)
        {
            case 0:
                return rankingModel.getTeams().get(position);

            case 1:
                return rankingModel.getBatsmen().get(position);

            case 2:
                return rankingModel.getBowler().get(position);

            case 3:
                return rankingModel.getAll_rounder().get(position);
        }
        // Reached only for a group position outside 0 to 3.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are plain positions, unique only within a group; hasStableIds returning false
     * tells the list not to treat them as lasting identities.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A new holder is built on each call; it only gathers the two looked-up views and is not
        // stored on the view, whose tag holds its type instead.
        HeaderViewHolder headerViewHolder = new HeaderViewHolder();
        Integer groupType = getGroupType(groupPosition);


        // Reuses the recycled view only when its tag matches this group's type; otherwise the team
        // or player group layout is inflated and tagged.
        if (view == null || view.getTag() != groupType) {

            switch (groupType)  {
                case FormatRankingFragment.TYPE_TEAM : // team
                    view = inflater.inflate(R.layout.ranking_team_group_view ,viewGroup , false);
                    view.setTag(groupType);
                    break;

                case FormatRankingFragment.TYPE_PLAYER : // player
                    view = inflater.inflate(R.layout.ranking_player_group_view , viewGroup , false);
                    view.setTag(groupType);
                    break;

                default:
                    view = inflater.inflate(R.layout.ranking_player_group_view , viewGroup , false);
                    break;
            }
        }

        headerViewHolder.tvTitle = view.findViewById(R.id.tv_header_title);
        headerViewHolder.imgIndicator = view.findViewById(R.id.img_indicator);

        // The arrow icon mirrors the expanded state: drop-up when open, drop-down when closed.
        if(isExpanded)
        {
            headerViewHolder.imgIndicator.setImageResource(R.drawable.drop_up_wht);
        }else
        {
            headerViewHolder.imgIndicator.setImageResource(R.drawable.drop_down_wht);
        }
        headerViewHolder.tvTitle.setText(groupList.get(groupPosition));

        return view;

    }

    @Override
    public View getChildView(int groupPosition, int position, boolean isLastChild, View view, ViewGroup viewGroup) {


        Integer childType = getChildType(groupPosition , position);
        Integer groupType = getGroupType(groupPosition);

        // Header rows are inflated anew on every call and left untagged, so they are never reused;
        // the group, not the row, decides between the team and player header layouts.
        if(childType == FormatRankingFragment.TYPE_CHILD_HEADER) {

           if(groupType == FormatRankingFragment.TYPE_TEAM)
            {
                view = inflater.inflate(R.layout.ranking_team_child_header , viewGroup , false);
            }else {
                view = inflater.inflate(R.layout.ranking_player_child_header , viewGroup , false);
            }

        } else if (view == null || view.getTag() != childType)
        {
            switch (childType)
            {
                case FormatRankingFragment.TYPE_TEAM : // team
                    view = inflater.inflate(R.layout.ranking_team_child_view , viewGroup , false);
                    view.setTag(childType);
                    break;

                case FormatRankingFragment.TYPE_PLAYER : // player
                    view = inflater.inflate(R.layout.ranking_player_child_view , viewGroup , false);
                    view.setTag(childType);
                    break;

                    default:
                        view = inflater.inflate(R.layout.ranking_player_child_view , viewGroup , false);
                        break;
            }
        }

        // The header row keeps its layout's own background; data rows alternate, with odd
        // positions (1, 3, ...) on news_bg and even ones on White, so rank 1 is shaded.
        if(position != 0)
        {
            if(position % 2 == 0)
            {
                view.setBackgroundColor(context.getResources().getColor(R.color.White));
            }else
            {
                view.setBackgroundColor(context.getResources().getColor(R.color.news_bg));
            }
        }

        // The header type falls through to the empty default, so header rows get no data and
        // getChild is never called with position 0.
        switch (childType)
        {
            case FormatRankingFragment.TYPE_TEAM :
                TeamChildViewHolder teamChildViewHolder = new TeamChildViewHolder();
                teamChildViewHolder.tvRank = view.findViewById(R.id.tv_rank);
                teamChildViewHolder.imgFlag = view.findViewById(R.id.img_flag);
                teamChildViewHolder.tvTeamName = view.findViewById(R.id.tv_team_name);
                teamChildViewHolder.tvMatches = view.findViewById(R.id.tv_matches);
                teamChildViewHolder.tvPoints = view.findViewById(R.id.tv_points);
                teamChildViewHolder.tvRating = view.findViewById(R.id.tv_rating);
                // The rank text is the child position, which equals the 1-based rank because the
                // header takes position 0; concatenating with an empty string makes it a String so
                // setText does not read the int as a resource id.
                teamChildViewHolder.tvRank.setText(""+position);

                // The cast relies on getTeams() holding TeamRank entries; TYPE_TEAM is only
                // returned for group 0, whose rows come from that list.
                setTeamData(teamChildViewHolder , (TeamRank) getChild(groupPosition , position));

                break;

            case FormatRankingFragment.TYPE_PLAYER :
                PlayerChildViewHolder playerHolder = new PlayerChildViewHolder();
                playerHolder.tvRank = view.findViewById(R.id.tv_rank);
                playerHolder.imgFlag = view.findViewById(R.id.img_flag);
                playerHolder.tvTeamName = view.findViewById(R.id.tv_team_name);
                playerHolder.tvPlayerName = view.findViewById(R.id.tv_player_name);
                playerHolder.tvRating = view.findViewById(R.id.tv_rating);
                playerHolder.tvRank.setText(""+position);

                // Groups 1 to 3 all use TYPE_PLAYER, so the batsmen, bowler and all-rounder lists
                // must each hold PlayerProfile entries.
                setPlayerData(playerHolder, (PlayerProfile) getChild(groupPosition , position));
                break;

                default:

        }

        return view;
    }

    private void setTeamData(TeamChildViewHolder teamChildViewHolder , TeamRank team) {

        // A Glide request that throws is caught and printed, so the text fields below are still
        // filled.
        try {
            requestManager
                    .load(team.getTeam_flag())
                    .into(teamChildViewHolder.imgFlag);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        teamChildViewHolder.tvTeamName.setText(team.getTeam_name());
        // Numbers are turned into strings for the same setText reason as the rank.
        teamChildViewHolder.tvMatches.setText(""+team.getMatch_count());
        teamChildViewHolder.tvPoints.setText(""+team.getPoints());
        teamChildViewHolder.tvRating.setText(""+team.getRating());
    }

    /**
     * Same binding as setTeamData without the match and point columns; the player name is set
     * before the flag so it shows even if the image request throws.
     */
    private void setPlayerData(PlayerChildViewHolder playerHolder, PlayerProfile player)
    {
        playerHolder.tvPlayerName.setText(player.getPlayer_name());

        try {
            requestManager.load(player.getTeam_flag())
                    .into(playerHolder.imgFlag);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        playerHolder.tvTeamName.setText(player.getTeam_name());
        playerHolder.tvRating.setText(""+player.getRating());
    }

    /**
     * Rows do not react to selection, so the list is display only.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Must exceed every value getChildType returns (0 to 2), since the list keeps a separate pool
     * of reusable views per type.
     */
    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {

        // 2 = child header, 0 = team row, 1 = player row
        if(childPosition == 0)
        {
            return FormatRankingFragment.TYPE_CHILD_HEADER;
        }
        else if(groupPosition == 0)
        {
            return FormatRankingFragment.TYPE_TEAM;

        }else
        {
            return FormatRankingFragment.TYPE_PLAYER;
        }

    }

    /**
     * Two group types, team and player, matching the 0 and 1 that getGroupType returns.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Only group 0 uses the team layout; every other group position, including ones beyond 3, is
     * treated as a player group.
     */
    @Override
    public int getGroupType(int groupPosition) {

        // 0 = team group, 1 = player group
        if(groupPosition == 0)
        {
            return FormatRankingFragment.TYPE_TEAM;
        }else
        {
            return FormatRankingFragment.TYPE_PLAYER;
        }
    }

    /**
     * Holders here are short-lived lookups built on each bind call rather than cached on views.
     */
    class HeaderViewHolder
    {
        TextView tvTitle;
        ImageView imgIndicator;
    }

    class PlayerChildViewHolder
    {
        TextView tvRank;
        ImageView imgFlag;
        TextView tvTeamName;
        TextView tvPlayerName;
        TextView tvRating;
    }

    class TeamChildViewHolder
    {
        TextView tvRank;
        ImageView imgFlag;
        TextView tvTeamName;
        TextView tvMatches;
        TextView tvPoints;
        TextView tvRating;
    }
}
