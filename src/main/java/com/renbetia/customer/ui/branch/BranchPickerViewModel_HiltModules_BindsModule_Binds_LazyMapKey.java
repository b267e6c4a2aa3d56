/*
 * Names BranchPickerViewModel by its qualified class name, the string form of the lazy class key
 * on BindsModule.binds.
 */
package com.renbetia.customer.ui.branch;

public final class BranchPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.ui.branch.BranchPickerViewModel";

  static BranchPickerViewModel keepFieldType;
}
