/*
 * Builds CheckoutViewModel objects for Dagger from five providers: the cart, order and branch
 * repositories, the API service and LilaPrefs. create only stores the providers in a new factory.
 * get draws one value from each provider and passes them to newInstance, which calls the
 * CheckoutViewModel constructor directly.
 */
package com.renbetia.customer.ui.checkout;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.domain.repository.CartRepository;
import com.renbetia.core.domain.repository.OrderRepository;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<OrderRepository> orderRepoProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<LilaPrefs> prefsProvider;

  public CheckoutViewModel_Factory(Provider<CartRepository> cartRepoProvider,
      Provider<OrderRepository> orderRepoProvider, Provider<BranchRepository> branchRepoProvider,
      Provider<ApiService> apiProvider, Provider<LilaPrefs> prefsProvider) {
    this.cartRepoProvider = cartRepoProvider;
    this.orderRepoProvider = orderRepoProvider;
    this.branchRepoProvider = branchRepoProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Every call returns a new view model and asks each provider again, so whether dependencies
    // are shared between calls depends on each provider's binding. Arguments follow the
    // constructor order: cart, order, branch, api, prefs.
    return newInstance(cartRepoProvider.get(), orderRepoProvider.get(), branchRepoProvider.get(), apiProvider.get(), prefsProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<CartRepository> cartRepoProvider, Provider<OrderRepository> orderRepoProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<ApiService> apiProvider,
      Provider<LilaPrefs> prefsProvider) {
    return new CheckoutViewModel_Factory(cartRepoProvider, orderRepoProvider, branchRepoProvider, apiProvider, prefsProvider);
  }

  /**
   * Takes ready dependency instances rather than providers, so a caller that already holds them
   * can build the view model without a factory.
   */
  public static CheckoutViewModel newInstance(CartRepository cartRepo, OrderRepository orderRepo,
      BranchRepository branchRepo, ApiService api, LilaPrefs prefs) {
    return new CheckoutViewModel(cartRepo, orderRepo, branchRepo, api, prefs);
  }
}
