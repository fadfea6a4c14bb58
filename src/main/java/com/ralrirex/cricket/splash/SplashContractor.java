/*
 * Defines the contract between the splash screen and its presenter: the view shows errors, exposes
 * the app-start model and its context, and navigates. The presenter runs the app-start and cache
 * calls and chooses the next screen.
 */
package com.ralrirex.cricket.splash;

import android.content.Context;
import android.content.Intent;

import com.ralrirex.cricket.Model.AppStart.AppStartModel;

public interface SplashContractor {
    interface splashViewContract {
        void showError(String message);

        AppStartModel getAppstartModel();
        Context getCurrentContext();

        void moveToScreen(Intent intent);
    }
    interface splashPresenterContract {
        Intent createIntent(ScreenEnum screen);

        void makeAppStart();
        void makeAppStartKSA();

        void changeSCreen();

        void makeClearCache();
    }
}
