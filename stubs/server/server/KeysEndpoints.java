// Part of the backend stand-in (see BackendServer): the endpoints of the "keys" part.
// Tables: "doorKeys" (uuid, personId, housingId, houseId, homeaddr, status "0" unauthorised /
// "1" usable / "2" refused / "3" disabled, localDirectory, bluetoothMac, username...),
// "openRecords" (houseId, personId, realName, openTime), which HouseEndpoints lists. The door-key
// server's two GET calls are in DoorServerEndpoints.
package server;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
            flag.put("islock", backend.find("lockedHousings", "housingId", req.get("housingId")) == null ? 0 : 1);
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
}
