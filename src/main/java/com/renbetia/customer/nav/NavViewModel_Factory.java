/*
 * Supplies NavViewModel instances to the Dagger graph by pairing a stored CartRepository provider
 * with a static constructor wrapper.
 */
package com.renbetia.customer.nav;

import com.renbetia.core.domain.repository.CartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavViewModel_Factory implements Factory<NavViewModel> {
  private final Provider<CartRepository> cartProvider;

  public NavViewModel_Factory(Provider<CartRepository> cartProvider) {
    this.cartProvider = cartProvider;
  }

  @Override
  public NavViewModel get() {
    // The repository is fetched from the provider on every call, and newInstance always constructs
    // a new view model.
    return newInstance(cartProvider.get());
  }

  public static NavViewModel_Factory create(Provider<CartRepository> cartProvider) {
    return new NavViewModel_Factory(cartProvider);
  }

  public static NavViewModel newInstance(CartRepository cart) {
    return new NavViewModel(cart);
  }
}
