/*
 * Holds MyOrdersViewModel's qualified name, the string form of the KeyModule map key.
 */
package com.renbetia.customer.ui.orders;

public final class MyOrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyOrdersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.orders.MyOrdersViewModel";
}
