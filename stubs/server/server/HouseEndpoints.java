// Part of the backend stand-in (see BackendServer): a house's door-open records (the
// "openRecords" table that KeysEndpoints fills).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HouseEndpoints {

    static void register(BackendServer backend) {
        backend.on("/cmuHouseController.do?method=queryOpenHouseRecord", req -> records(backend, req));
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
