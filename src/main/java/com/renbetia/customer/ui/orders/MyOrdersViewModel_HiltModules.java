package com.renbetia.customer.ui.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyOrdersViewModel_HiltModules {
  private MyOrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marker entry for the view model class key. true only records that a binding exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyOrdersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModel map under the same class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyOrdersViewModel.class)
    public abstract ViewModel binds(MyOrdersViewModel vm);
  }
}
