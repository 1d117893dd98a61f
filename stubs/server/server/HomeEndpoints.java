// Part of the backend stand-in (see BackendServer): the endpoints of the "home" part.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "notices" (noticeId, housingId, noticeType, noticeTitle, noticeContent, noticeTime, businessName),
 * "noticeReads" / "noticeDeletes" (noticeId, personId), "serviceMessages" (id, userId, titleName,
 * title, createdTime, detailUrl, read), "banners" (housingId, lbpId, lbpName, lbpAddress, toUrl),
 * "infos" (housingId, jpsId, jpsName, nrTypeName, toUrl, isShow), "menus" (housingId, menuCode,
 * menuName, menuType, menuAddress, remark, toUrl, isShow, sort), "helps" (housingId, helpName, helpPhone),
 * "butlers" (housingId, realName, telphone, headImgUrl), "housingServices" (housingId, serviceType "1"
 * community / "2" parking, serviceName, serviceContent), "intercomNumbers" (phone),
 * "bannerClicks" (the app's ten fields); key applications are the "doorKeys" rows with an authorizerId
 * (status "0" while waiting for the owner), which KeyApplyEndpoints adds.
 */
// Paths are the app's C.* values (C itself needs the running app, so they are written out here).
@SuppressWarnings("unchecked")
class HomeEndpoints {

    private static final Gson GSON = new Gson();

    static void register(BackendServer backend) {
        backend.on("/cmuNoticeController.do?method=queryNoticeByPageAPP", r -> {
            Map<String, Object> d = data(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : backend.table("notices")) {
                if (n.get("housingId").equals(d.get("housingId")) && !marked(backend, "noticeDeletes", n, d.get("personId"))) {
                    list.add(notice(backend, n, d.get("personId")));
                }
            }
            return BackendServer.ok("obj", Collections.singletonMap("list", page(list, d)));
        });
        backend.on("/cmuNoticeController.do?method=queryNoticeById", r -> {
            Map<String, Object> n = backend.find("notices", "noticeId", data(r).get("noticeId"));
            return n == null ? answer("300", "通知不存在") : BackendServer.ok("obj", notice(backend, n, null));
        });
        backend.on("/cmuNoticeController.do?method=addNoticePerRelation", r -> {
            Map<String, Object> d = data(r);
            mark(backend, "noticeReads", (String) d.get("noticeId"), d.get("personId"));
            return BackendServer.ok();
        });
        backend.on("/cmuNoticeController.do?method=addBatchNoticePerRelation", r -> {
            Map<String, Object> d = data(r);
            for (Map<String, Object> n : backend.table("notices")) {
                if (n.get("housingId").equals(d.get("housingId"))) {
                    mark(backend, "noticeReads", (String) n.get("noticeId"), d.get("personId"));
                }
            }
            return BackendServer.ok();
        });
        backend.on("/cmuNoticeController.do?method=addNoticePerRelBatch", r -> batch(backend, r, "noticeReads"));
        backend.on("/cmuNoticeController.do?method=updateBatchNoticePerRelation", r -> batch(backend, r, "noticeDeletes"));

        backend.on("/app/message/queryUnReadStat.do", r -> {
            int notices = 0;
            for (Map<String, Object> n : backend.table("notices")) {
                if (n.get("housingId").equals(r.get("housingId")) && !marked(backend, "noticeReads", n, r.get("userId"))
                        && !marked(backend, "noticeDeletes", n, r.get("userId"))) {
                    notices++;
                }
            }
            int services = 0;
            for (Map<String, Object> m : backend.table("serviceMessages")) {
                if (m.get("userId").equals(r.get("userId")) && Integer.valueOf(0).equals(m.get("read"))) {
                    services++;
                }
            }
            return BackendServer.ok("obj", List.of(Map.of("typeValue", notices), Map.of("typeValue", services)));
        });

        backend.on("/app/message/queryServiceMessageList.do", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : backend.table("serviceMessages")) {
                if (m.get("userId").equals(r.get("userId"))) {
                    list.add(m);
                }
            }
            return BackendServer.ok("obj", Collections.singletonMap("serviceMessages", page(list, data(r))));
        });
        backend.on("/app/message/readServiceMessage.do", r -> {
            for (Map<String, Object> m : serviceMessages(backend, r)) {
                m.put("read", 1);
            }
            return BackendServer.ok();
        });
        backend.on("/app/message/delServiceMessage.do", r -> {
            backend.table("serviceMessages").removeAll(serviceMessages(backend, r));
            return BackendServer.ok();
        });

        backend.on("/cmuAppLbpictureController.do?method=queryCmuAppLbpYDD", r -> BackendServer.ok("obj", rows(backend, "banners", data(r).get("housingId"), false)));
        // a banner click on a shop link, kept as the app sends it
        backend.on("/cmuAppDsfInfoController.do?method=addAppDsfInfo", r -> {
            backend.table("bannerClicks").add(data(r));
            return BackendServer.ok();
        });
        backend.on("/cmuAppJpshowController.do?method=queryCmuAppJpsYDD", r -> {
            Map<String, Object> d = data(r);
            return BackendServer.ok("obj", page(rows(backend, "infos", d.get("housingId"), true), d));
        });
        backend.on("/cmuAppMenuController.do?method=queryCmuAppMenuByPagingYDD", r -> {
            Map<String, Object> d = data(r);
            return BackendServer.ok("obj", Collections.singletonMap("list", page(rows(backend, "menus", d.get("housingId"), true), d)));
        });
        backend.on("/cmuAppMenuController.do?method=queryCmuAppMenuMore", r -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> menu : rows(backend, "menus", data(r).get("housingId"), false)) {
                Map<String, Object> group = groups.computeIfAbsent(String.valueOf(menu.get("menuType")), type -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("menuType", type);
                    g.put("menuList", new ArrayList<>());
                    return g;
                });
                ((List<Object>) group.get("menuList")).add(menu);
            }
            return BackendServer.ok("obj", new ArrayList<>(groups.values()));
        });
        backend.on("/app/housePersion/getHousingHelpInfo.do", r -> BackendServer.ok("obj", rows(backend, "helps", r.get("housingId"), false)));
        // the key applications still waiting for this owner (authorizerId) to answer
        backend.on("/wcDoorKeysController.do?method=queryDoorKeysAuthInfo", r -> {
            List<Map<String, Object>> waiting = new ArrayList<>();
            for (Map<String, Object> apply : backend.table("doorKeys")) {
                if (data(r).get("authorizerId").equals(apply.get("authorizerId")) && "0".equals(apply.get("status"))) {
                    waiting.add(apply);
                }
            }
            return BackendServer.ok("obj", waiting);
        });
        backend.on("/app/housePersion/getUnitHelpInfo.do", r -> BackendServer.ok("obj", rows(backend, "butlers", r.get("housingId"), false)));
        backend.on("/app/housePersion/getHousingServiceInfo.do", r -> {
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Map<String, Object> row : rows(backend, "housingServices", r.get("housingId"), false)) {
                if (row.get("serviceType").equals(r.get("serviceType"))) {
                    infos.add(row);
                }
            }
            return BackendServer.ok("obj", Collections.singletonMap("infos", infos));
        });
        // no intercom numbers: no list at all
        backend.on("/app/message/getQstPhone.do", r -> backend.table("intercomNumbers").isEmpty()
                ? BackendServer.ok() : BackendServer.ok("obj", backend.table("intercomNumbers")));
    }

    /** The JSON string the app sends as the form field "data". */
    static Map<String, Object> data(BackendServer.Request r) {
        Map<String, Object> d = GSON.fromJson(r.get("data"), new TypeToken<Map<String, Object>>() { }.getType());
        return d == null ? new HashMap<>() : d;
    }

    private static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> answer = BackendServer.fail(msg);
        answer.put("code", code);
        return answer;
    }

    private static int number(Object value, int fallback) {
        if (value == null || value.toString().isEmpty()) {
            return fallback;
        }
        return (int) Double.parseDouble(value.toString());
    }

    /** One page of a list by curPage (from 1) and itemsPerPage. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, Object> d) {
        return BackendServer.page(list, number(d.get("curPage"), 1), number(d.get("itemsPerPage"), list.size()));
    }

    /** Rows of a table for a community; shown ones only if asked, in "sort" order when given. */
    private static List<Map<String, Object>> rows(BackendServer backend, String table, Object housingId, boolean shownOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : backend.table(table)) {
            if (row.get("housingId").equals(housingId) && (!shownOnly || !"N".equals(row.get("isShow")))) {
                list.add(row);
            }
        }
        list.sort((a, b) -> number(a.get("sort"), 0) - number(b.get("sort"), 0));
        return list;
    }

    private static boolean marked(BackendServer backend, String table, Map<String, Object> notice, Object personId) {
        for (Map<String, Object> row : backend.table(table)) {
            if (row.get("noticeId").equals(notice.get("noticeId")) && row.get("personId").equals(personId)) {
                return true;
            }
        }
        return false;
    }

    private static void mark(BackendServer backend, String table, String noticeId, Object personId) {
        Map<String, Object> row = new HashMap<>();
        row.put("noticeId", noticeId);
        row.put("personId", personId);
        if (!marked(backend, table, row, personId)) {
            backend.table(table).add(row);
        }
    }

    /** A notice as the user sees it: isReading "Y" once read, with the count of readers. */
    private static Map<String, Object> notice(BackendServer backend, Map<String, Object> n, Object personId) {
        Map<String, Object> out = new LinkedHashMap<>(n);
        int readers = 0;
        for (Map<String, Object> row : backend.table("noticeReads")) {
            if (row.get("noticeId").equals(n.get("noticeId"))) {
                readers++;
            }
        }
        out.put("readings", String.valueOf(readers));
        out.put("isReading", personId == null || marked(backend, "noticeReads", n, personId) ? "Y" : "N");
        return out;
    }

    /** Marks each notice of the form's noticeArr for the person in perData. */
    private static Object batch(BackendServer backend, BackendServer.Request r, String table) {
        Map<String, Object> per = GSON.fromJson(r.get("perData"), new TypeToken<Map<String, Object>>() { }.getType());
        List<Map<String, Object>> notices = GSON.fromJson(r.get("noticeArr"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> n : notices) {
            mark(backend, table, (String) n.get("noticeId"), per.get("personId"));
        }
        return BackendServer.ok();
    }

    /** The user's service messages named in the form's comma-separated ids ("0": all of them). */
    private static List<Map<String, Object>> serviceMessages(BackendServer backend, BackendServer.Request r) {
        List<String> ids = List.of(r.get("ids").split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : backend.table("serviceMessages")) {
            if (m.get("userId").equals(r.get("userId")) && (ids.contains("0") || ids.contains(String.valueOf(m.get("id"))))) {
                list.add(m);
            }
        }
        return list;
    }
}
