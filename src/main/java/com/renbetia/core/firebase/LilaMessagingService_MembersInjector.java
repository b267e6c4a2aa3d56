/*
 * Fills the prefs and api fields of an already created LilaMessagingService rather than
 * constructing one. injectMembers resolves each provider and delegates to the static setters,
 * which assign the fields directly. Those fields must therefore be reachable from this package,
 * and they stay unset until injectMembers or the setters run.
 */
package com.renbetia.core.firebase;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LilaMessagingService_MembersInjector implements MembersInjector<LilaMessagingService> {
  private final Provider<LilaPrefs> prefsProvider;

  private final Provider<ApiService> apiProvider;

  public LilaMessagingService_MembersInjector(Provider<LilaPrefs> prefsProvider,
      Provider<ApiService> apiProvider) {
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LilaMessagingService> create(Provider<LilaPrefs> prefsProvider,
      Provider<ApiService> apiProvider) {
    return new LilaMessagingService_MembersInjector(prefsProvider, apiProvider);
  }

  @Override
  public void injectMembers(LilaMessagingService instance) {
    // The prefs field is assigned before the api field, and each provider is resolved once per
    // injection.
    injectPrefs(instance, prefsProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Public and static, so a LilaMessagingService can be given a specific LilaPrefs without going
   * through a provider.
   */
  public static void injectPrefs(LilaMessagingService instance, LilaPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectApi(LilaMessagingService instance, ApiService api) {
    instance.api = api;
  }
}
