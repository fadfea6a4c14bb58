package com.ralrirex.cricket.Subscription;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Model.TelcoCheck.TelcoModel;

/**
 * Pairs the view and presenter roles of the subscription flow so each side can be swapped or
 * tested without the other.
 */
public interface SubscriptionContractor {


    /**
     * Operations the presenter calls on the screen to show, hide or fill in parts of the
     * phone-number and PIN steps.
     */
    interface SubscriptionViewContract {

        void logNameEvent(String eventName, String message);

        void showProgressLoader();

        void hideProgressLoader();

        void showEnterPhoneLayout();

        void hideEnterPhoneLayout();

        void showEnterPinLayout();

        void hideEnterPinLayout();

        void setEnteredPhoneNumber(String phone);

        void showPinAutoReadView();

        void hidePinAutoReadView();

        void setAutoReadPhoneNumber(String pin);

        void hideOpenedKeyboard();

        void showError(String error);

        String getPhoneNumber();

        void setPricePointMessage(String pricePointMessage);

        /**
         * Reports whether the IP lookup succeeded, together with the country code it returned.
         */
        void setCountryByIPResponse(Boolean response, String countryCode);

        void setTelcoFromNumber(TelcoModel telcoModel);

        void setPricePointMessageKSA(String pricePointMessage);

        /**
         * Package chosen for UFone, read back by the presenter when it subscribes.
         */
        String getSelectedPackageUFone();

        void noInternet();
    }

    /**
     * Actions the screen asks for: validating numbers, sending and resending PINs, subscribing,
     * and detecting country or operator.
     */
    interface SubscriptionPresenterContract {

        boolean isPhoneNumberValid(String number);

        /**
         * KSA numbers have their own check, separate from isPhoneNumberValid.
         */
        boolean isPhoneNumberValidKSA(String number);


        void onSendPinClick(String phoneNumber);

        void onSubscribeClick(String pin, String string);

        void onResendClick();

        void makeAppStart();

        void makeAppStartKSA();

        void readPhoneFromHeader();

        void onCancelClick();

        void checkCountryByIP(RetrofitApi apis);

        void getTelcoFromNumber(RetrofitApi apiWrapperService, String enteredPhoneTV);

        void sendPinToKSAUser(String enteredPhoneTV);

        void sendPinToUser(String enteredPhoneTV);

        void makeSubscribeCall(String enteredPhoneTV, String packageTypeId);

        void makeKSASubscribeCall(String selectedPhone, String selectedPkg);

        void makeSubscribeCallUfone(String packageTypeId, String pin, String enteredPin);

        /**
         * Takes two API clients, one chosen to check header enrichment and one general wrapper.
         */
        void checkHeaderEnrichment(RetrofitApi checkApiToUse, RetrofitApi apiWrapperService);
    }
}
