// Part of the backend stand-in (see BackendServer): the door-key server's two GET calls
// (appaccesstoken, userdoors) for Bluetooth opening, from the "doorKeys" table: tokens handed
// out in "doorTokens", each key's package (the lock's digest and the app's) in "doorPackages",
// which the locks (lock.DoorLock) check an opening against.
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class DoorServerEndpoints {

    static void register(BackendServer backend) {
        // The door-key server: a token for a known user name (Basic auth carries the developer
        // code), then the usable doors of the user whose token the Bearer header carries.
        backend.on("/api/appaccesstoken", req -> {
            if (!hasKeys(backend, req.get("devUserName"))) {
                return BackendServer.fail("unauthorized");
            }
            Map<String, Object> token = new HashMap<>();
            token.put("token", BackendServer.newId());
            token.put("userName", req.get("devUserName"));
            backend.table("doorTokens").add(token);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("access_token", token.get("token"));
            answer.put("token_type", "bearer");
            return answer;
        });
        backend.on("/api/userdoors", req -> {
            String bearer = String.valueOf(req.headers.getFirst("Authorization")).replaceFirst("^Bearer ", "");
            Map<String, Object> token = backend.find("doorTokens", "token", bearer);
            if (token == null) {
                return "[]";
            }
            List<Map<String, Object>> doors = new ArrayList<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (token.get("userName").equals(key.get("username")) && "1".equals(key.get("status"))) {
                    Map<String, Object> issued = backend.find("doorPackages", "keyId", key.get("uuid"));
                    if (issued == null) {
                        // the lock's digest follows from its MAC, the app's is new for the key
                        String lock = String.valueOf(key.get("bluetoothMac"));
                        issued = BackendServer.row("keyId", key.get("uuid"), "bluetoothMac", lock,
                                "DevDigest", UUID.nameUUIDFromBytes(lock.getBytes()).toString().replace("-", ""),
                                "AppDigest", BackendServer.newId());
                        backend.table("doorPackages").add(issued);
                    }
                    Map<String, Object> door = new LinkedHashMap<>();
                    door.put("LocalDirectory", key.get("localDirectory"));
                    door.put("BluetoothModuleAddress", key.get("bluetoothMac"));
                    door.put("DeviceName", key.get("facName"));
                    door.put("DevDigest", issued.get("DevDigest"));
                    door.put("AppDigest", issued.get("AppDigest"));
                    door.put("HasBluetooth", true);
                    doors.add(door);
                }
            }
            return new Gson().toJson(doors);
        });
    }

    private static boolean hasKeys(BackendServer backend, String userName) {
        return !userName.isEmpty() && backend.find("doorKeys", "username", userName) != null;
    }
}
