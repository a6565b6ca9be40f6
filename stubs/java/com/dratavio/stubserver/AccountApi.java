// Stands in for the app's backend: accounts, tokens, profile, onboarding, addresses, messages, uploads, start-up.
package com.dratavio.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.dratavio.stubserver.ApiServer.*;

final class AccountApi {

    private AccountApi() {
    }

    static void add(ApiServer s) {
        s.pub("/login/send-msg", q -> {
            String phone = phone(q.p("userphone", "phone"));
            if ("no".equals(q.p("type")) && s.one("users", "phone", phone) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60000)});
            System.out.println("[stub-api] SMS code for " + phone + ": " + code);
            return null;
        });
        s.pub("/login/sms", q -> {
            String phone = phone(q.p("userphone"));
            checkCode(s, phone, q.p("code"));
            Map<String, Object> u = s.one("users", "phone", phone);
            if (u == null) u = register(s, phone);
            return info(s, u, issue(s, u, true));
        });
        s.pub("/login/password", q -> {
            Map<String, Object> u = s.one("users", "phone", phone(q.p("userphone")));
            if (u == null || s(u.get("pwd")).isEmpty() || !s(u.get("pwd")).equals(hash(q.p("pwd")))) throw fail("账号或密码错误");
            return info(s, u, issue(s, u, true));
        });
        s.pub("/login/update-password", q -> {
            String phone = phone(q.p("userphone"));
            Map<String, Object> u = s.one("users", "phone", phone);
            if (u == null) throw fail("该手机号未注册");
            String pwd = pwd(q.p("pwd"));
            checkCode(s, phone, q.p("code"));
            u.put("pwd", hash(pwd));
            return null;
        });
        s.on("/my/set-pwd", q -> {
            q.u.put("pwd", hash(pwd(q.p("password"))));
            return null;
        });
        s.on("/my/update-phone", q -> {
            String phone = phone(q.p("phone"));
            if (s.one("users", "phone", phone) != null) throw fail("该手机号已被使用");
            checkCode(s, phone, q.p("code"));
            q.u.put("phone", phone);
            return null;
        });
        // One-key and WeChat sign-in need services that cannot be reached here.
        for (String p : new String[]{"/login/onekey", "/login/wechat", "/login/wechat-phone", "/app/user/codelogin", "/messaging/token"}) {
            s.pub(p, q -> {
                throw fail(p.contains("onekey") ? "一键登录服务不可用，请使用验证码登录" : "微信服务不可用，请使用手机号登录");
            });
        }
        s.on("/my/bind-wechat", q -> {
            throw fail("微信服务不可用");
        });
        s.on("/login/reset-token", q -> {
            if (!q.uid().equals(q.p("user_id"))) throw new Fail(TOKEN_ERROR, "登录状态已失效，请重新登录");
            return m("token", issue(s, q.u, true));
        });
        s.pub("/login/authorization", q -> {
            String uid = s.tokens.get(q.p("token"));
            if (uid == null || !uid.equals(q.p("user_id"))) throw fail("授权已失效，请重新登录");
            return m("token", issue(s, s.get("users", uid), false));
        });
        s.on("/my/info", q -> info(s, q.u, q.token));
        s.on("/my/save", q -> {
            String nick = q.p("nickname");
            if (nick.isEmpty()) throw fail("请输入昵称");
            String[][] keys = {{"head", "head_img"}, {"nickname", "nickName"}, {"username", "userName"}, {"job", "job"},
                    {"education", "education"}, {"hospital", "hospital"}, {"department", "department"}, {"gender", "gender"},
                    {"birthday", "birthday"}, {"address", "address"}};
            for (String[] k : keys) if (q.p.containsKey(k[0])) q.u.put(k[1], q.p(k[0]));
            return null;
        });
        s.on("/my/department", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : s.t("departments")) {
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> c : rows(d.get("subs"))) children.add(m("id", c.get("id"), "fid", d.get("id"), "name", c.get("name")));
                out.add(m("id", d.get("id"), "fid", "0", "name", d.get("name"), "children", children));
            }
            return out;
        });
        s.on("/member/jobs", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> j : s.t("jobs")) out.add(m("id", j.get("id"), "name", j.get("name"), "has_department", list(j.get("departments")).isEmpty() ? 0 : 1));
            return out;
        });
        s.on("/member/department", q -> {
            List<Object> out = new ArrayList<>();
            for (Object id : list(s.get("jobs", q.need("job_id", "请选择职业")).get("departments"))) {
                Map<String, Object> d = s.get("departments", s(id));
                out.add(m("id", d.get("id"), "name", d.get("name"), "subs", d.get("subs"), "isCheck", s(id).equals(s(q.u.get("department_id")))));
            }
            return out;
        });
        s.on("/member/save-job-and-department", q -> {
            Map<String, Object> job = s.get("jobs", q.need("job_id", "请选择职业"));
            String dep = q.p("department_id");
            // the app sends the picked sub-department of one of the job's departments
            Map<String, Object> d = null;
            for (Object id : list(job.get("departments"))) {
                for (Map<String, Object> sub : rows(s.get("departments", s(id)).get("subs"))) if (s(sub.get("id")).equals(dep)) d = sub;
            }
            if (!list(job.get("departments")).isEmpty() && d == null) throw fail("请选择科室");
            q.u.put("job_id", n(job.get("id")));
            q.u.put("job", job.get("name"));
            q.u.put("department_id", n(dep));
            q.u.put("department", d == null ? "" : d.get("name"));
            return null;
        });
        s.on("/interest/index", q -> {
            List<Object> out = new ArrayList<>();
            List<Object> mine = list(q.u.get("interests"));
            for (Map<String, Object> i : s.t("interests")) out.add(m("id", i.get("id"), "name", i.get("name"), "isCheck", mine.contains(s(i.get("id")))));
            return out;
        });
        s.on("/interest/save", q -> {
            List<Object> ids = new ArrayList<>();
            for (String id : q.need("ids", "请选择感兴趣的内容").split(",")) {
                s.get("interests", id.trim());
                ids.add(id.trim());
            }
            q.u.put("interests", ids);
            q.u.put("interest_set", 1);
            return null;
        });

        // addresses
        s.on("/address/list", q -> addresses(s, q));
        s.on("/address/add", q -> saveAddress(s, q, null));
        s.on("/address/update", q -> saveAddress(s, q, mine(s, "addresses", q)));
        s.on("/address/default", q -> {
            List<Map<String, Object>> l = s.all("addresses", "member_id", q.uid());
            Map<String, Object> d = s.one("addresses", "member_id", q.uid(), "is_default", "1");
            return d != null ? d : l.isEmpty() ? null : l.get(0);
        });
        s.on("/address/del", q -> {
            s.del("addresses", q);
            return addresses(s, q);
        });

        // feedback and messages
        s.on("/my/create-suggest", q -> s.add("suggests", m("uid", q.uid(), "content", q.need("content", "请输入内容"), "reply", "", "update_time", now())));
        s.on("/my/suggest", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : page(q, newest(s.all("suggests", "uid", q.uid())))) out.add(pick(r, "create_time", "content", "reply", "update_time"));
            return out;
        });
        s.on("/my/message", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : page(q, newest(s.all("messages", "uid", q.uid())))) {
                Object room = r.get("room_id") == null ? null : m("room_id", r.get("room_id"), "roomId", r.get("room_id"));
                out.add(m("id", r.get("id"), "title", r.get("title"), "content", r.get("content"), "create_time", r.get("create_time"), "is_read", r.get("is_read"), "chat_room", room));
            }
            return out;
        });
        s.on("/my/message-detail", q -> {
            Map<String, Object> r = mine(s, "messages", q);
            r.put("is_read", "1");
            return pick(r, "title", "content", "create_time");
        });
        s.on("/my/del-msg", q -> s.del("messages", q));
        s.on("/my/message-count", q -> m("count", s.all("messages", "uid", q.uid(), "is_read", "0").size()));

        // uploads
        s.on("/my/image-upload", q -> {
            String path = upload(s, q);
            Top t = new Top();
            t.put("imageurl", path);
            t.put("data", m("url", path));
            return t;
        });
        H contribute = q -> {
            String path = upload(s, q);
            Top t = new Top();
            t.put("data", path);
            t.put("cover", path.matches(".*\\.(mp4|mov|3gp)$") ? "media/img/cover" + path.substring(9, path.lastIndexOf('.')) + ".png" : path);
            return t;
        };
        s.on("/contribute/upload", contribute);
        s.on("/contribute/upload-video", contribute);
        s.on("/upload/save-image-by-base64", q -> {
            String b64 = q.p("image", "base64", "file", "img");
            if (b64.isEmpty()) throw fail("请选择图片");
            String ext = b64.matches("(?s)data:\\w+/\\w+;.*") ? "." + b64.substring(b64.indexOf('/') + 1, b64.indexOf(';')) : ".png";
            byte[] data = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1).replace(' ', '+'));
            String path = s.keep(data, ext);
            return m("url", path, "fileUrl", path, "path", path);
        });

        // start-up
        s.pub("/start/version", q -> {
            Map<String, Object> v = cast(s.seed.get("version"));
            boolean newer = compare(s(v.get("versionName")), q.p("version")) > 0;
            Map<String, Object> out = pick(v, "versionName", "title", "content", "url", "apkUrl", "status");
            out.put("is_update", newer ? n(v.get("is_update")) : 2);
            return out;
        });
        s.pub("/start/ad", q -> s.seed.get("startAd"));
        s.pub("/start/search-key", q -> s.seed.get("searchKey"));
        s.on("/adv", q -> s.seed.get("homeAd"));
        s.on("/course/home-icon2", q -> {
            List<Object> icons = new ArrayList<>();
            for (String t : new String[]{"home", "know", "feed", "isbuy", "me"}) icons.add(m("type", t, "icon", "media/img/tab_" + t + ".png", "selected_icon", "media/img/tab_" + t + "_on.png"));
            return m("store_url", "", "icons", icons);
        });
        s.on("/duiba/login-url", q -> {
            String page = "media/h5/mall" + q.uid() + ".html";  // the mall page, signed in as this user
            s.uploads.put(page, ("<html><body><h3>积分商城</h3><p>我的积分：" + n(q.u.get("integral")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return page;
        });
        s.on("/chat/jg-bind", q -> {
            q.u.put("registration_id", "1".equals(q.p("type")) ? q.p("registration_id") : "");
            return "";
        });
    }

    // ---- accounts ----

    static String phone(String p) {
        if (p.startsWith("+86")) p = p.substring(3);
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    static String pwd(String p) {
        if (p.length() < 6 || p.length() > 20) throw fail("密码需为6-20位");
        return p;
    }

    static void checkCode(ApiServer s, String phone, String code) {
        String[] sent = s.sms.get(phone);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) throw fail("请先获取验证码");
        if (!sent[0].equals(code)) throw fail("验证码错误");
        s.sms.remove(phone);
    }

    static String hash(String pwd) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(("yj:" + pwd).getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> register(ApiServer s, String phone) {
        Map<String, Object> u = s.add("users", m("phone", phone, "pwd", "", "nickName", "用户" + phone.substring(7),
                "head_img", "media/img/avatar.png", "score", "0", "integral", 0, "job_id", 0, "department_id", 0,
                "interest_set", 0, "vip_end", 0L, "auth", "0", "gender", "", "status", "normal"));
        Map<String, Object> w = cast(s.seed.get("welcome"));
        message(s, s(u.get("id")), s(w.get("title")), s(w.get("content")), null);
        return u;
    }

    /** A new token for the user; a fresh sign-in ends the user's earlier sessions. */
    static String issue(ApiServer s, Map<String, Object> u, boolean only) {
        String uid = s(u.get("id"));
        if (only) s.tokens.values().removeIf(uid::equals);
        String t = s.token();
        s.tokens.put(t, uid);
        return t;
    }

    static void message(ApiServer s, String uid, String title, String content, Object roomId) {
        s.add("messages", m("uid", uid, "title", title, "content", content, "is_read", "0", "room_id", roomId));
    }

    static boolean vip(Map<String, Object> u) {
        return lng(u.get("vip_end")) > System.currentTimeMillis();
    }

    static Map<String, Object> info(ApiServer s, Map<String, Object> u, String token) {
        String id = s(u.get("id"));
        String phone = s(u.get("phone"));
        int points = n(u.get("integral"));
        String level = "";
        for (Map<String, Object> l : rows(s.seed.get("levels"))) if (points >= n(l.get("points"))) level = s(l.get("name"));
        long listened = 0;
        for (Map<String, Object> r : s.all("listens", "uid", id)) listened += n(r.get("seconds"));
        Map<String, Object> d = m("userId", id, "token", token, "userPhone", phone, "userIden", phone.isEmpty() ? "" : phone.substring(0, 3) + "****" + phone.substring(7),
                "nickName", u.get("nickName"), "userName", s(u.get("userName")), "head_img", u.get("head_img"), "gender", u.get("gender"),
                "birthday", s(u.get("birthday")), "education", s(u.get("education")), "hospital", s(u.get("hospital")), "address", s(u.get("address")),
                "job_id", u.get("job_id"), "job", s(u.get("job")), "department_id", u.get("department_id"), "department", s(u.get("department")),
                "interest_set", u.get("interest_set"), "is_new", s.all("orders", "uid", id, "status", "paid").isEmpty() ? 1 : 0,
                "is_vip", vip(u) ? 1 : 0, "vip_end_time", lng(u.get("vip_end")) / 1000, "score", u.get("score"),
                "my_integral", String.valueOf(points), "level_name", level, "level_img", "media/img/level.png", "auth", u.get("auth"),
                "couponCount", ShopApi.coupons(s, id).size(), "team", String.valueOf(s.all("teams", "uid", id).size()),
                "lean_time", listened, "has_unread", SocialApi.unread(s, id) > 0 ? 1 : 0, "exam", s.all("exams", "uid", id).size(),
                "comment_count", s.all("comments", "uid", id).size(), "comment_status", true,
                "error_questions", String.valueOf(ExamApi.wrong(s, id).size()), "spread_allow", "1".equals(u.get("spread")) ? 1 : 0, "spread_qrcode", "media/img/spread" + id + ".png", "tg_message", 0, "coupon_show", "0",
                "cover", "media/img/cover.png", "poster", String.valueOf(s.all("certs", "uid", id).size()));
        return d;
    }

    // ---- addresses ----

    static List<Map<String, Object>> addresses(ApiServer s, Req q) {
        return s.all("addresses", "member_id", q.uid());
    }

    static Object saveAddress(ApiServer s, Req q, Map<String, Object> a) {
        String name = q.need("username", "请输入收货人");
        String phone = phone(q.p("userphone"));
        String city = q.need("city", "请选择所在地区");
        String address = q.need("address", "请输入详细地址");
        List<Map<String, Object>> mine = addresses(s, q);
        boolean def = "1".equals(q.p("is_default")) || mine.isEmpty() || (a != null && mine.size() == 1);
        if (def) for (Map<String, Object> r : mine) r.put("is_default", "0");
        if (a == null) a = s.add("addresses", m("member_id", q.uid(), "create_at", now()));
        a.putAll(m("username", name, "userphone", phone, "city", city, "address", address, "is_default", def ? "1" : "0", "update_at", now()));
        return null;
    }

    /** The caller's own row named by the "id" field. */
    static Map<String, Object> mine(ApiServer s, String table, Req q) {
        Map<String, Object> r = s.get(table, q.need("id", "参数错误"));
        Object owner = r.containsKey("uid") ? r.get("uid") : r.get("member_id");
        if (!q.uid().equals(s(owner))) throw fail("无权操作");
        return r;
    }

    static boolean containsId(Object ids, String id) {
        for (Object o : list(ids)) if (s(o).equals(id)) return true;
        return false;
    }

    static String upload(ApiServer s, Req q) {
        if (q.files.isEmpty()) throw fail("请选择文件");
        Map.Entry<String, byte[]> f = q.files.entrySet().iterator().next();
        return s.keep(f.getValue(), f.getKey());
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? n(x[i]) : 0, i < y.length ? n(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
