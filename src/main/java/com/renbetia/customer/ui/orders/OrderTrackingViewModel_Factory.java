/*
 * Builds OrderTrackingViewModel objects for Dagger from providers of the order repository, the API
 * service, LilaPrefs and a SavedStateHandle. create stores the providers. get draws one value from
 * each and passes them to newInstance.
 */
package com.renbetia.customer.ui.orders;

import androidx.lifecycle.SavedStateHandle;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.domain.repository.OrderRepository;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderTrackingViewModel_Factory implements Factory<OrderTrackingViewModel> {
  private final Provider<OrderRepository> orderRepoProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public OrderTrackingViewModel_Factory(Provider<OrderRepository> orderRepoProvider,
      Provider<ApiService> apiProvider, Provider<LilaPrefs> prefsProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.orderRepoProvider = orderRepoProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public OrderTrackingViewModel get() {
    // Each call returns a new view model and queries every provider again. The factory keeps no
    // handle of its own, so which SavedStateHandle arrives depends on its provider's binding.
    // Argument order is repository, api, prefs, handle.
    return newInstance(orderRepoProvider.get(), apiProvider.get(), prefsProvider.get(), handleProvider.get());
  }

  public static OrderTrackingViewModel_Factory create(
      Provider<OrderRepository> orderRepoProvider, Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider, Provider<SavedStateHandle> handleProvider) {
    return new OrderTrackingViewModel_Factory(orderRepoProvider, apiProvider, prefsProvider, handleProvider);
  }

  /**
   * Takes ready instances, including the handle, and calls the constructor directly.
   */
  public static OrderTrackingViewModel newInstance(OrderRepository orderRepo, ApiService api,
      LilaPrefs prefs, SavedStateHandle handle) {
    return new OrderTrackingViewModel(orderRepo, api, prefs, handle);
  }
}
