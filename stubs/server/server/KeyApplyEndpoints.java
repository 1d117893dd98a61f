// Part of the backend stand-in (see BackendServer): applying for a door key and the owner's approvals.
// The period/building/unit lookups (PropertyEndpoints) and the unread counts (HomeEndpoints) are
// registered elsewhere. An application is a "doorKeys" row (one per door of the owner's keys to
// the house) with status "0" for the applicant and authorizerId = the owner's personId; approving
// sets "1", refusing "2". The owner is the "house_residents" row of the house with remark "1";
// a house's "authCount" (0 or none: no limit) caps the applicants it may approve.
package server;

import static server.BackendServer.now;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class KeyApplyEndpoints {

    static void register(BackendServer backend) {
        // the owner check: the room's house and its owner by name and phone; answers who applies
        backend.on("/wcDoorKeysController.do?method=applyFHZDoorKeysConfirm", req -> {
            Map<String, Object> house = null;
            for (Map<String, Object> h : backend.table("houses")) {
                if (req.get("housingId").equals(h.get("housingId")) && req.get("periods").equals(h.get("periods"))
                        && req.get("facilitiesCode").equals(h.get("facilitiesCode"))
                        && req.get("facilitiesUnitCode").equals(h.get("facilitiesUnitCode"))
                        && req.get("houseCode").equals(roomNo(h))) {
                    house = h;
                }
            }
            if (house == null) {
                return BackendServer.fail("房屋不存在");
            }
            Map<String, Object> owner = owner(backend, house.get("houseId"));
            if (owner == null || !req.get("hzName").equals(owner.get("realName")) || !req.get("hzTelephone").equals(owner.get("telphone"))) {
                return BackendServer.fail("业主信息不匹配");
            }
            Map<String, Object> hz = new HashMap<>();
            hz.put("facilitiesId", house.get("facilitiesUnitCode"));
            hz.put("houseId", house.get("houseId"));
            hz.put("personId", owner.get("personId"));
            Map<String, Object> apply = new HashMap<>();
            Map<String, Object> user = backend.find("users", "uuid", req.get("appUserId"));
            if (user != null) {
                apply.put("appUserName", user.get("name"));
                apply.put("appUserPhone", user.get("phone"));
            }
            Map<String, Object> obj = new HashMap<>();
            obj.put("hzJson", hz);
            obj.put("idNumberFlag", 0);
            obj.put("applyInfo", apply);
            return BackendServer.ok("obj", obj);
        });
        // the application: the applicant (the user with that phone) gets the owner's doors, waiting
        backend.on("/wcDoorKeysController.do?method=addFHZDoorKeysConfirm", req -> {
            Map<String, Object> house = backend.find("houses", "houseId", req.get("houseId"));
            if (house == null) {
                return BackendServer.fail("房屋不存在");
            }
            Map<String, Object> applicant = backend.find("users", "phone", req.get("telephone"));
            List<Map<String, Object>> doors = new ArrayList<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (req.get("hzPersonId").equals(key.get("personId")) && house.get("houseId").equals(key.get("houseId"))) {
                    doors.add(key);
                }
            }
            if (doors.isEmpty()) {
                doors.add(Map.of("facilitiesType", "0"));
            }
            String now = now();
            for (Map<String, Object> door : doors) {
                Map<String, Object> key = new HashMap<>(door);
                for (String field : new String[]{"housingId", "housingName", "periods", "facilitiesCode", "facilitiesUnitCode", "floor", "houseCode"}) {
                    key.put(field, house.get(field));
                }
                key.put("uuid", BackendServer.newId());
                key.put("houseId", house.get("houseId"));
                key.put("homeaddr", house.get("facilitiesCode") + "号楼" + house.get("facilitiesUnitCode") + "单元" + roomNo(house));
                key.put("personId", applicant == null ? null : applicant.get("userId"));
                key.put("username", req.get("telephone"));
                key.put("realName", req.get("applyName"));
                key.put("telephone", req.get("telephone"));
                key.put("remark", req.get("remark"));
                key.put("idNumber", req.get("idNumber"));
                key.put("authorizerId", req.get("hzPersonId"));
                key.put("createTime", now);
                key.put("status", "0");
                backend.table("doorKeys").add(key);
            }
            return BackendServer.ok("msg", "申请成功，通知房主授权");
        });
        // the owner's applications in the community: one entry per applicant and house
        backend.on("/wcDoorKeysController.do?method=queryNeedAuthDoorList", req -> {
            Map<String, Map<String, Object>> entries = new LinkedHashMap<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (!req.get("userId").equals(key.get("authorizerId")) || !req.get("housingId").equals(key.get("housingId"))) {
                    continue;
                }
                Map<String, Object> entry = entries.get(key.get("personId") + "/" + key.get("houseId"));
                if (entry == null) {
                    Map<String, Object> house = backend.find("houses", "houseId", key.get("houseId"));
                    entry = new HashMap<>();
                    entry.put("applyUserId", key.get("personId"));
                    entry.put("houseId", key.get("houseId"));
                    entry.put("name", key.get("realName"));
                    entry.put("tel", key.get("telephone"));
                    entry.put("idNumber", key.get("idNumber"));
                    entry.put("houseAddress", key.get("housingName") + "" + key.get("homeaddr"));
                    entry.put("remark", RELATIONS[Integer.parseInt((String) key.get("remark"))]);
                    entry.put("status", Integer.valueOf((String) key.get("status")));
                    entry.put("createTime", key.get("createTime"));
                    entry.put("authCount", authCount(house));
                    entry.put("authedCount", authed(backend, key.get("houseId")).size());
                    entry.put("keyAuths", new ArrayList<>());
                    entries.put(key.get("personId") + "/" + key.get("houseId"), entry);
                }
                Map<String, Object> door = new HashMap<>();
                door.put("facilitiesType", key.get("facilitiesType"));
                door.put("doorName", key.get("localDirectory"));
                ((List<Object>) entry.get("keyAuths")).add(door);
            }
            return BackendServer.ok("obj", new ArrayList<>(entries.values()));
        });
        // the owner's answer: status "1" approves (within the house's limit), "2" refuses
        backend.on("/wcDoorKeysController.do?method=authDoor", req -> {
            List<Map<String, Object>> waiting = new ArrayList<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (req.get("applyUserId").equals(key.get("personId")) && req.get("houseId").equals(key.get("houseId"))
                        && "0".equals(key.get("status")) && key.get("authorizerId") != null) {
                    waiting.add(key);
                }
            }
            if (waiting.isEmpty()) {
                return BackendServer.fail("门卡数据异常,操作取消");
            }
            int limit = authCount(backend.find("houses", "houseId", req.get("houseId")));
            if ("1".equals(req.get("status")) && limit > 0 && authed(backend, req.get("houseId")).size() >= limit) {
                return BackendServer.fail("此房屋门卡已经超过授权上限!");
            }
            for (Map<String, Object> key : waiting) {
                key.put("status", req.get("status"));
            }
            return BackendServer.ok("msg", "操作成功");
        });
    }

    /** The relation codes as the key list names them. */
    private static final String[] RELATIONS = {"", "户主", "家人", "亲戚", "朋友", "租客", "其他"};

    /** The room number as the key list writes it: floor, then the house code in two digits. */
    private static String roomNo(Map<String, Object> house) {
        return house.get("floor") + String.format("%02d", Integer.valueOf(String.valueOf(house.get("houseCode"))));
    }

    private static Map<String, Object> owner(BackendServer backend, Object houseId) {
        for (Map<String, Object> resident : backend.table("house_residents")) {
            if (houseId.equals(resident.get("houseId")) && "1".equals(resident.get("remark"))) {
                return resident;
            }
        }
        return null;
    }

    private static int authCount(Map<String, Object> house) {
        return house == null || house.get("authCount") == null ? 0 : ((Number) house.get("authCount")).intValue();
    }

    /** The applicants approved for a house. */
    private static List<Object> authed(BackendServer backend, Object houseId) {
        List<Object> applicants = new ArrayList<>();
        for (Map<String, Object> key : backend.table("doorKeys")) {
            if (houseId.equals(key.get("houseId")) && "1".equals(key.get("status")) && key.get("authorizerId") != null
                    && !applicants.contains(key.get("personId"))) {
                applicants.add(key.get("personId"));
            }
        }
        return applicants;
    }
}
