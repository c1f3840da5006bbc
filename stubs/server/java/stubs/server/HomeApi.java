package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Server replacement: home tab work lists and counts. MAIN_GETWORKLIST is one path for every
 * mtype: the four work kinds (table "works", field "kind"), the 投诉审核 filter options (tables
 * sh_types, sh_froms), 统计报表 (MessageApi.reports) and 厂家公告 (table "notices", office.json).
 * Lists come newest first, PAGE_SIZE rows a page; 厂家公告 comes whole, as its callers ask for page 1 only.
 */
final class HomeApi {

    private static final int PAGE_SIZE = 10;
    private static final List<String> KINDS = Arrays.asList("救援处理", "投诉处理", "投诉审核", "预约处理");

    static void register(StubServer s) {
        s.http("/API/WorkApp/GetWorkList.aspx", r -> workList(s, r.json()));
        s.http("/API/WorkApp/GetWorkCount.aspx", r -> {
            JsonObject body = r.json();
            String error = checkUser(s, body);
            if (error != null) {
                return reply(error);
            }
            String toid = text(body, "toid");
            JsonObject reply = reply(null);
            reply.addProperty("JYcount", String.valueOf(count(s, toid, "救援处理", "待处理")));
            reply.addProperty("TScount", String.valueOf(count(s, toid, "投诉处理", "未提交")));
            reply.addProperty("TSSHcount", String.valueOf(count(s, toid, "投诉审核", "待审核")));
            reply.addProperty("YYcount", String.valueOf(count(s, toid, "预约处理", "待处理")));
            return reply;
        });
    }

    private static Object workList(StubServer s, JsonObject body) {
        String mtype = text(body, "mtype");
        String error = checkUser(s, body);
        if (error != null) {
            return reply(error);
        }
        if ("统计报表".equals(mtype)) {
            return MessageApi.reports(s, body);
        }
        if ("投诉审核类型".equals(mtype) || "投诉审核来源".equals(mtype)) {
            return listReply(s.table("投诉审核类型".equals(mtype) ? "sh_types" : "sh_froms"));
        }
        List<JsonObject> rows = new ArrayList<>();
        if ("厂家公告".equals(mtype)) {
            for (JsonElement e : s.table("notices")) {
                String toid = text(e.getAsJsonObject(), "toid");
                if (toid.isEmpty() || toid.equals(text(body, "toid"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
        } else if (KINDS.contains(mtype)) {
            for (JsonObject row : s.where("works", "kind", mtype)) {
                if (text(row, "toid").equals(text(body, "toid")) && statusMatches(mtype, text(body, "status"), text(row, "status"))
                        && matchesFilters(row, body)) {
                    rows.add(row);
                }
            }
        } else {
            return reply("未知的类型：" + mtype);
        }
        rows.sort((a, b) -> Long.compare(number(text(b, "ttime")), number(text(a, "ttime"))));
        int page = Math.max(1, (int) number(text(body, "page")));
        JsonArray list = new JsonArray();
        int size = "厂家公告".equals(mtype) ? rows.size() : PAGE_SIZE;
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        return listReply(list);
    }

    /** The sender must be a user of the agency the request names. */
    private static String checkUser(StubServer s, JsonObject body) {
        if (text(body, "toid").isEmpty() || text(body, "username").isEmpty()) {
            return "缺少经销商或用户";
        }
        return s.account(text(body, "username"), text(body, "toid")) == null ? "用户不存在" : null;
    }

    /** 投诉处理's tabs group statuses: 未提交 is 待处理 and 处理中, 已提交 is 已处理 and 已关闭. */
    private static boolean statusMatches(String mtype, String wanted, String status) {
        if (wanted.isEmpty()) {
            return true;
        }
        if ("投诉处理".equals(mtype) && "未提交".equals(wanted)) {
            return "待处理".equals(status) || "处理中".equals(status);
        }
        if ("投诉处理".equals(mtype) && "已提交".equals(wanted)) {
            return "已处理".equals(status) || "已关闭".equals(status);
        }
        return wanted.equals(status);
    }

    /**
     * The filter dialog's fields: t1/t2 bound ttime (epoch seconds); JY_xm, complain_type, Ftype,
     * damagepart and YY_type are comma lists of accepted values; comNo is part of the number;
     * accept is "0" (用户认可), "1" (用户不认可), "2" (no mark) or "" (any).
     */
    private static boolean matchesFilters(JsonObject row, JsonObject body) {
        String t1 = text(body, "t1");
        String t2 = text(body, "t2");
        long time = number(text(row, "ttime"));
        if (!t1.isEmpty() && time < number(t1) || !t2.isEmpty() && time > number(t2)) {
            return false;
        }
        if (!oneOf(body, "JY_xm", row, "xm") || !oneOf(body, "complain_type", row, "complain_type")
                || !oneOf(body, "Ftype", row, "ftype") || !oneOf(body, "damagepart", row, "damagepart")
                || !oneOf(body, "YY_type", row, "mtype")) {
            return false;
        }
        if (!text(row, "comNo").contains(text(body, "comNo"))) {
            return false;
        }
        String accept = text(body, "accept");
        return accept.isEmpty() || text(row, "accept").equals("2".equals(accept) ? "" : accept);
    }

    private static boolean oneOf(JsonObject body, String key, JsonObject row, String field) {
        String wanted = text(body, key);
        return wanted.isEmpty() || Arrays.asList(wanted.split(",")).contains(text(row, field));
    }

    private static int count(StubServer s, String toid, String kind, String status) {
        int n = 0;
        for (JsonObject row : s.where("works", "kind", kind)) {
            if (text(row, "toid").equals(toid) && statusMatches(kind, status, text(row, "status"))) {
                n++;
            }
        }
        return n;
    }

    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The errcode envelope of the JSON endpoints: "0" and no errmsg when error is null. */
    static JsonObject reply(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", error == null ? "0" : "1");
        reply.addProperty("errmsg", error == null ? "" : error);
        return reply;
    }

    static JsonObject listReply(JsonArray list) {
        JsonObject reply = reply(null);
        reply.add("list", list);
        return reply;
    }
}
