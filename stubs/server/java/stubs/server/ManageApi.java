/*
 * Registers SOAP-style handlers on the StubServer, each resolving the caller from the uid argument
 * and answering through StubServer.ok or StubServer.fail. Most handlers confine their work to the
 * caller's agency by comparing the caller's toid with the target row's toid or agencyid; the
 * employee actions do this through member. CheckUser, MoveStore and SetUserArea change the user
 * row that find returns. CheckUser and MoveStore then hand that employee's customers to
 * allotserverid through handOver. setScope reads its values from the param JSON, which param
 * parses into an empty object when the input is blank or malformed. The listing handlers return
 * new rows or deep copies rather than the table rows themselves.
 */
package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Server replacement: management screens (employees, stores, dealer approvals, notices), on the
 * tables users, stores and agencies (base.json) and roles, areas, agencyadmins, advisercustomers
 * and pubnotices (manage.json); a published notice is also an unread noticeremind row per recipient.
 *
 * An employee's place in the list is users.ygstate: "1"/"2" pending, "3" active (the default),
 * "4" resigned. users.role is the post; users.store the stores a sales manager oversees (an
 * adviser's is his storeid); users.area/provinces/agencyids a zone or region manager's scope.
 */
final class ManageApi {

    private ManageApi() {
    }

    static void register(StubServer s) {
        s.soap("GetUserMember", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            if (me == null) {
                return StubServer.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject u : s.where("users", "toid", text(me, "toid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("tid", text(u, "uid"));
                row.addProperty("truename", text(u, "truename"));
                row.addProperty("tel", text(u, "tel"));
                row.addProperty("act", text(u, "role"));
                row.addProperty("state", Integer.parseInt(ygstate(u)));
                String store = stores(u);
                row.addProperty("store", store);
                row.addProperty("storename", storeNames(s, store));
                list.add(row);
            }
            return StubServer.ok(list);
        });

        s.soap("GetControlRole", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            JsonObject mine = me == null ? null : s.find("roles", "role", text(me, "role"));
            if (mine == null) {
                return StubServer.fail("无权限分配岗位");
            }
            JsonArray roles = new JsonArray();
            for (JsonElement e : s.table("roles")) {
                if (e.getAsJsonObject().get("level").getAsInt() < mine.get("level").getAsInt()) {
                    roles.add(text(e.getAsJsonObject(), "role"));
                }
            }
            return StubServer.ok(roles);
        });

        s.soap("CheckUser", r -> {
            JsonObject u = member(s, r);
            if (u == null) {
                return StubServer.fail("员工不存在");
            }
            String check = r.get("checkstate");
            if (check.equals("1")) {
                if (!ygstate(u).equals("1") && !ygstate(u).equals("2")) {
                    return StubServer.fail("该员工已认证");
                }
                if (r.get("act").isEmpty()) {
                    return StubServer.fail("请选择认证角色");
                }
                u.addProperty("role", r.get("act"));
                u.addProperty("ygstate", "3");
                u.addProperty("state", "1");
            } else if (check.equals("3")) {
                u.addProperty("ygstate", "4");
                u.addProperty("state", "0");
            } else if (check.equals("4")) {
                if (r.get("act").isEmpty()) {
                    return StubServer.fail("请选择要变更的角色");
                }
                u.addProperty("role", r.get("act"));
                setScope(s, u, r.get("param"));
            } else {
                return StubServer.fail("未知操作");
            }
            handOver(s, u, r.get("allotserverid"));
            return StubServer.ok(text(u, "uid"));
        });

        s.soap("SetUserPwd", r -> {
            JsonObject u = member(s, r);
            if (u == null || r.get("pwd").isEmpty()) {
                return StubServer.fail(u == null ? "员工不存在" : "密码不能为空");
            }
            u.addProperty("password", r.get("pwd"));
            return StubServer.ok(text(u, "uid"));
        });

        s.soap("DeleteUser", r -> {
            JsonObject u = member(s, r);
            if (u == null || !ygstate(u).equals("4")) {
                return StubServer.fail(u == null ? "员工不存在" : "只能删除已离职的员工");
            }
            s.table("users").remove(u);
            return StubServer.ok(text(u, "uid"));
        });

        s.soap("GetStore", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject store : s.where("stores", "agencyid", r.get("agencyid"))) {
                if (text(store, "state").equals("1")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("storeid", text(store, "storeid"));
                    row.addProperty("storename", text(store, "storename"));
                    list.add(row);
                }
            }
            return StubServer.ok(list);
        });

        s.soap("MoveStore", r -> {
            JsonObject u = s.find("users", "uid", r.get("serverid"));
            JsonObject me = s.find("users", "uid", r.get("uid"));
            JsonObject store = s.find("stores", "storeid", r.get("storeid"));
            if (u == null || me == null || !text(u, "toid").equals(text(me, "toid"))) {
                return StubServer.fail("员工不存在");
            }
            if (store == null || !text(store, "agencyid").equals(text(me, "toid")) || !text(store, "state").equals("1")) {
                return StubServer.fail("门店不存在或已禁用");
            }
            u.addProperty("storeid", text(store, "storeid"));
            u.addProperty("storename", text(store, "storename"));
            u.addProperty("store", text(store, "storeid"));
            handOver(s, u, r.get("allotserverid"));
            return StubServer.ok(text(u, "uid"));
        });

        s.soap("GetServer", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : advisers(s, r.get("agencyid"))) {
                if (r.get("storeid").isEmpty() || text(u, "storeid").equals(r.get("storeid"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("serverid", text(u, "uid"));
                    row.addProperty("servername", text(u, "truename"));
                    list.add(row);
                }
            }
            return StubServer.ok(list);
        });

        s.soap("GetArea", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("areas")) {
                list.add(text(e.getAsJsonObject(), "area"));
            }
            return StubServer.ok(list);
        });

        s.soap("SetUserArea", r -> {
            JsonObject u = member(s, r);
            if (u == null) {
                return StubServer.fail("员工不存在");
            }
            setScope(s, u, r.get("param"));
            return StubServer.ok(text(u, "uid"));
        });

        s.soap("GetStoreInfo", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            JsonObject agency = me == null ? null : s.find("agencies", "agencyid", text(me, "toid"));
            if (agency == null) {
                return StubServer.fail("经销商不存在");
            }
            JsonArray stores = new JsonArray();
            for (JsonObject store : s.where("stores", "agencyid", text(agency, "agencyid"))) {
                JsonObject row = store.deepCopy();
                row.addProperty("ismarket", Integer.parseInt(text(store, "ismarket").isEmpty() ? "0" : text(store, "ismarket")));
                stores.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("agency", agency.deepCopy());
            data.add("store", stores);
            return StubServer.ok(data);
        });

        s.soap("UpdateAgency", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            JsonObject agency = me == null ? null : s.find("agencies", "agencyid", text(me, "toid"));
            JsonObject param = param(r.get("param"));
            if (agency == null || text(param, "agencyname").isEmpty()) {
                return StubServer.fail(agency == null ? "经销商不存在" : "经销商名称不能为空");
            }
            for (String field : new String[]{"agencyname", "username", "phone", "address"}) {
                agency.addProperty(field, text(param, field));
            }
            return StubServer.ok(text(agency, "agencyid"));
        });

        s.soap("SaveStore", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            JsonObject param = param(r.get("param"));
            if (me == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject store;
            if (text(param, "storeid").isEmpty()) {
                store = new JsonObject();
                store.addProperty("storeid", s.nextId("stores", "storeid"));
                store.addProperty("agencyid", text(me, "toid"));
                store.addProperty("state", "1");
                store.addProperty("ismarket", "1");
            } else {
                store = s.find("stores", "storeid", text(param, "storeid"));
                if (store == null || !text(store, "agencyid").equals(text(me, "toid"))) {
                    return StubServer.fail("门店不存在");
                }
            }
            if (param.has("state")) {
                store.addProperty("state", text(param, "state"));
                return StubServer.ok(text(store, "storeid"));
            }
            if (text(param, "storename").isEmpty()) {
                return StubServer.fail("门店名称不能为空");
            }
            for (String field : new String[]{"storename", "tel", "address"}) {
                store.addProperty(field, text(param, field));
            }
            if (s.find("stores", "storeid", text(store, "storeid")) == null) {
                s.table("stores").add(store);
            }
            return StubServer.ok(text(store, "storeid"));
        });

        s.soap("SelectAgency", r -> {
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            String valid = r.get("type").equals("1") ? "1" : "0";
            List<JsonObject> rows = s.where("agencyadmins", "valid", valid);
            int size = Math.max(1, number(r.get("pagesize"), 50));
            int from = Math.max(0, (number(r.get("pageindex"), 1) - 1) * size);
            JsonArray items = new JsonArray();
            for (int i = from; i < rows.size() && i < from + size; i++) {
                items.add(rows.get(i).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("total", rows.size());
            return StubServer.ok(data);
        });

        s.soap("CheckAdminUser", r -> {
            JsonObject admin = s.find("agencyadmins", "tid", r.get("tid"));
            if (s.find("users", "uid", r.get("uid")) == null || admin == null) {
                return StubServer.fail("申请不存在");
            }
            boolean pass = r.get("state").equals("1");
            admin.addProperty("valid", pass ? "1" : "0");
            admin.addProperty("state", pass ? "1" : "2");
            return StubServer.ok(text(admin, "tid"));
        });

        s.soap("GetStoreAndServer", r -> {
            JsonObject me = s.find("users", "uid", r.get("uid"));
            if (me == null) {
                return StubServer.fail("用户不存在");
            }
            JsonArray stores = new JsonArray();
            JsonArray users = new JsonArray();
            List<JsonObject> advisers = advisers(s, text(me, "toid"));
            for (JsonObject store : s.where("stores", "agencyid", text(me, "toid"))) {
                if (!text(store, "state").equals("1")) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("storeid", text(store, "storeid"));
                row.addProperty("storename", text(store, "storename"));
                stores.add(row);
                for (JsonObject u : advisers) {
                    if (text(u, "storeid").equals(text(store, "storeid"))) {
                        JsonObject user = new JsonObject();
                        user.addProperty("storeid", text(u, "storeid"));
                        user.addProperty("serverid", text(u, "uid"));
                        user.addProperty("servername", text(u, "truename"));
                        users.add(user);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("store", stores);
            data.add("user", users);
            return StubServer.ok(data);
        });

        s.soap("PubNotice", r -> {
            JsonObject param = param(r.get("param"));
            if (s.find("users", "uid", r.get("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            if (text(param, "title").isEmpty() || text(param, "content").isEmpty()) {
                return StubServer.fail("标题和内容不能为空");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("noticeid", s.nextId("pubnotices", "noticeid"));
            notice.addProperty("uid", r.get("uid"));
            notice.addProperty("title", text(param, "title"));
            notice.addProperty("content", text(param, "content"));
            notice.addProperty("sendto", text(param, "sendto"));
            notice.addProperty("photos", text(param, "photo").isEmpty() ? 0 : text(param, "photo").split(",").length);
            s.table("pubnotices").add(notice);
            // An unread notice for each recipient (sendto: their uids), which GetNoticeRemind counts.
            for (String uid : text(param, "sendto").split(",")) {
                JsonObject remind = new JsonObject();
                remind.addProperty("id", s.nextId("noticeremind", "id"));
                remind.addProperty("uid", uid);
                remind.addProperty("title", text(param, "title"));
                remind.addProperty("read", "0");
                s.table("noticeremind").add(remind);
            }
            return StubServer.ok(text(notice, "noticeid"));
        });
    }

    /** The employee tid, when the caller uid works in the same agency. */
    private static JsonObject member(StubServer s, StubServer.Request r) {
        JsonObject me = s.find("users", "uid", r.get("uid"));
        JsonObject u = s.find("users", "uid", r.get("tid"));
        return me == null || u == null || !text(u, "toid").equals(text(me, "toid")) ? null : u;
    }

    /** Active sales advisers of an agency. */
    private static List<JsonObject> advisers(StubServer s, String agencyid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : s.where("users", "toid", agencyid)) {
            if (text(u, "role").contains("顾问") && ygstate(u).equals("3")) {
                list.add(u);
            }
        }
        return list;
    }

    /** Gives the customers of u to the adviser allot (when one is named). */
    private static void handOver(StubServer s, JsonObject u, String allot) {
        if (allot.isEmpty() || allot.equals(text(u, "uid"))) {
            return;
        }
        for (JsonObject c : s.where("advisercustomers", "serverid", text(u, "uid"))) {
            c.addProperty("serverid", allot);
        }
    }

    /** A post's scope from the param JSON: store(s), or area, provinces and agency ids. */
    private static void setScope(StubServer s, JsonObject u, String json) {
        JsonObject param = param(json);
        if (param.has("store")) {
            String store = text(param, "store");
            u.addProperty("store", store);
            if (!store.contains(",")) {
                u.addProperty("storeid", store);
                u.addProperty("storename", storeNames(s, store));
            }
        }
        for (String field : new String[]{"area", "provinces", "agencyids"}) {
            if (param.has(field)) {
                u.addProperty(field, text(param, field));
            }
        }
    }

    private static String ygstate(JsonObject u) {
        return text(u, "ygstate").isEmpty() ? "3" : text(u, "ygstate");
    }

    /** The stores shown for an employee: a manager's scope, else his own store. */
    private static String stores(JsonObject u) {
        return text(u, "store").isEmpty() ? text(u, "storeid") : text(u, "store");
    }

    private static String storeNames(StubServer s, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject store = s.find("stores", "storeid", id);
            if (store != null) {
                names.append(names.length() == 0 ? "" : ",").append(text(store, "storename"));
            }
        }
        return names.toString();
    }

    private static JsonObject param(String json) {
        try {
            JsonElement e = new JsonParser().parse(json.isEmpty() ? "{}" : json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
