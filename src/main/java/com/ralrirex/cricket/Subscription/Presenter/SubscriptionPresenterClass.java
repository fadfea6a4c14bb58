/*
 * Drives a PIN-based subscription screen: the view reports clicks, and this presenter checks the
 * phone number, asks the backend to send a PIN, confirms the PIN, then makes a delayed app-start
 * call and shows a success dialog. Which endpoints, validators and request arguments are used
 * depends on the build flag BuildConfig.IN_PAK and the shared CricStrings.GLOBAL_TELCO value, both
 * read at call time. Every network call is queued asynchronously through Retrofit, so results
 * reach the user only through the view contract. The progress loader is shown before most calls
 * and hidden when they finish, except where a successful step hands it on to the next call. The
 * KSA send-PIN response is kept in a field and must arrive before the KSA confirm call, which
 * reads its custom PIN.
 */
package com.ralrirex.cricket.Subscription.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.CountrySearchByIP.IPModel;
import com.ralrirex.cricket.Model.Header;
import com.ralrirex.cricket.Model.HeaderEnrichment.OperaterZain;
import com.ralrirex.cricket.Model.HeaderEnrichment.OperatorMobily;
import com.ralrirex.cricket.Model.SendPinModel;
import com.ralrirex.cricket.Model.TelcoCheck.CheckTelcoModel;
import com.ralrirex.cricket.Model.pinmodel.ConfirmPinModel;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.SubscriptionContractor;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.CustomAlertView;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;
import com.ralrirex.cricket.Utils.SharedPrefs;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter half of the subscription contract; it holds no UI itself and drives the screen only
 * through mView.
 */
public class SubscriptionPresenterClass implements SubscriptionContractor.SubscriptionPresenterContract {

    /**
     * View that receives every result, error and layout switch; set once in the constructor and
     * used from the Retrofit callbacks.
     */
    SubscriptionContractor.SubscriptionViewContract mView;
    /**
     * Hosting activity, used to build the device id, read shared preferences, reach the
     * application object and show dialogs and toasts.
     */
    Activity context;
    /**
     * retrofitApi serves the subscription endpoints; retrofitApiWithoutUrl is used only for the
     * header phone lookup, which passes a full URL.
     */
    RetrofitApi retrofitApi, retrofitApiWithoutUrl;
    /**
     * Last successful KSA send-PIN response; makeKSASubscribeCall reads its custom PIN, so that
     * call depends on sendPinToKSAUser having succeeded first.
     */
    SendPinModel sendPinModel;

    public SubscriptionPresenterClass(SubscriptionContractor.SubscriptionViewContract mView,
                                      Activity context, RetrofitApi retrofitApi, RetrofitApi retrofitApiWithoutUrl) {
        this.mView = mView;
        this.context = context;
        this.retrofitApi = retrofitApi;
        this.retrofitApiWithoutUrl = retrofitApiWithoutUrl;
        // The screen always starts on phone entry with the PIN entry hidden; onPinSentSuccess
        // later swaps the two.
        mView.showEnterPhoneLayout();
        mView.hideEnterPinLayout();

        /*Reads the phone number from the header when the internet connection is available and the telco check passes*/
        if (CheckNetworkConnection.isConnectionAvailable(context) &&
                TelcoEnum.mobilink.toString().equalsIgnoreCase("zain")) {
            readPhoneFromHeader();
        }
    }


    /*Checking the conditions according to country*/
    @Override
    public void onSendPinClick(String phoneNumber) {
        mView.hideOpenedKeyboard();
        if (CheckNetworkConnection.isConnectionAvailable(context)) {
            // Each validator shows its own error when it rejects the number, so a failed check
            // just ends here with nothing sent.
            if (BuildConfig.IN_PAK ? isPhoneNumberValid(phoneNumber) : isPhoneNumberValidKSA(phoneNumber))
                if (BuildConfig.IN_PAK) {
                    sendPinToUser(phoneNumber);
                } else {
                    sendPinToKSAUser(phoneNumber);
                }
        } else {
            mView.noInternet();
            return;
        }
    }

    /*This function check the conditions according telco when the SUBSCRIBE is clicked*/
    @Override
    public void onSubscribeClick(String pin, String phone) {
        if (CheckNetworkConnection.isConnectionAvailable(context)) {
            // A blank or whitespace-only PIN is rejected before any request is made.
            if (pin.trim().equalsIgnoreCase("")) {
                mView.showError(CricStrings.PIN_REQUIRED);
                return;
            } else if (BuildConfig.IN_PAK && CricStrings.GLOBAL_TELCO.equals(TelcoEnum.mobilink)) {
                makeSubscribeCall(pin, phone);
            } else if (BuildConfig.IN_PAK && CricStrings.GLOBAL_TELCO.equals(TelcoEnum.ufone)) {
                // Ufone confirmation also sends the package the user picked in the view.
                makeSubscribeCallUfone(pin, phone, mView.getSelectedPackageUFone());
            } else {
                makeKSASubscribeCall(pin, phone);
            }
        } else {
            mView.noInternet();
            return;
        }
    }

    @Override
    public void onResendClick() {
        if (CheckNetworkConnection.isConnectionAvailable(context)) {
            // Only du_uae has a resend endpoint; for every other telco "resend" sends the user
            // back to the phone-entry layout so they can request a new PIN.
            if (CricStrings.GLOBAL_TELCO.equals(TelcoEnum.du_uae)) {
                hitResendPinApi();
            } else {
                mView.showEnterPhoneLayout();
                mView.hideEnterPinLayout();
                mView.hideOpenedKeyboard();
            }
        } else {
            mView.noInternet();
            return;
        }
    }

    @Override
    public void onCancelClick() {


    }

    /*this is api call used to send pin to user*/
    @Override
    public void sendPinToUser(final String phone) {
        // The loader is hidden on every completion path of this call.
        mView.showProgressLoader();
        retrofitApi.sendPinToUser(phone, GetMyDefinedUDID.getMyDefinedUDID(context), "1", CricStrings.GLOBAL_TELCO).enqueue(new Callback<SendPinModel>() {
            @Override
            public void onResponse(Call<SendPinModel> call, Response<SendPinModel> response) {
                mView.hideProgressLoader();
                // Status 1 moves to PIN entry and passes the server's enter-PIN text on as the
                // price-point message; status 0 shows the server's own message; an unsuccessful
                // HTTP response falls to the generic error.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    onPinSentSuccess(phone, response.body().getResp().getEnter_pin_msg());
                } else if (response.isSuccessful() && response.body().getStatus() == 0) {
                    mView.showError(response.body().getStatus_message());
                } else {
                    mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<SendPinModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    @Override
    public void sendPinToKSAUser(final String phone) {
        mView.showProgressLoader();
        // Unlike the Pakistan call, this one sends the telco-specific id from getServiceID, for
        // example "65" for zain.
        retrofitApi.sendPinToKSAUser(phone, GetMyDefinedUDID.getMyDefinedUDID(context), getServiceID(), CricStrings.GLOBAL_TELCO).enqueue(new Callback<SendPinModel>() {
            @Override
            public void onResponse(Call<SendPinModel> call, Response<SendPinModel> response) {
                mView.hideProgressLoader();
                if (response.isSuccessful() && response.body().getStatus_code() == 1) {
                    // Stored for the later confirm call, which sends back its custom PIN.
                    sendPinModel = response.body();
                    // A status code of 1 is not enough on its own: the response must also mark the
                    // phone as valid before the PIN layout opens.
                    if (sendPinModel.isPhone_status()) {
                        onPinSentSuccess(phone, "");
                    } else {
                        mView.showError(CricStrings.VALID_PHONE_ERROR);
                    }
                } else if (response.isSuccessful() && response.body().getStatus_code() == 0) {
                    mView.showError(response.body().getStatus_message());
                } else {
                    mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<SendPinModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    /*confirms the pin to subscribe the user*/
    @Override
    public void makeSubscribeCall(String pin, final String phone) {
        mView.showProgressLoader();
        retrofitApi.confirmPin(phone, pin, GetMyDefinedUDID.getMyDefinedUDID(context), "1", CricStrings.GLOBAL_TELCO).enqueue(new Callback<ConfirmPinModel>() {
            @Override
            public void onResponse(@NonNull Call<ConfirmPinModel> call, @NonNull Response<ConfirmPinModel> response) {
                // On success the loader is left showing on purpose: scheduleAppStart waits seven
                // seconds and then makes the app-start call, whose callback hides it.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    //Subscription successfull
                    scheduleAppStart(phone);
                } else if (response.isSuccessful() && response.body().getStatus() == 0) {
                    //Subscription failed due to invalid pin
                    mView.hideProgressLoader();
                    // Status 0 means the PIN was refused; the dialog shows the server's message,
                    // chosen by showSubscriptionFailure.
                    showSubscriptionFailure(response.body());
                } else {
                    mView.hideProgressLoader();
                    mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<ConfirmPinModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    /*Confirms the pin for ufone users with the selected package*/
    @Override
    public void makeSubscribeCallUfone(String pin, final String phone, String selectedPackage) {
        mView.showProgressLoader();
        retrofitApi.confirmPinUfone(phone, pin, GetMyDefinedUDID.getMyDefinedUDID(context), selectedPackage, CricStrings.GLOBAL_TELCO, "1"
        ).enqueue(new Callback<ConfirmPinModel>() {
            @Override
            public void onResponse(Call<ConfirmPinModel> call, Response<ConfirmPinModel> response) {
                // Same status handling as makeSubscribeCall; the only difference is the ufone
                // endpoint and the package argument.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    //Subscription successfull
                    scheduleAppStart(phone);
                } else if (response.isSuccessful() && response.body().getStatus() == 0) {
                    //Subscription failed due to invalid pin
                    mView.hideProgressLoader();
                    showSubscriptionFailure(response.body());
                } else {
                    mView.hideProgressLoader();
                    mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<ConfirmPinModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    @Override
    public void makeKSASubscribeCall(String pin, final String phone) {
        mView.showProgressLoader();
        // The custom PIN saved from the KSA send-PIN response goes along with the user's PIN, so
        // sendPinModel must already be set when this runs.
        retrofitApi.confirmPinKSA(phone, pin, GetMyDefinedUDID.getMyDefinedUDID(context), getServiceID(),
                CricStrings.GLOBAL_TELCO, sendPinModel.getCustom_pin()).enqueue(new Callback<ConfirmPinModel>() {
            @Override
            public void onResponse(Call<ConfirmPinModel> call, Response<ConfirmPinModel> response) {
                // KSA success is signalled by the pin_status flag rather than a numeric status; a
                // success is also logged as a subscription event with the telco name before the
                // app-start step is scheduled.
                if (response.isSuccessful() && response.body().getPin_status()) {
                    //Subscription successfull
                    mView.logSubscriptionEvent(phone, CricStrings.GLOBAL_TELCO.toString());
                    scheduleAppStart(phone);
                } else if (response.isSuccessful() && !response.body().getPin_status()) {
                    //Subscription failed due to invalid pin
                    mView.hideProgressLoader();
                    showSubscriptionFailure(response.body());
                } else {
                    mView.hideProgressLoader();
                    mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<ConfirmPinModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    @Override
    public boolean isPhoneNumberValid(String phoneNumber) {
        // Normalises the international forms to the local one before matching, e.g.
        // "+923001234567" and "923001234567" both become "03001234567".
        if (phoneNumber.startsWith("+92")) {
            phoneNumber = "0" + phoneNumber.substring(3);
        } else if (phoneNumber.startsWith("92")) {
            phoneNumber = "0" + phoneNumber.substring(2);
        }
        // The whole string must be "03" followed by exactly nine digits, eleven characters in all;
        // anything else, including spaces or dashes, shows the phone error.
        if (!phoneNumber.matches("(03)[0-9]{9}")) {
            mView.showError(CricStrings.VALID_PHONE_ERROR);
            return false;
        }

        return true;
    }

    @Override
    public boolean isPhoneNumberValidKSA(String phoneNumber) {
        // Surrounding whitespace is trimmed before any check, so padded input is accepted.
        phoneNumber = phoneNumber.trim();
        // Any dash is rejected with the telco error rather than the phone error.
        if (phoneNumber.contains("-")) {
            mView.showError(CricStrings.VALID_TELCO_ERROR);
            return false;
        }
        // An empty number is always rejected; the remaining minimum-length checks depend on which
        // telco is currently selected.
        if (phoneNumber.equalsIgnoreCase("") ||
                (CricStrings.GLOBAL_TELCO.equals(TelcoEnum.ooredoo) ||
                        CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain_bh) ||
                        CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain_kw)) && phoneNumber.length() < 11 ||
                ((!CricStrings.GLOBAL_TELCO.equals(TelcoEnum.ooredoo) &&
                        !CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain_bh) &&
                        !CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain_kw)) && phoneNumber.length() < 12 ||
                        CricStrings.GLOBAL_TELCO.equals(TelcoEnum.dialog_sl)) && phoneNumber.length() < 11) {
            mView.showError(CricStrings.VALID_PHONE_ERROR);
            return false;
        }
        return true;
    }

    /*when subscription is successfull then this api is called*/
    @Override
    public void makeAppStart() {
        // The current time in milliseconds is sent as a string alongside the device id and telco.
        retrofitApi.appStart(GetMyDefinedUDID.getMyDefinedUDID(context),
                String.valueOf(System.currentTimeMillis()), CricStrings.GLOBAL_TELCO).enqueue(new Callback<AppStartModel>() {
            @Override
            public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                mView.hideProgressLoader();
                // Only status 1 counts as success: the whole response is serialised to JSON and
                // saved to preferences before the success dialog opens.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    saveAppStartToPrefs(new Gson().toJson(response.body()));
                    showSubscriptionSuccessDialog();
                } else {
                    mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<AppStartModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    @Override
    public void makeAppStartKSA() {
        // KSA variant of the app-start call; it sends a fixed "1" where the Pakistan call sends a
        // timestamp, and handles the response the same way.
        retrofitApi.appStartKSA(GetMyDefinedUDID.getMyDefinedUDID(context), "1", CricStrings.GLOBAL_TELCO)
                .enqueue(new Callback<AppStartModel>() {
                    @Override
                    public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                        mView.hideProgressLoader();
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            saveAppStartToPrefs(new Gson().toJson(response.body()));
                            showSubscriptionSuccessDialog();
                        } else {
                            mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppStartModel> call, Throwable t) {
                        mView.hideProgressLoader();
                        mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                    }
                });
    }

    /*this function is used to read the phone number from header*/
    @Override
    public void readPhoneFromHeader() {
        mView.showProgressLoader();
        // The full URL goes through the API instance built without a base URL.
        retrofitApiWithoutUrl.headerPhoneNumber("http://header.example/test/get_header_phone").enqueue(
                new Callback<Header>() {
                    @Override
                    public void onResponse(Call<Header> call, Response<Header> response) {
                        mView.hideProgressLoader();
                        // A number is filled in only when the body exists, status is 1 and the
                        // phone has more than five characters; any other outcome, or a network
                        // failure, quietly leaves the field for the user to type.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1 && response.body().getPhone().length() > 5) {
                            mView.setAutoReadPhoneNumber(response.body().getPhone());
                        }
                    }

                    @Override
                    public void onFailure(Call<Header> call, Throwable t) {
                        mView.hideProgressLoader();
                    }
                }
        );
    }

    @Override
    public void getTelcoFromNumber(RetrofitApi retrofitApi, String phone) {
        mView.showProgressLoader();
        // Uses the API instance passed in by the caller rather than the presenter's own.
        retrofitApi.checkTelco(phone).enqueue(new Callback<CheckTelcoModel>() {
            @Override
            public void onResponse(Call<CheckTelcoModel> call, Response<CheckTelcoModel> response) {
                // On success the loader is not hidden here; only the error and failure paths hide
                // it.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatus() == 1 && response.body().getTelco() != null) {
                    mView.setTelcoFromNumber(response.body().getTelco());
                } else {
                    mView.hideProgressLoader();
                    mView.showError(CricStrings.INVALID_NUMBER);
                }
            }

            @Override
            public void onFailure(Call<CheckTelcoModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    @Override
    public void checkHeaderEnrichment(RetrofitApi zainRetrofitApi, RetrofitApi mobilyRetrofitApi) {
        mView.showProgressLoader();
        // Tries Zain header enrichment first; if that response fails or has no phone, the Mobily
        // lookup runs next with the loader still showing.
        zainRetrofitApi.zainHeaderEnrichment().enqueue(new Callback<OperaterZain>() {
            @Override
            public void onResponse(Call<OperaterZain> call, Response<OperaterZain> response) {
                if (response.isSuccessful() && response.body().getPhone() != null) {
                    mView.hideProgressLoader();
                    // Sets the shared auto-send flag, which is true only when the server returns
                    // 1.
                    CricStrings.AUTO_PIN_SEND = response.body().getAuto_pin_send() == 1;
                    // Keeps the last nine characters of the returned phone, e.g. "966512345678"
                    // becomes "512345678".
                    String number = response.body().getPhone().substring(response.body().getPhone().length() - 9);
                    mView.setAutoReadPhoneNumber(number);
                } else {
                    checkHeaderEnrichmentMobily(mobilyRetrofitApi);
                }
            }

            @Override
            public void onFailure(Call<OperaterZain> call, Throwable t) {
                mView.hideProgressLoader();
            }
        });
    }

    @Override
    public void checkCountryByIP(RetrofitApi retrofitApi) {
        mView.showProgressLoader();

        retrofitApi.getCountryByIP("YOUR_IP_LOOKUP_API_KEY").enqueue(new Callback<IPModel>() {
            @Override
            public void onResponse(Call<IPModel> call, Response<IPModel> response) {
                mView.hideProgressLoader();
                // The view always gets a result: true with the country code on success, or false
                // with an empty string on any failure.
                if (response.isSuccessful() && response.body().getCountryCode() != null) {
                    mView.setCountryByIPResponse(true, response.body().getCountryCode());
                } else {
                    mView.setCountryByIPResponse(false, "");
                }
            }

            @Override
            public void onFailure(Call<IPModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.setCountryByIPResponse(false, "");
            }
        });

    }

    private void checkHeaderEnrichmentMobily(RetrofitApi retrofitApi) {
        retrofitApi.mobilyHeaderEnrichment().enqueue(new Callback<List<OperatorMobily>>() {
            @Override
            public void onResponse(Call<List<OperatorMobily>> call, Response<List<OperatorMobily>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Only the first list entry is read; the literal "NOT FOUND" (case
                        // ignored) means the operator had no number, and the loader is simply
                        // hidden.
                        if (!response.body().get(0).getMsisdn().equalsIgnoreCase("NOT FOUND")) {
                            mView.hideProgressLoader();
                            // Same trimming to the last nine characters as the Zain path.
                            String number = response.body().get(0).getMsisdn().substring(response.body().get(0).getMsisdn().length() - 9);
                            mView.setAutoReadPhoneNumber(number);
                        } else {
                            mView.hideProgressLoader();
                        }
                    } catch (Exception e) {
                        mView.hideProgressLoader();
                        e.printStackTrace();
                    }
                } else {
                    mView.hideProgressLoader();
                }

            }

            @Override
            public void onFailure(Call<List<OperatorMobily>> call, Throwable t) {
                mView.hideProgressLoader();
            }
        });
    }

    /*After sending the pin to all users this function is called*/
    private void onPinSentSuccess(String phone, String message) {
        // Swaps the phone layout for the PIN layout and copies the number into the view.
        mView.hideEnterPhoneLayout();
        mView.showEnterPinLayout();
        mView.setEnteredPhoneNumber(phone);
        // Only Pakistan builds show the price-point text; the KSA path passes an empty string.
        if (BuildConfig.IN_PAK) {
            mView.setPricePointMessage(message);
        }

    }

    /*This function is called after getting sucessfull subscription stutus from web for all users*/
    private void showSubscriptionSuccessDialog() {
        // The dialog needs a live activity, so with no context nothing is shown.
        if (context == null) {
            return;
        }
        final CustomAlertView alertView = new CustomAlertView(context);
        String subMsg = "";
        if (!BuildConfig.IN_PAK) {
            subMsg = "Welcome, You have successfully subscribed to get live match scores, videos, match highlights and much more. You will never miss any cricketing action.";
        } else {
            subMsg = "You have been subscribed successfully.";
        }
        alertView.initDialog(context.getResources().getString(R.string.app_name),
                subMsg);
        alertView.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.dialog.dismiss();
                // A HomeActivity is started only when this activity was opened with the "splash"
                // action; in both cases the activity then finishes.
                if ("splash".equals(context.getIntent().getAction())) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    context.startActivity(intent);
                }
                context.finish();
            }
        });
        // Single-button dialog: the negative button is hidden.
        alertView.nagativeIB.setVisibility(View.GONE);
    }

    private void showSubscriptionFailure(ConfirmPinModel data) {
        String msg = "";
        // The msj field wins unless it is null, empty or the literal text "null"; otherwise
        // status_message is used under the same rules, and if both are rejected the dialog shows
        // an empty message.
        if (data.getMsj() != null && !data.getMsj().equalsIgnoreCase("") && !data.getMsj().equalsIgnoreCase("null")) {
            msg = data.getMsj();
        } else if (!data.getStatus_message().equalsIgnoreCase("") && !data.getStatus_message().equalsIgnoreCase("null")) {
            msg = data.getStatus_message();
        }
        final CustomAlertView alertView = new CustomAlertView(context);
        alertView.initDialog("Invalid",
                msg);
        alertView.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.dialog.dismiss();
            }
        });
        alertView.nagativeIB.setVisibility(View.GONE);

    }


    private void scheduleAppStart(String phone) {
        ((CricketApp) context.getApplication()).
                sendAnalytics("Subscription", "SendPinEvent", phone, true);

        // Non-Pakistan builds also record a second event with the stored UTM source and medium.
        if (!BuildConfig.IN_PAK) {
            ((CricketApp) context.getApplication()).
                    sendAnalytics("Subscription", "SendPinEvent",
                            "UTM: utm-source=" + SharedPrefs.getString(context, SharedPrefs.UTM_SOURCE)
                                    + " ,utm_medium=" + SharedPrefs.getString(context, SharedPrefs.UTM_MEDIUM),
                            true);
        }
        // Posts the stored UTM values without waiting for a response, so it runs alongside the
        // delayed app-start call below.
        hitUtmApi();
        // The Handler is tied to the looper of the thread running this code, the Retrofit callback
        // thread; app start fires 7000 ms (seven seconds) later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The build flag picks the app-start variant, matching the choice made when the
                // PIN was sent.
                if (BuildConfig.IN_PAK) {
                    makeAppStart();
                } else {
                    makeAppStartKSA();
                }
            }
        }, 7000);

    }

    private void hitUtmApi() {
        ((CricketApp) context.getApplication()).provideCPIRetrofit().hitCPILogs(SharedPrefs.getString(context,
                SharedPrefs.UTM_SOURCE), SharedPrefs.getString(context, SharedPrefs.UTM_MEDIUM), SharedPrefs.getString(context,
                SharedPrefs.UTM_CONTENT), SharedPrefs.getString(context, SharedPrefs.UTM_CAMPAIGN), CricStrings.GLOBAL_TELCO.name()).enqueue(new Callback<JSONObject>() {
            // Both callbacks are empty, so the result of this logging call has no effect on the
            // flow.
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void hitResendPinApi() {
        mView.showProgressLoader();
        // The number is read back from the view, not from a parameter.
        retrofitApi.resendPinToDuUser(mView.getPhoneNumber(),
                GetMyDefinedUDID.getMyDefinedUDID(context)).enqueue(new Callback<SendPinModel>() {
            @Override
            public void onResponse(Call<SendPinModel> call, Response<SendPinModel> response) {
                mView.hideProgressLoader();
                // Success shows a short toast; an unsuccessful response only hides the loader and
                // shows no message.
                if (response.isSuccessful() && response.body().getStatus_code() == 1) {
                    Toast.makeText(context, "Pin Resent Successfully", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendPinModel> call, Throwable t) {
                mView.hideProgressLoader();
                mView.showError(CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    private void saveAppStartToPrefs(String appStartJson) {
        // Saves under a single key, so each successful app start replaces the previous JSON.
        SharedPrefs.save(context, SharedPrefs.PREF_KEY_APPSTART, appStartJson);
    }


    /**
     * Maps the current telco to the service id string sent with KSA requests: zain_kw is "1",
     * zain_bh is "3", zain is "65", and every other telco is "0".
     */
    public String getServiceID() {
        String serviceId;
        switch (CricStrings.GLOBAL_TELCO) {
            case zain_kw:
                serviceId = "1";
                break;

            case zain_bh:
                serviceId = "3";
                break;

            case zain:
                serviceId = "65";
                break;

            case ooredoo:
            case du_uae:
            case dialog_sl:
            default:
                serviceId = "0";
                break;
        }
        return serviceId;
    }

}
