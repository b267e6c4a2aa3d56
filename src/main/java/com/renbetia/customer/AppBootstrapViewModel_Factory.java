/*
 * Builds AppBootstrapViewModel instances for Dagger: the factory keeps a Provider of
 * FcmTokenRegistrar, and each get call takes a registrar from it and hands it to the constructor
 * through newInstance.
 */
package com.renbetia.customer;

import com.renbetia.core.firebase.FcmTokenRegistrar;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppBootstrapViewModel_Factory implements Factory<AppBootstrapViewModel> {
  private final Provider<FcmTokenRegistrar> fcmProvider;

  public AppBootstrapViewModel_Factory(Provider<FcmTokenRegistrar> fcmProvider) {
    this.fcmProvider = fcmProvider;
  }

  @Override
  public AppBootstrapViewModel get() {
    // The provider is asked again on every call, so whether callers share one registrar depends on
    // how that registrar is scoped where it is bound.
    return newInstance(fcmProvider.get());
  }

  public static AppBootstrapViewModel_Factory create(Provider<FcmTokenRegistrar> fcmProvider) {
    return new AppBootstrapViewModel_Factory(fcmProvider);
  }

  public static AppBootstrapViewModel newInstance(FcmTokenRegistrar fcm) {
    return new AppBootstrapViewModel(fcm);
  }
}
