package com.renbetia.core.firebase;

public final class R {
  private R() {}
}
