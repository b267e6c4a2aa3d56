package com.renbetia.customer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Module that binds the mapping of {@link ViewModel} to {@link AppViewModel}. The
 * mapping is used to generate a {@code Map<Class<?>, Boolean>} called {@link
 * com.renbetia.customer.AppViewModel_HiltModules.KeyModule#provide} and a {@code Map<Class<?>,
 * Provider<ViewModel>>} called {@link com.renbetia.customer.AppViewModel_HiltModules.BindsModule#binds}.
 * The {@code Map<Class<?>, Boolean>} can be used to filter {@code @HiltViewModel}-annotated view
 * models that should be built by Hilt. The {@code Map<Class<?>, Provider<ViewModel>>} can be used to
 * retrieve the mapped {@code ViewModel} bindings.
 */
public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by class name as text, so looking up one view model never loads the other view model
     * classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is a marker; an entry here is what lets Hilt treat AppViewModel as one it
     * builds.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
