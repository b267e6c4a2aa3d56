/*
 * String key and typed field for the BindsModule entry of AppViewModel.
 */
package com.renbetia.customer;

public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.AppViewModel";

  static AppViewModel keepFieldType;
}
