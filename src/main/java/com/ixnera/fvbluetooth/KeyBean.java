/*
 * Holds one key's three strings for BleOpenDoor. LocalDirectory is matched against device names
 * and also feeds frame building and decryption. The first 10 characters of DevDigest go into the
 * key request, and AppDigest, cut to 19 characters, goes into the open request.
 */
package com.ixnera.fvbluetooth;

public class KeyBean {
	
	private String DevDigest;
	private String AppDigest;
	private String LocalDirectory;

	public KeyBean(String localDirectory, String devDigest, String appDigest) {
		super();
		LocalDirectory = localDirectory;
		DevDigest = devDigest;
		AppDigest = appDigest;
	}
	public String getAppDigest() {
		return AppDigest;
	}
	public String getDevDigest() {
		return DevDigest;
	}
	public String getLocalDirectory() {
		return LocalDirectory;
	}
	public void setAppDigest(String appDigest) {
		AppDigest = appDigest;
	}
	public void setDevDigest(String devDigest) {
		DevDigest = devDigest;
	}
	public void setLocalDirectory(String localDirectory) {
		LocalDirectory = localDirectory;
	}
	@Override
	public String toString() {
		return "KeyBean [ LocalDirectory=" + LocalDirectory + ", DevDigest="
				+ DevDigest + ", AppDigest=" + AppDigest + "]";
	}
	

}
