/*
 * Gives the lazy class key of BindsModule.binds as CartViewModel's qualified class name.
 */
package com.renbetia.customer.ui.cart;

public final class CartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.ui.cart.CartViewModel";

  static CartViewModel keepFieldType;
}
