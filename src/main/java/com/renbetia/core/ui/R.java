package com.renbetia.core.ui;

public final class R {
    private R() {}
}
