// Stand-in for the door-lock vendor's BLE manager library (unpublished): any other BLE failure.
package com.example.administrator.bluetest.fvblue.bluemanager.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(description);
    }
}
