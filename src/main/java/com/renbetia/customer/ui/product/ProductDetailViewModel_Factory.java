/*
 * Supplies ProductDetailViewModel instances to Dagger by holding one Provider per constructor
 * dependency and resolving them only when a view model is asked for. The static create method
 * wraps five providers in a factory. Each get call pulls one value from every provider and hands
 * them to newInstance, which passes them straight to the constructor. The argument order in
 * newInstance must stay the same as the constructor's parameter order, because the types alone do
 * not fix which slot each value fills.
 */
package com.renbetia.customer.ui.product;

import androidx.lifecycle.SavedStateHandle;

import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.domain.repository.CartRepository;
import com.renbetia.core.domain.repository.CatalogRepository;
import com.renbetia.core.domain.repository.WishlistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  /**
   * Providers are kept rather than their values, so no repository or saved state is fetched until
   * get runs.
   */
  private final Provider<CatalogRepository> catalogProvider;

  private final Provider<CartRepository> cartProvider;

  private final Provider<WishlistRepository> wishlistProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  private final Provider<SavedStateHandle> stateProvider;

  public ProductDetailViewModel_Factory(Provider<CatalogRepository> catalogProvider,
      Provider<CartRepository> cartProvider, Provider<WishlistRepository> wishlistProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<SavedStateHandle> stateProvider) {
    this.catalogProvider = catalogProvider;
    this.cartProvider = cartProvider;
    this.wishlistProvider = wishlistProvider;
    this.branchRepoProvider = branchRepoProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // Each call asks all five providers again and builds a new view model, so whether the
    // repositories are shared objects depends on how each provider is bound elsewhere.
    return newInstance(catalogProvider.get(), cartProvider.get(), wishlistProvider.get(), branchRepoProvider.get(), stateProvider.get());
  }

  public static ProductDetailViewModel_Factory create(Provider<CatalogRepository> catalogProvider,
      Provider<CartRepository> cartProvider, Provider<WishlistRepository> wishlistProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<SavedStateHandle> stateProvider) {
    return new ProductDetailViewModel_Factory(catalogProvider, cartProvider, wishlistProvider, branchRepoProvider, stateProvider);
  }

  public static ProductDetailViewModel newInstance(CatalogRepository catalog, CartRepository cart,
      WishlistRepository wishlist, BranchRepository branchRepo, SavedStateHandle state) {
    return new ProductDetailViewModel(catalog, cart, wishlist, branchRepo, state);
  }
}
