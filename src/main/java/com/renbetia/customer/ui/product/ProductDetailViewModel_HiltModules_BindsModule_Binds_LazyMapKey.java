/*
 * Holds the fully qualified class name that serves as the lazy map key for the binds entry.
 */
package com.renbetia.customer.ui.product;

public final class ProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProductDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renbetia.customer.ui.product.ProductDetailViewModel";
}
