/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create always hands back one shared
 * instance, and get boxes the marker value returned by the module.
 */
package com.renbetia.customer.ui.orders;

import dagger.internal.Factory;

public final class OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderTrackingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance once, the first time create touches InstanceHolder.
     */
    private static final OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
