/*
 * Wraps KeyModule.provide as a Factory<Boolean>. create hands out one shared instance, held in a
 * nested holder class so it is built on first access, and get boxes the constant true.
 */
package com.renbetia.customer.ui.branch;

import dagger.internal.Factory;

public final class BranchPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BranchPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BranchPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BranchPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BranchPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
