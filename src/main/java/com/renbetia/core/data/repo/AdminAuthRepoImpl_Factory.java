/*
 * Builds AdminAuthRepoImpl instances for Dagger from an ApiService and a LilaPrefs supplied
 * through providers. The component gets the factory via create and calls get whenever it needs a
 * repository.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminAuthRepoImpl_Factory implements Factory<AdminAuthRepoImpl> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  public AdminAuthRepoImpl_Factory(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AdminAuthRepoImpl get() {
    // Both providers are read on every call, so each get builds a new repository, and any sharing
    // depends on how the providers are scoped.
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static AdminAuthRepoImpl_Factory create(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    return new AdminAuthRepoImpl_Factory(apiProvider, prefsProvider);
  }

  public static AdminAuthRepoImpl newInstance(ApiService api, LilaPrefs prefs) {
    return new AdminAuthRepoImpl(api, prefs);
  }
}
