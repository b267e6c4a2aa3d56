/*
 * Serves KeyModule's marker value for ProductListViewModel as a Dagger factory, with get and
 * provide both delegating to KeyModule.provide.
 */
package com.renbetia.customer.ui.product;

import dagger.internal.Factory;

public final class ProductListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the one shared instance, since the factory holds no state.
   */
  public static ProductListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so the shared instance is built when create
   * first runs.
   */
  private static final class InstanceHolder {
    private static final ProductListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
