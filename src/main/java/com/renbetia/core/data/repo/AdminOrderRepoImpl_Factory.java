/*
 * Supplies AdminOrderRepoImpl to Dagger: create stores the ApiService provider, and each get call
 * resolves it and builds a new repository through newInstance.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminOrderRepoImpl_Factory implements Factory<AdminOrderRepoImpl> {
  private final Provider<ApiService> apiProvider;

  public AdminOrderRepoImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AdminOrderRepoImpl get() {
    return newInstance(apiProvider.get());
  }

  public static AdminOrderRepoImpl_Factory create(Provider<ApiService> apiProvider) {
    return new AdminOrderRepoImpl_Factory(apiProvider);
  }

  /**
   * Static, so callers that already hold an ApiService can construct the repository without a
   * factory.
   */
  public static AdminOrderRepoImpl newInstance(ApiService api) {
    return new AdminOrderRepoImpl(api);
  }
}
