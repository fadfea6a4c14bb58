/*
 * Pairs the two roles: the presenter receives the page's subscription result, and the view shows
 * or hides progress, saves app-start JSON, logs the event and reports failures.
 */
package com.ralrirex.cricket.Subscription.VivaSubscription;

public interface VivaSubscriptionContratcor {

    interface VivaPresenterContract {
        void subscribeResponseCall(String udid,String msisdn,String status);
    }

    interface VivaViewContract {
        void showProgressLoader();

        void hideProgressLoader();

        void saveAppStartToPrefs(String response);
        void subscriptionFailed();
        void subscriptionFailed(String status);
        void logSubscriptionEvent(String msisdnNumber,String telco);

    }
}
