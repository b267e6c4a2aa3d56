/*
 * String key and typed field for the KeyModule entry of AppBootstrapViewModel, matching the
 * BindsModule key.
 */
package com.renbetia.customer;

public final class AppBootstrapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.AppBootstrapViewModel";

  static AppBootstrapViewModel keepFieldType;
}
