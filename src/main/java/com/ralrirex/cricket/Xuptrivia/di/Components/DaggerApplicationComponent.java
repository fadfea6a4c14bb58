/*
 * Builds the application component: the builder must be given a non-null CricketApp before
 * build(), and the component it returns keeps no reference to that app and injects nothing into
 * it.
 */
package com.ralrirex.cricket.Xuptrivia.di.Components;

import com.ralrirex.cricket.Application.CricketApp;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements com.ralrirex.cricket.Xuptrivia.di.Components.ApplicationComponent {
  private DaggerApplicationComponent(Builder builder) {
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CricketApp app) {
  }

  private static final class Builder implements ApplicationComponent.Builder {
    private CricketApp application;

    @Override
    public ApplicationComponent build() {
      // Calling build() without application() first fails here, and application() itself rejects
      // null through the precondition check.
      if (application == null) {
        throw new IllegalStateException(CricketApp.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    @Override
    public Builder application(CricketApp application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
