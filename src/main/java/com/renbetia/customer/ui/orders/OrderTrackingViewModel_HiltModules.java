/*
 * Registers OrderTrackingViewModel with Hilt under one lazy class key. KeyModule adds a boolean
 * marker to the key set of injectable view models, and BindsModule maps that key to
 * OrderTrackingViewModel bound as ViewModel.
 */
package com.renbetia.customer.ui.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderTrackingViewModel_HiltModules {
  private OrderTrackingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderTrackingViewModel.class)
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
    @LazyClassKey(OrderTrackingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderTrackingViewModel vm);
  }
}
