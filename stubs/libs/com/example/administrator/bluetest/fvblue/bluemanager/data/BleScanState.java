// Stand-in for the door-lock vendor's BLE manager library (unpublished): the scanner's state.
package com.example.administrator.bluetest.fvblue.bluemanager.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
