// Stand-in for the door lock's native protocol library (offal-lib, not here) behind its JNI class
// com.example.administrator.blejni.unit: a Robolectric shadow of it, registered in
// src/test/resources/robolectric.properties. It frames the app's requests with the app's own
// BleCmdProtocol and reads the lock's replies, calling back the unit that nativeInit kept.
package lock;

import com.example.administrator.blejni.unit;
import com.example.administrator.bluetest.fvblue.bluemanager.utils.BleCmdProtocol;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = unit.class, isInAndroidSdk = false)
public class ShadowUnit {
    /** The app's one unit (its manager is made once a process). */
    private static unit kept;

    @RealObject
    private unit real;

    @Implementation
    protected int nativeInit() {
        kept = real;
        return 0;
    }

    /** The public-key request for the lock's digest: one 20-byte frame. */
    @Implementation
    protected static byte[] ble_send_request_public_key(byte[] data) {
        return BleCmdProtocol.ble_send_command(BleCmdProtocol.ble_send_request_public_key(new String(data)));
    }

    /** The open-door request: the app's digest, coded with the door's directory and the lock's public key, in 20-byte frames. */
    @Implementation
    protected static byte[] ble_send_request_open_door(byte[] data, byte[] key, byte type) {
        return BleCmdProtocol.ble_send_command(BleCmdProtocol.ble_send_request_open_door(new String(data), new String(key), type));
    }

    /**
     * A reply frame of the lock: [5] its command, [7] on the data; the public key as it is, the
     * open-door result (0 refused) coded as the request was (firstKey, secondKey the directory, type the public key).
     */
    @Implementation
    protected static void parseCharacteristicChanged(byte[] data, byte[] firstKey, byte[] secondKey, byte type) {
        if (data[5] == BleCmdProtocol.REQUEST_PUBLIC_KEY) {
            kept.onRequestPublicKey(data[7]);
        } else if (data[5] == BleCmdProtocol.REQUEST_OPEN_DOOR) {
            kept.onUnlockFinish(BleCmdProtocol.xorDecode(firstKey, new String(secondKey), type).charAt(0));
        }
    }
}
