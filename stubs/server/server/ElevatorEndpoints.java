// Part of the backend stand-in (see BackendServer): the endpoints of the "elevator" part
// (elevator cards, floors and calls; parking lots; door-opening red packets).
package server;

import static server.BackendServer.field;
import static server.BackendServer.now;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ElevatorEndpoints {

    /*
     * Tables: "elevatorCards" (electricCardId, personId, housingId, electricControlId, unitId,
     * electricName, periods, facilitiesCode, facilitiesUnitCode, remark "Y" for the default card,
     * floors: List of floor names), "elevatorCalls" (personId, electricControlId, unitId,
     * electricStartFloor, electricEndFloor, callTime), "parkingLots" (personId, housingId and the
     * fields of QueryPhoneLotsResponse.ParkingLotBean), "redPacketGrants" (uuid, housingId,
     * sponsorName, sponsorPic, amount, left: packets left, readNum, advert: Map or absent),
     * "redPackets" (the taken packets: fields of QueryPersonRedPacketsResponse.PersonRed).
     */
    static void register(BackendServer backend) {
        elevators(backend);
        houseElevators(backend);
        controllers(backend);
        parking(backend);
        redPackets(backend);
    }

    private static List<Map<String, Object>> rows(BackendServer backend, String table, String... fieldValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : backend.table(table)) {
            boolean all = true;
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                all &= fieldValues[i + 1].equals(String.valueOf(row.get(fieldValues[i])));
            }
            if (all) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, Object> card(BackendServer backend, String controlId, String unitId, String personId) {
        List<Map<String, Object>> cards = rows(backend, "elevatorCards",
                "electricControlId", controlId, "unitId", unitId, "personId", personId);
        return cards.isEmpty() ? null : cards.get(0);
    }

    private static void elevators(BackendServer backend) {
        backend.on("/electricController.do?method=queryEleCard", req -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> card : rows(backend, "elevatorCards",
                    "personId", field(req, "personId"), "housingId", field(req, "housingId"))) {
                Map<String, Object> shown = new LinkedHashMap<>(card);
                shown.remove("floors");
                cards.add(shown);
            }
            return BackendServer.ok("obj", cards);
        });
        // Re-reads the person's cards of the community: the cards kept here are already current.
        backend.on("/electricController.do?method=freshEleCard", req ->
                rows(backend, "elevatorCards", "personId", field(req, "personId"), "housingId", field(req, "housingId")).isEmpty()
                        ? BackendServer.fail("暂无电梯卡") : BackendServer.ok());
        backend.on("/electricController.do?method=modifyEleCard", req -> {
            String personId = field(req, "personId");
            Map<String, Object> chosen = null;
            for (Map<String, Object> card : rows(backend, "elevatorCards", "personId", personId)) {
                if (card.get("electricCardId").equals(field(req, "electricCardId"))) {
                    chosen = card;
                }
            }
            if (chosen == null) {
                return BackendServer.fail("电梯卡不存在");
            }
            for (Map<String, Object> card : rows(backend, "elevatorCards",
                    "personId", personId, "housingId", String.valueOf(chosen.get("housingId")))) {
                card.put("remark", "N");
            }
            chosen.put("remark", field(req, "remark"));
            return BackendServer.ok();
        });
        backend.on("/electricController.do?method=queryAuthorityFloor", req -> {
            Map<String, Object> card = card(backend, field(req, "electricControlId"), field(req, "unitId"), field(req, "personId"));
            if (card == null) {
                return BackendServer.fail("没有该电梯的权限");
            }
            List<Map<String, Object>> floors = new ArrayList<>();
            for (Object floor : (List<?>) card.get("floors")) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("floor", floor);
                floors.add(bean);
            }
            return BackendServer.ok("obj", floors);
        });
        backend.on("/callElectricController.do?method=callElectric", req -> {
            Map<String, Object> card = card(backend, field(req, "electricControlId"), field(req, "unitId"), field(req, "personId"));
            if (card == null) {
                return BackendServer.fail("没有该电梯的权限");
            }
            List<?> floors = (List<?>) card.get("floors");
            if (!floors.contains(field(req, "fromFloor")) || !floors.contains(field(req, "toFloor"))) {
                return BackendServer.fail("没有该楼层的权限");
            }
            Map<String, Object> call = new HashMap<>();
            call.put("personId", field(req, "personId"));
            call.put("electricControlId", card.get("electricControlId"));
            call.put("unitId", card.get("unitId"));
            call.put("electricStartFloor", field(req, "fromFloor"));
            call.put("electricEndFloor", field(req, "toFloor"));
            call.put("callTime", now());
            backend.table("elevatorCalls").add(call);
            return BackendServer.ok();
        });
        backend.on("/callElectricController.do?method=queryCallRecord", req -> {
            List<Map<String, Object>> calls = rows(backend, "elevatorCalls", "electricControlId",
                    field(req, "electricControlId"), "unitId", field(req, "unitId"), "personId", field(req, "callPersonId"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = calls.size() - 1; i >= 0; i--) {
                Map<String, Object> record = new HashMap<>(calls.get(i));
                record.put("callPersonId", record.remove("personId"));
                records.add(record);
            }
            return BackendServer.ok("obj", records);
        });
        backend.on("/callElectricController.do?method=removeCallRecord", req -> {
            List<Map<String, Object>> calls = rows(backend, "elevatorCalls", "electricControlId",
                    field(req, "electricControlId"), "unitId", field(req, "unitId"), "personId", field(req, "callPersonId"));
            backend.table("elevatorCalls").removeAll(calls);
            Map<String, Object> obj = new HashMap<>();
            obj.put("callPersonId", field(req, "callPersonId"));
            obj.put("unitId", field(req, "unitId"));
            return BackendServer.ok("obj", obj);
        });
    }

    /**
     * The elevator controllers ("elevators": the fields of QueryElevatorByConditionResponse's
     * ElevatorBean) and their floor names ("floorCasts": electricControlId, actualFloor, eleFloor).
     */
    private static void controllers(BackendServer backend) {
        backend.on("/electricController.do?method=queryElectricByCondition", req -> {
            Map<String, Object> obj = new HashMap<>();
            obj.put("elevators", rows(backend, "elevators", "electricControlId", field(req, "electricControlId")));
            return BackendServer.ok("obj", obj);
        });
        backend.on("/electricController.do?method=queryEleFloorByActualFloor", req -> {
            List<Map<String, Object>> cast = rows(backend, "floorCasts", "electricControlId",
                    field(req, "electricControlId"), "actualFloor", field(req, "actualFloor"));
            return cast.isEmpty() ? BackendServer.fail("楼层未配置") : BackendServer.ok("obj", cast);
        });
        backend.on("/callElectricController.do?method=insertRecord", req -> {
            Map<String, Object> elevator = backend.find("elevators", "electricNumber", field(req, "electricNumber"));
            Map<String, Object> call = new HashMap<>();
            call.put("personId", field(req, "callPersonId"));
            call.put("electricControlId", elevator == null ? "" : elevator.get("electricControlId"));
            call.put("unitId", field(req, "unitId"));
            call.put("electricNumber", field(req, "electricNumber"));
            call.put("electricStartFloor", field(req, "electricStartFloor"));
            call.put("electricEndFloor", field(req, "electricEndFloor"));
            call.put("callTime", field(req, "callTime"));
            backend.table("elevatorCalls").add(call);
            return BackendServer.ok("obj", call);
        });
    }

    /** The house's elevator ("houseElevators": houseId and the fields of HouseElevatorNewResponse.Elevator). */
    private static void houseElevators(BackendServer backend) {
        backend.on("/heng-community-elevator/elevators/call/byQRCode", req -> {
            Map<String, Object> elevator = backend.find("houseElevators", "houseId", field(req, "houseId"));
            if (elevator == null) {
                return BackendServer.ok();
            }
            Map<String, Object> obj = new LinkedHashMap<>(elevator);
            obj.remove("houseId");
            return BackendServer.ok("obj", obj);
        });
        backend.on("/heng-community-elevator/elevators/call/byHouseId", req -> {
            Map<String, Object> elevator = backend.find("houseElevators", "houseId", field(req, "houseId"));
            if (elevator == null) {
                return BackendServer.fail("该房屋暂无可呼叫的电梯");
            }
            Map<String, Object> call = new HashMap<>();
            call.put("houseId", field(req, "houseId"));
            call.put("electricControlId", elevator.get("elevatorCode"));
            call.put("callType", field(req, "callType"));
            call.put("callTime", now());
            backend.table("elevatorCalls").add(call);
            return BackendServer.ok();
        });
        // Locked units: the unit's elevators ("unitElevators": unitId and the fields of
        // QueryUnitElevatorInfoResponse.ElevatorInfo), and a call to the ones chosen.
        backend.on("/heng-community-elevator/elevators/list", req ->
                BackendServer.ok("obj", rows(backend, "unitElevators", "unitId", field(req, "unitId"))));
        backend.on("/heng-community-elevator/elevators/call/selectByhouseId", req -> {
            for (String id : field(req, "ids").split(",")) {
                Map<String, Object> elevator = backend.find("unitElevators", "id", id);
                if (elevator == null) {
                    return BackendServer.fail("电梯不存在");
                }
                Map<String, Object> call = new HashMap<>();
                call.put("houseId", field(req, "houseId"));
                call.put("personId", field(req, "personId"));
                call.put("electricControlId", elevator.get("elevatorCode"));
                call.put("callType", field(req, "callType"));
                call.put("callTime", now());
                backend.table("elevatorCalls").add(call);
            }
            return BackendServer.ok();
        });
        // A shared elevator QR pass: the image is kept ("elevatorQrcodes") and a share address answered.
        backend.on("/heng-community-elevator/elevator-call-qrcode", req -> {
            byte[] image = null;
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                if (file.getKey().startsWith("qrcode#")) {
                    image = file.getValue();
                }
            }
            if (image == null || image.length == 0) {
                return BackendServer.fail("二维码图片为空");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", BackendServer.newId());
            for (String name : new String[]{"callPersonId", "callPersonTelephone", "elevatorAddress", "housingId", "qrcodeExpiresTime"}) {
                row.put(name, req.get(name));
            }
            row.put("qrcodeShareUrl", backend.baseUrl() + "/heng-community-elevator/elevator-call-qrcode/" + row.get("id"));
            Map<String, Object> obj = new LinkedHashMap<>(row);
            row.put("image", image);
            backend.table("elevatorQrcodes").add(row);
            return BackendServer.ok("obj", obj);
        });
    }

    private static void parking(BackendServer backend) {
        backend.on("/parkCarPositionController.do?method=queryParkCarPositionByPersonIdYDD", req ->
                BackendServer.ok("obj", rows(backend, "parkingLots",
                        "personId", field(req, "personId"), "housingId", field(req, "housingId"))));
        // Cars ("cars": the fields of QueryCarInfoResponse.CarBean), one list per customer phone.
        backend.on("/cmuCarInfoController.do?method=addCmuCarInfoYDD", req -> {
            if (field(req, "licenseNum").isEmpty()) {
                return BackendServer.fail("车牌号不能为空");
            }
            Map<String, Object> car = new LinkedHashMap<>();
            for (String name : new String[]{"licenseNum", "brand", "model", "carBodyColor", "useProperties", "ownerName",
                    "ownerPhone", "customerName", "customerPhone", "customerId", "remark"}) {
                car.put(name, field(req, name));
            }
            car.put("havePosition", "0");
            backend.table("cars").add(car);
            return BackendServer.ok("msg", "添加成功");
        });
        // Car parks ("parks": housingId, uuid, parkingName) and their spaces ("parkSpaces": parkingId,
        // uuid, carPosCode; an applied space holds its applicant and is no longer offered).
        backend.on("/parkParkingController.do?method=queryParkParkingByHousingIds", req ->
                BackendServer.ok("obj", rows(backend, "parks", "housingId", field(req, "housingId"))));
        backend.on("/parkCarPositionController.do?method=queryParkCarPositionById", req -> {
            List<Map<String, Object>> free = new ArrayList<>();
            for (Map<String, Object> space : rows(backend, "parkSpaces", "parkingId", field(req, "parkingId"))) {
                if (space.get("personId") == null) {
                    free.add(space);
                }
            }
            return BackendServer.ok("obj", free);
        });
        backend.on("/parkCarPositionController.do?method=setParkCarPositions", req -> {
            Map<String, Object> space = backend.find("parkSpaces", "uuid", field(req, "uuid"));
            if (space == null || space.get("personId") != null) {
                return BackendServer.fail("该车位已被申请");
            }
            for (String name : new String[]{"personId", "posuserName", "posuserPhone", "license", "carBrand", "carModel", "enableTime", "overTime"}) {
                space.put(name, field(req, name));
            }
            return BackendServer.ok();
        });
        backend.on("/cmuCarInfoController.do?method=queryCmuCarInfoYDD", req ->
                BackendServer.ok("obj", rows(backend, "cars", "customerPhone", field(req, "customerPhone"))));
    }

    private static Map<String, Object> grantBean(Map<String, Object> grant) {
        Map<String, Object> bean = new HashMap<>();
        for (String key : new String[]{"uuid", "sponsorName", "sponsorPic", "sponsorUrl"}) {
            bean.put(key, grant.get(key));
        }
        return bean;
    }

    private static Map<String, Object> grantAndAdvert(Map<String, Object> grant) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("redPacketGrant", grantBean(grant));
        obj.put("redPacketAdvert", grant.get("advert"));
        return obj;
    }

    private static void redPackets(BackendServer backend) {
        // A packet waits for a person when a grant of the community has packets left that the
        // person has not taken yet.
        backend.on("/redPacketController.do?method=preGetRedPacket", req -> {
            for (Map<String, Object> grant : rows(backend, "redPacketGrants", "housingId", field(req, "housingId"))) {
                if (((Number) grant.get("left")).intValue() > 0
                        && rows(backend, "redPackets", "totleId", (String) grant.get("uuid"),
                        "reciverId", field(req, "personId")).isEmpty()) {
                    Map<String, Object> answer = BackendServer.ok("obj", grantAndAdvert(grant));
                    answer.put("code", grant.get("advert") == null ? "202" : "201");
                    return answer;
                }
            }
            Map<String, Object> answer = BackendServer.fail("今日红包已领完");
            answer.put("code", "203");
            return answer;
        });
        backend.on("/redPacketController.do?method=getRedPacket", req -> {
            Map<String, Object> grant = backend.find("redPacketGrants", "uuid", field(req, "grandId"));
            if (grant == null) {
                return BackendServer.fail("红包不存在");
            }
            if (!rows(backend, "redPackets", "totleId", field(req, "grandId"), "reciverId", field(req, "reciverId")).isEmpty()) {
                return BackendServer.fail("您已领取过该红包");
            }
            if (((Number) grant.get("left")).intValue() <= 0) {
                return BackendServer.fail("红包已领完");
            }
            grant.put("left", ((Number) grant.get("left")).intValue() - 1);
            Map<String, Object> red = new HashMap<>();
            red.put("uuid", BackendServer.newId());
            red.put("totleId", grant.get("uuid"));
            red.put("amount", grant.get("amount"));
            red.put("sponsorName", grant.get("sponsorName"));
            red.put("sponsorPic", grant.get("sponsorPic"));
            red.put("housingId", grant.get("housingId"));
            red.put("reciverId", field(req, "reciverId"));
            red.put("reciverName", field(req, "reciverName"));
            red.put("recivedFromType", field(req, "recivedFromType"));
            red.put("recivedFromVersion", field(req, "recivedFromVersion"));
            red.put("recivedTime", now());
            red.put("status", "1");
            backend.table("redPackets").add(red);
            Map<String, Object> obj = new HashMap<>();
            obj.put("amount", String.valueOf(grant.get("amount")));
            return BackendServer.ok("obj", obj);
        });
        // The packet was seen: counts its readings.
        backend.on("/redPacketController.do?method=updateYdl", req -> {
            Map<String, Object> grant = backend.find("redPacketGrants", "uuid", field(req, "uuid"));
            if (grant == null) {
                return BackendServer.fail("红包不存在");
            }
            Object read = grant.get("readNum");
            grant.put("readNum", read == null ? 1 : ((Number) read).intValue() + 1);
            return BackendServer.ok();
        });
        backend.on("/redPacketController.do?method=queryPersonRedPackets", req -> {
            List<Map<String, Object>> all = rows(backend, "redPackets", "reciverId", field(req, "reciverId"));
            int curPage = Integer.parseInt(field(req, "curPage"));
            int perPage = Integer.parseInt(field(req, "itemsPerPage"));
            int from = Math.min((curPage - 1) * perPage, all.size());
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = all.size() - 1 - from; i >= 0 && page.size() < perPage; i--) {
                page.add(all.get(i));
            }
            Map<String, Object> obj = new HashMap<>();
            obj.put("counts", all.size());
            obj.put("curPage", curPage);
            obj.put("itemsPerPage", perPage);
            obj.put("list", page);
            return BackendServer.ok("obj", obj);
        });
        backend.on("/redPacketController.do?method=queryPerAdvGrantInfoByPage", req -> {
            Map<String, Object> grant = backend.find("redPacketGrants", "uuid", field(req, "totleId"));
            if (grant == null) {
                return BackendServer.fail("红包不存在");
            }
            Map<String, Object> answer = BackendServer.ok("obj", grantAndAdvert(grant));
            answer.put("code", grant.get("advert") == null ? "202" : "201");
            return answer;
        });
    }
}
