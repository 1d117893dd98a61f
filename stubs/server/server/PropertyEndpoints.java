// Part of the backend stand-in (see BackendServer): the endpoints of the "property" part
// (repairs, property fees, and the common file upload).
package server;

import static server.BackendServer.field;
import static server.BackendServer.now;
import static server.BackendServer.row;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PropertyEndpoints {

    static void register(BackendServer backend) {
        registerRepairs(backend);
        registerPayments(backend);

        // the common upload (C.URL_COMMON_UPLOAD_FILE's path under the base URL): the stored files, code "0"
        backend.on("/common-upload/commonUpload/upload", req -> {
            List<Map<String, Object>> saved = new ArrayList<>();
            for (byte[] bytes : req.files.values()) {
                // Each upload is kept only as a row with its size and the request's projectName
                // and moduleName, not its bytes. The address given back is built from the new id
                // and always ends in .jpg, whatever kind of file was sent.
                String fileId = BackendServer.newId();
                backend.table("files").add(row("fileId", fileId, "size", bytes.length, "projectName", req.get("projectName"),
                        "moduleName", req.get("moduleName")));
                saved.add(row("fileUrl", "/files/" + fileId + ".jpg"));
            }
            Map<String, Object> answer = BackendServer.ok("files", saved);
            answer.put("code", "0");
            return answer;
        });
    }

    // region repairs: "repairs" rows (revisionId, personId, housingId, revisionType, handleType, ...),
    // "repair_photos" (revisionId, photoUuid, photo), "repair_attendants" (repairId, times, reconsider...),
    // "repair_types" (typeId, typeName), "repair_workers" (attendantId, relName, tel), "repair_comments"
    private static void registerRepairs(BackendServer backend) {
        if (backend.table("repair_types").isEmpty()) {
            String[] names = {"水电维修", "门窗维修", "公共设施", "绿化保洁"};
            for (int i = 0; i < names.length; i++) {
                backend.table("repair_types").add(row("typeId", i + 1, "typeName", names[i]));
            }
        }

        // the user's houses in the current community ("houses" joined through "house_residents")
        backend.on("/cmuHouseController.do?method=queryHouseByPersonIdYDD", req -> {
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object> resident : backend.select("house_residents", "personId", field(req, "personId"))) {
                Map<String, Object> house = backend.find("houses", "houseId", resident.get("houseId"));
                if (house != null && field(req, "housingId").equals(house.get("housingId"))) {
                    houses.add(house);
                }
            }
            return BackendServer.ok("obj", houses);
        });

        // appointment times: the next three days, every full hour from 9 to 17 still ahead; immediate handling
        // is offered until the end of the day (24:00), so a repair can be sent at any hour
        backend.on("/wcController.do?method=queryPreTimeList", req -> {
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int d = 0; d < 3; d++) {
                List<String> times = new ArrayList<>();
                for (int hour = 9; hour <= 17; hour++) {
                    Calendar slot = (Calendar) day.clone();
                    slot.set(Calendar.HOUR_OF_DAY, hour);
                    slot.set(Calendar.MINUTE, 0);
                    if (slot.after(Calendar.getInstance())) {
                        times.add(String.format(Locale.ROOT, "%02d:00", hour));
                    }
                }
                if (!times.isEmpty()) {
                    days.add(row("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()), "list", times));
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return BackendServer.ok("obj", row("prelist", days, "timeLong", 30, "endTime", "24:00"));
        });

        backend.on("/revisionListController.do?method=queryRepairTypeList", req ->
                BackendServer.ok("obj", backend.table("repair_types")));

        backend.on("/wcController.do?method=addRevisionList", req -> {
            JsonObject data = data(req);
            Map<String, Object> repair = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    repair.put(e.getKey(), e.getValue().getAsString());
                }
            }
            repair.put("revisionId", BackendServer.newId());
            repair.put("handleType", "1");
            repair.put("revisionTime", now());
            backend.table("repairs").add(repair);
            return BackendServer.ok("obj", repair);
        });

        backend.on("/revisionListController.do?method=upLoadRepairPhoto", req -> {
            if (repair(backend, req) == null) {
                return BackendServer.fail("报修单不存在");
            }
            for (byte[] bytes : req.files.values()) {
                // As with the common upload, only the photo's size is kept, not its bytes. Its
                // address is built from the new id with a .jpg ending.
                String photoUuid = BackendServer.newId();
                backend.table("repair_photos").add(row("revisionId", field(req, "revisionId"), "photoUuid", photoUuid,
                        "photo", "/files/" + photoUuid + ".jpg", "size", bytes.length));
            }
            return BackendServer.ok("msg", "反馈成功!");
        });

        // page 0 lists every state, 1..6 one handleType; cancelled requests are gone
        backend.on("/wcController.do?method=queryRevisionListByPaging", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String handleType = field(req, "handleType");
            for (Map<String, Object> repair : backend.select("repairs", "personId", field(req, "personId"))) {
                if (repair.containsKey("cancelTime") || !field(req, "housingId").equals(repair.get("housingId"))
                        || !handleType.isEmpty() && !handleType.equals(repair.get("handleType"))) {
                    continue;
                }
                Map<String, Object> item = new HashMap<>(repair);
                item.put("photoList", backend.select("repair_photos", "revisionId", repair.get("revisionId")));
                list.add(0, item);
            }
            return BackendServer.ok("obj", row("counts", list.size(), "list", list));
        });

        backend.on("/wcController.do?method=cancelRevisionListByID", req -> {
            Map<String, Object> repair = repair(backend, req);
            if (repair == null) {
                return BackendServer.fail("报修单不存在");
            }
            if (!"1".equals(repair.get("handleType"))) {
                return BackendServer.fail("报修单已受理,不能撤销");
            }
            repair.put("cancelTime", now());
            return BackendServer.ok("msg", "撤销成功");
        });

        backend.on("/wcController.do?method=queryRevisionListByID", req -> {
            Map<String, Object> repair = repair(backend, req);
            if (repair == null) {
                return BackendServer.fail("报修单不存在");
            }
            return BackendServer.ok("obj", row("revisionLists", List.of(repair),
                    "repairPhoto", backend.select("repair_photos", "revisionId", repair.get("revisionId")),
                    "repairAttendant", backend.select("repair_attendants", "repairId", repair.get("revisionId"))));
        });

        // re-handling: only a finished repair (waiting for its rating) can be sent back
        backend.on("/wcController.do?method=addReconsider", req -> {
            Map<String, Object> repair = repair(backend, req);
            if (repair == null) {
                return BackendServer.fail("报修单不存在");
            }
            if (!"5".equals(repair.get("handleType"))) {
                return BackendServer.fail("报修单未完成,不能复议");
            }
            repair.put("handleType", "2");
            backend.table("repair_attendants").add(0, row("uuid", BackendServer.newId(), "repairId", repair.get("revisionId"),
                    "reconsiderId", BackendServer.newId(), "reconsiderTime", now(), "reconsiderContent", field(req, "reconsiderContent")));
            return BackendServer.ok("msg", "提交成功");
        });

        backend.on("/wcController.do?method=queryAttendantByRevisionId", req -> {
            for (Map<String, Object> attendant : backend.select("repair_attendants", "repairId", field(req, "revisionId"))) {
                Map<String, Object> worker = backend.find("repair_workers", "attendantId", attendant.get("attendantId"));
                if (worker != null) {
                    return BackendServer.ok("obj", row("attendants", worker));
                }
            }
            return BackendServer.ok("obj", row());
        });

        // the rating slip of a repair waiting for its rating, made on first ask
        backend.on("/wcController.do?method=queryEvaluationByRevision", req -> {
            Map<String, Object> repair = backend.find("repairs", "revisionId", field(req, "repairId"));
            if (repair == null || !"5".equals(repair.get("handleType"))) {
                return BackendServer.fail("报修单不能评价");
            }
            Map<String, Object> slip = backend.find("repair_comments", "repairId", repair.get("revisionId"));
            if (slip == null) {
                slip = row("uuid", BackendServer.newId(), "repairId", repair.get("revisionId"), "createdTime", now());
                backend.table("repair_comments").add(slip);
            }
            return BackendServer.ok("obj", row("list", slip));
        });

        // the rating (feedback = speed, grade = attitude, mass = quality, remark) on its slip
        backend.on("/revisionListController.do?method=addEvaluation", req -> {
            Map<String, Object> slip = backend.find("repair_comments", "uuid", field(req, "uuid"));
            Map<String, Object> repair = backend.find("repairs", "revisionId", field(req, "repairId"));
            if (slip == null || repair == null || !repair.get("revisionId").equals(slip.get("repairId"))
                    || !"5".equals(repair.get("handleType"))) {
                return BackendServer.fail("报修单不能评价");
            }
            slip.put("feedback", field(req, "feedback"));
            slip.put("grade", field(req, "grade"));
            slip.put("mass", field(req, "mass"));
            slip.put("remark", field(req, "remark"));
            slip.put("evaluateTime", now());
            repair.put("handleType", "6");
            return BackendServer.ok("msg", "提交评价成功", "obj", slip.get("uuid"));
        });

        backend.on("/revisionListController.do?method=upLoadPhoto", req -> {
            for (byte[] bytes : req.files.values()) {
                String photoUuid = BackendServer.newId();
                backend.table("repair_comment_photos").add(row("reviewId", req.get("reviewId"), "photoUuid", photoUuid,
                        "photo", "/files/" + photoUuid + ".jpg", "size", bytes.length));
            }
            return BackendServer.ok("msg", "提交评价成功");
        });
    }

    private static Map<String, Object> repair(BackendServer backend, BackendServer.Request req) {
        Map<String, Object> repair = backend.find("repairs", "revisionId", field(req, "revisionId"));
        return repair == null || repair.containsKey("cancelTime") ? null : repair;
    }
    // endregion

    // region property fees: "pay_items" rows (proId, projectName, housingId, houseId, chargeName, chargeRemarks,
    // positionName, typeName, chargeType, type, areaPrice), "pay_bills" (id, proId, houseId, chargeStarttime,
    // chargeEndtime, chargeRemarks, realMoney, discountMoney, orderNo), "pay_orders" (orderNo, personId, housingId,
    // ids, totalMoney, status "unpaid"/"paid", payTime, payType). Paying is a billing service outside: orders stay unpaid.
    private static void registerPayments(BackendServer backend) {
        // one menu entry for each charge item of the user's houses in the community
        // (the older screens ask the same path by houseId: that house's charge items)
        backend.on("/pro/wyPayApp.do?method=queryProjectList", req -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            List<Map<String, Object>> items = field(req, "houseId").isEmpty() ? myPayItems(backend, req)
                    : backend.select("pay_items", "houseId", field(req, "houseId"));
            for (Map<String, Object> item : items) {
                menus.add(row("data", List.of(item)));
            }
            return BackendServer.ok("obj", menus);
        });

        // the unpaid periods of the chosen projects: project > house > period, all ticked
        // (the older screens ask the same path by houseId: a flat list of the house's unpaid periods)
        backend.on("/pro/wyPayApp.do?method=queryProjectListInfo", req -> {
            List<String> proIds = List.of(field(req, "proIds").split(","));
            if (!field(req, "houseId").isEmpty()) {
                List<Map<String, Object>> clips = new ArrayList<>();
                for (Map<String, Object> item : backend.select("pay_items", "houseId", field(req, "houseId"))) {
                    if (!proIds.contains(String.valueOf(item.get("proId")))) {
                        continue;
                    }
                    for (Map<String, Object> bill : unpaidBills(backend, item)) {
                        clips.add(row("id", bill.get("id"), "proId", String.valueOf(item.get("proId")), "houoseId", item.get("houseId"),
                                "housingId", item.get("housingId"), "chargeStartTime", bill.get("chargeStarttime"),
                                "chargeEndTime", bill.get("chargeEndtime"), "chargeMoney", bill.get("realMoney"),
                                "discountMoney", bill.get("discountMoney"), "chargeName", item.get("chargeRemarks"),
                                "payStatus", 0, "selectable", 1));
                    }
                }
                return BackendServer.ok("obj", clips);
            }
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> item : myPayItems(backend, req)) {
                if (!proIds.contains(String.valueOf(item.get("proId")))) {
                    continue;
                }
                List<Map<String, Object>> periods = new ArrayList<>();
                for (Map<String, Object> bill : unpaidBills(backend, item)) {
                    Map<String, Object> period = new HashMap<>(bill);
                    period.put("isChecked", true);
                    periods.add(period);
                }
                Map<String, Object> unit = row("positionName", item.get("positionName"), "houseId", item.get("houseId"),
                        "chargeType", item.get("chargeType"), "type", item.get("type"), "areaPrice", item.get("areaPrice"),
                        "typeName", item.get("typeName"), "monthNum", String.valueOf(item.getOrDefault("monthNum", "1")), "data", periods);
                Map<String, Object> type = null;
                for (Map<String, Object> t : types) {
                    if (String.valueOf(item.get("proId")).equals(t.get("proId"))) {
                        type = t;
                    }
                }
                if (type == null) {
                    type = row("proId", String.valueOf(item.get("proId")), "projectName", item.get("projectName"), "data", new ArrayList<>());
                    types.add(type);
                }
                ((List<Object>) type.get("data")).add(unit);
            }
            return BackendServer.ok("obj", types);
        });

        // periods are paid in order: ticking one ticks the earlier ones of its house, unticking one unticks the later ones
        backend.on("/pro/paymentProject.do?method=checkPhysical", req -> {
            JsonElement tree = JsonParser.parseString(field(req, "jsonresult"));
            String id = field(req, "id");
            boolean checked = Boolean.parseBoolean(field(req, "checked"));
            for (JsonElement type : tree.getAsJsonArray()) {
                for (JsonElement unit : type.getAsJsonObject().getAsJsonArray("data")) {
                    com.google.gson.JsonArray periods = unit.getAsJsonObject().getAsJsonArray("data");
                    int at = -1;
                    for (int i = 0; i < periods.size(); i++) {
                        if (id.equals(periods.get(i).getAsJsonObject().get("id").getAsString())) {
                            at = i;
                        }
                    }
                    for (int i = 0; at >= 0 && i < periods.size(); i++) {
                        if (checked ? i <= at : i >= at) {
                            periods.get(i).getAsJsonObject().addProperty("isChecked", checked);
                        }
                    }
                }
            }
            return BackendServer.ok("obj", row("jsonresult", tree.toString()));
        });

        // the older screens' order: the pay page's address alone
        backend.on("/pro/wyPayApp.do?method=unifiedOrder", req -> {
            Map<String, Object> answer = makeOrder(backend, req);
            if ("200".equals(answer.get("code"))) {
                answer.put("obj", ((Map<String, Object>) answer.get("obj")).get("webH5Url"));
            }
            return answer;
        });

        // the older screens' houses to pay for: "pay_houses" rows (id, personId, houseId)
        backend.on("/pro/wyPayApp.do?method=queryUserHouseList", req -> {
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object> payHouse : backend.select("pay_houses", "personId", field(req, "personId"))) {
                Map<String, Object> house = payHouse(backend, (String) payHouse.get("houseId"));
                if (house != null) {
                    house.put("id", payHouse.get("id"));
                    house.put("personId", payHouse.get("personId"));
                    houses.add(house);
                }
            }
            return BackendServer.ok("obj", houses);
        });
        // the add-house dialog's lookups, drawn from the community's "houses": periods, buildings, units, houses
        backend.on("/wcDoorKeysController.do?method=queryQiByHousingId", req ->
                BackendServer.ok("obj", levels(backend, req, "periods", "期", "facilitiesName")));
        backend.on("/wcDoorKeysController.do?method=queryLouByHousingId", req ->
                BackendServer.ok("obj", levels(backend, req, "facilitiesCode", "栋", "facilitiesName")));
        backend.on("/wcDoorKeysController.do?method=queryDyByHousingId", req ->
                BackendServer.ok("obj", levels(backend, req, "facilitiesUnitCode", "单元", "facilitiesUnitName")));
        backend.on("/cmuLetHousingFacilitiesGAController.do?method=queryHouseByFaUnitCode", req -> {
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object> house : housesAt(backend, req)) {
                houses.add(row("houseId", house.get("houseId"), "houseName", houseName(house)));
            }
            return BackendServer.ok("obj", houses);
        });
        backend.on("/pro/wyPayApp.do?method=addProWyHouseApp", req -> {
            if (backend.find("houses", "houseId", field(req, "houseId")) == null) {
                return BackendServer.fail("房屋不存在");
            }
            for (Map<String, Object> payHouse : backend.select("pay_houses", "personId", field(req, "personId"))) {
                if (field(req, "houseId").equals(payHouse.get("houseId"))) {
                    return BackendServer.fail("该房屋已添加");
                }
            }
            backend.table("pay_houses").add(row("id", BackendServer.newId(), "personId", field(req, "personId"),
                    "houseId", field(req, "houseId")));
            return BackendServer.ok("msg", "添加成功");
        });
        backend.on("/pro/wyPayApp.do?method=delHouse", req -> {
            Map<String, Object> payHouse = backend.find("pay_houses", "id", field(req, "id"));
            if (payHouse == null) {
                return BackendServer.fail("房屋不存在");
            }
            backend.table("pay_houses").remove(payHouse);
            return BackendServer.ok("msg", "删除成功");
        });
        backend.on("/pro/wyPayApp.do?method=queryHouseByHouseId", req -> {
            Map<String, Object> house = payHouse(backend, field(req, "houseId"));
            return house == null ? BackendServer.fail("房屋不存在") : BackendServer.ok("obj", house);
        });

        // an order of the ticked periods, unpaid, with the billing service's pay page
        backend.on("/pro/wyPayApp.do?method=unifiedOrder_new", req -> makeOrder(backend, req));

        // the billing service's pay page: it takes no payment here
        backend.on("/pay/h5", req -> {
            Map<String, Object> order = backend.find("pay_orders", "orderNo", req.get("orderNo"));
            return "<html><body>" + (order == null ? "订单不存在" : "订单 " + order.get("orderNo") + " 待支付 ¥"
                    + order.get("totalMoney") + "：支付服务不可用") + "</body></html>";
        });

        // the user's paid orders in the community
        backend.on("/pro/wyPayApp.do?method=queryProPayRecordList", req -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> order : backend.select("pay_orders", "personId", field(req, "personId"))) {
                List<Map<String, Object>> bills = backend.select("pay_bills", "orderNo", order.get("orderNo"));
                if (!"paid".equals(order.get("status")) || bills.isEmpty()) {
                    continue;
                }
                Map<String, Object> item = payItem(backend, bills.get(0));
                // the older records screen asks without a community: all of the user's
                if (item == null || !field(req, "housingId").isEmpty() && !field(req, "housingId").equals(item.get("housingId"))) {
                    continue;
                }
                records.add(0, row("orderNo", order.get("orderNo"), "proId", String.valueOf(item.get("proId")),
                        "proName", item.get("projectName"), "payTime", order.get("payTime"),
                        "TOTALMONEY", order.get("totalMoney"), "nums", bills.size()));
                // the older screen's fields: the house, the sum and the number of items
                Map<String, Object> house = payHouse(backend, (String) bills.get(0).get("houseId"));
                if (house != null) {
                    records.get(0).putAll(house);
                }
                records.get(0).putAll(row("realMoney", order.get("totalMoney"), "proCount", 1, "personId", order.get("personId")));
            }
            // the older records screen asks page by page, the newer one for all at once
            String curPage = field(req, "curPage");
            return BackendServer.ok("obj", curPage.isEmpty() ? records
                    : BackendServer.page(records, Integer.parseInt(curPage), Integer.parseInt(field(req, "itemsPerPage"))));
        });

        backend.on("/pro/wyPayApp.do?method=queryProPayRecordInfo", req -> {
            Map<String, Object> order = backend.find("pay_orders", "orderNo", field(req, "orderNo"));
            // the older detail screen asks by order number alone
            if (order == null || !field(req, "personId").isEmpty() && !field(req, "personId").equals(order.get("personId"))) {
                return BackendServer.fail("缴费记录不存在");
            }
            List<Map<String, Object>> types = new ArrayList<>();
            // the older detail screen reads the periods as orderItems and the order as orderInfo
            List<Map<String, Object>> orderItems = new ArrayList<>();
            for (Map<String, Object> bill : backend.select("pay_bills", "orderNo", order.get("orderNo"))) {
                Map<String, Object> item = payItem(backend, bill);
                if (item == null) {
                    continue;
                }
                orderItems.add(row("chargeName", item.get("chargeName"), "chargeMoneySpec", item.get("typeName"),
                        "startTime", bill.get("chargeStarttime"), "endTime", bill.get("chargeEndtime"), "realMoney", bill.get("realMoney")));
                Map<String, Object> type = null;
                for (Map<String, Object> t : types) {
                    if (String.valueOf(item.get("proId")).equals(t.get("pro"))) {
                        type = t;
                    }
                }
                if (type == null) {
                    type = row("pro", String.valueOf(item.get("proId")), "proName", item.get("projectName"), "types", item.get("typeName"),
                            "position", types.size(), "monthNum", 0, "data", new ArrayList<>());
                    types.add(type);
                }
                List<Map<String, Object>> units = (List<Map<String, Object>>) type.get("data");
                Map<String, Object> unit = null;
                for (Map<String, Object> u : units) {
                    if (item.get("positionName").equals(u.get("houseName"))) {
                        unit = u;
                    }
                }
                if (unit == null) {
                    unit = row("houseName", item.get("positionName"), "typeName", item.get("typeName"), "areaPrice", item.get("areaPrice"),
                            "type", item.get("type"), "monthNum", 0, "data", new ArrayList<>());
                    units.add(unit);
                }
                Map<String, Object> period = new HashMap<>(bill);
                period.put("isChecked", true);
                ((List<Object>) unit.get("data")).add(period);
                unit.put("monthNum", ((List<?>) unit.get("data")).size());
                type.put("monthNum", (Integer) type.get("monthNum") + 1);
            }
            return BackendServer.ok("obj", row("orderNo", order.get("orderNo"), "payNum", order.get("totalMoney"),
                    "payType", order.get("payType"), "payTime", order.get("payTime"), "types", types, "orderItems", orderItems,
                    "orderInfo", row("orderNo", order.get("orderNo"), "opName", order.get("opName"), "payTime", order.get("payTime"))));
        });
    }

    /** An unpaid order of the periods "ids"; its answer carries the billing service's pay page. */
    private static Map<String, Object> makeOrder(BackendServer backend, BackendServer.Request req) {
        List<Map<String, Object>> bills = new ArrayList<>();
        for (String id : field(req, "ids").split(",")) {
            Map<String, Object> bill = backend.find("pay_bills", "id", id);
            if (bill != null) {
                bills.add(bill);
            }
        }
        if (bills.isEmpty()) {
            return BackendServer.fail("请选择缴费项目");
        }
        double total = 0;
        for (Map<String, Object> bill : bills) {
            Map<String, Object> order = backend.find("pay_orders", "orderNo", bill.get("orderNo"));
            if (order != null && "paid".equals(order.get("status"))) {
                return BackendServer.fail("所选缴费项目已缴纳");
            }
            total += ((Number) bill.get("realMoney")).doubleValue();
        }
        String orderNo = "WY" + System.currentTimeMillis() + backend.table("pay_orders").size();
        for (Map<String, Object> bill : bills) {
            bill.put("orderNo", orderNo);
        }
        total = Math.round(total * 100) / 100.0;
        backend.table("pay_orders").add(row("orderNo", orderNo, "personId", field(req, "persionId"), "ids", field(req, "ids"),
                "totalMoney", total, "status", "unpaid", "createTime", now()));
        return BackendServer.ok("obj", row("webH5Url", backend.baseUrl() + "/pay/h5?orderNo=" + orderNo, "totalMoney", total));
    }

    /** A house as the older payment screens show it. */
    /** The community's houses within the period, building and unit asked for (those not asked for match all). */
    private static List<Map<String, Object>> housesAt(BackendServer backend, BackendServer.Request req) {
        List<Map<String, Object>> houses = new ArrayList<>();
        for (Map<String, Object> house : backend.select("houses", "housingId", field(req, "housingId"))) {
            boolean at = true;
            for (String[] level : new String[][]{{"periods", "periods"}, {"facilitiesCode", "facilitiesCode"}, {"facilitiesUnitCode", "facilitiesUnitCode"}}) {
                String asked = field(req, level[0]);
                at &= asked.isEmpty() || asked.equals(house.get(level[1]));
            }
            if (at) {
                houses.add(house);
            }
        }
        return houses;
    }

    /** The distinct values of one level among those houses, as facilitiesCode / facilitiesUnitCode with a name. */
    private static List<Map<String, Object>> levels(BackendServer backend, BackendServer.Request req, String level,
                                                    String suffix, String nameKey) {
        List<Map<String, Object>> levels = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> house : housesAt(backend, req)) {
            Object code = house.get(level);
            if (!seen.contains(code)) {
                seen.add(code);
                String codeKey = "facilitiesUnitCode".equals(level) ? "facilitiesUnitCode" : "facilitiesCode";
                levels.add(row(codeKey, code, nameKey, code + suffix, "periods", house.get("periods")));
            }
        }
        return levels;
    }

    /** The house number as the app writes it: the floor, then the code, a one-digit code after a "0" (12, 11 -> "1211"; 3, 1 -> "301"). */
    private static String houseName(Map<String, Object> house) {
        String code = String.valueOf(house.get("houseCode"));
        return house.get("floor") + (code.length() == 1 ? "0" : "") + code;
    }

    private static Map<String, Object> payHouse(BackendServer backend, String houseId) {
        Map<String, Object> house = backend.find("houses", "houseId", houseId);
        if (house == null) {
            return null;
        }
        return row("houseId", houseId, "housingName", house.get("housingName"), "periods", house.get("periods"),
                "facilitiesName", house.get("facilitiesCode") + "栋", "facilitiesUnitName", house.get("facilitiesUnitCode") + "单元",
                "houseCode", houseName(house), "houseType", 0, "name", house.get("housingName"));
    }

    /** The charge items of the houses the user lives in, in the community asked for. */
    private static List<Map<String, Object>> myPayItems(BackendServer backend, BackendServer.Request req) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> resident : backend.select("house_residents", "personId", field(req, "personId"))) {
            for (Map<String, Object> item : backend.select("pay_items", "houseId", resident.get("houseId"))) {
                if (field(req, "housingId").equals(item.get("housingId"))) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The charge item a period belongs to. */
    private static Map<String, Object> payItem(BackendServer backend, Map<String, Object> bill) {
        for (Map<String, Object> item : backend.select("pay_items", "houseId", bill.get("houseId"))) {
            if (String.valueOf(item.get("proId")).equals(String.valueOf(bill.get("proId")))) {
                return item;
            }
        }
        return null;
    }

    /** The periods of a charge item not yet paid, oldest first. */
    private static List<Map<String, Object>> unpaidBills(BackendServer backend, Map<String, Object> item) {
        List<Map<String, Object>> bills = new ArrayList<>();
        for (Map<String, Object> bill : backend.select("pay_bills", "houseId", item.get("houseId"))) {
            Map<String, Object> order = backend.find("pay_orders", "orderNo", bill.get("orderNo"));
            if (String.valueOf(item.get("proId")).equals(String.valueOf(bill.get("proId")))
                    && (order == null || !"paid".equals(order.get("status")))) {
                bills.add(bill);
            }
        }
        bills.sort((a, b) -> String.valueOf(a.get("chargeStarttime")).compareTo(String.valueOf(b.get("chargeStarttime"))));
        return bills;
    }
    // endregion

    static JsonObject data(BackendServer.Request req) {
        String data = req.get("data");
        if (data.isEmpty()) {
            return new JsonObject();
        }
        JsonElement parsed = JsonParser.parseString(data);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }
}
