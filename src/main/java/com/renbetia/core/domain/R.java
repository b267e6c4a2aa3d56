package com.renbetia.core.domain;

public final class R {
  private R() {}
}
