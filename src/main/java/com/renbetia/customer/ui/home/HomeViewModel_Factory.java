/*
 * Builds HomeViewModel objects for Dagger from providers of the catalog, cart and branch
 * repositories and the API service. create stores the providers. get draws one value from each and
 * passes them to newInstance, which calls the constructor.
 */
package com.renbetia.customer.ui.home;

import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.domain.repository.CartRepository;
import com.renbetia.core.domain.repository.CatalogRepository;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CatalogRepository> catalogProvider;

  private final Provider<CartRepository> cartProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  private final Provider<ApiService> apiProvider;

  public HomeViewModel_Factory(Provider<CatalogRepository> catalogProvider,
      Provider<CartRepository> cartProvider, Provider<BranchRepository> branchRepoProvider,
      Provider<ApiService> apiProvider) {
    this.catalogProvider = catalogProvider;
    this.cartProvider = cartProvider;
    this.branchRepoProvider = branchRepoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call returns a new view model and asks every provider again, so any sharing of
    // dependencies depends on each binding. Argument order is catalog, cart, branch, api.
    return newInstance(catalogProvider.get(), cartProvider.get(), branchRepoProvider.get(), apiProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<CatalogRepository> catalogProvider,
      Provider<CartRepository> cartProvider, Provider<BranchRepository> branchRepoProvider,
      Provider<ApiService> apiProvider) {
    return new HomeViewModel_Factory(catalogProvider, cartProvider, branchRepoProvider, apiProvider);
  }

  /**
   * Takes ready instances instead of providers and bypasses the factory.
   */
  public static HomeViewModel newInstance(CatalogRepository catalog, CartRepository cart,
      BranchRepository branchRepo, ApiService api) {
    return new HomeViewModel(catalog, cart, branchRepo, api);
  }
}
