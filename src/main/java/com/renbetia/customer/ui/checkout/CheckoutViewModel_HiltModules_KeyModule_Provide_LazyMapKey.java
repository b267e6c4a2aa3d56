/*
 * Holds CheckoutViewModel's qualified name, the string form of the KeyModule map key.
 */
package com.renbetia.customer.ui.checkout;

public final class CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.checkout.CheckoutViewModel";
}
