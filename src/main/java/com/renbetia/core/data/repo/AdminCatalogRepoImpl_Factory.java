/*
 * Builds AdminCatalogRepoImpl instances for Dagger from a provided ApiService: create wraps the
 * provider, and get resolves it and hands the result to newInstance.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminCatalogRepoImpl_Factory implements Factory<AdminCatalogRepoImpl> {
  private final Provider<ApiService> apiProvider;

  public AdminCatalogRepoImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AdminCatalogRepoImpl get() {
    return newInstance(apiProvider.get());
  }

  public static AdminCatalogRepoImpl_Factory create(Provider<ApiService> apiProvider) {
    return new AdminCatalogRepoImpl_Factory(apiProvider);
  }

  /**
   * This construction path skips the provider, so it can be used when an ApiService is already at
   * hand.
   */
  public static AdminCatalogRepoImpl newInstance(ApiService api) {
    return new AdminCatalogRepoImpl(api);
  }
}
