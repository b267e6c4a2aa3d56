/*
 * Holds the full class name used as the lazy map key for the key set entry.
 */
package com.renbetia.customer.ui.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.profile.ProfileViewModel";
}
