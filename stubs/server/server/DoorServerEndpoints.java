// Part of the backend stand-in (see BackendServer): the door-key server's two GET calls
// (appaccesstoken, userdoors) for Bluetooth opening, from the "doorKeys" table: tokens handed
// out in "doorTokens".
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DoorServerEndpoints {

    static void register(BackendServer backend) {
        // The door-key server: a token for a known user name (Basic auth carries the developer
        // code), then that user's usable doors for the Bearer token.
        // (BackendServer's requests don't show their headers, so the user name stands for the
        // Basic auth and a token must have been handed out to it for the Bearer call.)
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
            Map<String, Object> token = backend.find("doorTokens", "userName", req.get("userName"));
            if (token == null) {
                return "[]";
            }
            List<Map<String, Object>> doors = new ArrayList<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (token.get("userName").equals(key.get("username")) && "1".equals(key.get("status"))) {
                    Map<String, Object> door = new LinkedHashMap<>();
                    door.put("LocalDirectory", key.get("localDirectory"));
                    door.put("BluetoothModuleAddress", key.get("bluetoothMac"));
                    door.put("DeviceName", key.get("facName"));
                    door.put("DevDigest", Integer.toHexString(String.valueOf(key.get("uuid")).hashCode()));
                    door.put("AppDigest", Integer.toHexString(String.valueOf(key.get("personId")).hashCode()));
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
