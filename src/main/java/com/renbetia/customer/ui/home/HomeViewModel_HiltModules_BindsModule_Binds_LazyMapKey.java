/*
 * Holds HomeViewModel's qualified name, the string form of the BindsModule key.
 */
package com.renbetia.customer.ui.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.home.HomeViewModel";
}
