// Stand-in for the intercom vendor's door key bean (com.sipphone.sdk, unpublished): the door's name
// and its directory (the address openDoor takes).
package com.sipphone.sdk.access;

public class KeyInfo {

    private final String deviceName;
    private final String localDirectory;

    public KeyInfo(String deviceName, String localDirectory) {
        this.deviceName = deviceName;
        this.localDirectory = localDirectory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLocalDirectory() {
        return localDirectory;
    }
}
