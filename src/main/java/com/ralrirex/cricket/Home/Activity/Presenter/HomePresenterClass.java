/*
 * Runs the home screen's logic: it installs the pager and bottom tabs, maps tab and side-menu
 * events to view calls or new screens, and handles unsubscribing. Side-menu choices and the home
 * fragment's "more" callbacks all pass through sideMenuClick, which switches a bottom tab, opens
 * the unsubscribe dialog or starts an activity. Unsubscribing goes from a confirmation dialog to
 * one of three Retrofit calls chosen by BuildConfig.IN_PAK and the global telco. On success it
 * shows a notice dialog and refreshes the app-start data saved in shared preferences. The activity
 * must be a BaseActivity, because loaders and app-start data are reached through that cast.
 */
package com.ralrirex.cricket.Home.Activity.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.Home.Activity.Adapters.HomeViewPagerAdapter;
import com.ralrirex.cricket.Home.Activity.HomeContractor;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.AppStart.UnsubModel;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.CustomAlertView;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;
import com.ralrirex.cricket.Utils.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenterClass implements HomeContractor.HomePresenterContract, LandingScreenCallBacks {
    HomeContractor.HomeViewContract mView;
    FragmentManager fragmentManager;
    ViewPager viewPager;
    Activity activity;
    /**
     * Starts as the constructor's value and is replaced with the activity's current app-start data
     * when an unsubscribe takes neither the mobilink branch nor the ufone branch.
     */
    AppStartModel appStartModel;

    /**
     * One Retrofit service serves the three unsubscribe calls and both app-start refreshes.
     */
    RetrofitApi subscriotionApi;

    public HomePresenterClass(Activity activity, HomeContractor.HomeViewContract mView, FragmentManager fragmentManager, ViewPager viewPager, AppStartModel appStartModel,RetrofitApi subscriotionApi) {
        this.mView = mView;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.activity = activity;
        this.appStartModel = appStartModel;
        this.subscriotionApi = subscriotionApi;
    }

    @Override
    public void setUp() {
        mView.setHomePagerAdapter(getAdapter());
        // The count is read back from viewPager, so the view's setHomePagerAdapter must attach the
        // adapter to this same pager, or getAdapter() returns null. With HomeViewPagerAdapter the
        // count is 5, which gives five bottom tabs and five icons.
        int count = viewPager.getAdapter().getCount();
        mView.setUpBottomTabs(viewPager, R.layout.tab_view_bottom, count);
        mView.createTabIcons(count);
    }

    @Override
    public void onTabSelection(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Turns a tab position into the item id the side menu highlights: tab 0 gives 0, tab 1
        // gives 7, tab 2 gives 2, and tabs 3 and 4 both give 3. Any other position passes through
        // unchanged.
        switch (position){
            case 0:
                position = 0;
                break;
            case 1:
                position = 7;
                break;
            case 2:
                position = 2;
                break;
            case 3:
            case 4:
                position = 3;
                break;
        }
        mView.updateSideMenuIconState(position);
    }

    @Override
    public void onTabUnSelection(TabLayout.Tab tab) {

    }

    @Override
    public void sideMenuClick(SideMenuEnum sme) {
        // The menu collapses before every action, including the unsubscribe dialog and activity
        // launches.
        mView.collapseSideMenu();
        // HOME, SERIES, VIDEOS and NEWS select bottom tabs 0–3, which match the adapter's pages.
        // UNSUBSCRIBE asks for confirmation with action 0, and every other value opens the screen
        // built by getIntent.
        switch (sme){
            case HOME:
                mView.selectBottomTab(0);
                break;
            case SERIES:
                mView.selectBottomTab(1);
                break;
            case VIDEOS:
                mView.selectBottomTab(2);
                break;
            case NEWS:
                mView.selectBottomTab(3);
                break;
            case UNSUBSCRIBE:
                unSubscribeUser("Are you sure you want to unsubscribe the service?", 0);
                break;
            default:
                mView.gotoActivity(getIntent(sme));
        }

    }

    /**
     * SUBSCRIBE opens the subscription screen. Any other value opens HomeFragmentContainerActivity
     * with the enum itself as the "fragType" extra, for example RANKINGS from onRankingMoreClick.
     * Enums are Serializable, so the value can travel in the Intent.
     */
    private Intent getIntent(SideMenuEnum sme) {
        Intent intent = null;
        switch (sme){
            case SUBSCRIBE:
                intent = new Intent(activity, SubscriptionScreen.class);
                break;
            default:
                intent = new Intent(activity, HomeFragmentContainerActivity.class);
                intent.putExtra("fragType",sme);
        }
        return intent;
    }

    private HomeViewPagerAdapter getAdapter() {
        // Builds a new adapter on every call, with this presenter receiving the home fragment's
        // callbacks.
        return new HomeViewPagerAdapter(fragmentManager, this);
    }


    @Override
    public void onGenericStreamClick(GenericStreamObject genericStreamObject) {


    }

    @Override
    public void onRankingMoreClick() {
        sideMenuClick(SideMenuEnum.RANKINGS);
    }

    @Override
    public void onNewsMoreClick() {
        sideMenuClick(SideMenuEnum.NEWS);
    }

    @Override
    public void onArticleMoreClick() {
        sideMenuClick(SideMenuEnum.ARTICLES);
    }

    @Override
    public void onTimelineMoreClick() {
        // Timeline "more" maps to VIDEOS, so it switches to bottom tab 2 instead of launching an
        // activity. News and series "more" also switch tabs, while rankings and articles start the
        // container activity.
        sideMenuClick(SideMenuEnum.VIDEOS);
    }

    @Override
    public void onSeriesMoreClick() {
        sideMenuClick(SideMenuEnum.SERIES);
    }

    @Override
    public void onSeriesVideoClick(DatumVideoObject datumVideoObject) {
        // Unlike the other callbacks, this one skips sideMenuClick and plays the chosen video
        // directly in CustomPlayerActivity.
        Intent intent = new Intent(activity, CustomPlayerActivity.class);
        intent.putExtra(CricStrings.INTENT_VIDEO, datumVideoObject);
        activity.startActivity(intent);
    }

    /**
     * Shows a dialog titled with the app name. With action 0 it is a confirmation, and the
     * positive button sends the unsubscribe request before dismissing. With action 1 it is the
     * success notice, and the positive button only dismisses.
     */
    private void unSubscribeUser(String message, final int action) {
        final CustomAlertView alertView = new CustomAlertView(activity);
        alertView.initDialog("Unsubscribe " + activity.getResources().getString(R.string.app_name), message);
        alertView.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 0) {
                    // Pakistan builds choose a call by telco: mobilink and ufone each have their
                    // own. Any other telco, and every non-Pakistan build, uses the KSA call, which
                    // also sends the service id and udid from freshly read app-start data.
                    if (BuildConfig.IN_PAK && CricStrings.GLOBAL_TELCO.equals(TelcoEnum.mobilink)) {
                        doGetAppUnSubscribe(((BaseActivity) activity).getAppStart().getUser().getPhone());
                    } else if (BuildConfig.IN_PAK && CricStrings.GLOBAL_TELCO.equals(TelcoEnum.ufone)) {
                        doGetAppUnSubscribeUfone(((BaseActivity) activity).getAppStart().getUser().getPhone());
                    } else {
                        appStartModel = ((BaseActivity) activity).getAppStart();
                        doGetAppUnSubscribeKSA(appStartModel.getUser().getPhone(), appStartModel.getUser().getServiceID(), appStartModel.getUser().getUdid());
                    }
                }
                // Dismisses right after the request is enqueued, so the dialog closes before the
                // response arrives while the request's loader covers the wait.
                alertView.dialog.dismiss();
            }
        });

        alertView.nagativeIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.dialog.dismiss();
            }
        });
        // Only the success notice hides the negative button, which leaves a single button to close
        // it.
        if (action == 1)
            alertView.nagativeIB.setVisibility(View.GONE);
    }

    private void doGetAppUnSubscribe(String phone) {
        ((BaseActivity) activity).showLoader();
        // Sends the phone, a fixed 1 and the global telco, and shows the loader until one of the
        // callbacks hides it.
        subscriotionApi.unSubUser(phone, 1, CricStrings.GLOBAL_TELCO).enqueue(new Callback<AppStartModel>() {
            @Override
            public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                ((BaseActivity) activity).hideLoader();
                if (response.isSuccessful()) {
                    // Success means a returned user with status 0. Any other status, a missing
                    // user or an HTTP error ends silently once the loader is hidden.
                    if (response.body().getUser() != null) {
                        if (response.body().getUser().getStatus() == 0) {
                            unSubscribeUser("You have successfully unsubscribed the service.", 1);
                            // After success the notice dialog appears and the saved app-start data
                            // is refreshed, through makeAppStart for Pakistan builds and
                            // makeAppStartKSA otherwise.
                            if (BuildConfig.IN_PAK) {
                                makeAppStart();
                            } else {
                                makeAppStartKSA();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStartModel> call, Throwable t) {
                ((BaseActivity) activity).hideLoader();

            }
        });
    }

    //Ufone
    private void doGetAppUnSubscribeUfone(String phone) {
        ((BaseActivity) activity).showLoader();
        // Follows the same flow as the mobilink call, but also sends the package saved under
        // PREF_SELECTED_PACKAGE.
        subscriotionApi.unSubUfoneUser(phone, 1, CricStrings.GLOBAL_TELCO, SharedPrefs.getString(activity, SharedPrefs.PREF_SELECTED_PACKAGE)).enqueue(new Callback<AppStartModel>() {
            @Override
            public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                ((BaseActivity) activity).hideLoader();
                if (response.isSuccessful()) {
                    if (response.body().getUser() != null) {
                        if (response.body().getUser().getStatus() == 0) {
                            unSubscribeUser("You have successfully unsubscribed the service.", 1);
                            if (BuildConfig.IN_PAK) {
                                makeAppStart();
                            } else {
                                makeAppStartKSA();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStartModel> call, Throwable t) {
                ((BaseActivity) activity).hideLoader();

            }
        });
    }

    private void doGetAppUnSubscribeKSA(String phone, int serviceID, String udid) {
        ((BaseActivity) activity).showLoader();
        // The KSA call returns UnsubModel, which signals success with status_code 1 instead of a
        // user status of 0.
        Call<UnsubModel> call = subscriotionApi.unSubKSAUser(phone, serviceID, CricStrings.GLOBAL_TELCO, udid);
        call.enqueue(new Callback<UnsubModel>() {
            @Override
            public void onResponse(Call<UnsubModel> call, Response<UnsubModel> response) {
                ((BaseActivity) activity).hideLoader();
                if (response.isSuccessful()) {
                    if (response.body().getStatus_code() == 1) {
                        unSubscribeUser("You have successfully unsubscribed the service.", 1);
                        if (BuildConfig.IN_PAK) {
                            makeAppStart();
                        } else {
                            makeAppStartKSA();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UnsubModel> call, Throwable t) {
                ((BaseActivity) activity).hideLoader();
            }
        });
    }

    public void makeAppStart() {
        // Sends the device id from GetMyDefinedUDID and the current time in milliseconds as a
        // decimal string.
        subscriotionApi.appStart(GetMyDefinedUDID.getMyDefinedUDID(activity), String.valueOf(System.currentTimeMillis()), CricStrings.GLOBAL_TELCO).enqueue(new Callback<AppStartModel>() {
            @Override
            public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                if (response.isSuccessful()) {
                    // Only a status of 1 replaces the saved app-start data; any other status or a
                    // failure leaves the old value in place.
                    if (response.body().getStatus() == 1) {
                        saveAppStartToPrefs((new Gson().toJson(response.body())));
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStartModel> call, Throwable t) {
            }
        });
    }

    public void makeAppStartKSA() {
        // Performs the same refresh through the KSA endpoint, sending a fixed "1" where
        // makeAppStart sends the time.
        subscriotionApi.appStartKSA(GetMyDefinedUDID.getMyDefinedUDID(activity), "1", CricStrings.GLOBAL_TELCO).enqueue(new Callback<AppStartModel>() {
            @Override
            public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        saveAppStartToPrefs((new Gson().toJson(response.body())));
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStartModel> call, Throwable t) {
            }
        });
    }

    private void saveAppStartToPrefs(String body) {
        // Stores the whole response, serialized by Gson, under PREF_KEY_APPSTART, replacing the
        // previous entry.
        SharedPrefs.save(activity, SharedPrefs.PREF_KEY_APPSTART, body);
    }


}
