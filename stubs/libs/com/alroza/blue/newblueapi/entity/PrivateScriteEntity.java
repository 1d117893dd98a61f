// Stand-in for the vendor's BLE elevator SDK entity (unpublished): a key transfer; the same as the
// vendor's com.inuker.bluetooth.library.base.PrivateScriteEntity in the app tree.
package com.alroza.blue.newblueapi.entity;

public class PrivateScriteEntity extends com.inuker.bluetooth.library.base.PrivateScriteEntity {
}
