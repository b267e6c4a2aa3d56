/*
 * Supplies CustomerChatViewModel instances to the Dagger graph from two stored providers, one for
 * ApiService and one for LilaPrefs, plus a static constructor wrapper.
 */
package com.renbetia.customer.ui.chat;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerChatViewModel_Factory implements Factory<CustomerChatViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  public CustomerChatViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CustomerChatViewModel get() {
    // Both dependencies are fetched on every call, api first and prefs second, matching the order
    // that newInstance and the view model constructor take them. Each call builds a new view
    // model.
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static CustomerChatViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    return new CustomerChatViewModel_Factory(apiProvider, prefsProvider);
  }

  public static CustomerChatViewModel newInstance(ApiService api, LilaPrefs prefs) {
    return new CustomerChatViewModel(api, prefs);
  }
}
