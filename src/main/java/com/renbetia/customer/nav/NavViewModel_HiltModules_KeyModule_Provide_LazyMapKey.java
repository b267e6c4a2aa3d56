/*
 * Gives the lazy class key of KeyModule.provide as NavViewModel's qualified class name.
 */
package com.renbetia.customer.nav;

public final class NavViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.nav.NavViewModel";

  static NavViewModel keepFieldType;
}
