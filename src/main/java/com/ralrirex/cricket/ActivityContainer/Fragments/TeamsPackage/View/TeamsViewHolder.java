/*
 * One list row for a team: its name, its flag loaded through the shared Glide RequestManager, and
 * a follow or unfollow icon. Each bind sets fresh listeners, so a recycled holder acts on the team
 * it currently shows. A row tap opens the team's upcoming screen. An icon tap reads the user's
 * status from the hosting BaseActivity at click time: status 1 goes ahead with the follow change,
 * 3 shows the low-balance notice, and any other value sends the user to subscription.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.View;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Base.BaseViewHolder;
import com.ralrirex.cricket.CallBacks.FollowCallBack;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.TeamModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

public class TeamsViewHolder extends BaseViewHolder<TeamModel.data> {

    private ImageView imgFlag,imgFollow,imgUnFollow;
    private TextView tvName;
    private FollowCallBack followCallBack;
    /**
     * Taken from the parent's context, which is cast to Activity here and to BaseActivity in the
     * click handlers. The list therefore has to live inside a BaseActivity.
     */
    Activity activity;
    AppStartModel appStartModel;
    RequestManager requestManager;
    public static TeamsViewHolder newInstance(ViewGroup viewGroup, FollowCallBack followCallBack, RequestManager rm) {

        View holderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team,
                viewGroup, false);
        return new TeamsViewHolder(holderView, (Activity) viewGroup.getContext(), followCallBack,rm);
    }

    private TeamsViewHolder(@NonNull View itemView, Activity activity, FollowCallBack followCallBack,RequestManager rm) {
        super(itemView);
        this.activity = activity;
        this.followCallBack = followCallBack;
        requestManager = rm;
        initHolder(itemView);
    }

    @Override
    public void initHolder(View view) {
        imgFlag = view.findViewById(R.id.img_flag);
        tvName = view.findViewById(R.id.tv_name);
        imgFollow = view.findViewById(R.id.img_follow);
        imgUnFollow = view.findViewById(R.id.img_un_follow);

    }

    @Override
    public void loadData(int index,TeamModel.data data) {

    }

    @Override
    public void loadData(TeamModel.data data) {
        String flagUrl = data.getFull_flag_url();
        tvName.setText(data.getName());
        requestManager.load(flagUrl).into(imgFlag);
        setFollowingImage(data);

        addListeners(data);

    }

    /**
     * Exactly one of the two icons is visible. The unfollow icon shows for a team that is already
     * followed.
     */
    private void setFollowingImage(TeamModel.data data) {
        if (data.isIs_followed()) {
            imgFollow.setVisibility(View.GONE);
            imgUnFollow.setVisibility(View.VISIBLE);
        } else {
            imgFollow.setVisibility(View.VISIBLE);
            imgUnFollow.setVisibility(View.GONE);
        }
    }

    private void addListeners(TeamModel.data data) {
        // The topic name comes from a string resource formatted with the team id. The follow and
        // unfollow handlers both use it.
        String topic = activity.getString(R.string.topic_team, data.getId());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HomeFragmentContainerActivity.class);
                intent.putExtra("fragType",SideMenuEnum.TEAM_UPCOMMING);
                intent.putExtra("TEAM_ID",data.getId());
                activity.startActivity(intent);
            }
        });

        imgFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not at bind time, so a status change since the row was bound
                // takes effect.
                appStartModel = ((BaseActivity)activity).getAppStart();
                if(appStartModel.getUser().getStatus() == 1){
                    // The callback gets two calls in order: first one with an empty string, then
                    // the action with the row position and team id.
                    followCallBack.onFollowClicked("");
                    followCallBack.onFollowClicked("follow", getAdapterPosition(), data.getId());
                    // The icons switch at once, without waiting for the callback's outcome.
                    imgFollow.setVisibility(View.GONE);
                    imgUnFollow.setVisibility(View.VISIBLE);
                    // Push topic subscription happens only when ACTIVATE_TOPICS is on. The icon
                    // change and callback happen either way.
                    if (CricStrings.ACTIVATE_TOPICS)
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);
                }
                else if(appStartModel.getUser().getStatus() == 3){
                    CommonUtils.showLowBalance(activity);
                }
                else{
                    ((BaseActivity)activity).goToSubscription();
                }
            }
        });

        imgUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appStartModel = ((BaseActivity)activity).getAppStart();
                if(appStartModel.getUser().getStatus() == 1){
                    followCallBack.onFollowClicked("");
                    // Same order as follow: the empty-string call first, then unfollow with
                    // position and team id.
                    followCallBack.onFollowClicked("unfollow", getAdapterPosition(), data.getId());
                    imgFollow.setVisibility(View.VISIBLE);
                    imgUnFollow.setVisibility(View.GONE);
                    // Unsubscribing from the topic is gated by the same flag as subscribing.
                    if (CricStrings.ACTIVATE_TOPICS)
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                }
                else if(appStartModel.getUser().getStatus() == 3){
                    CommonUtils.showLowBalance(activity);
                }
                else{
                    ((BaseActivity)activity).goToSubscription();
                }


            }
        });
    }
}
