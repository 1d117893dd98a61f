// Stand-in for the parking-lock vendor's SDK (unpublished): the result callback of a lock
// operation (data: the lock state, a buzzer value, or null).
package com.lanvatec.locksdk;

public interface IBLEOperate {
    void onCompleted(boolean success, BLEConst.BLEError error, Object data);
}
