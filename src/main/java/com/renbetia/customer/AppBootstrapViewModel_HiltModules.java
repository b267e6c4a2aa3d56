package com.renbetia.customer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Module that binds the mapping of {@link ViewModel} to {@link AppBootstrapViewModel}. The
 * mapping is used to generate a {@code Map<Class<?>, Boolean>} called {@link
 * com.renbetia.customer.AppBootstrapViewModel_HiltModules.KeyModule#provide} and a {@code
 * Map<Class<?>, Provider<ViewModel>>} called {@link
 * com.renbetia.customer.AppBootstrapViewModel_HiltModules.BindsModule#binds}. The {@code Map<Class<?>,
 * Boolean>} can be used to filter {@code @HiltViewModel}-annotated view models that should be built
 * by Hilt. The {@code Map<Class<?>, Provider<ViewModel>>} can be used to retrieve the mapped {@code
 * ViewModel} bindings.
 */
public final class AppBootstrapViewModel_HiltModules {
  private AppBootstrapViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the class name held as text, so the map does not load every view model class up
     * front.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppBootstrapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppBootstrapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the entry's presence matters; the value is always true and marks the class as a view
     * model Hilt builds.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppBootstrapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
