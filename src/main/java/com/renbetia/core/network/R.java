package com.renbetia.core.network;

public final class R {
    private R() {}
}
