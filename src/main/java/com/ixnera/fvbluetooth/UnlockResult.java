/*
 * Integer codes passed to UnLockResultListener: 0 when opened, -1 when failed.
 */
package com.ixnera.fvbluetooth;

public class UnlockResult {
	
	public static final int OK = 0;
	public static final int FAILED = -1;

}
