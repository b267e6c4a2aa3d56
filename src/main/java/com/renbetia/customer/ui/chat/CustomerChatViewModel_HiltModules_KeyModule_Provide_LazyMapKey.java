/*
 * Names CustomerChatViewModel by its qualified class name, the string form of the lazy class key
 * on KeyModule.provide.
 */
package com.renbetia.customer.ui.chat;

public final class CustomerChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renbetia.customer.ui.chat.CustomerChatViewModel";

  static CustomerChatViewModel keepFieldType;
}
