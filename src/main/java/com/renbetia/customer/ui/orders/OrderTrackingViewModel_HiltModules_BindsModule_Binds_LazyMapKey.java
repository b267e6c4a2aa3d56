/*
 * Holds OrderTrackingViewModel's qualified name, used as the string form of the BindsModule map
 * key.
 */
package com.renbetia.customer.ui.orders;

public final class OrderTrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderTrackingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.orders.OrderTrackingViewModel";
}
