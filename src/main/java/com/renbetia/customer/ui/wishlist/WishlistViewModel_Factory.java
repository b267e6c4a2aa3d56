/*
 * Supplies WishlistViewModel instances to Dagger from three stored providers: wishlist, branch and
 * cart repositories. The static create method wraps the providers in a factory. Each get call
 * resolves all three and hands them to newInstance, which calls the constructor.
 */
package com.renbetia.customer.ui.wishlist;

import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.domain.repository.CartRepository;
import com.renbetia.core.domain.repository.WishlistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishlistViewModel_Factory implements Factory<WishlistViewModel> {
  private final Provider<WishlistRepository> repoProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  private final Provider<CartRepository> cartProvider;

  public WishlistViewModel_Factory(Provider<WishlistRepository> repoProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<CartRepository> cartProvider) {
    this.repoProvider = repoProvider;
    this.branchRepoProvider = branchRepoProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public WishlistViewModel get() {
    // The order here is wishlist, branch, cart, which differs from the other view model factories
    // and must match WishlistViewModel's constructor. Every call builds a new view model.
    return newInstance(repoProvider.get(), branchRepoProvider.get(), cartProvider.get());
  }

  public static WishlistViewModel_Factory create(Provider<WishlistRepository> repoProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<CartRepository> cartProvider) {
    return new WishlistViewModel_Factory(repoProvider, branchRepoProvider, cartProvider);
  }

  public static WishlistViewModel newInstance(WishlistRepository repo, BranchRepository branchRepo,
      CartRepository cart) {
    return new WishlistViewModel(repo, branchRepo, cart);
  }
}
