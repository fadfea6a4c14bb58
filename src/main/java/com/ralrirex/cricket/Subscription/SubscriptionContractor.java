/*
 * Declares the two halves of a view–presenter split for the subscription screen. The view side
 * shows and hides the phone, PIN and auto-read layouts, a loader and errors, and reports values
 * back. The presenter side takes clicks and phone numbers and runs the telco, country and
 * subscribe requests. Several steps come in per-market variants such as KSA and Ufone. The network
 * calls take a RetrofitApi passed in by the caller.
 */
package com.ralrirex.cricket.Subscription;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Model.TelcoCheck.TelcoModel;

public interface SubscriptionContractor {


    interface SubscriptionViewContract {

        void logSubscriptionEvent(String msisdn, String telco);

        void showProgressLoader();

        void hideProgressLoader();

        void showEnterPhoneLayout();

        void hideEnterPhoneLayout();

        void showEnterPinLayout();

        void hideEnterPinLayout();

        void setEnteredPhoneNumber(String phone);

        void showPinAutoReadView();

        void hidePinAutoReadView();

        void setAutoReadPhoneNumber(String phoneNumber);

        void hideOpenedKeyboard();

        void showError(String error);

        String getPhoneNumber();

        void setPricePointMessage(String pricePointMessage);

        void setCountryByIPResponse(Boolean isSuccess, String countryCode);

        void setTelcoFromNumber(TelcoModel telcoModel);

        void setPricePointMessageKSA(String pricePointMessage);

        String getSelectedPackageUFone();

        void noInternet();
    }

    /**
     * Implementations receive the user's actions and phone numbers; the RetrofitApi parameters let
     * the caller choose which API client each request goes through.
     */
    interface SubscriptionPresenterContract {

        boolean isPhoneNumberValid(String number);

        boolean isPhoneNumberValidKSA(String number);


        void onSendPinClick(String phoneNumber);

        void onSubscribeClick(String pin, String phone);

        void onResendClick();

        void makeAppStart();

        void makeAppStartKSA();

        void readPhoneFromHeader();

        void onCancelClick();

        void checkCountryByIP(RetrofitApi retrofitApi);

        void getTelcoFromNumber(RetrofitApi retrofitApi, String phone);

        void sendPinToKSAUser(String phone);

        void sendPinToUser(String phone);

        void makeSubscribeCall(String pin, String phone);

        void makeKSASubscribeCall(String pin, String phone);

        void makeSubscribeCallUfone(String pin, String phone, String selectedPackage);

        /**
         * Takes two API clients: Zain's header enrichment, tried first, and Mobily's.
         */
        void checkHeaderEnrichment(RetrofitApi zainRetrofitApi, RetrofitApi mobilyRetrofitApi);
    }
}
