/*
 * Builds CatalogRepoImpl for Dagger from three providers: the ApiService, a ProductCacheDao and a
 * kotlinx.serialization Json instance. The factory holds the providers, and each get resolves all
 * three in that order and passes them to newInstance, which calls the constructor in the same
 * order.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.data.local.ProductCacheDao;
import com.renbetia.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class CatalogRepoImpl_Factory implements Factory<CatalogRepoImpl> {
  private final Provider<ApiService> apiProvider;

  private final Provider<ProductCacheDao> cacheProvider;

  /**
   * The Json configuration comes from whatever the component binds, so the repository's parsing
   * settings are decided outside this class.
   */
  private final Provider<Json> jsonProvider;

  public CatalogRepoImpl_Factory(Provider<ApiService> apiProvider,
      Provider<ProductCacheDao> cacheProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CatalogRepoImpl get() {
    return newInstance(apiProvider.get(), cacheProvider.get(), jsonProvider.get());
  }

  public static CatalogRepoImpl_Factory create(Provider<ApiService> apiProvider,
      Provider<ProductCacheDao> cacheProvider, Provider<Json> jsonProvider) {
    return new CatalogRepoImpl_Factory(apiProvider, cacheProvider, jsonProvider);
  }

  public static CatalogRepoImpl newInstance(ApiService api, ProductCacheDao cache, Json json) {
    return new CatalogRepoImpl(api, cache, json);
  }
}
