/*
 * Builds AppViewModel instances for Dagger from two Providers, one of LilaPrefs and one of
 * ConnectivityObserver. The static create method wraps given providers in a new factory. The get
 * method resolves both providers and passes them to newInstance, and newInstance calls the
 * constructor directly for callers that already hold both dependencies.
 */
package com.renbetia.customer;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.ui.connectivity.ConnectivityObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<LilaPrefs> prefsProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public AppViewModel_Factory(Provider<LilaPrefs> prefsProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.prefsProvider = prefsProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public AppViewModel get() {
    // Arguments are evaluated left to right, so prefs is fetched before the connectivity observer,
    // and both are fetched again on each call.
    return newInstance(prefsProvider.get(), connectivityObserverProvider.get());
  }

  public static AppViewModel_Factory create(Provider<LilaPrefs> prefsProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new AppViewModel_Factory(prefsProvider, connectivityObserverProvider);
  }

  public static AppViewModel newInstance(LilaPrefs prefs,
      ConnectivityObserver connectivityObserver) {
    return new AppViewModel(prefs, connectivityObserver);
  }
}
