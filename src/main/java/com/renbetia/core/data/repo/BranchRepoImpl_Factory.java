/*
 * Supplies BranchRepoImpl to Dagger from an ApiService provider and a LilaPrefs provider. get
 * resolves both and defers to newInstance, so the provider path and direct construction share one
 * code path.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchRepoImpl_Factory implements Factory<BranchRepoImpl> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  public BranchRepoImpl_Factory(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BranchRepoImpl get() {
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static BranchRepoImpl_Factory create(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    return new BranchRepoImpl_Factory(apiProvider, prefsProvider);
  }

  /**
   * The argument order matches the BranchRepoImpl constructor: the API first, then the prefs.
   */
  public static BranchRepoImpl newInstance(ApiService api, LilaPrefs prefs) {
    return new BranchRepoImpl(api, prefs);
  }
}
