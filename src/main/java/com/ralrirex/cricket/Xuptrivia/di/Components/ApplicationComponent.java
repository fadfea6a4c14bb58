/*
 * Dagger component that injects CricketApp; its Builder takes the app instance through
 * @BindsInstance, so application() must be called before build() returns the component.
 */
package com.ralrirex.cricket.Xuptrivia.di.Components;

import com.ralrirex.cricket.Application.CricketApp;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Implemented by the checked-in DaggerApplicationComponent (no annotation processing runs).
 */
@Component
public interface ApplicationComponent {
    void inject(CricketApp app);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(CricketApp application);

        ApplicationComponent build();
    }
}
