// Stand-in for a Bluetooth door lock (the vendor's door controller) near the phone, a device of
// Robolectric's Bluetooth: named "B" + its door's directory, it accepts the GATT connection with
// its service ffe0 and characteristic ffe1 (write, notify), answers the public-key request with a
// key of its own and the open-door request with success when the request carries a key package
// that the door-key server (BackendServer's "doorPackages") issued for this lock, with failure
// otherwise. It frames its replies with the app's BleCmdProtocol, as the app frames its requests.
package lock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.example.administrator.bluetest.fvblue.bluemanager.utils.BleCmdProtocol;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import device.Peripheral;
import server.BackendServer;

public class DoorLock extends Peripheral {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private final BackendServer backend;
    private final String directory;
    /** Kept below 0x80: this lock codes its reply through xorEncode's text. */
    private final int publicKey = new Random().nextInt(0x80);
    private boolean notifying;
    private String devDigest = "";
    private ByteArrayOutputStream request = new ByteArrayOutputStream();

    /** The lock of this MAC (of the phone's adapter) for the door of this directory. */
    public DoorLock(BackendServer backend, String mac, String directory) {
        super(mac);
        this.backend = backend;
        this.directory = directory;
        shadowOf(device).setName("B" + directory);
    }

    @Override
    protected BluetoothGattService service() {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        return service;
    }

    @Override
    protected void descriptorWritten(BluetoothGattDescriptor descriptor) {
        notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    @Override
    protected void written(BluetoothGatt link, BluetoothGattCallback phone, BluetoothGattCharacteristic written, byte[] frame) {
        byte[] reply = receive(frame);
        if (reply != null && notifying) {
            air.post(() -> phone.onCharacteristicChanged(link, written, reply));
        }
    }

    /**
     * A frame of a request (start 0x80, middle 0x81, end 0x82, or single 0x88; 15 bytes of it from
     * [4]); once the request is whole ([0] checksum, [1] command, [2] length, then its data), the reply.
     */
    private byte[] receive(byte[] frame) {
        if (frame[0] == (byte) 0x80 || frame[0] == (byte) 0x88) {
            request = new ByteArrayOutputStream();
        }
        request.write(frame, 4, 15);
        if (frame[0] == (byte) 0x80 || frame[0] == (byte) 0x81) {
            return null;
        }
        byte[] whole = request.toByteArray();
        byte[] data = Arrays.copyOfRange(whole, 3, 3 + whole[2]);
        if (whole[1] == BleCmdProtocol.REQUEST_PUBLIC_KEY) {
            devDigest = new String(data).trim();
            return reply(BleCmdProtocol.REQUEST_PUBLIC_KEY, new byte[]{(byte) publicKey});
        }
        if (whole[1] == BleCmdProtocol.REQUEST_OPEN_DOOR) {
            // the data: 0x01 0x00 and the app's digest, coded with the directory and the public key
            String appDigest = BleCmdProtocol.xorDecode(data, directory, publicKey).substring(2).trim();
            byte[] result = {(byte) (issued(appDigest) ? 1 : 0)};
            return reply(BleCmdProtocol.REQUEST_OPEN_DOOR, BleCmdProtocol.xorEncode(Arrays.copyOf(result, 12), directory, publicKey).getBytes());
        }
        return null;
    }

    /** Whether the door-key server issued this lock a package whose digests begin as the phone sent them. */
    private boolean issued(String appDigest) {
        String mac = device.getAddress().replace(":", "");
        for (Map<String, Object> issued : backend.select("doorPackages", "bluetoothMac", mac)) {
            if (!devDigest.isEmpty() && !appDigest.isEmpty()
                    && issued.get("DevDigest").toString().toUpperCase().startsWith(devDigest)
                    && issued.get("AppDigest").toString().toUpperCase().startsWith(appDigest)) {
                return true;
            }
        }
        return false;
    }

    /** A one-frame reply: checksum, command, length 12, the data padded to 12 bytes. */
    private static byte[] reply(int command, byte[] data) {
        byte[] whole = new byte[15];
        whole[1] = (byte) command;
        whole[2] = 12;
        System.arraycopy(data, 0, whole, 3, data.length);
        whole[0] = (byte) BleCmdProtocol.calc_checksum(Arrays.copyOfRange(whole, 1, 15));
        return BleCmdProtocol.ble_send_command(whole);
    }
}
