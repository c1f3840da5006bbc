/*
 * Serves the message centre over HTTP and answers with its own errcode/msg envelope. userList
 * builds a summary row for each customer of the agency from messages, which collects that
 * customer's service_messages in ascending ttime order. GetServiceList marks each returned message
 * as read before copying it, so a later userList call no longer counts it as unread.
 */
package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server replacement: messages and reports tabs. Tables in ../../data/message.json: customers,
 * service_messages (each with read "0"/"1"), reports. A customer's conversation row shows the last
 * message and the number of unread ones; opening the conversation reads them all.
 */
final class MessageApi {

    private static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.http("/API/WorkApp/GetUserList.aspx", r -> userList(s, r.json()));
        s.http("/API/WorkApp/GetServiceList.aspx", r -> {
            JsonObject customer = customer(s, r.get("toid"), r.get("userid"));
            if (customer == null) {
                return reply("客户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject message : messages(s, customer)) {
                message.addProperty("read", "1");
                JsonObject row = message.deepCopy();
                row.addProperty("headimgurl", text(customer, "headimg"));
                list.add(row);
            }
            JsonObject reply = reply(null);
            reply.add("list", list);
            return reply;
        });
    }

    /** The conversations of an agency, latest first, by page; with "count":"1" each one's unread count. */
    private static Object userList(StubServer s, JsonObject body) {
        String toid = text(body, "toid");
        if (toid.isEmpty() || s.account(text(body, "username"), toid) == null) {
            return reply("客服账号不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : s.where("customers", "toid", toid)) {
            List<JsonObject> messages = messages(s, customer);
            int unread = 0;
            for (JsonObject message : messages) {
                unread += "0".equals(text(message, "read")) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userid", text(customer, "userid"));
            row.addProperty("sl", String.valueOf(unread));
            if (!"1".equals(text(body, "count"))) {
                JsonObject last = messages.isEmpty() ? new JsonObject() : messages.get(messages.size() - 1);
                for (String key : new String[]{"cname", "nikeName", "headimg", "tel"}) {
                    row.addProperty(key, text(customer, key));
                }
                row.addProperty("content", last.has("ms") && last.getAsJsonArray("ms").size() > 0
                        ? last.getAsJsonArray("ms").get(0).getAsString() : "[" + text(last, "mtype") + "]");
                row.addProperty("wtime", text(last, "ttime"));
            }
            rows.add(row);
        }
        rows.sort((a, b) -> text(b, "wtime").compareTo(text(a, "wtime")));
        int page = "1".equals(text(body, "count")) ? 0 : (int) Math.max(1, HomeApi.number(text(body, "page")));
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            if (page == 0 || i >= (page - 1) * PAGE_SIZE && i < page * PAGE_SIZE) {
                list.add(rows.get(i));
            }
        }
        JsonObject reply = reply(null);
        reply.add("list", list);
        return reply;
    }

    /** 统计报表 (MAIN_GETWORKLIST, dispatched by HomeApi): each report's page for this user. */
    static Object reports(StubServer s, JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("reports")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("url", text(row, "url") + "toid=" + text(body, "toid")
                    + "&userid=" + text(body, "username"));
            list.add(row);
        }
        return HomeApi.listReply(list);
    }

    private static JsonObject customer(StubServer s, String toid, String userid) {
        for (JsonObject customer : s.where("customers", "userid", userid)) {
            if (text(customer, "toid").equals(toid)) {
                return customer;
            }
        }
        return null;
    }

    private static List<JsonObject> messages(StubServer s, JsonObject customer) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : s.where("service_messages", "userid", text(customer, "userid"))) {
            if (text(message, "toid").equals(text(customer, "toid"))) {
                messages.add(message);
            }
        }
        messages.sort((a, b) -> Long.compare(HomeApi.number(text(a, "ttime")), HomeApi.number(text(b, "ttime"))));
        return messages;
    }

    /** The message centre's envelope: errcode and msg. */
    private static JsonObject reply(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", error == null ? "0" : "1");
        reply.addProperty("msg", error == null ? "" : error);
        return reply;
    }
}
