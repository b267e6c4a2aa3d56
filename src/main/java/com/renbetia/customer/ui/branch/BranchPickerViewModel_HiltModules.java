/*
 * Registers BranchPickerViewModel with Hilt's view-model multibindings. BindsModule contributes
 * the instance to a map keyed by its class. KeyModule contributes the same class key, with the
 * value true, to the separate key-set map, so both entries share one key.
 */
package com.renbetia.customer.ui.branch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BranchPickerViewModel_HiltModules {
  private BranchPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BranchPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BranchPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BranchPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
