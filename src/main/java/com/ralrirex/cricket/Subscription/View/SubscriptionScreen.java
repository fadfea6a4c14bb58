/*
 * Drives the phone-number-and-PIN subscription screen as the view half of a presenter contract: it
 * collects input and forwards clicks to the presenter, and the presenter calls back into the view
 * methods to swap layouts, show errors and report lookups. Outside the IN_PAK build, the country
 * is first guessed from an IP lookup or picked from a bottom sheet, which sets the dialing code,
 * the number length limit and the price text; tapping send then resolves the telco from the number
 * before any PIN is requested. The chosen telco is kept in the shared CricStrings.GLOBAL_TELCO and
 * in SharedPrefs, and three telcos hand off to another subscription activity. PINs delivered by
 * local broadcast fill the PIN field and may submit it automatically.
 */
package com.ralrirex.cricket.Subscription.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindFont;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Model.TelcoCheck.TelcoModel;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.Presenter.SubscriptionPresenterClass;
import com.ralrirex.cricket.Subscription.SubscriptionContractor;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Subscription.VivaSubscription.View.VivaSubscriptionScreen;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.CustomAlertView;
import com.ralrirex.cricket.Utils.FbEventsLogging;
import com.ralrirex.cricket.Utils.GifLoaderDialog;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.splash.ScreenEnum;

public class SubscriptionScreen extends BaseActivity implements SubscriptionContractor.SubscriptionViewContract, View.OnClickListener {
    @BindView(R.id.countryFlag)
    ImageView countryFlag;
    @BindView(R.id.noteTextTVSignUp)
    TextView countryName;
    @BindFont(R.font.roboto_bold)
    Typeface robotoBold;
    @BindFont(R.font.roboto_regular)
    Typeface robotoRegular;
    @BindView(R.id.enterPhoneLayout)
    LinearLayout enterPhoneLayout;
    @BindView(R.id.enteredPhoneTV)
    TextView enteredPhoneTV;
    @BindView(R.id.enterPinLayout)
    LinearLayout enterPinLayout;
    @BindView(R.id.enterPinTV)
    TextView enterPinTV;

    @BindView(R.id.enterPinPricePointKSA)
    TextView enterPinPricePointKSA;
    @BindView(R.id.enterPhonePricePointKSA)
    TextView enterPhonePricePointKSA;

    @BindView(R.id.phoneNumberField)
    EditText phoneNumberField;
    @BindView(R.id.phoneCode)
    TextView phoneCode;
    @BindView(R.id.pinCodeField)
    EditText pinCodeField;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindString(R.string.no_internet)
    String noInternetAvailable;
    /**
     * Created once in initView with this activity as both context and view; every user action
     * below is delegated to it.
     */
    SubscriptionContractor.SubscriptionPresenterContract mPresneter;
    RetrofitApi retrofitApi;
    /**
     * A second client with no fixed base URL, handed to the presenter next to the subscription
     * client.
     */
    RetrofitApi retrofitApiWithoutUrl;
    public GifLoaderDialog gifLoaderDialog = null;

    @BindView(R.id.planSelectionView)
    LinearLayout planSelectionView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Fills the PIN field from broadcasts; it only receives while the activity is resumed, between
     * onResume and onPause.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Country rows and labels from the bottom sheet, bound in telcoSelection; the labels supply
     * the country names and get a bold typeface when selected.
     */
    LinearLayout kuwaitLayout, srilankaLayout, bahrainLayout, ksaLayout, uaeLayout, jordanLayout, qatarLayout;
    TextView kuwait, bahrain, ksa, uae, jordan, qatar;

    @Override
    public void initView() {
        // The base class is expected to have bound the views already, since planSelectionView and
        // the fields are used below.
        super.initView();

        /**Initializing firebase Analytics*/
        FirebaseAnalytics.getInstance(this);
        retrofitApi=((CricketApp)getApplication()).provideSubscriptionRetrofit();
        retrofitApiWithoutUrl=((CricketApp)getApplication()).providePerRetrofitWithoutUrl();
        // The presenter must exist before telcoSelection runs, because that method may start the
        // IP country lookup through it.
        mPresneter= new SubscriptionPresenterClass(this,this,retrofitApi,retrofitApiWithoutUrl);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast must carry a "code" extra; it becomes the PIN text.
                String code = intent.getExtras().getString("code");
                pinCodeField.setText(code);
                // AUTO_PIN_SEND makes the first received code submit at once with the current
                // phone number; clearing the flag afterwards means later broadcasts only fill the
                // field and wait for a tap.
                if(CricStrings.AUTO_PIN_SEND){
                    mPresneter.onSubscribeClick(code,getPhoneNumber());
                    CricStrings.AUTO_PIN_SEND= false;
                }
            }
        };

        // Shows the plan radio group only for the telco checked here, the one whose package
        // getSelectedPackageUFone reads.
        if (CricStrings.GLOBAL_TELCO.equals(TelcoEnum.ufone)) {
            planSelectionView.setVisibility(View.VISIBLE);
        }

        telcoSelection();
    }
    /**
     * Builds the country bottom sheet and wires its rows to onClick. It must run after the
     * presenter exists and before any IP result arrives, since setCountryByIPResponse both shows
     * this sheet and reads the label views bound here.
     */
    private void telcoSelection() {

        bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.subscribtion_telco_selection, null);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(true);


        kuwaitLayout = view.findViewById(R.id.kuwaitLayout);
        srilankaLayout = view.findViewById(R.id.sriLankaLayout);
        bahrainLayout = view.findViewById(R.id.bahrainLayout);
        ksaLayout = view.findViewById(R.id.ksaLayout);
        uaeLayout = view.findViewById(R.id.uaeLayout);
        jordanLayout = view.findViewById(R.id.jordonLayout);
        qatarLayout = view.findViewById(R.id.qatarLayout);


        kuwait = view.findViewById(R.id.kuwait);
        bahrain = view.findViewById(R.id.bahrain);
        ksa = view.findViewById(R.id.ksa);
        uae = view.findViewById(R.id.uae);
        jordan = view.findViewById(R.id.jordan);
        qatar = view.findViewById(R.id.qatar);



        kuwaitLayout.setOnClickListener(this);
        bahrainLayout.setOnClickListener(this);
        ksaLayout.setOnClickListener(this);
        uaeLayout.setOnClickListener(this);
        jordanLayout.setOnClickListener(this);
        qatarLayout.setOnClickListener(this);
        // The Sri Lanka row has a listener but no label field, so it is never bolded in onClick.
        srilankaLayout.setOnClickListener(this);

        // Only non-IN_PAK builds guess the country; the presenter answers through
        // setCountryByIPResponse.
        if(!BuildConfig.IN_PAK){
            mPresneter.checkCountryByIP(((CricketApp) getApplication()).provideCountryByIPRetrofit());
        }
    }
    @Override
    protected int getLayoutId() {
        // Each build flavour has its own layout. The binding requires every bound view, so both
        // layouts carry all of them; the price-point and country views are used only when !IN_PAK.
        return BuildConfig.IN_PAK ? R.layout.activity_susbcription_screen : R.layout.activity_susbcription_screen_ksa;
    }

    @Override
    public void showEnterPhoneLayout() {
        enterPhoneLayout.setVisibility(View.VISIBLE);
        // Returning to the phone step wipes any PIN typed or auto-filled earlier.
        pinCodeField.setText("");
    }

    @Override
    public void hideEnterPhoneLayout() {
        enterPhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPricePointMessage(String message) {
        enterPinTV.setText(message);
    }

    @Override
    public void setPricePointMessageKSA(String message) {
        enterPinPricePointKSA.setText(message);
    }

    @Override
    public void showEnterPinLayout() {
        // Outside IN_PAK the PIN step shows the price point from the app start data rather than a
        // presenter message.
        if(!BuildConfig.IN_PAK) {
            setPricePointMessageKSA(getAppStart().getPricePoint());
        }
        enterPinLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEnterPinLayout() {
        enterPinLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideOpenedKeyboard() {
        hideKeyboard();
    }

    @Override
    public void noInternet() {
        SnakbarHandler.ErrorSnakbar(rootView, this, noInternetAvailable);
    }

    @Override
    public void setEnteredPhoneNumber(String phoneNumber) {
        enteredPhoneTV.setText(phoneNumber);
    }

    @Override
    public void setAutoReadPhoneNumber(String phoneNumber) {
        phoneNumberField.setText(phoneNumber);
    }

    @Override
    public void showError(String message) {
        SnakbarHandler.ErrorSnakbar(rootView, this, message);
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
    public void showPinAutoReadView() {

    }

    @Override
    public void hidePinAutoReadView() {

    }

    /**
     * Expects a checked radio button that carries a tag; the tag is both stored under
     * PREF_SELECTED_PACKAGE and returned as the package id.
     */
    @Override
    public String getSelectedPackageUFone() {
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = radioGroup.findViewById(selectedId);
        SharedPrefs.save(this, SharedPrefs.PREF_SELECTED_PACKAGE, radioButton.getTag().toString());
        return radioButton.getTag().toString();
    }

    /**
     * Maps the telco name returned by the number lookup onto TelcoEnum and persists it under
     * PREF_KEY_TELCO. Matching is done on the lowercased name, so for example an uppercase name
     * from the server still hits its lowercase case. Ten names continue the PIN flow here, three
     * restart into the other subscription screen, and any other name stops with an error.
     */
    @Override
    public void setTelcoFromNumber(TelcoModel telcoModel) {

        boolean isContinue = false;

        switch (telcoModel.getName().toLowerCase()){
            case "stc":
                CricStrings.GLOBAL_TELCO = TelcoEnum.stc;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.stc.toString());
                isContinue = true;
                break;

            case "mobily":
                CricStrings.GLOBAL_TELCO = TelcoEnum.mobily;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.mobily.toString());
                isContinue = true;
                break;

            case "zain":
                CricStrings.GLOBAL_TELCO = TelcoEnum.zain;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.zain.toString());
                isContinue = true;
                break;

            case "ooredoo":
                CricStrings.GLOBAL_TELCO = TelcoEnum.ooredoo;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.ooredoo.toString());
                isContinue = true;
                break;

            case "zain bahrain":
                CricStrings.GLOBAL_TELCO = TelcoEnum.zain_bh;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.zain_bh.toString());
                isContinue = true;
                break;

            case "zain kuwait":
                CricStrings.GLOBAL_TELCO = TelcoEnum.zain_kw;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.zain_kw.toString());
                isContinue =  true;
                break;

            case "etisalat":
                CricStrings.GLOBAL_TELCO = TelcoEnum.etisalat_uae;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.etisalat_uae.toString());
                isContinue =  true;
                break;

            case "virgin":
                CricStrings.GLOBAL_TELCO = TelcoEnum.virgin;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.virgin.toString());
                isContinue =  true;
                break;

            case "du_uae":
                CricStrings.GLOBAL_TELCO = TelcoEnum.du_uae;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.du_uae.toString());
                isContinue =  true;
                break;

            case "dialog axiata":
                CricStrings.GLOBAL_TELCO = TelcoEnum.dialog_sl;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.dialog_sl.toString());
                isContinue =  true;
                break;

            case "viva_kuwait":
                CricStrings.GLOBAL_TELCO = TelcoEnum.viva_kw;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.viva_kw.toString());
                // GLOBAL_TELCO was set on the line before, so createIntent sees one of the three
                // redirect telcos and opens VivaSubscriptionScreen; finish removes this screen
                // from the back stack.
                startActivity(createIntent(ScreenEnum.SUBSCRIPTION));
                finish();
                break;
            case "ooredoo_kuwait":
                CricStrings.GLOBAL_TELCO = TelcoEnum.ooredoo_kuwait;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.ooredoo_kuwait.toString());
                startActivity(createIntent(ScreenEnum.SUBSCRIPTION));
                finish();
                break;
            case "batelco":
                CricStrings.GLOBAL_TELCO = TelcoEnum.batelco_bh;
                SharedPrefs.save(this, SharedPrefs.PREF_KEY_TELCO, TelcoEnum.batelco_bh.toString());
                startActivity(createIntent(ScreenEnum.SUBSCRIPTION));
                finish();
                break;

            default:
                // Unrecognised telcos end the flow: the loader started for the lookup is hidden
                // and an error dialog is built, and the early return skips continueSubscribeFlow.
                hideProgressLoader();

                if (telcoModel.getName().equalsIgnoreCase("viva_kuwait")) {
                    showErrorDialog(true);
                } else {
                    showErrorDialog(false);
                }
                return;
        }

        if (isContinue) {
            continueSubscribeFlow();
        }
    }

    /**
     * For SUBSCRIPTION the target class depends on the current GLOBAL_TELCO, so callers must set
     * the telco first; HOME and any other value open HomeActivity.
     */
    public Intent createIntent(ScreenEnum screenEnum) {
        Intent intent = null;

        switch (screenEnum) {
            case SUBSCRIPTION:
                intent = new Intent(this, getVivaOrOreedo() ? VivaSubscriptionScreen.class :  SubscriptionScreen.class);
                break;
            case HOME:
                intent = new Intent(this, HomeActivity.class);
                break;
            default:
                intent = new Intent(this, HomeActivity.class);
                break;

        }
        return intent;
    }

    /**
     * True when the global telco's name matches, ignoring case, one of the three constants that
     * setTelcoFromNumber redirects on.
     */
    boolean getVivaOrOreedo() {
        return CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.viva_kw.toString()) || CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.ooredoo_kuwait.toString()) || CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.batelco_bh.toString());
    }

    /**
     * Applies the IP lookup result like a manual pick from the sheet: dialing code, country label,
     * flag, price text and bold label. Unlike onClick it does not first reset the length filter to
     * 9, so codes that set no filter keep whatever filter the field already has. A failed lookup
     * or an unmapped code opens the sheet instead.
     */
    @Override
    public void setCountryByIPResponse(Boolean isSuccess,String country){
        String pricePoint = "";
        if(isSuccess){
            // Codes are uppercased first, so "kw" and "KW" both map to Kuwait.
            switch (country.toUpperCase()) {
                case "KW":
                    phoneCode.setText("+ 965");
                    countryName.setText(kuwait.getText());
                    countryFlag.setImageResource(R.drawable.kuwait);
                    // Eight-digit local numbers here, in Bahrain and in Qatar; the filter
                    // truncates longer input.
                    phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    pricePoint = getAppStart().getPpKuwait();

                    break;
                case "BH":
                    phoneCode.setText("+ 973");
                    phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    countryName.setText(bahrain.getText());
                    countryFlag.setImageResource(R.drawable.bahrain);
                    pricePoint = getAppStart().getPpBahrain();

                    break;
                case "SA":
                    phoneCode.setText("+ 966");
                    countryName.setText(ksa.getText());
                    countryFlag.setImageResource(R.drawable.ksa);
                    // Saudi Arabia also tries to read the number from mobile-network headers.
                    fetchNumberFromHeader();
                    pricePoint = getAppStart().getPpKsa();

                    break;
                case "AE":
                    phoneCode.setText("+ 971");
                    countryName.setText(uae.getText());
                    countryFlag.setImageResource(R.drawable.uae);
                    pricePoint = getAppStart().getPpUae();

                    break;
                case "JO":
                    // Jordan sets no price point, so the price text below is cleared to the empty
                    // string.
                    phoneCode.setText("+ 962");
                    countryName.setText(jordan.getText());
                    countryFlag.setImageResource(R.drawable.jord);

                    break;
                case "QA":
                    phoneCode.setText("+ 974");
                    phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    countryName.setText(qatar.getText());
                    countryFlag.setImageResource(R.drawable.qatar);
                    pricePoint = getAppStart().getPpQatar();

                    break;
                default:
                    //show country selection
                    bottomSheetDialog.show();
                    // Returns before the button label, price and typefaces are touched, leaving
                    // them as they were.
                    return;
            }
            // Only the UAE skips the separate PIN request wording and labels the send button
            // Subscribe.
            if(country.toUpperCase().equalsIgnoreCase("AE")) {
                ((TextView) findViewById(R.id.sendPinButton)).setText("Subscribe");
            } else {
                ((TextView) findViewById(R.id.sendPinButton)).setText("Get PIN");
            }
            enterPhonePricePointKSA.setText(pricePoint);

            kuwait.setTypeface(country.equalsIgnoreCase("KW") ? robotoBold : robotoRegular);
            bahrain.setTypeface(country.equalsIgnoreCase("BH") ? robotoBold : robotoRegular);
            ksa.setTypeface(country.equalsIgnoreCase("SA") ? robotoBold : robotoRegular);
            uae.setTypeface(country.equalsIgnoreCase("AE") ? robotoBold : robotoRegular);
            jordan.setTypeface(country.equalsIgnoreCase("JO") ? robotoBold : robotoRegular);
            qatar.setTypeface(country.equalsIgnoreCase("QA") ? robotoBold : robotoRegular);

            // Focuses the number field and raises the keyboard once a country is known.
            openKeyboardOnTelcoSelection();
        }else{
            bottomSheetDialog.show();
        }
    }
    /**
     * The send button: outside IN_PAK the telco must be resolved from the number first, and
     * setTelcoFromNumber then continues the flow; IN_PAK builds request the PIN straight away.
     */
    @OnClick(R.id.sendPinButton)
    public void onContinueClick() {
        if (!BuildConfig.IN_PAK) {
            checkTelco();
        } else {
            continueSubscribeFlow();
        }
    }

    @OnClick(R.id.skipSubscription)
    public void onCancelClick() {
        finish();
    }

    /**
     * Logs the confirm event with the phone number, then submits the typed PIN and number together
     * to the presenter.
     */
    @OnClick(R.id.buttonSubscribe)
    public void onSubscribeClick() {
        ((CricketApp)getApplication()).sendAnalytics("Subscription","ConfirmPinEvent",getPhoneNumber(),true);
        mPresneter.onSubscribeClick(getPinNumber(),getPhoneNumber());
    }

    @OnClick(R.id.buttonResend)
    public void onResendClick() {
        // Clears the old PIN so a code from the resend cannot be mixed with the previous one.
        pinCodeField.setText("");
        mPresneter.onResendClick();
    }

    /**
     * Tapping the country label reopens the sheet, but only outside IN_PAK, where the sheet is
     * used.
     */
    @OnClick(R.id.noteTextTVSignUp)
    public void onCodeClick() {
        if (!BuildConfig.IN_PAK) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Validates before the network lookup: a phone code still reading "---" counts as no country
     * chosen, and an empty number field is rejected. Only then is the full number, with country
     * code, sent for telco lookup.
     */
    private void checkTelco() {
        if (phoneCode.getText().toString().equals("---"))
            showError("Please Select Country");
        else if (phoneNumberField.getText().toString().length() == 0)
            showError("Please Enter Number");
        else {
            mPresneter.getTelcoFromNumber(((CricketApp) getApplication()).provideCheckTelcoRetrofit(), getPhoneNumber());
        }
    }

    /**
     * Builds the alert: when isViva is true the positive button opens the store page and the
     * negative button dismisses; otherwise the negative button is hidden and the positive button
     * only dismisses.
     */
    private void showErrorDialog(Boolean isViva) {
        // Copied into a final local so the anonymous click listeners can read it.
        final boolean  vivaTelco  =  isViva;
        final CustomAlertView errorDialog = new CustomAlertView(this);
        errorDialog.initDialog(getResources().getString(R.string.app_name), vivaTelco ? "Get your Viva app from playstore" : CricStrings.TELCO_ERROR);
        errorDialog.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vivaTelco) {
                    openVivaAppInPlayStore();
                }
                errorDialog.dialog.dismiss();
            }
        });

        if (vivaTelco) {
            errorDialog.nagativeIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dialog.dismiss();
                }
            });
        } else {
            errorDialog.nagativeIB.setVisibility(View.GONE);
        }
    }

    private void openVivaAppInPlayStore() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.cricwick.vivakw"));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the SMS listener before asking for a PIN so the message sent in response is caught.
     */
    private void continueSubscribeFlow() {
        // SMSReceiver gets the PIN message for the next five minutes and fills the field.
        SmsRetriever.getClient(this).startSmsRetriever();
        // The PIN request and its analytics event run only when SMS read permission is granted;
        // otherwise the flow resumes from onRequestPermissionsResult.
        if (Conts.isSmsReadPermissionGranted(this)) {
            ((CricketApp)getApplication()).sendAnalytics("Subscription","SendPinEvent",getPhoneNumber(),true);
            mPresneter.onSendPinClick(getPhoneNumber());
        }
    }

    /**
     * Builds the number the server sees. IN_PAK uses the field as typed; otherwise the leading "+
     * " of the code is stripped and the field appended, e.g. "+ 965" and "12345678" give
     * "96512345678".
     */
    @Override
    public String getPhoneNumber() {
        return BuildConfig.IN_PAK ? phoneNumberField.getText().toString() :
                phoneCode.getText().toString().replaceFirst("\\+ ", "") + phoneNumberField.getText().toString();
    }


    private String getPinNumber() {
        return pinCodeField.getText().toString();
    }


    /**
     * Created in telcoSelection; shown from setCountryByIPResponse and onCodeClick, and dismissed
     * after a row is picked in onClick.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, a matching pair, so the receiver is
        // never registered twice.
        LocalBroadcastManager.getInstance(this).registerReceiver((mBroadcastReceiver), new IntentFilter("any.action.string")
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the receiver unregistered while paused, a PIN broadcast sent in that time does not
        // reach this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Whatever the permission result, the PIN is then requested for the current number, so the
     * flow continues once the permission dialog closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresneter.onSendPinClick(getPhoneNumber());
    }

    /**
     * Handles a country row from the sheet. The length filter is first reset to 9 and the number
     * cleared, then Kuwait, Bahrain and Qatar narrow it to 8; Saudi Arabia, the UAE, Jordan and
     * Sri Lanka keep 9.
     */
    @Override
    public void onClick(View v) {
        phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        phoneNumberField.setText("");
        // Stays empty for Jordan, which clears the price text.
        String pricePoint = "";
        switch (v.getId()) {
            case R.id.kuwaitLayout:
                phoneCode.setText("+ 965");
                countryName.setText(kuwait.getText());
                countryFlag.setImageResource(R.drawable.kuwait);
                phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                pricePoint = getAppStart().getPpKuwait();
                break;
            case R.id.bahrainLayout:
                phoneCode.setText("+ 973");
                phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                countryName.setText(bahrain.getText());
                countryFlag.setImageResource(R.drawable.bahrain);
                pricePoint = getAppStart().getPpBahrain();
                break;
            case R.id.ksaLayout:
                phoneCode.setText("+ 966");
                countryName.setText(ksa.getText());
                countryFlag.setImageResource(R.drawable.ksa);
                // Saudi Arabia and Sri Lanka also try the network-header number lookup.
                fetchNumberFromHeader();
                pricePoint = getAppStart().getPpKsa();
                break;
            case R.id.uaeLayout:
                phoneCode.setText("+ 971");
                countryName.setText(uae.getText());
                countryFlag.setImageResource(R.drawable.uae);
                pricePoint = getAppStart().getPpUae();
                break;
            case R.id.jordonLayout:
                phoneCode.setText("+ 962");
                countryName.setText(jordan.getText());
                countryFlag.setImageResource(R.drawable.jord);
                break;
            case R.id.qatarLayout:
                phoneCode.setText("+ 974");
                phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                countryName.setText(qatar.getText());
                countryFlag.setImageResource(R.drawable.qatar);
                pricePoint = getAppStart().getPpQatar();
                break;
            case R.id.sriLankaLayout:
                phoneCode.setText("+ 94");
                countryName.setText("Sri Lanka");
                countryFlag.setImageResource(R.drawable.sri);
                fetchNumberFromHeader();
                pricePoint = getAppStart().getPpSriLanka();
        }
        // The UAE row gets the Subscribe label and every other row gets Get PIN, matching the
        // IP-lookup path.
        if(v.getId() == R.id.uaeLayout) {
            ((TextView)findViewById(R.id.sendPinButton)).setText("Subscribe");
        } else {
            ((TextView)findViewById(R.id.sendPinButton)).setText("Get PIN");
        }
        enterPhonePricePointKSA.setText(pricePoint);
        // The sheet closes before the labels are restyled and the keyboard is requested.
        bottomSheetDialog.dismiss();

        // Only the tapped country's label is bold and the rest regular; Sri Lanka has no label
        // field here, so picking it leaves all six regular.
        kuwait.setTypeface((v.getId() == R.id.kuwaitLayout) ? robotoBold : robotoRegular);
        bahrain.setTypeface((v.getId() == R.id.bahrainLayout) ? robotoBold : robotoRegular);
        ksa.setTypeface((v.getId() == R.id.ksaLayout) ? robotoBold : robotoRegular);
        uae.setTypeface((v.getId() == R.id.uaeLayout) ? robotoBold : robotoRegular);
        jordan.setTypeface((v.getId() == R.id.jordonLayout) ? robotoBold : robotoRegular);
        qatar.setTypeface((v.getId() == R.id.qatarLayout) ? robotoBold : robotoRegular);

        openKeyboardOnTelcoSelection();
    }

    /**
     * Posts ShowKeyboard on the field's handler 100 ms later, so it runs after the current click
     * handling has finished.
     */
    private void openKeyboardOnTelcoSelection() {
        phoneNumberField.postDelayed(new ShowKeyboard(), 100);
    }

    /**
     * Makes the field focusable by touch, focuses it, sets the window to keep the soft keyboard
     * visible and asks the input method to show it for this field.
     */
    private class ShowKeyboard implements Runnable {
        @Override
        public void run() {
            phoneNumberField.setFocusableInTouchMode(true);
            phoneNumberField.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phoneNumberField, 0);
        }
    }

    /**
     * Called from the Saudi Arabia and Sri Lanka selections; it passes two header-enrichment
     * clients to the presenter.
     */
    private void fetchNumberFromHeader() {
        // Header enrichment only works over mobile data
        if (CheckNetworkConnection.isConnectionIs3GOr4G(this)) {
            mPresneter.checkHeaderEnrichment(((CricketApp)getApplication()).provideZainHeaderEnrichmentRetrofit(), ((CricketApp)getApplication()).provideMobilyHeaderEnrichmentRetrofit());
        }
    }

    /**
     * Forwards the subscription event to the shared FbEventsLogging instance, using the
     * application context rather than the activity.
     */
    @Override
    public void logSubscriptionEvent(String msisdn, String telco) {
        FbEventsLogging.getInstance().logSubscriptionEvent(msisdn,telco,getApplicationContext());
    }

}
