// Part of the backend stand-in (see BackendServer): the endpoints of the "user" part.
// Tables: "users" (uuid, userId, phone, password, name: name is empty until the identity is bound),
// "communities" (a user's communities: housingId, housingName, housingAreaCode, defaultHousing, userId),
// "housings" (every community: housingId, housingName, housingAreaCode) and "regions"
// (the area codes: valueCode, valueName, upValueCode; "0" is above the provinces).
package server;

import static server.BackendServer.field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class UserEndpoints {

    private static final Random RANDOM = new Random();

    static void register(BackendServer backend) {
        region(backend, "110000", "北京市", "0");
        region(backend, "110100", "北京市市辖区", "110000");
        region(backend, "110101", "东城区", "110100");
        region(backend, "110102", "西城区", "110100");
        housing(backend, "幸福小区", "110101");
        housing(backend, "和平小区", "110101");

        // The SMS service is outside: the code "sent" is kept in smsCodes and printed.
        backend.on("/SmsIdentifyCodeController.do?method=sendMessageCode", req -> {
            String phone = field(req, "qTelephone");
            if (phone.isEmpty()) {
                return BackendServer.fail("手机号不能为空");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            backend.smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return BackendServer.ok("msg", "验证码已发送");
        });

        backend.on("/userAuhtsController.do?method=appRegisterQuery", req ->
                backend.find("users", "phone", field(req, "identifier")) == null
                        ? BackendServer.ok() : BackendServer.fail("此账号已存在"));

        backend.on("/userAuhtsController.do?method=appRegister", req -> {
            String phone = field(req, "identifier");
            if (backend.find("users", "phone", phone) != null) {
                return BackendServer.fail("此账号已存在");
            }
            if (!codeMatches(backend, field(req, "mobile"), field(req, "smsCode"))) {
                return BackendServer.fail("验证码错误");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uuid", BackendServer.newId());
            user.put("userId", BackendServer.newId());
            user.put("phone", phone);
            user.put("password", field(req, "credntial"));
            user.put("name", "");
            backend.table("users").add(user);
            return BackendServer.ok("msg", "注册成功");
        });

        backend.on("/userAuhtsController.do?method=appLogin", req -> {
            Map<String, Object> user = backend.find("users", "phone", field(req, "identifier"));
            if (user == null || !field(req, "credntial").equals(user.get("password"))) {
                return BackendServer.fail("账号或密码错误");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("uuid", user.get("uuid"));
            login.put("userId", user.get("userId"));
            login.put("userCenterId", user.get("userId"));
            return BackendServer.ok("obj", login);
        });

        backend.on("/userAuhtsController.do?method=appModifyPassword", req -> {
            Map<String, Object> user = backend.find("users", "phone", field(req, "identifier"));
            if (user == null) {
                return BackendServer.fail("账号不存在");
            }
            if (!codeMatches(backend, field(req, "mobile"), field(req, "smsCode"))) {
                return BackendServer.fail("验证码错误");
            }
            user.put("password", field(req, "credntial"));
            return BackendServer.ok("msg", "修改成功");
        });

        backend.on("/cmuPersonRegistController.do?method=queryPersonByUuidYDD", req -> {
            Map<String, Object> user = backend.find("users", "userId", field(req, "userId"));
            if (user == null || "".equals(user.get("name"))) {
                return BackendServer.fail("未认证");
            }
            return BackendServer.ok("obj", person(user));
        });

        backend.on("/userAuhtsController.do?method=appBoundPersonRegist", req -> {
            Map<String, Object> user = backend.find("users", "uuid", field(req, "uuid"));
            if (user == null) {
                return BackendServer.fail("账号不存在");
            }
            if (!codeMatches(backend, field(req, "mobile"), field(req, "smsCode"))) {
                return BackendServer.fail("验证码错误");
            }
            user.put("name", field(req, "realName"));
            return BackendServer.ok("obj", person(user));
        });

        backend.on("/housingController.do?method=queryHousingByPersonRegist", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            String userId = field(req, "userId");
            for (Map<String, Object> row : backend.table("communities")) {
                if (!userId.isEmpty() && userId.equals(row.get("userId"))) {
                    mine.add(withArea(backend, row));
                }
            }
            return BackendServer.ok("obj", mine);
        });

        backend.on("/cmuPersonHousingController.do?method=setDefaultHousingYDD", req -> {
            Map<String, Object> user = backend.find("users", "userId", field(req, "userId"));
            if (user == null) {
                user = backend.find("users", "uuid", field(req, "uuid"));
            }
            String housingId = field(req, "housingId");
            Map<String, Object> housing = backend.find("housings", "housingId", housingId);
            if (user == null) {
                return BackendServer.fail("账号不存在");
            }
            boolean found = false;
            for (Map<String, Object> row : backend.table("communities")) {
                if (user.get("userId").equals(row.get("userId"))) {
                    boolean chosen = housingId.equals(row.get("housingId"));
                    row.put("defaultHousing", chosen ? "1" : "0");
                    found |= chosen;
                }
            }
            if (!found) {
                if (housing == null) {
                    return BackendServer.fail("小区不存在");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("housingId", housingId);
                row.put("housingName", housing.get("housingName"));
                row.put("housingAreaCode", housing.get("housingAreaCode"));
                row.put("defaultHousing", "1");
                row.put("userId", user.get("userId"));
                backend.table("communities").add(row);
            }
            return BackendServer.ok();
        });

        backend.on("/valueSetDtlController.do?method=queryDtlByUpCodeWx", req -> {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> row : backend.table("regions")) {
                if (field(req, "upValueCode").equals(row.get("upValueCode"))) {
                    children.add(row);
                }
            }
            return BackendServer.ok("obj", children);
        });

        backend.on("/housingController.do?method=queryHousingByPagingWx", req -> {
            List<Map<String, Object>> inArea = backend.select("housings", "housingAreaCode", field(req, "housingAreaCode"));
            int page = Math.max(1, Integer.parseInt(field(req, "curPage")));
            int size = Integer.parseInt(field(req, "itemsPerPage"));
            Map<String, Object> paged = new LinkedHashMap<>();
            paged.put("list", BackendServer.page(inArea, page, size));
            return BackendServer.ok("obj", paged);
        });

        backend.on("/app/home/unregister.do", req -> {
            Map<String, Object> user = backend.find("users", "uuid", field(req, "userUuid"));
            if (user == null) {
                return BackendServer.fail("账号不存在");
            }
            backend.table("users").remove(user);
            backend.table("communities").removeIf(row -> user.get("userId").equals(row.get("userId")));
            return BackendServer.ok("msg", "注销成功", "success", true);
        });
    }

    /** The code sent to the phone is used up by the first request that matches it. */
    private static boolean codeMatches(BackendServer backend, String phone, String code) {
        return !code.isEmpty() && backend.smsCodes.remove(phone, code);
    }

    private static Map<String, Object> person(Map<String, Object> user) {
        return MineEndpoints.boundInfo(user);
    }

    /** A copy of the community row with the names (and codes) of its area, its city and its province. */
    private static Map<String, Object> withArea(BackendServer backend, Map<String, Object> community) {
        Map<String, Object> shown = new LinkedHashMap<>(community);
        Object code = community.get("housingAreaCode");
        for (String level : new String[]{"housingArea", "housingCity", "housingProvince"}) {
            Map<String, Object> region = backend.find("regions", "valueCode", code);
            if (region == null) {
                break;
            }
            shown.put(level, region.get("valueName"));
            shown.put(level + "Code", code);
            code = region.get("upValueCode");
        }
        return shown;
    }

    private static void region(BackendServer backend, String code, String name, String upCode) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("valueCode", code);
        row.put("valueName", name);
        row.put("upValueCode", upCode);
        row.put("valueSetCode", "QHCXDM");
        backend.table("regions").add(row);
    }

    private static void housing(BackendServer backend, String name, String areaCode) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("housingId", BackendServer.newId());
        row.put("housingName", name);
        row.put("housingAreaCode", areaCode);
        backend.table("housings").add(row);
    }
}
