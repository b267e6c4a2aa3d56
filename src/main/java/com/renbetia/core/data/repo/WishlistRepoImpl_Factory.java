/*
 * Builds WishlistRepoImpl for Dagger from the ApiService provider held in its single field.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishlistRepoImpl_Factory implements Factory<WishlistRepoImpl> {
  private final Provider<ApiService> apiProvider;

  public WishlistRepoImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WishlistRepoImpl get() {
    // Nothing is cached here: each call resolves the provider and constructs a fresh
    // WishlistRepoImpl, leaving scoping to the component.
    return newInstance(apiProvider.get());
  }

  public static WishlistRepoImpl_Factory create(Provider<ApiService> apiProvider) {
    return new WishlistRepoImpl_Factory(apiProvider);
  }

  public static WishlistRepoImpl newInstance(ApiService api) {
    return new WishlistRepoImpl(api);
  }
}
