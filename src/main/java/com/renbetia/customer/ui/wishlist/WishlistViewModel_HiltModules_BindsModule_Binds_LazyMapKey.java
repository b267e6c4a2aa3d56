/*
 * Holds the full class name used as the lazy map key for the binds entry.
 */
package com.renbetia.customer.ui.wishlist;

public final class WishlistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WishlistViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.wishlist.WishlistViewModel";
}
