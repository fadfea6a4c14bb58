/*
 * Hosts the carrier web-billing flow. It loads the telco-specific charge URL from the stored
 * app-start data into a WebView with a JavaScript bridge, then waits for the page to report the
 * result through JsHandler. Once a redirect to the PIN page is seen, SMS codes arriving by local
 * broadcast are passed to the page's setPin function. On success it saves the refreshed app-start
 * JSON and routes to home or to the subscription screen according to the user's status. A failure
 * shows an alert whose only button also returns to the subscription screen.
 */
package com.ralrirex.cricket.Subscription.VivaSubscription.View;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.AppStart.CgUrls;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Subscription.VivaSubscription.Handler.JsHandler;
import com.ralrirex.cricket.Subscription.VivaSubscription.Presenter.VivaSubscriptionPresenter;
import com.ralrirex.cricket.Subscription.VivaSubscription.VivaSubscriptionContratcor;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.CustomAlertView;
import com.ralrirex.cricket.Utils.FbEventsLogging;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.splash.ScreenEnum;

import java.util.ArrayList;

public class VivaSubscriptionScreen extends BaseActivity implements VivaSubscriptionContratcor.VivaViewContract {
    @BindView(R.id.signUpView)
    WebView webView;
    private VivaSubscriptionContratcor.VivaPresenterContract presenterContract;
    /**
     * Stays false until shouldOverrideUrlLoading sees the PIN page; the receiver ignores codes
     * until then, and nothing resets it.
     */
    private Boolean allowPinToPopulate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initilization();
    }

    private void initilization() {
        ButterKnife.bind(this);
        // The presenter has to exist before loadWebView, because JsHandler captures
        // presenterContract when it is constructed. Swapping the order would leave the bridge
        // holding null.
        presenterContract = new VivaSubscriptionPresenter(this,
                ((CricketApp) getApplication()).provideSubscriptionRetrofit(), this);
        loadWebView();
        webViewSubscribtionListners();
        // Only creates the receiver. Registration happens in onResume, which runs after onCreate,
        // so mBroadcastReceiver is already set when it is registered.
        autoPinRead();
    }

    private void loadWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The loader stays visible until onPageFinished hides it.
        showProgressLoader();
        String url = "";
        // The first entry whose telco matches GLOBAL_TELCO, ignoring case, wins. If none matches,
        // url stays empty, its host is null, and the bridge is left with just the PIN page host.
        ArrayList<CgUrls> cgUrls = getAppStart().getCgUrls();
        for (int i = 0; i < cgUrls.size(); i++) {
            if (CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(cgUrls.get(i).getTelco())) {
                url = cgUrls.get(i).getUrl();
                break;
            }
        }

        // The bridge answers only the billing page's host and the operator's PIN page host.
        JsHandler jsHandler = new JsHandler(this, presenterContract, webView, Uri.parse(url).getHost(), "galaxylp.idextelecom.com");
        // Page script reaches the handler as window.Android. Only methods marked
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(jsHandler, "Android");
        Log.e("CG_URL", "URL: " + url);
        webView.loadUrl(url);
    }


    @SuppressLint("JavascriptInterface")
    private void webViewSubscribtionListners() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressLoader();
                // Every finished page load starts the SMS retriever again, and the returned task
                // is not observed.
                SmsRetriever.getClient(VivaSubscriptionScreen.this).startSmsRetriever();
                Conts.isSmsReadPermissionGranted(VivaSubscriptionScreen.this);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only delegates to the default behaviour; no request is intercepted or replaced.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // PIN page reached: allow the received SMS code to be filled in
                if (url.startsWith("http://galaxylp.idextelecom.com/Home/Second?")) {
                    Log.e("CG_URL", "URL Redirected: " + url);
                    VivaSubscriptionScreen.this.allowPinToPopulate = true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    private BroadcastReceiver mBroadcastReceiver;

    void autoPinRead() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The code taken from the broadcast extras is put into a javascript: URL, which
                // runs setPin in whatever page is currently loaded.
                String message = intent.getExtras().getString("code");

                if (allowPinToPopulate) {
                    webView.loadUrl("javascript:setPin('" + message + "');");
                    Log.e("CG_URL", "SettingAutoPinReadUsing: setPin(" + message + ");");
                }
            }
        };
    }

    @Override
    public void showProgressLoader() {
        super.showLoader();
    }

    @Override
    public void hideProgressLoader() {
        super.hideLoader();
    }

    @Override
    public void saveAppStartToPrefs(String body) {
        hideProgressLoader();
        SharedPrefs.save(this, SharedPrefs.PREF_KEY_APPSTART, body);
        // Must come after the save, because changeSCreen reads the app start back from preferences
        // through getAppStart.
        changeSCreen();
    }

    private void changeSCreen() {
        AppStartModel model = getAppStart();
        // A user status of 1 or 3 goes to home, after adopting and persisting the telco from the
        // user record. Any other status goes back to the subscription screen.
        if (model.getUser().getStatus() == 1 || model.getUser().getStatus() == 3) {
            CricStrings.GLOBAL_TELCO = model.getUser().getTelco();
            SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, CricStrings.GLOBAL_TELCO.toString());
            moveToScreen(createIntent(ScreenEnum.HOME));
        } else {
            moveToScreen(createIntent(ScreenEnum.SUBSCRIPTION));
        }
    }

    public void moveToScreen(Intent intent) {
        // Every navigation carries the "splash" action, and finish removes this screen from the
        // back stack.
        intent.setAction("splash");
        startActivity(intent);
        finish();
    }

    public Intent createIntent(final ScreenEnum screen) {
        switch (screen) {
            case HOME: {
                return new Intent(this, HomeActivity.class);
            }

            case SUBSCRIPTION: {
                // The web-billing fallback is the PIN screen; GLOBAL_TELCO still names a web-billing
                // telco here, so resolving by telco would reopen this screen in a loop.
                return new Intent(this, SubscriptionScreen.class);

            }

        }
        // Reached only for ScreenEnum values other than HOME and SUBSCRIPTION, which all open
        // home.
        return new Intent(this, HomeActivity.class);
    }


    boolean getVivaOrOreedo() {
        // True when GLOBAL_TELCO's name matches viva_kw, ooredoo_kuwait or batelco_bh, ignoring
        // case.
        return CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.viva_kw.toString()) || CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.ooredoo_kuwait.toString()) || CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.batelco_bh.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, so codes broadcast while it
        // is paused are lost. The broadcast's action must equal this filter string for it to
        // arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("any.action.string"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_viva_subscription_screen;
    }

    @Override
    public void logSubscriptionEvent(String msisdnNumber, String telco) {
        FbEventsLogging.getInstance().logSubscriptionEvent(msisdnNumber, telco, getApplicationContext());
    }

    @Override
    public void subscriptionFailed() {
        hideProgressLoader();
        // The generic text is used when no server message is available.
        showSubscriptionFailure("Please try again later.");
    }

    @Override
    public void subscriptionFailed(String status) {
        hideProgressLoader();
        showSubscriptionFailure(status);
    }

    private void showSubscriptionFailure(String message) {
        CustomAlertView alertView = new CustomAlertView(this);
        alertView.initDialog("Subscription Failed", message);
        // The positive button dismisses the dialog and leaves for the subscription screen. The
        // negative button is hidden below, so there is no second choice.
        alertView.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.dialog.dismiss();
                moveToScreen(createIntent(ScreenEnum.SUBSCRIPTION));
            }
        });
        alertView.nagativeIB.setVisibility(View.GONE);
    }
}
