/*
 * Holds the full class name used as the lazy map key for the binds entry.
 */
package com.renbetia.customer.ui.product;

public final class ProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProductListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.product.ProductListViewModel";
}
