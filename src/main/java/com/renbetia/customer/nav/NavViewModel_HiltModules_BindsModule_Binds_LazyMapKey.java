/*
 * Gives the lazy class key of BindsModule.binds as NavViewModel's qualified class name.
 */
package com.renbetia.customer.nav;

public final class NavViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.nav.NavViewModel";

  static NavViewModel keepFieldType;
}
