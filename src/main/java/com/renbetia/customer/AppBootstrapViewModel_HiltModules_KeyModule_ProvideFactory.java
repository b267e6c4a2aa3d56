/*
 * Supplies the Boolean true entry that KeyModule adds to the key set marking AppBootstrapViewModel
 * as one Hilt may build. The factory holds no state, so create always returns a single shared
 * instance, made on first use by the holder class.
 */
package com.renbetia.customer;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppBootstrapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppBootstrapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppBootstrapViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder delays creating INSTANCE until create first touches it, and class
  // initialization makes that creation happen once.
  private static final class InstanceHolder {
    private static final AppBootstrapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppBootstrapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
