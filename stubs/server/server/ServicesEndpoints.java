// Part of the backend stand-in (see BackendServer): the endpoints of the "services" part.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.field;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ServicesEndpoints {

    static void register(BackendServer backend) {
        registerAddresses(backend);
        registerActivities(backend);
        registerHouseServices(backend);
        registerMall(backend);
    }

    /**
     * The community mall: table "products" (yysId = the community's business id, productName,
     * productDes, productPic, price in yuan); community services: table "placeServices" (housingId,
     * serId, serProName, serDesri, serPrice in yuan, serProUrl, serManaName, serManaAddr, ...).
     * Neither has an order endpoint: the app's order screens stop at "支付功能开发中".
     */
    private static void registerMall(BackendServer backend) {
        backend.on("/cmuProductController.do?method=queryProductByPagingYDD", req ->
                ok("obj", backend.select("products", "yysId", field(req, "yysId"))));
        backend.on("/serProductController.do?method=queryAllSerProductByHousingId", req -> {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("Prolist", backend.select("placeServices", "housingId", field(req, "housingId")));
            return ok("obj", obj);
        });
    }

    /**
     * House services: table "serviceTypes" (id, housingId, typeName); table "services" (id, housingId,
     * serviceTypeId, serviceName, servicePhoto, serviceSysopsis, serviceContent, servicePayAmount,
     * hot 1 or 0, photoList, specsList of {id, specsName, specsPrice, specsPriceType 1 prepaid, specsMemo});
     * table "serviceOrders" (orderStatus 0 unpaid, 1 waiting for a worker, 2-3 being served,
     * 4 waiting for the user's confirmation, 5 done, 6 rated, 7 cancelled).
     */
    private static void registerHouseServices(BackendServer backend) {
        backend.on("/app/housekeeping/selectHomeByHousingId.do", req ->
                ok("obj", backend.select("services", "housingId", req.get("housingId")).isEmpty() ? 0 : 1));
        backend.on("/app/housekeeping/selectServiceApp.do", req -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            List<Map<String, Object>> hots = new ArrayList<>();
            List<Map<String, Object>> common = new ArrayList<>();
            for (Map<String, Object> service : backend.select("services", "housingId", req.get("housingId"))) {
                if (number(service.get("hot")) == 1) {
                    hots.add(service);
                    banners.add(service);
                } else {
                    common.add(service);
                }
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("listBanner", banners);
            obj.put("listServiceType", backend.select("serviceTypes", "housingId", req.get("housingId")));
            obj.put("listHot", hots);
            obj.put("listCommon", common);
            return ok("obj", obj);
        });
        // "more" lists: the hot ones (homepageToper=1) or the others (commonpageToper=1)
        backend.on("/app/housekeeping/selectToperAll.do", req -> {
            boolean hot = "1".equals(req.get("homepageToper"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> service : backend.select("services", "housingId", req.get("housingId"))) {
                if ((number(service.get("hot")) == 1) == hot) {
                    found.add(service);
                }
            }
            return pageAnswer(found, req);
        });
        // the services of one type ("id" is the type's id)
        backend.on("/app/housekeeping/selectServiceById.do", req ->
                pageAnswer(backend.select("services", "serviceTypeId", req.get("id")), req));
        backend.on("/app/housekeeping/queryServiceById.do", req -> {
            Map<String, Object> service = backend.find("services", "id", req.get("serviceId"));
            return service == null ? fail("服务不存在") : ok("obj", service);
        });
        // the times a worker can come: the next three days, every two hours from 9:00 to 17:00
        backend.on("/app/housekeeping/queryPreTimeList.do", req -> {
            List<Map<String, Object>> days = new ArrayList<>();
            java.time.LocalDate day = java.time.LocalDate.now();
            for (int i = 1; i <= 3; i++) {
                List<Map<String, Object>> times = new ArrayList<>();
                for (int hour = 9; hour <= 17; hour += 2) {
                    Map<String, Object> time = new LinkedHashMap<>();
                    time.put("preTime", String.format("%02d:00", hour));
                    times.add(time);
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("curDate", day.plusDays(i).toString());
                bean.put("list", times);
                days.add(bean);
            }
            return ok("obj", days);
        });
        backend.on("/app/housekeeping/addHousekeepingOrder.do", req -> {
            Map<String, Object> service = backend.find("services", "id", req.get("serviceId"));
            Map<String, Object> specs = null;
            for (Object item : service == null ? new ArrayList<>() : (List<?>) service.get("specsList")) {
                if (req.get("serviceSpecsId").equals(((Map<?, ?>) item).get("id"))) {
                    specs = (Map<String, Object>) item;
                }
            }
            if (specs == null) {
                return fail("请选择类型");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", BackendServer.newId());
            order.put("orderNo", "JZ" + numericId());
            order.put("userId", req.get("userId"));
            order.put("housingId", req.get("housingId"));
            order.put("serviceId", service.get("id"));
            order.put("serviceName", service.get("serviceName"));
            order.put("servicePhoto", service.get("servicePhoto"));
            order.put("specsName", specs.get("specsName"));
            order.put("specsPrice", specs.get("specsPrice"));
            order.put("specsPriceType", specs.get("specsPriceType"));
            order.put("servicePayAmount", specs.get("specsPrice"));
            for (String field : new String[]{"problemDesc", "contactName", "contactPhone", "contactAddr", "orderMemo"}) {
                order.put(field, req.get(field));
            }
            List<String> photos = new ArrayList<>();
            for (String url : req.get("problemPhoto").split(",")) {
                if (!url.isEmpty()) {
                    photos.add(url);
                }
            }
            order.put("problemPhoto", photos);
            order.put("preTime", java.sql.Timestamp.valueOf(req.get("preTime")).getTime());
            order.put("createTime", System.currentTimeMillis());
            boolean prepaid = number(specs.get("specsPriceType")) == 1 && number(specs.get("specsPrice")) > 0;
            order.put("orderStatus", prepaid ? 0 : 1);
            backend.table("serviceOrders").add(order);
            return ok("obj", prepaid ? payUrl(backend, order) : "");
        });
        backend.on("/app/housekeeping/housekeepingOrderPage.do", req -> {
            int status = number(req.get("orderStatus"));
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : backend.select("serviceOrders", "userId", req.get("userId"))) {
                if (status == -1 || status == number(order.get("orderStatus"))) {
                    orders.add(0, order);
                }
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("counts", orders.size());
            obj.put("list", page(orders, req));
            return ok("obj", obj);
        });
        backend.on("/app/housekeeping/housekeepingOrderGetById.do", req -> {
            Map<String, Object> order = backend.find("serviceOrders", "id", req.get("id"));
            return order == null ? fail("订单不存在") : ok("obj", order);
        });
        backend.on("/app/housekeeping/housekeepingOrderPay.do", req -> {
            Map<String, Object> order = backend.find("serviceOrders", "id", req.get("id"));
            if (order == null || number(order.get("orderStatus")) != 0) {
                return fail("订单无需支付");
            }
            return ok("obj", payUrl(backend, order));
        });
        backend.on("/app/housekeeping/cancelHousekeepingOrder.do", req -> {
            Map<String, Object> order = backend.find("serviceOrders", "id", req.get("id"));
            if (order == null || number(order.get("orderStatus")) > 1) {
                return fail("订单不能取消");
            }
            order.put("orderStatus", 7);
            return ok();
        });
        // confirming (orderStatus 5) and rating (orderStatus 6 with star and content) share one path
        backend.on("/app/housekeeping/confirmHousekeepingOrder.do", req -> {
            Map<String, Object> order = backend.find("serviceOrders", "id", req.get("id"));
            int status = number(req.get("orderStatus"));
            int now = order == null ? -1 : number(order.get("orderStatus"));
            if ((status == 5 && now != 4) || (status == 6 && now != 5) || (status != 5 && status != 6)) {
                return fail(status == 6 ? "评价失败!" : "确认失败!");
            }
            if (status == 6) {
                if (!req.get("userId").equals(order.get("userId"))) {
                    return fail("评价失败!");
                }
                order.put("star", number(req.get("star")));
                order.put("comment", req.get("content"));
            }
            order.put("orderStatus", status);
            return ok("msg", status == 6 ? "评价成功" : "确认成功");
        });
    }

    private static Map<String, Object> pageAnswer(List<Map<String, Object>> all, BackendServer.Request req) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("counts", all.size());
        obj.put("list", page(all, req));
        return ok("obj", obj);
    }

    /** The web page where an order is paid (the payment itself is not made here). */
    private static String payUrl(BackendServer backend, Map<String, Object> order) {
        return backend.baseUrl() + "/app/orderPay/h5.do?orderNo=" + order.get("orderNo");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : number(String.valueOf(value));
    }

    private static final java.util.concurrent.atomic.AtomicLong IDS = new java.util.concurrent.atomic.AtomicLong(1000);

    /** A numeric id (the activity beans read some ids as numbers). */
    static String numericId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    private static <T> List<T> page(List<T> all, BackendServer.Request req) {
        int per = Math.max(1, number(req.get("itemsPerPage")) == 0 ? 20 : number(req.get("itemsPerPage")));
        return BackendServer.page(all, Math.max(1, number(req.get("curPage"))), per);
    }

    /**
     * Community activities: table "activities" (actId, housingId, actTitle, actContent, actAddress, actImg,
     * contentUrl, actBegindate, actEnddate, actStartDate, actFinishDate, adultAmount, childrenAmount in
     * cents, actStatus 1 published 2 enrolling 3 enrolment closed 4 running 5 ended, actType,
     * actEnrollFlag, enrollCount = places, 0 for no limit); table "enrollments" (id, actId, userId, housingId,
     * enrollRealName, enrollMobile, adultCount, childrenCount, orderAmount, orderNo, orderStatus
     * 0 unpaid 2 to be checked 3 ended 4 cancelled).
     */
    private static void registerActivities(BackendServer backend) {
        backend.on("/app/activity/searchAppActivityByPage.do", req -> {
            String status = field(req, "activityStatus");
            String type = field(req, "actType");
            List<Map<String, Object>> events = new ArrayList<>();
            for (Map<String, Object> act : backend.select("activities", "housingId", field(req, "housingId"))) {
                boolean ended = number(act.get("actStatus")) == 5;
                if (("start".equals(status) && ended) || ("end".equals(status) && !ended)
                        || (!type.isEmpty() && !"-1".equals(type) && !type.equals(String.valueOf(act.get("actType"))))) {
                    continue;
                }
                events.add(event(backend, act, field(req, "userId")));
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("events", page(events, req));
            return ok("obj", obj);
        });
        backend.on("/app/activity/searchAppActivityInfo.do", req -> {
            Map<String, Object> act = backend.find("activities", "actId", req.get("actId"));
            return act == null ? fail("活动不存在") : ok("obj", event(backend, act, req.get("userId")));
        });
        backend.on("/app/activity/searchAppActivityPersonInfo.do", req -> {
            Map<String, Object> act = backend.find("activities", "actId", req.get("actId"));
            if (act == null) {
                return fail("活动不存在");
            }
            Map<String, Object> obj = event(backend, act, req.get("userId"));
            List<Map<String, Object>> members = new ArrayList<>();
            members.addAll(liveEnrollments(backend, act));
            obj.put("hotActivityEnrollList", members);
            return ok("obj", obj);
        });
        backend.on("/app/activity/applyAppActivity.do", req -> {
            Map<String, Object> act = backend.find("activities", "actId", req.get("actId"));
            if (act == null) {
                return fail("活动不存在");
            }
            if (number(act.get("actStatus")) != 2) {
                return busy("活动不在报名中");
            }
            for (Map<String, Object> e : liveEnrollments(backend, act)) {
                if (req.get("userId").equals(e.get("userId"))) {
                    return busy("您已报名此活动");
                }
            }
            int adults = number(req.get("adultCount"));
            int children = number(req.get("childrenCount"));
            if (adults < 1) {
                return busy("请至少输入1个成人");
            }
            int places = number(act.get("enrollCount")); // 0: no limit
            if (places > 0 && enrolled(backend, act) + adults + children > places) {
                return busy("活动名额已满");
            }
            int amount = adults * number(act.get("adultAmount")) + children * number(act.get("childrenAmount"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", numericId());
            e.put("actId", act.get("actId"));
            e.put("userId", req.get("userId"));
            e.put("housingId", req.get("housingId"));
            e.put("enrollRealName", req.get("enrollRealName"));
            e.put("enrollMobile", req.get("enrollMobile"));
            e.put("adultCount", adults);
            e.put("childrenCount", children);
            e.put("orderAmount", amount);
            e.put("orderStatus", amount > 0 ? 0 : 2);
            e.put("orderNo", "");
            e.put("qrUrl", "/qr/" + e.get("id") + ".png");
            backend.table("enrollments").add(e);
            return ok("obj", e.get("id"));
        });
        backend.on("/app/activity/prePayAppActivity.do", req -> {
            Map<String, Object> e = backend.find("enrollments", "id", req.get("id"));
            if (e == null || !req.get("userId").equals(e.get("userId"))) {
                return fail("报名记录不存在");
            }
            if (number(e.get("orderStatus")) != 0) {
                return busy("此报名无需支付");
            }
            if (String.valueOf(e.get("orderNo")).isEmpty()) {
                e.put("orderNo", "HD" + e.get("id"));
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", e.get("orderNo"));
            return ok("obj", order);
        });
        backend.on("/app/orderPay/getOrderInfo.do", req -> {
            Map<String, Object> e = backend.find("enrollments", "orderNo", req.get("orderNo"));
            if (e == null || req.get("orderNo").isEmpty()) {
                return fail("订单不存在");
            }
            Map<String, Object> act = backend.find("activities", "actId", e.get("actId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("orderDesc", "活动报名: " + act.get("actTitle"));
            info.put("amount", e.get("orderAmount"));
            info.put("order_info", "out_trade_no=" + e.get("orderNo") + "&total_amount=" + number(e.get("orderAmount")) / 100.0);
            info.put("prepayId", "wx" + e.get("orderNo"));
            info.put("nonceStr", BackendServer.newId());
            info.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            return ok("obj", info);
        });
        backend.on("/app/activity/searchMyAppActivityByPage.do", req -> {
            int status = number(req.get("orderStatus"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> e : backend.select("enrollments", "userId", req.get("userId"))) {
                if (status != -1 && status != number(e.get("orderStatus"))) {
                    continue;
                }
                Map<String, Object> item = event(backend, backend.find("activities", "actId", e.get("actId")), req.get("userId"));
                item.put("myActId", e.get("id"));
                item.put("orderNo", e.get("orderNo"));
                item.put("orderStatus", e.get("orderStatus"));
                mine.add(0, item);
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("activities", page(mine, req));
            return ok("obj", obj);
        });
        backend.on("/app/activity/searchAppActivityEnrollInfo.do", req -> {
            Map<String, Object> e = backend.find("enrollments", "id", req.get("id"));
            return e == null || !req.get("userId").equals(e.get("userId")) ? fail("报名记录不存在") : ok("obj", e);
        });
        backend.on("/app/activity/cancelAppActivity.do", req -> {
            Map<String, Object> e = backend.find("enrollments", "id", req.get("id"));
            if (e == null || !req.get("userId").equals(e.get("userId"))) {
                return fail("报名记录不存在");
            }
            int status = number(e.get("orderStatus"));
            if (status != 0 && status != 2) {
                return busy("此报名不能取消");
            }
            e.put("orderStatus", 4);
            return ok();
        });
    }

    /** An answer with code "300" and a message (the app shows it). */
    private static Map<String, Object> busy(String msg) {
        Map<String, Object> answer = fail(msg);
        answer.put("code", "300");
        return answer;
    }

    private static List<Map<String, Object>> liveEnrollments(BackendServer backend, Map<String, Object> act) {
        List<Map<String, Object>> live = new ArrayList<>();
        for (Map<String, Object> e : backend.select("enrollments", "actId", act.get("actId"))) {
            if (number(e.get("orderStatus")) != 4) {
                live.add(e);
            }
        }
        return live;
    }

    private static int enrolled(BackendServer backend, Map<String, Object> act) {
        int people = 0;
        for (Map<String, Object> e : liveEnrollments(backend, act)) {
            people += number(e.get("adultCount")) + number(e.get("childrenCount"));
        }
        return people;
    }

    /** An activity as the lists and detail show it: enrolled people and whether this user is enrolled. */
    private static Map<String, Object> event(BackendServer backend, Map<String, Object> act, String userId) {
        Map<String, Object> event = new LinkedHashMap<>(act);
        event.put("enrollNumber", enrolled(backend, act));
        int applied = 0;
        for (Map<String, Object> e : liveEnrollments(backend, act)) {
            if (userId != null && userId.equals(e.get("userId"))) {
                applied = 1;
            }
        }
        event.put("applyStatus", applied);
        return event;
    }

    /** Service addresses: table "addresses" (id, userCenterId, contact*, area*, isDefault, auths). */
    private static void registerAddresses(BackendServer backend) {
        backend.on("/app/useraddr/queryUserAddrList2.do", req -> {
            List<Map<String, Object>> house = new ArrayList<>();
            List<Map<String, Object>> custom = new ArrayList<>();
            for (Map<String, Object> row : backend.select("addresses", "userCenterId", req.get("userCenterId"))) {
                (Integer.valueOf(1).equals(row.get("auths")) ? house : custom).add(row);
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("houseAddrList", house);
            obj.put("customAddrList", custom);
            return ok("obj", obj);
        });
        backend.on("/app/useraddr/queryDefaultAddress.do", req -> {
            for (Map<String, Object> row : backend.select("addresses", "userCenterId", req.get("userCenterId"))) {
                if (Integer.valueOf(1).equals(row.get("isDefault"))) {
                    return ok("obj", row);
                }
            }
            Map<String, Object> none = fail("没有默认地址");
            none.put("code", "300");
            return none;
        });
        backend.on("/app/useraddr/addUserAddr.do", req -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", BackendServer.newId());
            row.put("userCenterId", req.get("userCenterId"));
            row.put("auths", 0);
            saveAddress(backend, row, req);
            backend.table("addresses").add(row);
            return ok();
        });
        // edit and set-default share one path: set-default sends only userCenterId, id, isDefault
        backend.on("/app/useraddr/editUserAddr.do", req -> {
            Map<String, Object> row = backend.find("addresses", "id", req.get("id"));
            if (row == null || !req.get("userCenterId").equals(row.get("userCenterId"))) {
                return fail("地址不存在");
            }
            saveAddress(backend, row, req);
            return ok();
        });
        backend.on("/app/useraddr/delUserAddr.do", req -> {
            Map<String, Object> row = backend.find("addresses", "id", req.get("id"));
            if (row == null || !req.get("userCenterId").equals(row.get("userCenterId"))) {
                return fail("地址不存在");
            }
            if (Integer.valueOf(1).equals(row.get("auths"))) {
                return fail("不可以删除认证地址");
            }
            backend.table("addresses").remove(row);
            return ok();
        });
    }

    private static void saveAddress(BackendServer backend, Map<String, Object> row, BackendServer.Request req) {
        for (String field : new String[]{"areaCode", "areaName", "contactName", "contactPhone", "contactAddr"}) {
            if (req.form.containsKey(field)) {
                row.put(field, req.get(field));
            }
        }
        int isDefault = "1".equals(req.get("isDefault")) ? 1 : 0;
        if (isDefault == 1) {
            for (Map<String, Object> other : backend.select("addresses", "userCenterId", row.get("userCenterId"))) {
                other.put("isDefault", 0);
            }
        }
        row.put("isDefault", isDefault);
    }
}
