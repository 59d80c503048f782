// Stand-in for the app's backend server (NOT the real server): one handler per *.do path the app
// calls (account, home, teachers, orders and payment, wallet, learning), working on the in-memory
// store of BackendServer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API handlers of the stand-in backend server (not the real one).
 * Replies are {"success":"0"|"1","message":..,"entities":{"rows":[..],"total":"n"}} (jzlogin and
 * jzsignup: entities {"token":..}); every row is projected onto the field names the app's response
 * beans declare, missing values as "". The caller's id (SaveData slot 3, the token) is the parent's
 * "id"; a parent is also found by phone number.
 */
class BackendApi {

    static final String[] CARD = {"thid", "thname", "txurl", "school", "new_course", "new_grade", "new_level", "type",
            "new_money", "num_speed", "remark", "honor"};
    static final String[] INFO = {"thid", "thname", "txurl", "sex", "remark", "num_speed", "people", "new_money",
            "new_course", "school", "rxdate", "jieshao", "qu_name", "type", "new_grade", "new_level", "shenfen", "xueli",
            "jiaoshi", "fc_mark", "fc_name", "thg_all"};
    static final String[] PROFILE = {"info_jzid", "info_tel", "info_sdname", "info_sex", "info_grade", "info_adds",
            "info_head", "info_remark"};
    static final String[] FEEDBACK = {"fk_id", "fk_odid", "fk_gsid", "fk_jzid", "fk_sdname", "fk_course", "fk_date",
            "fk_laoshi", "fk_jiaozhang", "fk_pingfen", "fk_money", "fk_remark", "type"};

    private final BackendServer srv;

    BackendApi(BackendServer srv) {
        this.srv = srv;
    }

    /** Answers the path (e.g. "jzlogin.do"): a JsonObject, or a String for sc.do; null = unknown path. */
    Object call(String path, BackendServer.Req r) {
        switch (path) {
            case "version.do": return version(r);
            case "yindao.do": return yindao(r);
            case "main_banner.do": return list("banners", 0, "bner_name", "bner_type", "bner_url");
            case "main_course.do": return list("courses", 20, "no", "km_name", "km_head", "level");
            case "main_area.do": return mainArea(r);
            case "main_article.do": return ok(srv.table("articles"), srv.table("articles").size());
            case "main_activity.do": return list("activity", 0, "main", "second");
            case "main_teacher.do": return mainTeacher(r);
            case "main_news.do": return mainNews(r);
            case "getdizhi.do": return list("areas", 0, "dz_name");
            case "fx.do": return list("share", 0, "fx_name", "fx_content", "fx_logo", "fx_ico", "fx_icotitle", "fx_remark", "fx_url");
            case "jzlogin.do": return login(r);
            case "jzsignup.do": return signup(r);
            case "jzupdatepwd.do": return updatePwd(r);
            case "return.do": return ok(new ArrayList<>(), "退出成功");
            case "jzme.do": return me(r);
            case "jzinfo.do": return info(r);
            case "updatejzinfo.do": return updateInfo(r);
            case "grade.do": return list("grades", 0, "gr_grade");
            case "sc.do": return upload(r);
            case "pushrecord.do": return pushRecord(r);
            case "head.do": return service(r);
            case "ssth.do": return search(r);
            case "shaixun.do": return filter(r);
            case "parama.do": return parama(r);
            case "thinfo.do": return teacherInfo(r);
            case "beixuan.do": return shortlist(r);
            case "deletebx.do": return deleteShortlist(r);
            case "manord.do": return createOrder(r);
            case "order.do": return orders(r);
            case "jiedanth.do": return applicants(r);
            case "goumai.do": return purchase(r);
            case "payoder.do": return payOrder(r);
            case "wechatpay.do": return wechatPay(r);
            case "refund.do": return refund(r);
            case "subject.do": return subjects(r);
            case "qianbao.do": return wallet(r);
            case "jzmingxi.do": return walletDetails(r);
            case "tixian.do": return withdraw(r);
            case "jzkebiao.do": return timetable(r);
            case "jzfankui.do": return feedback(r);
            case "pingfen.do": return scores(r);
            case "upfankui.do": return rate(r);
            case "jzjihua.do": return "2".equals(r.g("type")) ? growth(r) : plans(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- start and home

    private JsonObject version(BackendServer.Req r) {
        JsonObject newest = null;
        for (JsonObject v : rows("versions")) {
            if (newest == null || num(s(v, "vs_num")) > num(s(newest, "vs_num"))) newest = v;
        }
        if (newest == null) return fail("暂无版本信息");
        JsonObject row = pick(newest, "vs_xt", "vs_name", "vs_num", "vs_url", "vs_content", "vs_upforce");
        boolean newer = num(s(newest, "vs_num")) > num(r.g("vs_num"));
        row.addProperty("vs_update", newer ? "1" : "0");
        if (!newer) row.addProperty("vs_upforce", "0");
        return ok(one(row));
    }

    private JsonObject yindao(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("yindao", "yd_mark", r.g("yd_mark"))) out.add(pick(o, "yd_name", "yd_mark"));
        return out.isEmpty() ? fail("暂无图片") : ok(out);
    }

    /** The whole table projected onto the keys (at most max rows when max > 0); an empty table fails. */
    private JsonObject list(String table, int max, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (max > 0 && out.size() == max) break;
            out.add(pick(o, keys));
        }
        return out.isEmpty() ? fail("暂无数据") : ok(out);
    }

    private JsonObject mainArea(BackendServer.Req r) {
        JsonObject p = parent(r.g("userId"));
        String area = r.g("area");
        if (!area.isEmpty()) {
            if (p != null) p.addProperty("area", area);
        } else {
            area = p != null && !s(p, "area").isEmpty() ? s(p, "area") : s(srv.obj("config"), "default_area");
        }
        JsonObject row = new JsonObject();
        row.addProperty("dz_name", area);
        return ok(one(row));
    }

    private JsonObject mainTeacher(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows("teachers")) {
            if (r.g("area").isEmpty() || r.g("area").equals(s(t, "dz_name"))) out.add(pick(t, CARD));
        }
        return ok(out);
    }

    private JsonObject mainNews(BackendServer.Req r) {
        JsonObject p = parent(r.g("gs_id"));
        if (p == null) return fail("请先登录");
        int unread = 0;
        for (JsonObject m : where("messages", "jzid", s(p, "id"))) if ("0".equals(s(m, "remarks"))) unread++;
        JsonObject row = new JsonObject();
        row.addProperty("msge", String.valueOf(unread));
        return ok(one(row));
    }

    // ---------------------------------------------------------------- account

    private JsonObject login(BackendServer.Req r) {
        JsonObject p = find("parents", "tel", r.g("tel"));
        if (p == null) return fail("该手机号未注册");
        if (!s(p, "md5").equalsIgnoreCase(r.g("password"))) return fail("密码错误");
        return token(p, "登录成功");
    }

    private JsonObject signup(BackendServer.Req r) {
        if (r.g("code").isEmpty()) return fail("请输入验证码");
        if (find("parents", "tel", r.g("tel")) != null) return fail("该手机号已注册");
        int max = 10000;
        for (JsonObject o : rows("parents")) max = Math.max(max, num(s(o, "id").replaceAll("\\D", "")));
        JsonObject p = new JsonObject();
        p.addProperty("id", "P" + (max + 1));
        p.addProperty("tel", r.g("tel"));
        p.addProperty("md5", r.g("password").toLowerCase());
        p.addProperty("imei", r.g("imei"));
        p.addProperty("area", "");
        p.addProperty("qb_money", "0");
        for (String k : PROFILE) if (!"info_jzid".equals(k)) p.addProperty(k, "");
        p.addProperty("info_tel", r.g("tel"));
        srv.table("parents").add(p);
        return token(p, "注册成功");
    }

    private JsonObject token(JsonObject p, String message) {
        JsonObject res = fail(message);
        res.addProperty("success", "0");
        JsonObject e = new JsonObject();
        e.addProperty("token", s(p, "id"));
        res.add("entities", e);
        return res;
    }

    private JsonObject updatePwd(BackendServer.Req r) {
        if (r.g("code").isEmpty()) return fail("请输入验证码");
        JsonObject p = find("parents", "tel", r.g("tel"));
        if (p == null) return fail("该手机号未注册");
        p.addProperty("md5", r.g("password").toLowerCase());
        return ok(new ArrayList<>(), "密码修改成功");
    }

    private JsonObject me(BackendServer.Req r) {
        JsonObject p = parent(r.g("info_jzid"));
        return p == null ? fail("用户不存在") : ok(one(pick(p, "info_sdname", "info_head", "info_sex")));
    }

    private JsonObject info(BackendServer.Req r) {
        JsonObject p = parent(r.g("info_jzid"));
        if (p == null) return fail("用户不存在");
        for (String k : PROFILE) if (!"info_jzid".equals(k) && !r.g(k).isEmpty()) p.addProperty(k, r.g(k));
        return ok(one(profile(p)));
    }

    private JsonObject updateInfo(BackendServer.Req r) {
        JsonObject p = parent(r.g("info_jzid"));
        if (p == null) return fail("用户不存在");
        for (String k : new String[]{"info_sdname", "info_sex", "info_grade", "info_adds"}) if (r.has(k)) p.addProperty(k, r.g(k));
        for (String k : new String[]{"info_head", "info_tel"}) if (!r.g(k).isEmpty()) p.addProperty(k, r.g(k));
        return ok(one(profile(p)), "保存成功");
    }

    private JsonObject profile(JsonObject p) {
        JsonObject row = pick(p, PROFILE);
        row.addProperty("info_jzid", s(p, "id"));
        return row;
    }

    /** sc.do: keeps the `image` part and answers its new name as plain text. */
    private Object upload(BackendServer.Req r) {
        byte[] bytes = r.files.get("image");
        if (bytes == null) return fail("请选择图片");
        String fn = r.fileNames.getOrDefault("image", "");
        String ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "up" + (srv.uploads.size() + 1) + "_" + System.currentTimeMillis() + ext;
        srv.uploads.put(name, bytes);
        return name;
    }

    // ---------------------------------------------------------------- messages and teachers

    private JsonObject pushRecord(BackendServer.Req r) {
        JsonObject p = parent(r.g("token"));
        if (p == null) return fail("请先登录");
        List<JsonObject> msgs = where("messages", "jzid", s(p, "id"));
        msgs.sort(Comparator.comparing((JsonObject m) -> s(m, "pushdate")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : msgs) {
            JsonObject row = pick(m, "pushtitle", "pushcontent", "pushdate", "bacimage", "remarks", "pushno", "pushtype", "pushstate");
            row.addProperty("userrole", r.g("role").isEmpty() ? "parent" : r.g("role"));
            row.addProperty("usertoken", s(p, "id"));
            out.add(row);
            m.addProperty("remarks", "1");
        }
        return ok(out);
    }

    /**
     * head.do: the caller's conversation, which starts with the "service" rows; a non-empty remark is
     * added to it as the parent's message (tag "2", the time now in epoch millis).
     */
    private JsonObject service(BackendServer.Req r) {
        String id = r.g("gs_id");
        List<JsonObject> added = new ArrayList<>();
        if (where("chats", "gs_id", id).isEmpty()) {
            for (JsonObject o : rows("service")) added.add(o.deepCopy());
        }
        if (!r.g("remark").isEmpty()) {
            JsonObject m = new JsonObject();
            m.addProperty("tag", "2");
            m.addProperty("content", r.g("remark"));
            m.addProperty("time", String.valueOf(System.currentTimeMillis()));
            m.addProperty("head", s(parent(id), "info_head"));
            added.add(m);
        }
        for (JsonObject o : added) {
            o.addProperty("gs_id", id);
            srv.table("chats").add(o);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("chats", "gs_id", id)) out.add(pick(o, "tag", "content", "time", "head"));
        return out.isEmpty() ? fail("暂无数据") : ok(out);
    }

    private JsonObject search(BackendServer.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : rows("teachers")) if (s(t, "thname").contains(r.g("thname"))) hits.add(t);
        return page(hits, r.g("page"), 10);
    }

    private JsonObject filter(BackendServer.Req r) {
        String[][] filters = {{"new_course", "new_course"}, {"new_grade", "new_grade"}, {"sex", "sex"},
                {"new_level", "new_level"}, {"age", "age"}, {"education", "education"}, {"identity", "identity"}};
        List<JsonObject> hits = new ArrayList<>();
        outer:
        for (JsonObject t : rows("teachers")) {
            for (String[] f : filters) {
                String v = r.g(f[0]);
                if (!v.isEmpty() && !("," + s(t, f[1]).replace(" ", "") + ",").contains("," + v + ",")) continue outer;
            }
            hits.add(t);
        }
        String key = "1".equals(r.g("remark")) ? "num_speed" : "2".equals(r.g("remark")) || "3".equals(r.g("remark")) ? "new_money" : "remark";
        Comparator<JsonObject> c = Comparator.comparing((JsonObject t) -> dec(s(t, key)));
        hits.sort("3".equals(r.g("remark")) ? c : c.reversed());
        return page(hits, r.g("page"), 10);
    }

    /** Teacher cards of hits from the offset, size rows; total = all hits. */
    private JsonObject page(List<JsonObject> hits, String offset, int size) {
        int from = Math.min(Math.max(num(offset), 0), hits.size());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : hits.subList(from, Math.min(from + size, hits.size()))) out.add(pick(t, CARD));
        JsonObject res = ok(out);
        res.getAsJsonObject("entities").addProperty("total", String.valueOf(hits.size()));
        return res;
    }

    private JsonObject parama(BackendServer.Req r) {
        String param = r.g("param");
        JsonArray src;
        if ("type".equals(param)) {
            JsonObject course = find("courses", "km_name", r.g("subject"));
            src = new JsonArray();
            for (JsonObject c : rows("courses")) {
                if (course == null || s(course, "level").equals(s(c, "level"))) src.add(s(c, "km_name"));
            }
        } else {
            src = srv.obj("params").getAsJsonArray(param);
            if (src == null) return fail("参数错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : src) {
            JsonObject row = new JsonObject();
            row.addProperty("name", e.isJsonObject() ? s(e.getAsJsonObject(), "name") : e.getAsString());
            row.addProperty("label", e.isJsonObject() ? s(e.getAsJsonObject(), "label") : "");
            out.add(row);
        }
        return ok(out);
    }

    private JsonObject teacherInfo(BackendServer.Req r) {
        JsonObject t = teacher(r.g("gs_id"));
        return t == null ? fail("老师不存在") : ok(one(pick(t, INFO)));
    }

    private JsonObject shortlist(BackendServer.Req r) {
        String jz = r.g("bx_jzid"), gs = r.g("gs_id");
        String message = "";
        if (!gs.isEmpty() && !jz.isEmpty()) {
            JsonObject t = teacher(gs);
            if (t == null) return fail("老师不存在");
            boolean there = false;
            for (JsonObject c : where("cart", "bx_jzid", jz)) there |= gs.equals(s(c, "bx_gsid"));
            if (!there) {
                JsonObject c = new JsonObject();
                c.addProperty("bx_id", nextId("cart", "bx_id", 1));
                c.addProperty("bx_gsid", gs);
                c.addProperty("bx_jzid", jz);
                String[][] snap = {{"bx_name", "thname"}, {"bx_stars", "remark"}, {"bx_course", "new_course"},
                        {"bx_time", "num_speed"}, {"bx_school", "school"}, {"bx_head", "txurl"}, {"bx_grade", "new_grade"},
                        {"bx_level", "new_level"}};
                for (String[] f : snap) c.addProperty(f[0], r.g(f[0]).isEmpty() ? s(t, f[1]) : r.g(f[0]));
                c.addProperty("type", s(t, "type"));
                c.addProperty("bx_money", s(t, "new_money"));
                c.addProperty("honor", s(t, "honor"));
                srv.table("cart").add(c);
                message = "已加入备选";
            }
        }
        return cart(jz, message);
    }

    private JsonObject deleteShortlist(BackendServer.Req r) {
        JsonArray cart = srv.table("cart");
        for (int i = 0; i < cart.size(); i++) {
            JsonObject c = cart.get(i).getAsJsonObject();
            if (s(c, "bx_id").equals(r.g("bx_id")) && s(c, "bx_jzid").equals(r.g("bx_jzid"))) {
                cart.remove(i);
                return cart(r.g("bx_jzid"), "删除成功");
            }
        }
        return fail("该老师不在备选中");
    }

    private JsonObject cart(String jz, String message) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : jz.isEmpty() ? new ArrayList<JsonObject>() : where("cart", "bx_jzid", jz)) {
            out.add(pick(c, "bx_id", "bx_gsid", "bx_jzid", "bx_name", "bx_stars", "bx_course", "bx_time", "bx_school",
                    "bx_head", "bx_grade", "type", "bx_level", "bx_money", "honor"));
        }
        return ok(out, message);
    }

    // ---------------------------------------------------------------- orders and payment

    private JsonObject createOrder(BackendServer.Req r) {
        JsonObject p = parent(r.g("od_jzid"));
        if (p == null) return fail("请先登录");
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) if (e.getKey().startsWith("od_")) o.addProperty(e.getKey(), e.getValue());
        for (String k : new String[]{"od_gsid", "od_people", "od_head", "od_remark"}) o.remove(k);
        o.addProperty("od_id", nextId("orders", "od_id", 1001));
        o.addProperty("od_jzid", s(p, "id"));
        o.addProperty("remark", "0");
        List<String> ids = new ArrayList<>();
        for (String id : ids(r.g("od_gsid"))) if (teacher(id) != null) ids.add(id);
        o.addProperty("applicants", String.join(",", ids));
        o.addProperty("thid", "");
        o.addProperty("od_have", "0");
        o.addProperty("od_speed", "0");
        o.addProperty("od_sum", "0");
        o.addProperty("od_jihua", "");
        o.addProperty("od_date", now());
        srv.table("orders").add(o);
        return ok(new ArrayList<>(), "发布成功");
    }

    private JsonObject orders(BackendServer.Req r) {
        JsonObject p = parent(r.g("gs_id"));
        if (p == null) return fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("orders", "od_jzid", s(p, "id"))) {
            if (!s(o, "remark").equals(r.g("remark"))) continue;
            boolean open = "0".equals(s(o, "remark"));
            List<String> apps = ids(s(o, "applicants"));
            JsonObject t = teacher(s(o, "thid"));
            JsonObject head = t != null || apps.isEmpty() ? t : teacher(apps.get(0));
            JsonObject row = pick(o, "od_id", "od_course", "od_grade", "od_speed", "od_have", "remark");
            row.addProperty("od_people", String.valueOf(apps.size()));
            row.addProperty("od_gsid", open ? String.join(",", apps) : s(o, "thid"));
            row.addProperty("od_head", s(head, "txurl"));
            row.addProperty("od_thname", s(t, "thname"));
            out.add(0, row);
        }
        return ok(out);
    }

    private JsonObject applicants(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(r.g("gsid"))) {
            JsonObject t = teacher(id);
            if (t != null) out.add(pick(t, CARD));
        }
        return ok(out);
    }

    private JsonObject purchase(BackendServer.Req r) {
        JsonObject o = find("orders", "od_id", r.g("od_id"));
        if (o == null) return fail("订单不存在");
        JsonObject t = teacher(r.g("gsid").isEmpty() ? s(o, "thid") : r.g("gsid"));
        if (t == null) return fail("老师不存在");
        JsonObject row = pick(o, "od_id", "od_have");
        row.addProperty("od_thname", s(t, "thname"));
        row.addProperty("od_grade", r.g("grade").isEmpty() ? s(o, "od_grade") : r.g("grade"));
        row.addProperty("od_course", r.g("course").isEmpty() ? s(o, "od_course") : r.g("course"));
        row.addProperty("od_moeny", dec(s(t, "new_money")).setScale(0, RoundingMode.UP).toPlainString());
        row.addProperty("od_head", s(t, "txurl"));
        row.addProperty("od_gsid", s(t, "thid"));
        row.addProperty("tel", s(srv.obj("config"), "service_tel"));
        return ok(one(row));
    }

    /** payoder.do: an order payment (has od_id, PayPresenter) or a top-up (has sign, RechargePresenter). */
    private JsonObject payOrder(BackendServer.Req r) {
        JsonObject pay;
        if (r.has("od_id")) {
            if (find("orders", "od_id", r.g("od_id")) == null) return fail("订单不存在");
            pay = payment(r, "order", "alipay", r.g("od_jzid"), r.g("total_amount"));
        } else {
            if (parent(r.g("gsid")) == null) return fail("请先登录");
            String signed = r.g("gsid") + "&" + r.g("date") + "&" + r.g("money") + "&" + r.g("subject") + "&" + r.g("currentTime");
            if (!md5(signed).equalsIgnoreCase(r.g("sign"))) return fail("签名错误");
            pay = payment(r, "recharge", "alipay", r.g("gsid"), r.g("money"));
        }
        JsonObject config = srv.obj("config");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", s(pay, "pay_no"));
        biz.addProperty("total_amount", s(pay, "amount"));
        biz.addProperty("subject", s(pay, "subject"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("app_id", s(config, "alipay_appid"));
        f.put("biz_content", BackendServer.GSON.toJson(biz));
        f.put("charset", "utf-8");
        f.put("method", "alipay.trade.app.pay");
        f.put("notify_url", s(config, "notify_url"));
        f.put("sign_type", "RSA2");
        f.put("timestamp", s(pay, "created"));
        f.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            enc.append(enc.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        enc.append("&sign=").append(md5(plain.toString()));
        JsonObject row = new JsonObject();
        row.addProperty("orderInfo", enc.toString());
        return ok(one(row));
    }

    private JsonObject wechatPay(BackendServer.Req r) {
        if (find("orders", "od_id", r.g("od_id")) == null) return fail("订单不存在");
        JsonObject pay = payment(r, "order", "wechat", r.g("od_jzid"), r.g("money"));
        JsonObject config = srv.obj("config");
        JsonObject row = new JsonObject();
        row.addProperty("appid", s(config, "wx_appid"));
        row.addProperty("partnerId", s(config, "wx_partner"));
        row.addProperty("prepayId", "wx" + s(pay, "pay_no"));
        row.addProperty("packages", "Sign=WXPay");
        row.addProperty("nonceStr", md5(s(pay, "pay_no")).substring(0, 16));
        row.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("sign", md5("appid=" + s(row, "appid") + "&noncestr=" + s(row, "nonceStr") + "&package=Sign=WXPay&partnerid="
                + s(row, "partnerId") + "&prepayid=" + s(row, "prepayId") + "&timestamp=" + s(row, "timeStamp")).toUpperCase());
        return ok(one(row));
    }

    /** Records a pending (never settled) payment. */
    private JsonObject payment(BackendServer.Req r, String kind, String channel, String jzid, String amount) {
        JsonArray pays = srv.table("payments");
        JsonObject pay = new JsonObject();
        pay.addProperty("pay_no", "XD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", pays.size() + 1));
        pay.addProperty("kind", kind);
        pay.addProperty("channel", channel);
        pay.addProperty("jzid", jzid);
        pay.addProperty("amount", amount);
        pay.addProperty("subject", r.g("subject"));
        for (String k : new String[]{"od_id", "od_have", "od_gsid", "od_amount", "od_remark"}) pay.addProperty(k, r.g(k));
        pay.addProperty("state", "0");
        pay.addProperty("created", now());
        pays.add(pay);
        return pay;
    }

    private JsonObject refund(BackendServer.Req r) {
        JsonObject p = parent(r.g("od_jzid"));
        JsonObject o = find("orders", "od_id", r.g("od_id"));
        if (p == null || o == null || !s(p, "id").equals(s(o, "od_jzid"))) return fail("订单不存在");
        if (!"1".equals(s(o, "remark"))) return fail("该订单不能退课");
        int have = num(s(o, "od_have")), used = num(s(o, "od_speed"));
        BigDecimal sum = dec(s(o, "od_sum"));
        BigDecimal costs = have > 0 ? sum.divide(BigDecimal.valueOf(have), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        BigDecimal amount = costs.multiply(BigDecimal.valueOf(used)).min(sum);
        BigDecimal money = sum.subtract(amount);
        if ("1".equals(r.g("remark"))) {
            p.addProperty("qb_money", money(dec(s(p, "qb_money")).add(money)));
            ledger(p, "退款", money(money), s(o, "od_id"));
            o.addProperty("remark", "2");
            return ok(new ArrayList<>(), "退款成功");
        }
        JsonObject t = teacher(s(o, "thid"));
        JsonObject row = pick(o, "od_grade", "od_course", "od_have");
        row.addProperty("thname", s(t, "thname"));
        row.addProperty("txurl", s(t, "txurl"));
        row.addProperty("costs", money(costs));
        row.addProperty("count", String.valueOf(used));
        row.addProperty("amount", money(amount));
        row.addProperty("od_sum", money(sum));
        row.addProperty("money", money(money));
        row.addProperty("tel", s(srv.obj("config"), "service_tel"));
        return ok(one(row));
    }

    private JsonObject subjects(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        if ("getSubjects".equals(r.g("subjects"))) return list("subject_cats", 0, "sub_name", "sub_ids");
        if ("0".equals(r.g("subjects"))) {
            for (JsonObject o : where("subjects", "hot", "1")) {
                JsonObject row = pick(o, "sub_id", "sub_jects");
                row.addProperty("sub_name", s(o, "sub_jects"));
                row.addProperty("isChecked", false);
                out.add(row);
            }
        } else if (!r.g("sub_ids").isEmpty()) {
            for (JsonObject o : where("subjects", "sub_ids", r.g("sub_ids"))) {
                JsonObject row = pick(o, "sub_id", "sub_jects");
                row.addProperty("isf", 0);
                out.add(row);
            }
        } else {
            return fail("参数错误");
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- wallet

    private JsonObject wallet(BackendServer.Req r) {
        JsonObject p = parent(r.g("qb_jzid"));
        if (p == null) return fail("请先登录");
        JsonObject row = pick(p, "qb_money");
        row.addProperty("qb_id", s(p, "id"));
        return ok(one(row));
    }

    private JsonObject walletDetails(BackendServer.Req r) {
        JsonObject p = parent(r.g("gsid"));
        if (p == null) return fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : where("ledger", "jzid", s(p, "id"))) out.add(0, pick(l, "mark", "amount", "order_id", "oder_date"));
        out.sort(Comparator.comparing((JsonObject l) -> s(l, "oder_date")).reversed());
        return ok(out);
    }

    private JsonObject withdraw(BackendServer.Req r) {
        JsonObject p = parent(r.g("gsid"));
        if (p == null) return fail("请先登录");
        BigDecimal money = dec(r.g("money")), balance = dec(s(p, "qb_money"));
        if (money.compareTo(balance) > 0) return fail("余额不足");
        p.addProperty("qb_money", money(balance.subtract(money)));
        ledger(p, "提现", "-" + money(money), "");
        return ok(new ArrayList<>(), "提现申请已提交");
    }

    private void ledger(JsonObject p, String mark, String amount, String orderId) {
        JsonObject l = new JsonObject();
        l.addProperty("jzid", s(p, "id"));
        l.addProperty("mark", mark);
        l.addProperty("amount", amount);
        l.addProperty("order_id", orderId);
        l.addProperty("oder_date", now());
        srv.table("ledger").add(l);
    }

    // ---------------------------------------------------------------- learning

    private JsonObject timetable(BackendServer.Req r) {
        JsonObject p = parent(r.g("od_jzid"));
        if (p == null) return fail("请先登录");
        String day = r.g("od_fadate");
        boolean oneDay = day.matches("\\d{8}");
        List<JsonObject> lessons = where("lessons", "jzid", s(p, "id"));
        lessons.sort(Comparator.comparing((JsonObject l) -> s(l, "od_fbdate")));
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lessons) {
            String d = s(l, "od_fbdate");
            if (oneDay ? !d.equals(day) : !seen.add(d)) continue;
            JsonObject t = teacher(s(l, "thid"));
            JsonObject row = pick(l, "od_fbdate", "od_course");
            int c = d.compareTo(BackendServer.today());
            row.addProperty("od_remark", c > 0 ? "1" : c == 0 ? "2" : "3");
            row.addProperty("thname", s(t, "thname"));
            row.addProperty("txurl", s(t, "txurl"));
            out.add(row);
        }
        return ok(out);
    }

    private JsonObject feedback(BackendServer.Req r) {
        JsonObject p = parent(r.g("fk_jzid"));
        if (p == null) return fail("请先登录");
        List<JsonObject> all = where("feedback", "fk_jzid", s(p, "id"));
        all.sort(Comparator.comparing((JsonObject f) -> s(f, "fk_date")).reversed());
        if (!r.g("pagenum").isEmpty()) {
            int from = Math.min(num(r.g("page")), all.size());
            all = all.subList(from, Math.min(from + Math.max(num(r.g("pagenum")), 0), all.size()));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : all) {
            JsonObject row = pick(f, FEEDBACK);
            row.addProperty("txurl", s(teacher(s(f, "fk_gsid")), "txurl"));
            out.add(row);
        }
        return ok(out);
    }

    private JsonObject scores(BackendServer.Req r) {
        JsonObject f = find("feedback", "fk_id", r.g("fk_id"));
        if (f == null) return fail("反馈不存在");
        JsonArray sc = f.getAsJsonArray("scores");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("criteria")) {
            JsonObject row = pick(c, "pf_id", "pf_name");
            row.addProperty("pf_pingfen", sc != null && out.size() < sc.size() ? sc.get(out.size()).getAsInt() : 0);
            out.add(row);
        }
        return ok(out);
    }

    private JsonObject rate(BackendServer.Req r) {
        JsonObject f = find("feedback", "fk_id", r.g("fk_id"));
        if (f == null) return fail("反馈不存在");
        JsonArray sc = new JsonArray();
        int sum = 0;
        Matcher m = Pattern.compile("-?\\d+").matcher(r.g("fk_total"));
        while (m.find()) {
            sc.add(Integer.parseInt(m.group()));
            sum += Integer.parseInt(m.group());
        }
        f.add("scores", sc);
        f.addProperty("fk_pingfen", r.g("fk_pingfen").isEmpty() ? sum : num(r.g("fk_pingfen")));
        f.addProperty("fk_jiaozhang", r.g("fk_jiazhang"));
        f.addProperty("type", "1");
        return ok(new ArrayList<>(), "反馈成功");
    }

    private JsonObject plans(BackendServer.Req r) {
        JsonObject p = parent(r.g("fk_jzid"));
        if (p == null) return fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("orders", "od_jzid", s(p, "id"))) {
            String st = s(o, "remark");
            if (!"1".equals(st) && !"2".equals(st)) continue;
            if (!r.g("order_no").isEmpty() && !r.g("order_no").equals(s(o, "od_id"))) continue;
            String summary = "";
            for (JsonObject g : where("growth", "order_no", s(o, "od_id"))) summary = s(g, "summary_content");
            JsonObject row = new JsonObject();
            row.addProperty("num_id", s(o, "od_id"));
            row.addProperty("num_sdname", s(o, "od_sdname"));
            row.addProperty("num_course", s(o, "od_course"));
            row.addProperty("num_head", s(teacher(s(o, "thid")), "txurl"));
            row.addProperty("num_jihua", s(o, "od_jihua"));
            row.addProperty("plan", s(o, "od_jihua").isEmpty() ? "0" : "1");
            row.addProperty("summary", summary);
            out.add(row);
        }
        return ok(out);
    }

    private JsonObject growth(BackendServer.Req r) {
        JsonObject p = parent(r.g("fk_jzid"));
        if (p == null) return fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : where("growth", "jzid", s(p, "id"))) {
            if (!r.g("order_no").isEmpty() && !r.g("order_no").equals(s(g, "order_no"))) continue;
            JsonObject row = pick(g, "order_no", "start_date", "summary_date", "summary_subject", "summary_content", "teacher_id");
            JsonObject t = teacher(s(g, "teacher_id"));
            row.addProperty("teacher_name", s(t, "thname"));
            row.addProperty("teacher_head", s(t, "txurl"));
            out.add(row);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- store and reply helpers

    /** The value as text, "" when the object or key is missing or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : srv.table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> l = value.isEmpty() ? new ArrayList<>() : where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The caller: a parent found by id (the token) or else by phone; null for "" or unknown. */
    private JsonObject parent(String idOrTel) {
        JsonObject p = find("parents", "id", idOrTel);
        return p != null ? p : find("parents", "tel", idOrTel);
    }

    private JsonObject teacher(String thid) {
        return find("teachers", "thid", thid);
    }

    private int nextId(String table, String key, int first) {
        int max = first - 1;
        for (JsonObject o : rows(table)) max = Math.max(max, num(s(o, key)));
        return max + 1;
    }

    /** Teacher ids out of "[12,13]", "12, 13" or "12". */
    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String id : s.replaceAll("[\\[\\]\\s]", "").split(",")) if (!id.isEmpty()) out.add(id);
        return out;
    }

    /** A copy of the keys of src; missing keys become "" (numbers stay numbers). */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = src.get(k);
            if (e == null || e.isJsonNull()) o.addProperty(k, "");
            else o.add(k, e.deepCopy());
        }
        return o;
    }

    private static List<JsonObject> one(JsonObject row) {
        return new ArrayList<>(Arrays.asList(row));
    }

    private static JsonObject ok(List<JsonObject> rows) {
        return ok(rows, "");
    }

    private static JsonObject ok(List<JsonObject> rows, String message) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        JsonObject res = ok(a, a.size());
        res.addProperty("message", message);
        return res;
    }

    private static JsonObject ok(JsonArray rows, int total) {
        JsonObject res = fail("");
        res.addProperty("success", "0");
        JsonObject e = new JsonObject();
        e.add("rows", rows);
        e.addProperty("total", String.valueOf(total));
        res.add("entities", e);
        return res;
    }

    private static JsonObject fail(String message) {
        JsonObject res = new JsonObject();
        res.addProperty("success", "1");
        res.addProperty("message", message);
        return res;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim().replace("+", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
