// Stand-in for the door-lock vendor's BLE manager library (unpublished): a failed BLE operation, passed to callbacks.
package com.example.administrator.bluetest.fvblue.bluemanager.exception;

public abstract class BleException {
    private final String description;

    protected BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + description;
    }
}
