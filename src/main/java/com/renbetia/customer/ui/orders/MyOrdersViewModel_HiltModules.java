/*
 * Registers MyOrdersViewModel with Hilt under one lazy class key. KeyModule adds a boolean marker
 * to the set of injectable view model keys, and BindsModule maps that key to MyOrdersViewModel
 * bound as ViewModel.
 */
package com.renbetia.customer.ui.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyOrdersViewModel_HiltModules {
  private MyOrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyOrdersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; this value is always true.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyOrdersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyOrdersViewModel vm);
  }
}
