// Stand-in for the door-lock vendor's BLE manager library (unpublished): the device to connect is unknown.
package com.example.administrator.bluetest.fvblue.bluemanager.exception;

public class NotFoundDeviceException extends BleException {
    public NotFoundDeviceException() {
        super("Not Found Device Exception Occurred!");
    }
}
