// Part of the backend stand-in (see BackendServer): a house's door-open records (the
// "openRecords" table that KeysEndpoints fills), a house's detail and intercom phone (tables
// "houses" and "house_residents", which MineEndpoints lists), and the user's face photos (table
// "faces": userId, checkStatus 0 waiting for review / 1 passed / 2 refused, file1Url, file2Url).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class HouseEndpoints {

    static void register(BackendServer backend) {
        backend.on("/cmuHouseController.do?method=queryOpenHouseRecord", req -> records(backend, req));
        backend.on("/cmuHouseController.do?method=queryHouseByHouseId", req -> {
            Map<String, Object> house = backend.find("houses", "houseId", req.get("houseId"));
            return house == null ? BackendServer.fail("房屋不存在") : BackendServer.ok("obj", house);
        });
        backend.on("/cmuHouseController.do?method=setHomeTelphone", req -> {
            Map<String, Object> house = backend.find("houses", "houseId", req.get("houseId"));
            if (house == null) {
                return BackendServer.fail("房屋不存在");
            }
            for (Map<String, Object> resident : backend.table("house_residents")) {
                if (req.get("houseId").equals(resident.get("houseId")) && req.get("personId").equals(resident.get("personId"))
                        && "1".equals(resident.get("remark"))) {
                    house.put("homeTelphone", req.get("telphone"));
                    return BackendServer.ok("msg", "设置成功");
                }
            }
            return BackendServer.fail("只有房主才能设置房屋电话");
        });
        backend.on("/qstSendDataTcpController.do?method=queryPersonFace", req -> {
            Map<String, Object> face = backend.find("faces", "userId", req.get("userId"));
            if (face == null) {
                return BackendServer.fail("还没有上传人脸照片");
            }
            Map<String, Object> obj = new HashMap<>();
            obj.put("checkStatus", face.get("checkStatus"));
            obj.put("file1Url", face.get("file1Url"));
            obj.put("file2Url", face.get("file2Url"));
            return BackendServer.ok("obj", obj);
        });
        backend.on("/qstSendDataTcpController.do?method=upLoadPersonFace", req -> uploadFace(backend, req));
    }

    /** Keeps the sent photos (files "file1", "file2"; a slot not sent keeps its photo) for review. */
    private static Object uploadFace(BackendServer backend, BackendServer.Request req) {
        Map<String, Object> face = backend.find("faces", "userId", req.get("userId"));
        boolean isNew = face == null;
        if (isNew) {
            face = new HashMap<>();
            face.put("userId", req.get("userId"));
        }
        boolean sent = false;
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            String slot = file.getKey().substring(0, file.getKey().indexOf('#'));
            if (slot.equals("file1") || slot.equals("file2")) {
                face.put(slot, file.getValue());
                face.put(slot + "Url", backend.baseUrl() + "/face/" + BackendServer.newId() + ".jpg");
                sent = true;
            }
        }
        if (!sent) {
            return BackendServer.fail("请选择照片");
        }
        face.put("checkStatus", 0);
        if (isNew) {
            backend.table("faces").add(face);
        }
        return BackendServer.ok("msg", "上传成功");
    }

    private static Object records(BackendServer backend, BackendServer.Request req) {
        JsonObject data = new Gson().fromJson(req.get("data"), JsonObject.class);
        String houseId = data.get("houseId").getAsString();
        int page = data.get("curPage").getAsInt();
        int rows = data.get("itemsPerPage").getAsInt();
        Map<String, Object> obj = new HashMap<>();
        obj.put("records", BackendServer.page(backend.select("openRecords", "houseId", houseId), Math.max(1, page), rows));
        return BackendServer.ok("obj", obj);
    }
}
