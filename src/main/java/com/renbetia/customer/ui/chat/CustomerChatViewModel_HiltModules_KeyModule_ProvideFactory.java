/*
 * Wraps KeyModule.provide as a Factory<Boolean>. create hands out one shared instance, held in a
 * nested holder class so it is built on first access, and get boxes the constant true.
 */
package com.renbetia.customer.ui.chat;

import dagger.internal.Factory;

public final class CustomerChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerChatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CustomerChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
