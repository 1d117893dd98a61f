// Stand-in for the door-lock vendor's BLE manager library (unpublished): one queued packet to write.
package com.example.administrator.bluetest.fvblue.bluemanager.data;

public class WriteQueue {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
