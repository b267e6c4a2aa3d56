package com.renbetia.core.firebase;

/**
 * Component hook for filling the fields of a LilaMessagingService that already exists.
 */
public interface LilaMessagingService_GeneratedInjector {
  void injectLilaMessagingService(LilaMessagingService lilaMessagingService);
}
