package stubs.server;

import static stubs.server.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
import java.util.List;
import java.util.Random;

/**
 * Server replacement: me tab and account screens. My feedback (questions in
 * ../../data/own.json), file upload and the avatar, the verify code and phone change, the card
 * (cards), personal info and new feedback. Uploaded pictures are served back under /upload/.
 * GetVerifyCode sends no SMS: the code it issues is written to the server's log.
 */
final class OwnApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.http("/API/WorkApp/GetMyQuestion.aspx", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> rows = s.where("questions", "username", r.get("username"));
            rows.sort((a, b) -> Long.compare(b.get("ttime").getAsLong(), a.get("ttime").getAsLong()));
            rows.stream().filter(q -> q.get("toid").getAsString().equals(r.get("toid"))).forEach(list::add);
            JsonObject reply = new JsonObject();
            reply.addProperty("errcode", "0");
            reply.addProperty("errmsg", "成功");
            reply.add("list", list);
            return reply;
        });
        s.http("/API/UploadFile.aspx", r -> {
            JsonObject reply = new JsonObject();
            byte[] bytes = r.files.get("fileType");
            if (bytes == null || bytes.length == 0) {
                reply.addProperty("errcode", "1");
                reply.addProperty("msg", "没有收到文件");
                return reply;
            }
            reply.addProperty("errcode", "0");
            reply.addProperty("msg", "上传成功");
            reply.addProperty("img", store(s, "jpg", bytes));
            return reply;
        });
        s.http("/API/WorkApp/SaveUser.aspx", r -> {
            JsonObject body = r.json();
            JsonObject user = s.account(text(body, "username"), text(body, "toid"));
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("errcode", "1");
                reply.addProperty("errmsg", "用户不存在");
                return reply;
            }
            user.addProperty("headimg", text(body, "headimg"));
            reply.addProperty("errcode", "0");
            reply.addProperty("errmsg", "保存成功");
            return reply;
        });
        s.soap("GetVerifyCode", r -> {
            if (!r.get("phone").matches("1\\d{10}")) {
                return StubServer.fail("手机号码格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = s.find("verify_codes", "phone", r.get("phone"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phone", r.get("phone"));
                s.table("verify_codes").add(row);
            }
            row.addProperty("code", code);
            s.log.add("SMS " + r.get("phone") + " verify code " + code);
            return StubServer.ok("验证码已发送");
        });
        s.soap("ChangePhone", r -> {
            JsonObject user = s.find("users", "uid", r.get("uid"));
            JsonObject code = s.find("verify_codes", "phone", r.get("newphone"));
            JsonObject owner = s.find("users", "tel", r.get("newphone"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            } else if (!user.get("password").getAsString().equals(r.get("pwd"))) {
                return StubServer.fail("账户密码错误");
            } else if (code == null || !code.get("code").getAsString().equals(r.get("verifycode"))) {
                return StubServer.fail("验证码错误");
            } else if (owner != null && owner != user) {
                return StubServer.fail("该手机号已被使用");
            }
            s.table("verify_codes").remove(code);
            user.addProperty("tel", r.get("newphone"));
            return StubServer.ok(r.get("newphone"));
        });
        s.soap("SaveCard", r -> {
            JsonObject user = s.find("users", "uid", r.get("uid"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject param = new JsonParser().parse(r.get("param")).getAsJsonObject();
            JsonObject card = s.find("cards", "uid", r.get("uid"));
            if (card == null) {
                card = new JsonObject();
                card.addProperty("uid", r.get("uid"));
                s.table("cards").add(card);
            }
            for (String field : new String[]{"name", "phone", "workage", "servernum", "intro"}) {
                card.addProperty(field, text(param, field));
            }
            if (!text(param, "photo").isEmpty()) {
                card.addProperty("photo", store(s, "png", Base64.getDecoder().decode(text(param, "photo"))));
            }
            return StubServer.ok(card);
        });
        s.soap("SaveInfo", r -> {
            JsonObject user = s.find("users", "uid", r.get("uid"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject param = new JsonParser().parse(r.get("param")).getAsJsonObject();
            for (String field : new String[]{"cardname", "cardno", "truename"}) {
                user.addProperty(field, text(param, field));
            }
            return StubServer.ok("保存成功");
        });
        s.soap("Suggestion", r -> {
            JsonObject user = s.find("users", "uid", r.get("uid"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject param = new JsonParser().parse(r.get("param")).getAsJsonObject();
            if (text(param, "type").isEmpty() || text(param, "content").trim().isEmpty()) {
                return StubServer.fail("请填写问题类型和问题描述");
            }
            StringBuilder pics = new StringBuilder();
            for (String pic : text(param, "pic").split(",")) {
                if (!pic.isEmpty()) {
                    pics.append(pics.length() == 0 ? "" : ",").append(store(s, "png", Base64.getDecoder().decode(pic)));
                }
            }
            JsonObject question = new JsonObject();
            question.addProperty("tid", "Q" + s.nextId("questions", "seq"));
            question.addProperty("seq", s.nextId("questions", "seq"));
            question.add("toid", user.get("toid"));
            question.add("username", user.get("username"));
            question.addProperty("type", text(param, "type"));
            question.addProperty("ques", text(param, "content"));
            question.addProperty("ttime", String.valueOf(System.currentTimeMillis() / 1000));
            question.addProperty("status", "未处理");
            question.addProperty("pic", pics.toString());
            question.add("reply", new JsonArray());
            s.table("questions").add(question);
            return StubServer.ok(question.get("tid"));
        });
    }

    /** Keeps an uploaded file and serves it back; returns its address. */
    private static String store(StubServer s, String ext, byte[] bytes) {
        String name = "f" + s.nextId("uploads", "seq") + "." + ext;
        JsonObject row = new JsonObject();
        row.addProperty("seq", name.substring(1, name.indexOf('.')));
        row.addProperty("name", name);
        row.addProperty("size", bytes.length);
        s.table("uploads").add(row);
        s.http("/upload/" + name, r -> new StubServer.Raw("image/" + ext, bytes));
        return "http://crm.example:9091/upload/" + name;
    }
}
