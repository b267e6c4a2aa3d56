/*
 * Supplies OrderRepoImpl to Dagger from an ApiService provider: create builds the factory, and get
 * resolves the provider and builds a new repository each time.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepoImpl_Factory implements Factory<OrderRepoImpl> {
  private final Provider<ApiService> apiProvider;

  public OrderRepoImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderRepoImpl get() {
    return newInstance(apiProvider.get());
  }

  public static OrderRepoImpl_Factory create(Provider<ApiService> apiProvider) {
    return new OrderRepoImpl_Factory(apiProvider);
  }

  /**
   * This is the plain construction helper shared by get and by outside callers.
   */
  public static OrderRepoImpl newInstance(ApiService api) {
    return new OrderRepoImpl(api);
  }
}
