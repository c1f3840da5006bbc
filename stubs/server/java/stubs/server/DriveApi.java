/*
 * Registers SOAP handlers for test drives, speech templates and deliveries; most reject an unknown
 * user first, and they reuse DashboardApi's image check, picture routes and page-number parsing.
 * TestDrive needs a name, an 11-digit phone starting with 1, a verify code and a Base64 PNG or
 * JPEG paper form, then stores the row with the current time. GetDriveList pages the user's rows
 * by numeric id, newest first, on copies without data and witness. Only the caller's own type "1"
 * templates can be saved over or deleted; TakeCar upserts one delivery per orderno until its state
 * is "1".
 */
package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Server replacement: test drives, delivery registration and speech templates, on the tables
 * users (base.json), customers (dashboard.json) and drives, words, orders, takecars (drive.json).
 *
 * A test drive keeps its paper form (Base64) in "data", served at its paperphoto path; the list
 * shows a user's own registrations, newest first, ten to a page. A template of type "1" belongs to
 * its uid, type "0" is a system preset for everyone. A delivery (takecars, by orderno) may be
 * saved as a draft (state "0") until it is submitted (state "1").
 */
final class DriveApi {

    private static final int PAGE_SIZE = 10;

    private DriveApi() {
    }

    static void register(StubServer s) {
        for (JsonElement e : s.table("drives")) {
            for (String field : new String[]{"paperphoto", "sign", "cardphoto"}) {
                DashboardApi.serve(s, text(e.getAsJsonObject(), field));
            }
        }

        s.soap("TestDrive", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            if (r.get("name").trim().isEmpty()) {
                return StubServer.fail("请填写客户姓名");
            }
            if (!r.get("phone").matches("1\\d{10}")) {
                return StubServer.fail("手机号码格式不正确");
            }
            if (r.get("verifycode").trim().isEmpty()) {
                return StubServer.fail("请输入验证码");
            }
            byte[] paper = DashboardApi.image(r.get("paperphoto"));
            if (paper == null) {
                return StubServer.fail("请上传纸质认证登记");
            }
            String id = s.nextId("drives", "id");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("uid", r.get("uid"));
            row.addProperty("custid", r.get("custid"));
            row.addProperty("name", r.get("name").trim());
            row.addProperty("plandate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            row.addProperty("phone", r.get("phone"));
            row.addProperty("drivieno", r.get("drivieno"));
            row.addProperty("intentioncar", r.get("intentioncar"));
            row.addProperty("intentionarctic", r.get("intentionarctic"));
            row.addProperty("paperphoto", "upload/drive/" + id + "_paper.png");
            row.addProperty("sign", "");
            row.addProperty("cardphoto", "");
            row.addProperty("data", Base64.getEncoder().encodeToString(paper));
            row.addProperty("witness", r.get("photo"));
            s.table("drives").add(row);
            DashboardApi.serve(s, text(row, "paperphoto"));
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return StubServer.ok(data);
        });

        s.soap("GetDriveList", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            List<JsonObject> mine = s.where("drives", "uid", r.get("uid"));
            mine.sort((a, b) -> Long.compare(Long.parseLong(text(b, "id")), Long.parseLong(text(a, "id"))));
            int size = DashboardApi.number(r.get("pagesize"), PAGE_SIZE);
            int from = (Math.max(1, DashboardApi.number(r.get("pageindex"), 1)) - 1) * size;
            JsonArray items = new JsonArray();
            for (int i = from; i < mine.size() && i < from + size; i++) {
                JsonObject row = mine.get(i).deepCopy();
                row.remove("data");
                row.remove("witness");
                items.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("total", mine.size());
            return StubServer.ok(data);
        });

        s.soap("GetWordList", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject w : s.where("words", "type", r.get("type"))) {
                if (r.get("type").equals("0") || text(w, "uid").equals(r.get("uid"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(w, "id"));
                    row.addProperty("title", text(w, "title"));
                    row.addProperty("content", text(w, "content"));
                    list.add(row);
                }
            }
            return StubServer.ok(list);
        });

        s.soap("SaveWord", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject param = new JsonParser().parse(r.get("param").isEmpty() ? "{}" : r.get("param")).getAsJsonObject();
            String title = text(param, "title").trim();
            String content = text(param, "content").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return StubServer.fail(title.isEmpty() ? "请输入模板标题" : "请输入模板内容");
            }
            if (title.length() > 11 || content.length() > 100) {
                return StubServer.fail("模板标题最多11字，内容最多100字");
            }
            JsonObject word;
            if (text(param, "id").isEmpty()) {
                word = new JsonObject();
                word.addProperty("id", s.nextId("words", "id"));
                word.addProperty("uid", r.get("uid"));
                word.addProperty("type", "1");
                s.table("words").add(word);
            } else {
                word = own(s, r.get("uid"), text(param, "id"));
                if (word == null) {
                    return StubServer.fail("模板不存在");
                }
            }
            word.addProperty("title", title);
            word.addProperty("content", content);
            return StubServer.ok(text(word, "id"));
        });

        s.soap("DeleteWord", r -> {
            JsonObject word = own(s, r.get("uid"), r.get("id"));
            if (word == null) {
                return StubServer.fail("模板不存在");
            }
            for (Iterator<JsonElement> it = s.table("words").iterator(); it.hasNext(); ) {
                if (it.next() == word) {
                    it.remove();
                }
            }
            return StubServer.ok(r.get("id"));
        });

        s.soap("TakeCar", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject order = s.find("orders", "orderno", r.get("orderno"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            if (!text(order, "custid").equals(r.get("custid"))) {
                return StubServer.fail("订单与客户不符");
            }
            if (r.get("deliverydate").isEmpty() || !r.get("vin").matches("[0-9A-HJ-NPR-Z]{17}")) {
                return StubServer.fail("请填写交车时间和正确的VIN码");
            }
            JsonObject delivery = s.find("takecars", "orderno", r.get("orderno"));
            if (delivery != null && text(delivery, "state").equals("1")) {
                return StubServer.fail("该订单已提交交车登记");
            }
            if (delivery == null) {
                delivery = new JsonObject();
                s.table("takecars").add(delivery);
            }
            for (String field : new String[]{"orderno", "custid", "uid", "deliverydate", "vin", "dnmbx", "fqgm", "visitdate"}) {
                delivery.addProperty(field, r.get(field));
            }
            delivery.addProperty("state", r.get("state").equals("1") ? "1" : "0");
            return StubServer.ok(r.get("orderno"));
        });
    }

    /** The user's own template with that id, or null. */
    private static JsonObject own(StubServer s, String uid, String id) {
        JsonObject word = s.find("words", "id", id);
        return word != null && text(word, "type").equals("1") && text(word, "uid").equals(uid) ? word : null;
    }
}
