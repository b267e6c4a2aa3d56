/*
 * Registers CheckoutViewModel with Hilt under one lazy class key. KeyModule adds a boolean marker
 * to the key set of injectable view models, and BindsModule maps the same key to the instance
 * bound as ViewModel.
 */
package com.renbetia.customer.ui.checkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutViewModel.class)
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
    @LazyClassKey(CheckoutViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutViewModel vm);
  }
}
