/*
 * Builds CartRepoImpl for Dagger from a CartDao provider alone, with no ApiService dependency.
 */
package com.renbetia.core.data.repo;

import com.renbetia.core.data.local.CartDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRepoImpl_Factory implements Factory<CartRepoImpl> {
  private final Provider<CartDao> daoProvider;

  public CartRepoImpl_Factory(Provider<CartDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public CartRepoImpl get() {
    // The DAO is resolved on each call, so every get yields a new repository over whatever CartDao
    // the provider returns.
    return newInstance(daoProvider.get());
  }

  public static CartRepoImpl_Factory create(Provider<CartDao> daoProvider) {
    return new CartRepoImpl_Factory(daoProvider);
  }

  public static CartRepoImpl newInstance(CartDao dao) {
    return new CartRepoImpl(dao);
  }
}
