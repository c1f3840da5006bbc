package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server replacement: office tab. Reminders, the complaint search (options, dealers, dealer
 * users, results by page), and the learning material (classes, items, likes). Tables in
 * ../../data/office.json: reminds, complain_options, complain_steps, complaints, dealers,
 * bg_classes, bg_news, bg_likes, and notices (the 厂家公告 that the work list serves).
 */
final class OfficeApi {

    private static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.http("/API/WorkApp/GetRemind.aspx", r -> remind(s, r));
        s.http("/API/WorkApp/SetRemindRead.aspx", r -> {
            JsonObject row = s.find("reminds", "tid", r.get("tid"));
            if (row == null) {
                return reply("1", "提醒不存在");
            }
            row.addProperty("isread", "1");
            return reply("0", "成功");
        });
        s.http("/API/WorkApp/GetComplainQuery.aspx", r -> complainQuery(s, r));
        s.http("/API/WorkApp/GetComplainData.aspx", r -> complainData(s, r));
        s.http("/API/WorkApp/GetDealer.aspx", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("dealers")) {
                if (e.getAsJsonObject().get("dealername").getAsString().contains(r.get("name"))) {
                    list.add(e);
                }
            }
            return listReply(list);
        });
        s.http("/API/WorkApp/GetDealerUser.aspx", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject user : s.where("users", "toid", r.get("toid"))) {
                if (user.get("truename").getAsString().contains(r.get("name"))
                        || user.get("username").getAsString().contains(r.get("name"))) {
                    JsonObject row = new JsonObject();
                    row.add("username", user.get("username"));
                    row.add("truename", user.get("truename"));
                    list.add(row);
                }
            }
            return listReply(list);
        });
        s.http("/API/BgConsole/GetClass2.aspx", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("bg_classes", "parentid", r.get("classid"))) {
                JsonObject row = new JsonObject();
                row.add("cname", c.get("cname"));
                row.add("classid2", c.get("classid"));
                list.add(row);
            }
            return list;
        });
        s.http("/API/BgConsole/GetNewList.aspx", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : s.where("bg_news", "classid2", r.get("classid2"))) {
                JsonObject row = item.deepCopy();
                List<JsonObject> likes = s.where("bg_likes", "tid", item.get("tid").getAsString());
                boolean mine = likes.stream().anyMatch(l -> l.get("userid").getAsString().equals(r.get("userid")));
                row.addProperty("dz", String.valueOf(likes.size()));
                row.addProperty("mydz", mine ? "1" : "0");
                list.add(row);
            }
            return list;
        });
        s.http("/API/BgConsole/ThumbsUp.aspx", r -> thumbsUp(s, r));
    }

    /** type 1: the unread count; type 2: the list, newest first. */
    private static Object remind(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.where("reminds", "username", r.get("username"))) {
            if (row.get("toid").getAsString().equals(r.get("toid"))) {
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", "0");
        if ("1".equals(r.get("type"))) {
            reply.addProperty("count", String.valueOf(rows.stream().filter(x -> "0".equals(x.get("isread").getAsString())).count()));
            return reply;
        }
        rows.sort(byTimeDesc());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        reply.add("list", list);
        return reply;
    }

    /**
     * Without a stage: the option lists. With one (searchtype): its statuses; for 投诉审核 each
     * with the review step id (nextpo). The source, type and level must all be given then.
     */
    private static Object complainQuery(StubServer s, StubServer.Request r) {
        JsonObject reply = new JsonObject();
        if (r.get("searchtype").isEmpty()) {
            reply.addProperty("errcode", "0");
            for (String field : new String[]{"Ftype", "complain_type", "complain_level"}) {
                JsonArray names = new JsonArray();
                s.where("complain_options", "field", field).forEach(o -> names.add(o.get("name")));
                reply.add(field, names);
            }
            return reply;
        }
        if (r.get("Ftype").isEmpty() || r.get("complain_type").isEmpty() || r.get("complain_level").isEmpty()) {
            return reply("1", "请先选择投诉来源、类别、等级");
        }
        JsonArray result = new JsonArray();
        for (JsonObject step : s.where("complain_steps", "searchtype", r.get("searchtype"))) {
            JsonObject row = new JsonObject();
            row.add("actname", step.get("actname"));
            row.add("nextpo", step.get("nextpo"));
            result.add(row);
        }
        reply.addProperty("errcode", "0");
        reply.add("result", result);
        return reply;
    }

    /**
     * The agency's complaints matching every filter given, newest first, PAGE_SIZE a page. The
     * time range is [d0, d1) as yyyy-MM-dd; a VIN matches by its end (the last 6 or more
     * characters); 投诉审核 takes only complaints in review, and its result is a step id.
     */
    private static Object complainData(StubServer s, StubServer.Request r) throws Exception {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long from = r.get("d0").isEmpty() ? Long.MIN_VALUE : day.parse(r.get("d0")).getTime() / 1000;
        long to = r.get("d1").isEmpty() ? Long.MAX_VALUE : day.parse(r.get("d1")).getTime() / 1000;
        boolean review = "投诉审核".equals(r.get("searchtype"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("complaints", "toid", r.get("toid"))) {
            long time = c.get("ttime").getAsLong();
            if (time < from || time >= to
                    || !c.get("vin").getAsString().endsWith(r.get("vin"))
                    || !matches(c, "dealerid", r.get("dealercode"))
                    || !matches(c, "ftype", r.get("Ftype"))
                    || !matches(c, "complain_type", r.get("complain_type"))
                    || !matches(c, "complain_level", r.get("complain_level"))
                    || !matches(c, "comNo", r.get("comNo"))
                    || review && c.get("nextpo").getAsString().isEmpty()
                    || !matches(c, review ? "nextpo" : "status", r.get("result"))) {
                continue;
            }
            rows.add(c);
        }
        rows.sort(byTimeDesc());
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", "0");
        reply.addProperty("msg", "成功");
        reply.add("list", list);
        return reply;
    }

    /** type 0 likes the item for this user, type 1 takes the like back. */
    private static Object thumbsUp(StubServer s, StubServer.Request r) {
        if (s.find("bg_news", "tid", r.get("tid")) == null) {
            return reply("1", "资料不存在");
        }
        JsonArray likes = s.table("bg_likes");
        synchronized (likes) {
            JsonObject mine = null;
            for (JsonObject like : s.where("bg_likes", "tid", r.get("tid"))) {
                if (like.get("userid").getAsString().equals(r.get("userid"))) {
                    mine = like;
                }
            }
            if ("0".equals(r.get("type")) && mine == null) {
                JsonObject like = new JsonObject();
                like.addProperty("tid", r.get("tid"));
                like.addProperty("userid", r.get("userid"));
                likes.add(like);
            } else if ("1".equals(r.get("type")) && mine != null) {
                likes.remove(mine);
            }
        }
        return reply("0", "成功");
    }

    private static boolean matches(JsonObject row, String field, String wanted) {
        return wanted.isEmpty() || row.get(field).getAsString().equals(wanted);
    }

    private static Comparator<JsonObject> byTimeDesc() {
        return (a, b) -> Long.compare(b.get("ttime").getAsLong(), a.get("ttime").getAsLong());
    }

    private static JsonObject listReply(JsonArray list) {
        JsonObject reply = reply("0", "成功");
        reply.add("list", list);
        return reply;
    }

    private static JsonObject reply(String errcode, String errmsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", errcode);
        reply.addProperty("errmsg", errmsg);
        return reply;
    }
}
