// Part of the backend stand-in (see BackendServer): the endpoints of the "mine" part.
package server;

import static server.BackendServer.field;
import static server.BackendServer.now;
import static server.BackendServer.row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MineEndpoints {

    private static final String[] PERSON_FIELDS = {"sexy", "nation", "birthday", "personProName", "personCityName",
            "personAreaName", "certificateType", "idNumber", "certificateAddress", "issuingAuthority", "idStartTime",
            "idEndTime"};

    static void register(BackendServer backend) {
        // profile: the bound person is the "users" row whose userId the app sends (bound info: UserEndpoints)
        backend.on("/cmuPersonRegistController.do?method=modifyPersonRegistYDD", req -> {
            Map<String, Object> user = backend.find("users", "userId", field(req, "userId"));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            user.put("name", field(req, "name"));
            for (String name : PERSON_FIELDS) {
                user.put(name, field(req, name));
            }
            return BackendServer.ok("obj", boundInfo(user));
        });
        backend.on("/userAuhtsController.do?method=updateUserInfoById", req -> {
            String phone = field(req, "telephone");
            String code = backend.smsCodes.get(phone);
            if (code == null || !code.equals(field(req, "smsCode"))) {
                return BackendServer.fail("验证码错误");
            }
            Map<String, Object> other = backend.find("users", "phone", phone);
            Map<String, Object> user = backend.find("users", "userId", field(req, "uuid"));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (other != null && other != user) {
                return BackendServer.fail("该手机号已被使用");
            }
            user.put("phone", phone);
            backend.smsCodes.remove(phone);
            return BackendServer.ok("msg", "修改成功");
        });

        // user centre: balance, points and level, with their records
        backend.on("/app/home/getUserCenterInfo.do", req -> {
            Map<String, Object> centre = backend.find("user_centers", "userCenterId", req.get("userCenterId"));
            return centre == null ? BackendServer.fail("用户中心信息同步失败") : BackendServer.ok("obj", centre);
        });
        backend.on("/app/home/getMoneyDetail.do", req -> page(backend, "money_records", req));
        backend.on("/app/home/getIntegralDetail.do", req -> page(backend, "integral_records", req));
        backend.on("/app/share/share.do", req -> {
            backend.table("shares").add(row("userId", req.get("userId"), "time", now()));
            return BackendServer.ok();
        });

        // FAQ and feedback
        backend.on("/queManController.do?method=queryQueManW", req -> BackendServer.ok("obj", backend.table("question_groups")));
        backend.on("/queManDtlController.do?method=queryQueManDtlW", req -> {
            List<Map<String, Object>> questions = select(backend, "questions", "qmId", field(req, "qmId"));
            return questions.isEmpty() ? BackendServer.ok() : BackendServer.ok("obj", questions);
        });
        backend.on("/revisionListController.do?method=addQueRefer", req -> {
            if (field(req, "messageContent").isEmpty()) {
                return BackendServer.fail("请输入问题描述");
            }
            String uuid = BackendServer.newId();
            backend.table("feedbacks").add(row("uuid", uuid, "usId", field(req, "usId"), "usName", field(req, "usName"),
                    "housingId", field(req, "housingId"), "qrPhone", field(req, "qrPhone"),
                    "messageType", field(req, "messageType"), "messageContent", field(req, "messageContent"),
                    "messageTime", now(), "status", "0"));
            return BackendServer.ok("obj", row("uuid", uuid));
        });
        backend.on("/revisionListController.do?method=upLoadQuestionPhoto", req -> {
            Map<String, Object> feedback = backend.find("feedbacks", "uuid", req.get("uuid"));
            if (feedback == null) {
                return BackendServer.fail("反馈不存在");
            }
            // the app reads qrImage1 as the photos' addresses, separated by commas
            List<String> photos = new ArrayList<>();
            for (byte[] photo : req.files.values()) {
                photos.add(backend.keep(photo));
            }
            feedback.put("qrImage1", String.join(",", photos));
            return BackendServer.ok();
        });
        backend.on("/revisionListController.do?method=queryRevisionListByUUID", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : backend.table("feedbacks")) {
                if (field(req, "usId").equals(row.get("usId")) && field(req, "messageType").equals(row.get("messageType"))) {
                    mine.add(0, row);
                }
            }
            if (mine.isEmpty()) {
                Map<String, Object> none = BackendServer.fail("暂无数据");
                none.put("code", "300");
                return none;
            }
            return BackendServer.ok("obj", mine);
        });

        // houses and their residents: "house_residents" rows (houseId, personId, realName, telphone, remark)
        backend.on("/cmuHouseController.do?method=queryHouseByPersonId", req -> {
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object> resident : select(backend, "house_residents", "personId", field(req, "personId"))) {
                Map<String, Object> house = backend.find("houses", "houseId", resident.get("houseId"));
                if (house != null && field(req, "housingId").equals(house.get("housingId"))) {
                    houses.add(house);
                }
            }
            return BackendServer.ok("houses", houses);
        });
        backend.on("/cmuHouseController.do?method=queryHousePersonByHouseId", req ->
                BackendServer.ok("houseResidents", select(backend, "house_residents", "houseId", field(req, "houseId"))));
        backend.on("/cmuHouseController.do?method=delByHouseIdPerson", req -> {
            for (Map<String, Object> resident : select(backend, "house_residents", "houseId", field(req, "houseId"))) {
                if (field(req, "personId").equals(resident.get("personId"))) {
                    backend.table("house_residents").remove(resident);
                    return BackendServer.ok("msg", "操作成功!");
                }
            }
            return BackendServer.fail("该住户不存在");
        });

        // update check: the newest of the "app_versions" rows (versionCode, apkUrl)
        backend.on("/pc/appVersionUpdate/queryVersionById.do", req -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> version : backend.table("app_versions")) {
                if (newest == null || ((Number) version.get("versionCode")).intValue() > ((Number) newest.get("versionCode")).intValue()) {
                    newest = version;
                }
            }
            List<Map<String, Object>> update = new ArrayList<>();
            if (newest != null) {
                update.add(newest);
            }
            return BackendServer.ok("success", true, "update", update);
        });
    }

    static Map<String, Object> boundInfo(Map<String, Object> user) {
        Map<String, Object> info = row("uuid", user.get("userId"), "username", user.get("phone"), "name", user.get("name"),
                "telephone", user.get("phone"), "personId", user.get("userId"));
        for (String name : PERSON_FIELDS) {
            info.put(name, user.get(name));
        }
        return info;
    }

    private static Map<String, Object> page(BackendServer backend, String table, BackendServer.Request req) {
        List<Map<String, Object>> rows = select(backend, table, "userCenterId", field(req, "userCenterId"));
        int page = Math.max(1, parse(field(req, "curpage"), 1));
        int size = Math.max(1, parse(field(req, "pagesize"), 10));
        return BackendServer.ok("obj", row("total", rows.size(), "pageNumber", page, "pageSize", size,
                "rows", BackendServer.page(rows, page, size)));
    }

    private static List<Map<String, Object>> select(BackendServer backend, String table, String field, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : backend.table(table)) {
            if (value.equals(String.valueOf(row.get(field)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
