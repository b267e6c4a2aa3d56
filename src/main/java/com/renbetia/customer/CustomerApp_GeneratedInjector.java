package com.renbetia.customer;

/**
 * Generated entry point for Hilt.
 */
public interface CustomerApp_GeneratedInjector {
  /**
   * Implemented by SingletonC, so CustomerApp fields are filled from singleton-scoped bindings.
   */
  void injectCustomerApp(CustomerApp customerApp);
}
