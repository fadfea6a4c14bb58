/*
 * Runs the splash screen. initView builds a SplashPresenter from two Retrofit clients supplied by
 * CricketApp. Depending on BuildConfig.IN_PAK, connectivity and a permission check, it then either
 * asks the presenter for the app-start calls or goes straight to the home screen. With no
 * connection it shows a snackbar and registers a connectivity receiver holding the presenter,
 * which onDestroy unregisters. A denied permission leads through onRequestPermissionsResult to a
 * settings dialog, and the fromSettings flag makes onResume repeat the check after the user
 * returns; navigation in this class goes through moveToScreen.
 */
package com.ralrirex.cricket.splash.View;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.NetworkChangeReceiver;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.splash.Presenter.SplashPresenter;
import com.ralrirex.cricket.splash.ScreenEnum;
import com.ralrirex.cricket.splash.SplashContractor;

public class Splash extends BaseActivity implements SplashContractor.splashViewContract {


    @BindView(R.id.rootView)
    RelativeLayout rootView;
    RetrofitApi retrofitApi;
    /**
     * Static, so it is reachable without an instance and is replaced on each initView; the
     * connectivity receiver is handed this same presenter.
     */
    public static SplashContractor.splashPresenterContract mPresenter;
    NetworkChangeReceiver networkChangeReceiver;
    RetrofitApi clearCacheApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        retrofitApi = ((CricketApp)getApplication()).provideSubscriptionRetrofit();
        clearCacheApi = ((CricketApp)getApplication()).providePerRetrofit();
        // Created before any branch below because every path, including the receiver set up in
        // startListener, uses it.
        mPresenter = new SplashPresenter(this,retrofitApi,clearCacheApi,this);

        // This check runs before the permission check, so non-IN_PAK builds never wait on the
        // permission; without a connection they wait for it like the IN_PAK branch below.
        if(!BuildConfig.IN_PAK){
            if (CheckNetworkConnection.isConnectionAvailable(this)) {
                // Requested only on this path: the IN_PAK branch, the permission callbacks and
                // onResume call makeAppStartKSA or navigate without it.
                mPresenter.makeClearCache();
                mPresenter.makeAppStartKSA();
            } else {
                SnakbarHandler.ErrorSnakbar(rootView,this, CricStrings.NO_INTERNET);
                startListener();
            }
        }else{

            if ("zain".equalsIgnoreCase(TelcoEnum.ufone.toString())) {
                moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
            } else if ("cricketZain".equalsIgnoreCase("cricketTelenorZong")) {
                moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
            } else if ("cricketZain".equalsIgnoreCase("cricketZong")) {
                moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
            } else if (Conts.IsUDIDPermission(this)) {
                if (CheckNetworkConnection.isConnectionAvailable(this)){
                    if(BuildConfig.IN_PAK){
                        moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
                    }else{
                        mPresenter.makeAppStartKSA();
                    }
                }else{
                    //no Connection Avaliable
                    SnakbarHandler.ErrorSnakbar(rootView,this, CricStrings.NO_INTERNET);
                    startListener();

                }
            }
        }
    }

    @Override
    public void moveToScreen(Intent intent) {
        // Both extras must be present; an incoming intent carrying only "type" forwards neither.
        if (getIntent().hasExtra("type") && getIntent().hasExtra("link")) {
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("link", getIntent().getStringExtra("link"));
        }
        intent.setAction("splash");
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }


    @Override
    public void showError(String message) {
        SnakbarHandler.ErrorSnakbar(rootView,this,message);
    }

    @Override
    public AppStartModel getAppstartModel() {
        return getAppStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Connectivity is checked before the grant result, so with no network even a granted
        // permission only shows the snackbar and waits on the receiver. requestCode is not
        // examined, so every permission result for this activity lands here.
        if(CheckNetworkConnection.isConnectionAvailable(this)) {
            // An empty grantResults, as when the request is interrupted, falls into the denial
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(BuildConfig.IN_PAK){
                    moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
                }else{
                    mPresenter.makeAppStartKSA();
                }
            } else {
                // After a denial, false here means the system will no longer show the prompt, so
                // only the settings screen can grant it; true means a plain denial, and the
                // permission is checked again through Conts.IsUDIDPermission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_PHONE_STATE)) {
                    showPermissionDialog();
                }else{

                    if(Conts.IsUDIDPermission(this)){
                        if(BuildConfig.IN_PAK){
                            moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
                        }else{
                            mPresenter.makeAppStartKSA();
                        }
                    }
                }
            }
        }else{
            //no Connection Avaliable
            SnakbarHandler.ErrorSnakbar(rootView,this, CricStrings.NO_INTERNET);
            startListener();

        }
    }


    private void startListener(){
        // The receiver gets the presenter through setPresenter before registration; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.setPresenter(mPresenter);
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // networkChangeReceiver stays null unless startListener ran; unregisterReceiver throws for
        // a receiver that is not registered, and the catch keeps super.onDestroy running.
        try {
            if (networkChangeReceiver != null)
                unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void showPermissionDialog(){

        try {
            // Not cancelable, and Cancel reopens it, so the dialog stays up until the user picks
            // Settings; exceptions from building or showing it are only logged.
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("You have forcefully denied required permission for this action. Please open settings, go to permissions and allow them.")
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            /// Permission Denied Case
                            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                            startActivity(settingsIntent);
                            // Lets onResume check the permission again when the user comes back
                            // from the app details screen.
                            fromSettings = true;
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            fromSettings = false;
                            showPermissionDialog();
                        }
                    }).setCancelable(false).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Set only by the dialog buttons and never cleared in onResume, so after one trip to settings
     * every later resume repeats the check.
     */
    private boolean fromSettings = false;
    @Override
    protected void onResume() {
        super.onResume();
        if(fromSettings){
           // A different check from the IsUDIDPermission used elsewhere; if it fails the dialog is
           // shown again instead of navigating.
           if(Conts.IsOnlyUDIDPermission(this)){
                if(BuildConfig.IN_PAK){
                    moveToScreen(mPresenter.createIntent(ScreenEnum.HOME));
                }else{
                    mPresenter.makeAppStartKSA();
                }
            }else{
               showPermissionDialog();
           }
        }
    }

    @Override
    public Context getCurrentContext() {
        return Splash.this;
    }


}
