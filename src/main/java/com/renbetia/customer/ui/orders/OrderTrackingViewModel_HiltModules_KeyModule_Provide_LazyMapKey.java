/*
 * Holds OrderTrackingViewModel's qualified name, used as the string form of the KeyModule map key.
 */
package com.renbetia.customer.ui.orders;

public final class OrderTrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderTrackingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.orders.OrderTrackingViewModel";
}
