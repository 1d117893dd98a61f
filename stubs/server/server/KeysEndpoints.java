// Part of the backend stand-in (see BackendServer): the endpoints of the "keys" part.
// Tables: "doorKeys" (uuid, personId, housingId, houseId, homeaddr, status "0" unauthorised /
// "1" usable / "2" refused / "3" disabled, localDirectory, bluetoothMac, username...),
// "openRecords" (houseId, personId, realName, openTime), which HouseEndpoints lists. The door-key
// server's two GET calls are in DoorServerEndpoints. A key's device is its "communitykey" (the app
// sends it as the unlock's and the share's directory); "isCommon"/"isTop" are "1" or "0".
// "sharedPwds": the temporary passwords shared (see sharePwd); "keySyncs": each sync of a user's keys.
// The older screens send their fields only inside the JSON string "data": fields are read with
// BackendServer.field.
package server;


import static server.BackendServer.field;
import static server.BackendServer.now;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class KeysEndpoints {

    static void register(BackendServer backend) {
        backend.on("/wcDoorKeysController.do?method=queryDoorKeysByHousingId", req -> {
            // isCommon "1" asks for the common keys only; top keys come first
            boolean commonOnly = "1".equals(field(req, "isCommon"));
            List<Map<String, Object>> keys = new ArrayList<>();
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (field(req, "personId").equals(key.get("personId")) && field(req, "housingId").equals(key.get("housingId"))
                        && (!commonOnly || "1".equals(key.get("isCommon")))) {
                    Map<String, Object> shown = new HashMap<>(key);
                    shown.putIfAbsent("isCommon", "0");
                    shown.putIfAbsent("isTop", "0");
                    keys.add(shown);
                }
            }
            keys.sort(Comparator.comparing(key -> !"1".equals(key.get("isTop"))));
            Map<String, Object> flag = new HashMap<>();
            flag.put("islock", backend.find("lockedHousings", "housingId", field(req, "housingId")) == null ? 0 : 1);
            return BackendServer.ok("obj", keys, "flag", flag);
        });
        backend.on("/wcDoorKeysController.do?method=delDoorKeysByIds", req -> {
            for (String uuid : field(req, "uuid").split(",")) {
                Map<String, Object> key = backend.find("doorKeys", "uuid", uuid);
                if (key == null || !"2".equals(key.get("status"))) {
                    return BackendServer.fail("只能删除被驳回的门卡");
                }
                backend.table("doorKeys").remove(key);
            }
            return BackendServer.ok();
        });
        backend.on("/qstSendDataTcpController.do?method=emoteUnlockWithCallElevator", req ->
                unlock(backend, backend.find("doorKeys", "uuid", field(req, "uuid"))));
        backend.on("/qstSendDataTcpController.do?method=emoteUnlockApp", req -> {
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (field(req, "deviceDirectory").equals(key.get("communitykey")) && field(req, "userName").equals(key.get("username"))) {
                    return unlock(backend, key);
                }
            }
            return BackendServer.fail("没有此门的门卡");
        });
        backend.on("/wcDoorKeysController.do?method=modifyDoorKeys", req -> modify(backend, req, "isCommon"));
        backend.on("/wcDoorKeysController.do?method=modifyIsTopWx", req -> modify(backend, req, "isTop"));
        backend.on("/qstSharePwdController.do?method=sharePwd", req -> sharePwd(backend, req));
        backend.on("/cmuHouseController.do?method=xiaFaXNDoorKeys", req -> {
            int sent = 0;
            for (Map<String, Object> key : backend.table("doorKeys")) {
                if (field(req, "personId").equals(key.get("personId")) && field(req, "housingId").equals(key.get("housingId"))
                        && "1".equals(key.get("status"))) {
                    sent++;
                }
            }
            Map<String, Object> sync = new HashMap<>();
            sync.put("personId", field(req, "personId"));
            sync.put("housingId", field(req, "housingId"));
            sync.put("username", field(req, "username"));
            sync.put("keys", sent);
            backend.table("keySyncs").add(sync);
            return BackendServer.ok("msg", "同步完成");
        });
    }

    /** Sets a key's flag (isCommon: on the home page's strip; isTop: first in the list). */
    private static Object modify(BackendServer backend, BackendServer.Request req, String flag) {
        Map<String, Object> key = backend.find("doorKeys", "uuid", field(req, "uuid"));
        if (key == null) {
            return BackendServer.fail("门卡不存在");
        }
        key.put(flag, field(req, flag));
        return BackendServer.ok("msg", "设置成功");
    }

    /**
     * A temporary password for the door of a usable key of this user (devUserName, the key's
     * device DeviceLocalDirectory), valid from ValidStartTime to ValidEndTime: a period already
     * over is refused.
     */
    private static Object sharePwd(BackendServer backend, BackendServer.Request req) throws Exception {
        Map<String, Object> key = null;
        for (Map<String, Object> row : backend.table("doorKeys")) {
            if (field(req, "devUserName").equals(row.get("username")) && field(req, "DeviceLocalDirectory").equals(row.get("communitykey"))) {
                key = row;
            }
        }
        if (key == null || !"1".equals(key.get("status"))) {
            return BackendServer.fail("没有此门的可用门卡");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = format.parse(field(req, "ValidStartTime"));
        Date end = format.parse(field(req, "ValidEndTime"));
        if (!end.after(start) || !end.after(new Date())) {
            return BackendServer.fail("分享的有效期已过");
        }
        Map<String, Object> share = new HashMap<>();
        share.put("uuid", BackendServer.newId());
        share.put("applicantAccount", field(req, "devUserName"));
        share.put("accountType", "1");
        share.put("deviceLocalDirectory", field(req, "DeviceLocalDirectory"));
        share.put("houseCode", field(req, "houseCode"));
        share.put("maxAvailableTimes", field(req, "MaxAvailableTimes"));
        share.put("validStartTime", field(req, "ValidStartTime"));
        share.put("validEndTime", field(req, "ValidEndTime"));
        share.put("secretCode", String.format("%06d", new SecureRandom().nextInt(1_000_000)));
        backend.table("sharedPwds").add(share);
        Map<String, Object> obj = new HashMap<>();
        obj.put("qrUrl", qrCode((String) share.get("secretCode")));
        obj.put("qstSharePwd", share);
        return BackendServer.ok("obj", obj);
    }

    /** The password as a QR code picture, a PNG in a data URL. */
    private static String qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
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
        record.put("openTime", now());
        backend.table("openRecords").add(0, record);
        return BackendServer.ok("msg", "开门成功");
    }
}
