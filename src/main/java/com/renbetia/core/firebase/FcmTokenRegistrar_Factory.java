/*
 * Builds FcmTokenRegistrar for Dagger from providers of ApiService and LilaPrefs. create wraps the
 * providers once; each get resolves both, API first, and passes them to newInstance, which
 * constructs a new registrar.
 */
package com.renbetia.core.firebase;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmTokenRegistrar_Factory implements Factory<FcmTokenRegistrar> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  public FcmTokenRegistrar_Factory(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FcmTokenRegistrar get() {
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static FcmTokenRegistrar_Factory create(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    return new FcmTokenRegistrar_Factory(apiProvider, prefsProvider);
  }

  /**
   * The parameter order follows the FcmTokenRegistrar constructor, which takes the API before the
   * prefs.
   */
  public static FcmTokenRegistrar newInstance(ApiService api, LilaPrefs prefs) {
    return new FcmTokenRegistrar(api, prefs);
  }
}
