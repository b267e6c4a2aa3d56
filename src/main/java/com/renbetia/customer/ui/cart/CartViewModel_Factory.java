/*
 * Supplies CartViewModel instances to the Dagger graph through a stored CartRepository provider.
 */
package com.renbetia.customer.ui.cart;

import com.renbetia.core.domain.repository.CartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<CartRepository> cartProvider;

  public CartViewModel_Factory(Provider<CartRepository> cartProvider) {
    this.cartProvider = cartProvider;
  }

  @Override
  public CartViewModel get() {
    // Each call asks the provider for a repository and passes it to newInstance, which always
    // constructs a new view model.
    return newInstance(cartProvider.get());
  }

  public static CartViewModel_Factory create(Provider<CartRepository> cartProvider) {
    return new CartViewModel_Factory(cartProvider);
  }

  public static CartViewModel newInstance(CartRepository cart) {
    return new CartViewModel(cart);
  }
}
