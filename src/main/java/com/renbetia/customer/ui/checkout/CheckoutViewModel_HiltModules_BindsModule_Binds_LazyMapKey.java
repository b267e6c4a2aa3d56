/*
 * Holds CheckoutViewModel's qualified name, the string form of the BindsModule map key.
 */
package com.renbetia.customer.ui.checkout;

public final class CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.checkout.CheckoutViewModel";
}
