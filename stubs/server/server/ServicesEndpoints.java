// Part of the backend stand-in (see BackendServer): the endpoints of the "services" part.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ServicesEndpoints {

    static void register(BackendServer backend) {
        registerAddresses(backend);
    }

    /** Service addresses: table "addresses" (id, userCenterId, contact*, area*, isDefault, auths). */
    private static void registerAddresses(BackendServer backend) {
        backend.on("/app/useraddr/queryUserAddrList2.do", req -> {
            List<Map<String, Object>> house = new ArrayList<>();
            List<Map<String, Object>> custom = new ArrayList<>();
            for (Map<String, Object> row : rows(backend, "addresses", "userCenterId", req.get("userCenterId"))) {
                (Integer.valueOf(1).equals(row.get("auths")) ? house : custom).add(row);
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("houseAddrList", house);
            obj.put("customAddrList", custom);
            return ok("obj", obj);
        });
        backend.on("/app/useraddr/queryDefaultAddress.do", req -> {
            for (Map<String, Object> row : rows(backend, "addresses", "userCenterId", req.get("userCenterId"))) {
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
            for (Map<String, Object> other : rows(backend, "addresses", "userCenterId", row.get("userCenterId"))) {
                other.put("isDefault", 0);
            }
        }
        row.put("isDefault", isDefault);
    }

    /** The rows of a table whose field equals the value. */
    static List<Map<String, Object>> rows(BackendServer backend, String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : backend.table(table)) {
            if (value != null && value.equals(row.get(field))) {
                found.add(row);
            }
        }
        return found;
    }
}
