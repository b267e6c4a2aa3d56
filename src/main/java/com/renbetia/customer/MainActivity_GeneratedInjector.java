package com.renbetia.customer;

/**
 * Generated entry point for Hilt.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC, so MainActivity gets activity bindings plus those inherited from its
   * ancestors.
   */
  void injectMainActivity(MainActivity mainActivity);
}
