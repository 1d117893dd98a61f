// Part of the backend stand-in (see BackendServer): the endpoints of the "keys" part.
// Tables: "doorKeys" (uuid, personId, housingId, houseId, homeaddr, status "0" unauthorised /
// "1" usable / "2" refused / "3" disabled, localDirectory, bluetoothMac, username...),
// "openRecords" (houseId, personId, realName, openTime). The door-key server's two GET calls
// (appaccesstoken, userdoors) are answered here too: tokens handed out in "doorTokens".
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class KeysEndpoints {

    static void register(BackendServer backend) {
        backend.on("/wcDoorKeysController.do?method=queryDoorKeysByHousingId", req -> {
            List<Map<String, Object>> keys = new ArrayList<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (req.get("personId").equals(key.get("personId")) && req.get("housingId").equals(key.get("housingId"))) {
                    keys.add(key);
                }
            }
            Map<String, Object> flag = new HashMap<>();
            flag.put("islock", 0);
            return BackendServer.ok("obj", keys, "flag", flag);
        });
        backend.on("/wcDoorKeysController.do?method=delDoorKeysByIds", req -> {
            for (String uuid : req.get("uuid").split(",")) {
                Map<String, Object> key = backend.find("doorKeys", "uuid", uuid);
                if (key == null || !"2".equals(key.get("status"))) {
                    return BackendServer.fail("只能删除被驳回的门卡");
                }
                backend.table("doorKeys").remove(key);
            }
            return BackendServer.ok();
        });
        backend.on("/qstSendDataTcpController.do?method=emoteUnlockWithCallElevator", req ->
                unlock(backend, backend.find("doorKeys", "uuid", req.get("uuid"))));
        backend.on("/qstSendDataTcpController.do?method=emoteUnlockApp", req -> {
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (req.get("deviceDirectory").equals(key.get("localDirectory")) && req.get("userName").equals(key.get("username"))) {
                    return unlock(backend, key);
                }
            }
            return BackendServer.fail("没有此门的门卡");
        });
        backend.on("/cmuHouseController.do?method=queryOpenHouseRecord", req -> records(backend, req));

        // The door-key server: a token for a known user name (Basic auth carries the developer
        // code), then that user's usable doors for the Bearer token.
        // (The stand-in's requests carry no headers, so the user name stands for the Basic
        // auth and a token must have been handed out to it for the Bearer call.)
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

    private static Object unlock(BackendServer backend, Map<String, Object> key) {
        if (key == null) {
            return BackendServer.fail("门卡不存在");
        }
        if (!"1".equals(key.get("status"))) {
            return BackendServer.fail("门卡不可用");
        }
        Map<String, Object> record = new HashMap<>();
        record.put("houseId", key.get("houseId"));
        record.put("personId", key.get("personId"));
        record.put("realName", key.get("realName"));
        record.put("openTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        backend.table("openRecords").add(0, record);
        return BackendServer.ok("msg", "开门成功");
    }

    private static Object records(BackendServer backend, BackendServer.Request req) {
        JsonObject data = new Gson().fromJson(req.get("data"), JsonObject.class);
        String houseId = data.get("houseId").getAsString();
        int page = data.get("curPage").getAsInt();
        int rows = data.get("itemsPerPage").getAsInt();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> record : backend.table("openRecords")) {
            if (houseId.equals(record.get("houseId"))) {
                all.add(record);
            }
        }
        int from = Math.min(all.size(), Math.max(0, page - 1) * rows);
        Map<String, Object> obj = new HashMap<>();
        obj.put("records", all.subList(from, Math.min(all.size(), from + rows)));
        return BackendServer.ok("obj", obj);
    }
}
