package com.solmetor.ble;

public final class R {
    private R() {
    }
}
