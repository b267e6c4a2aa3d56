/*
 * Gives the lazy class key of KeyModule.provide as CartViewModel's qualified class name.
 */
package com.renbetia.customer.ui.cart;

public final class CartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.ui.cart.CartViewModel";

  static CartViewModel keepFieldType;
}
