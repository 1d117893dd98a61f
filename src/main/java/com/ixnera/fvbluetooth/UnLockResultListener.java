/*
 * Receives the single result code, UnlockResult.OK or FAILED, for an unlock attempt.
 */
package com.ixnera.fvbluetooth;

public interface UnLockResultListener {
	
	void onUnLockRes(int result);

}
