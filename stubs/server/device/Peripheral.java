// The part that the Bluetooth device stand-ins (device.ParkingLock, lock.DoorLock) share: a BLE
// peripheral near the phone (none is reachable here) on Robolectric's Bluetooth. It advertises to
// the phone's scans and accepts GATT connections: the phone finds the device's service, may switch
// on notification of its notify and indicate characteristics, and what it writes goes to the device,
// which answers by notification.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

public abstract class Peripheral {
    protected static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    /** What goes over the air: the phone hears it on its main looper. */
    protected final Handler air = new Handler(Looper.getMainLooper());

    /** The device of this MAC (of the phone's adapter). */
    protected Peripheral(String mac) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Advertises once to every scan the phone runs now. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            scan.onLeScan(device, -50, new byte[0]);
        }
    }

    /** The service a phone finds on a new connection. */
    protected abstract BluetoothGattService service();

    /** The phone wrote this value to this characteristic; the device may answer by notification on the link. */
    protected abstract void written(BluetoothGatt link, BluetoothGattCallback phone, BluetoothGattCharacteristic characteristic, byte[] value);

    /** The phone wrote this client configuration descriptor (before it hears that it did). */
    protected void descriptorWritten(BluetoothGattDescriptor descriptor) {
    }

    /** A phone connects: the device shows its service, hears what the phone writes, and comes up. */
    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = service();
        ShadowBluetoothGatt link = shadowOf(gatt);
        link.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                link.allowCharacteristicNotification(characteristic);
            }
        }
        BluetoothGattCallback phone = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                phone.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                phone.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                descriptorWritten(descriptor);
                phone.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue();
                phone.onCharacteristicWrite(gatt, characteristic, status);
                written(gatt, phone, characteristic, value);
            }
        });
        air.post(() -> link.notifyConnection(device.getAddress()));
    }
}
