/*
 * Builds AuthRepoImpl for Dagger from providers of ApiService and LilaPrefs, kept as fields so the
 * factory can be built once and asked for repositories many times.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepoImpl_Factory implements Factory<AuthRepoImpl> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  public AuthRepoImpl_Factory(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthRepoImpl get() {
    // The API provider is resolved before the prefs provider, and both are resolved afresh on each
    // call.
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static AuthRepoImpl_Factory create(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    return new AuthRepoImpl_Factory(apiProvider, prefsProvider);
  }

  public static AuthRepoImpl newInstance(ApiService api, LilaPrefs prefs) {
    return new AuthRepoImpl(api, prefs);
  }
}
