/*
 * Holds MyOrdersViewModel's qualified name, the string form of the BindsModule map key.
 */
package com.renbetia.customer.ui.orders;

public final class MyOrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyOrdersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.orders.MyOrdersViewModel";
}
