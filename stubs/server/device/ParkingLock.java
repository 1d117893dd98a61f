// Stand-in for a parking lock (a BLE device; none is reachable here) on Robolectric's Bluetooth: it
// advertises to the phone's scans, accepts GATT connections with its link service (the command,
// notify, indicate and status characteristics that the lock SDK's BleHelper names), and answers
// each command frame written to it (BLEMessage frames) by notification, from a raised/lowered
// state, a battery level and a buzzer it keeps: key check (state and battery, or a refusal for
// another key), get state, lower, raise (an "accepted" frame, then the new state once the arm has
// moved), get and set the buzzer.
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.lanvatec.locksdk.base.BLEMessage;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

public class ParkingLock extends Peripheral {
    private static final UUID SERVICE = UUID.fromString("A08F7710-C37C-11E3-99CC-0228AC012A70");
    private static final UUID NOTIFY = UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
    private static final UUID COMMAND = UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
    private static final UUID INDICATE = UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");
    private static final UUID STATUS = UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");
    private static final byte RAISED = 0;
    private static final byte LOWERED = 1;
    private static final long ARM_MOVES_MS = 1000;

    private final byte[] key;
    private final byte battery;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte state;
    private byte buzzer = 1;

    /** A lock with this address and offline key (8 characters), raised or lowered, battery level 0 to 3. */
    public ParkingLock(String mac, String key, boolean raised, int battery) {
        super(mac);
        this.key = key.getBytes();
        this.state = raised ? RAISED : LOWERED;
        this.battery = (byte) battery;
    }

    public boolean isRaised() {
        return state == RAISED;
    }

    @Override
    protected BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(service, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(service, INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        characteristic(service, COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(service, STATUS, BluetoothGattCharacteristic.PROPERTY_WRITE);
        return service;
    }

    @Override
    protected void written(BluetoothGatt link, BluetoothGattCallback phone, BluetoothGattCharacteristic written, byte[] value) {
        if (COMMAND.equals(written.getUuid())) {
            BluetoothGattCharacteristic notify = written.getService().getCharacteristic(NOTIFY);
            received(value, reply -> {
                notify.setValue(reply);
                phone.onCharacteristicChanged(link, notify, reply);
            });
        }
    }

    private static void characteristic(BluetoothGattService service, UUID uuid, int property) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, property,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    /** Collects a command frame from its pieces; a whole frame is answered. */
    private void received(byte[] piece, java.util.function.Consumer<byte[]> answer) {
        received.write(piece, 0, piece.length);
        byte[] bytes = received.toByteArray();
        if (bytes.length < 2 || bytes.length < (bytes[1] & 0xFF) + 4) {
            return;
        }
        received.reset();
        BLEMessage command = BLEMessage.decode(bytes);
        if (command == null) {
            return;
        }
        switch (command.getCmd()) {
            case 0x11:   // key check
                if (Arrays.equals(key, command.getData())) {
                    answer(answer, 0x11, state, battery);
                } else {
                    air.post(() -> answer.accept(new BLEMessage((byte) 0xA5, (byte) 0x11, null).encode()));
                }
                break;
            case 0x06:   // get state
                answer(answer, 0x06, state);
                break;
            case 0x01:   // lower
            case 0x02:   // raise
                byte cmd = command.getCmd();
                answer(answer, cmd, state);
                air.postDelayed(() -> {
                    state = cmd == 0x01 ? LOWERED : RAISED;
                    answer.accept(new BLEMessage((byte) 0x5a, cmd, new byte[]{state}).encode());
                }, ARM_MOVES_MS);
                break;
            case 0x15:   // buzzer: 2 asks, 0 / 1 switches
                if (command.getData()[0] != 2) {
                    buzzer = command.getData()[0];
                }
                answer(answer, 0x15, buzzer);
                break;
            default:
                break;
        }
    }

    private void answer(java.util.function.Consumer<byte[]> answer, int cmd, byte... data) {
        byte[] frame = new BLEMessage((byte) 0x5a, (byte) cmd, data).encode();
        air.post(() -> answer.accept(frame));
    }
}
