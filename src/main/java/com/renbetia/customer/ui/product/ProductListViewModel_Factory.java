/*
 * Supplies ProductListViewModel instances to Dagger from three stored providers: catalog, cart and
 * branch repositories. The static create method wraps the providers in a factory. Each get call
 * resolves all three and hands them to newInstance, which calls the constructor in the same order:
 * catalog, cart, branch.
 */
package com.renbetia.customer.ui.product;

import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.domain.repository.CartRepository;
import com.renbetia.core.domain.repository.CatalogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  private final Provider<CatalogRepository> catalogProvider;

  private final Provider<CartRepository> cartProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  public ProductListViewModel_Factory(Provider<CatalogRepository> catalogProvider,
      Provider<CartRepository> cartProvider, Provider<BranchRepository> branchRepoProvider) {
    this.catalogProvider = catalogProvider;
    this.cartProvider = cartProvider;
    this.branchRepoProvider = branchRepoProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Providers are resolved on every call, so each get builds a new view model; whether the
    // repositories behind it are shared depends on their own bindings.
    return newInstance(catalogProvider.get(), cartProvider.get(), branchRepoProvider.get());
  }

  public static ProductListViewModel_Factory create(Provider<CatalogRepository> catalogProvider,
      Provider<CartRepository> cartProvider, Provider<BranchRepository> branchRepoProvider) {
    return new ProductListViewModel_Factory(catalogProvider, cartProvider, branchRepoProvider);
  }

  public static ProductListViewModel newInstance(CatalogRepository catalog, CartRepository cart,
      BranchRepository branchRepo) {
    return new ProductListViewModel(catalog, cart, branchRepo);
  }
}
