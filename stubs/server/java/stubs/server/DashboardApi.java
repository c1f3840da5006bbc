/*
 * Registers SOAP handlers that read and change StubServer's shared in-memory tables, each checking
 * the user first and answering through StubServer.ok or fail. Photo paths become HTTP routes at
 * startup and after each upload; a route looks its picture up in customerphotos and drives on
 * every request, so a deleted row answers "not found". An upload must be a Base64 PNG or JPEG, at
 * most MAX_PHOTOS per customer, and the first becomes the head photo; deleting the head passes
 * that mark to the first remaining photo. DriveApi reuses image, serve and number.
 */
package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.List;

/**
 * Server replacement: dashboards and customer photos, on the tables users (base.json) and
 * customers, customerphotos and noticeremind (dashboard.json).
 *
 * A customer photo keeps its image (Base64) in "data" and is served at its thumb and photo paths
 * (relative to the host, as the app prefixes them); at most four per customer, one marked ishead.
 * A notice counts as unread for its uid while read is "0".
 */
final class DashboardApi {

    static final int MAX_PHOTOS = 4;

    private DashboardApi() {
    }

    static void register(StubServer s) {
        for (JsonElement e : s.table("customerphotos")) {
            serve(s, text(e.getAsJsonObject(), "thumb"));
            serve(s, text(e.getAsJsonObject(), "photo"));
        }

        s.soap("GetCustomerPhoto", r -> {
            String error = check(s, r.get("uid"), r.get("custid"));
            if (error != null) {
                return StubServer.fail(error);
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : s.where("customerphotos", "custid", r.get("custid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(p, "id"));
                row.addProperty("thumb", text(p, "thumb"));
                row.addProperty("photo", text(p, "photo"));
                row.addProperty("ishead", p.get("ishead").getAsInt());
                list.add(row);
            }
            return StubServer.ok(list);
        });

        s.soap("UploadCustomerPhoto", r -> {
            String error = check(s, r.get("uid"), r.get("custid"));
            if (error != null) {
                return StubServer.fail(error);
            }
            byte[] image = image(r.get("photo"));
            if (image == null) {
                return StubServer.fail("请选择图片");
            }
            List<JsonObject> photos = s.where("customerphotos", "custid", r.get("custid"));
            if (photos.size() >= MAX_PHOTOS) {
                return StubServer.fail("只允许上传4张照片");
            }
            String id = s.nextId("customerphotos", "id");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("custid", r.get("custid"));
            row.addProperty("ishead", photos.isEmpty() ? 1 : 0);
            row.addProperty("thumb", "upload/cus/" + id + "_s.png");
            row.addProperty("photo", "upload/cus/" + id + ".png");
            row.addProperty("data", Base64.getEncoder().encodeToString(image));
            s.table("customerphotos").add(row);
            serve(s, text(row, "thumb"));
            serve(s, text(row, "photo"));
            return StubServer.ok(id);
        });

        s.soap("SetCustomerPhoto", r -> {
            String error = check(s, r.get("uid"), r.get("custid"));
            JsonObject photo = s.find("customerphotos", "id", r.get("id"));
            if (error == null && (photo == null || !text(photo, "custid").equals(r.get("custid")))) {
                error = "照片不存在";
            }
            if (error != null) {
                return StubServer.fail(error);
            }
            for (JsonObject p : s.where("customerphotos", "custid", r.get("custid"))) {
                p.addProperty("ishead", p == photo ? 1 : 0);
            }
            return StubServer.ok(r.get("id"));
        });

        s.soap("DelCustomerPhoto", r -> {
            JsonObject photo = s.find("customerphotos", "id", r.get("id"));
            String error = photo == null ? "照片不存在" : check(s, r.get("uid"), text(photo, "custid"));
            if (error != null) {
                return StubServer.fail(error);
            }
            for (Iterator<JsonElement> it = s.table("customerphotos").iterator(); it.hasNext(); ) {
                if (it.next() == photo) {
                    it.remove();
                }
            }
            List<JsonObject> rest = s.where("customerphotos", "custid", text(photo, "custid"));
            if (photo.get("ishead").getAsInt() == 1 && !rest.isEmpty()) {
                rest.get(0).addProperty("ishead", 1);
            }
            return StubServer.ok(r.get("id"));
        });

        s.soap("GetNoticeRemind", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            int unread = 0;
            for (JsonObject n : s.where("noticeremind", "uid", r.get("uid"))) {
                if (text(n, "read").equals("0")) {
                    unread++;
                }
            }
            return StubServer.ok(unread);
        });

        s.soap("GetAddressBook", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            if (me == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject agency = s.find("agencies", "agencyid", text(me, "toid"));
            List<JsonObject> staff = s.where("users", "toid", text(me, "toid"));
            int size = number(r.get("pagesize"), 10);
            int from = (Math.max(1, number(r.get("pageindex"), 1)) - 1) * size;
            JsonArray items = new JsonArray();
            for (int i = from; i < staff.size() && i < from + size; i++) {
                JsonObject u = staff.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("userid", text(u, "uid"));
                row.addProperty("truename", text(u, "truename"));
                row.addProperty("act", text(u, "role"));
                row.addProperty("tel", text(u, "tel"));
                row.addProperty("agencyname", agency == null ? "" : text(agency, "agencyname"));
                row.addProperty("store", text(u, "storeid"));
                row.addProperty("storename", text(u, "storename"));
                items.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("total", staff.size());
            return StubServer.ok(data);
        });
    }

    /** Null when the user exists and the customer is known, else the reason. */
    private static String check(StubServer s, String uid, String custid) {
        if (s.find("users", "uid", uid) == null) {
            return "用户不存在";
        }
        return s.find("customers", "custid", custid) == null ? "客户不存在" : null;
    }

    /** The decoded picture, or null when the text is no PNG or JPEG in Base64. */
    static byte[] image(String base64) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            boolean png = bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            boolean jpeg = bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
            return png || jpeg ? bytes : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Serves the picture stored under a path (customer photos and test-drive forms keep theirs in
     * "data"), looked up at each request, so a deleted one is gone.
     */
    static void serve(StubServer s, String path) {
        if (path.isEmpty()) {
            return;
        }
        s.http("/" + path, r -> {
            for (String table : new String[]{"customerphotos", "drives"}) {
                for (JsonElement e : s.table(table)) {
                    JsonObject row = e.getAsJsonObject();
                    for (String field : new String[]{"thumb", "photo", "paperphoto", "sign", "cardphoto"}) {
                        if (text(row, field).equals(path)) {
                            return new StubServer.Raw("image/png", Base64.getDecoder().decode(text(row, "data")));
                        }
                    }
                }
            }
            return new StubServer.Raw("text/plain", "not found".getBytes("UTF-8"));
        });
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
