package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Server replacement: start, login, version check. Tables in base.json: users (the login name is
 * username or tel; role is the post, kept by the app as "act"; rolecode is the app's "role"; menu,
 * workbench, mymenu, allbar and jytx are the user's menus and settings), agencies (the dealer's
 * name) and appversion (the newest release is the last row).
 */
final class StartApi {

    private static final String[] PROFILE = {"uid", "user_id", "username", "truename", "tel", "headimg",
            "storeid", "storename", "ewm", "cardname", "cardno", "menu", "workbench", "mymenu", "allbar", "jytx"};

    static void register(StubServer s) {
        // The text JSON body {"username","toid","password"}; errcode "0" with the profile, or the reason.
        s.http("/API/WorkApp/Login.aspx", r -> {
            JsonObject body = r.json();
            JsonObject user = s.account(text(body, "username"), text(body, "toid"));
            JsonObject reply = new JsonObject();
            if (user == null || !text(user, "password").equals(text(body, "password"))) {
                return error(reply, "账号、经销商代码或密码错误");
            }
            if (!text(user, "state").equals("1")) {
                return error(reply, "账号未启用，请联系管理员");
            }
            reply.addProperty("errcode", "0");
            reply.addProperty("errmsg", "登录成功");
            for (String field : PROFILE) {
                reply.addProperty(field, text(user, field));
            }
            reply.addProperty("act", text(user, "role"));
            reply.addProperty("role", text(user, "rolecode"));
            JsonObject agency = s.find("agencies", "agencyid", text(user, "toid"));
            reply.addProperty("dealername", agency == null ? "" : text(agency, "agencyname"));
            return reply;
        });

        // The newest release: version, mustUpdate ("1" forced), ms (the message), appUrl.
        s.http("/API/WorkApp/App_Version.aspx", r -> newest(s));

        // The package the newest release points to, as bytes. It is no signed package of this app.
        s.http("/apk/jcycrm.apk", r -> new StubServer.Raw("application/vnd.android.package-archive",
                ("jcycrm " + text(newest(s), "version")).getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject newest(StubServer s) {
        JsonArray rows = s.table("appversion");
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static JsonObject error(JsonObject reply, String msg) {
        reply.addProperty("errcode", "1");
        reply.addProperty("errmsg", msg);
        return reply;
    }
}
