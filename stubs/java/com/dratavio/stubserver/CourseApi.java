// Stands in for the app's backend: home, courses, sections, playback records, headlines, tips, cases, comments, lists.
package com.dratavio.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dratavio.stubserver.ApiServer.*;

final class CourseApi {

    private CourseApi() {
    }

    static void add(ApiServer s) {
        // sections are entered inside their course; keep them as a table of their own
        for (Map<String, Object> c : s.t("courses")) {
            for (Map<String, Object> sec : rows(c.remove("sections"))) {
                String id = s(sec.get("id"));
                sec.put("course_id", s(c.get("id")));
                sec.putIfAbsent("audio_url", "media/a/" + id + ".mp3");
                sec.putIfAbsent("video_url", "video".equals(sec.get("type")) ? "media/v/" + id + ".mp4" : "");
                s.t("sections").add(sec);
            }
        }
        s.on("/course/index", q -> {
            List<Object> columns = new ArrayList<>();
            for (Map<String, Object> col : s.t("columns")) {
                List<Object> cs = new ArrayList<>();
                int pos = 0;
                for (Object id : list(col.get("courses"))) {
                    Map<String, Object> it = item(s, q.u, s.get("courses", s(id)));
                    it.put("columnId", col.get("id"));
                    it.put("position", pos++);
                    cs.add(it);
                }
                columns.add(m("id", col.get("id"), "name", col.get("name"), "type", col.get("type"), "course", cs));
            }
            List<Object> infos = new ArrayList<>();
            for (Map<String, Object> i : s.t("information")) if (!s(i.get("media_url")).isEmpty() && infos.size() < 3) infos.add(pick(i, "name", "id", "media_url"));
            return m("category", s.t("categories"), "banner", s.seed.get("banners"), "informationColumn", infos,
                    "imgColumn", s.seed.get("imgColumn"), "indexColumn", columns, "subject", s.seed.get("homeSubjects"),
                    "online_task", s.seed.get("onlineTask"), "is_auth", n(q.u.get("auth")), "imgColumnBg", "media/img/grid_bg.png");
        });
        s.on("/course/list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, courses(s, q, s.t("courses")))) out.add(item(s, q.u, c));
            return out;
        });
        s.on("/course/column-list", q -> {
            List<Map<String, Object>> cs = new ArrayList<>();
            for (Object id : list(s.get("columns", q.need("column_id", "参数错误")).get("courses"))) cs.add(s.get("courses", s(id)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, courses(s, q, cs))) out.add(item(s, q.u, c));
            return m("category", s.t("categories"), "list", out);
        });
        s.on("/course/search", q -> {
            String key = q.p("key");
            List<Object> out = new ArrayList<>();
            if (key.isEmpty()) return out;
            for (Map<String, Object> col : s.t("columns")) {
                List<Object> cs = new ArrayList<>();
                for (Object id : list(col.get("courses"))) {
                    Map<String, Object> c = s.get("courses", s(id));
                    if (matches(c, key)) cs.add(item(s, q.u, c));
                }
                if (!cs.isEmpty()) out.add(m("id", col.get("id"), "name", col.get("name"), "type", col.get("type"), "show_num", cs.size(), "course", cs));
            }
            return out;
        });
        s.on("/course/hot-words", q -> {
            List<Object> out = new ArrayList<>();
            for (Object w : list(s.seed.get("hotWords"))) out.add(m("name", w));
            return out;
        });
        s.on("/course/detail", q -> {
            Map<String, Object> c = s.get("courses", q.need("id", "参数错误"));
            look(s, q.uid(), "video", c.get("id"), null);
            boolean buy = bought(s, q.uid(), c), ok = entitled(s, q.u, c);
            String last = last(s, q.uid(), s(c.get("id")));
            List<Object> secs = new ArrayList<>();
            for (Map<String, Object> x : s.all("sections", "course_id", c.get("id"))) {
                Map<String, Object> v = section(s, q, x, ok);
                v.putAll(m("audio_url", cdn(v.get("audio_url")), "video_url", cdn(v.get("video_url"))));
                v.put("is_buy", buy ? 1 : 0);
                v.put("is_play", s(x.get("id")).equals(last) ? 1 : 0);
                v.put("rate", rate(s, q.uid(), x) + "%");
                secs.add(v);
            }
            Map<String, Object> first = section(s, q, s.all("sections", "course_id", c.get("id")).get(0), ok);
            Map<String, Object> d = item(s, q.u, c);
            d.putAll(m("type", first.get("type"), "is_collect", on(s, "collects", q, "course", c.get("id")),
                    "content_url", "", "share_url", "https://wx.example/courseDetail.html?id=" + c.get("id"), "other_share", "",
                    "invite_cover", "media/img/invite" + c.get("id") + ".png",
                    "audio_url", cdn(first.get("audio_url")), "video_url", cdn(first.get("video_url")), "section", secs));
            return d;
        });
        s.on("/course/section", q -> {
            Map<String, Object> x = s.get("sections", q.need("id", "参数错误"));
            Map<String, Object> c = s.get("courses", s(x.get("course_id")));
            boolean ok = entitled(s, q.u, c);
            Map<String, Object> info = section(s, q, x, ok);
            int heard = Math.min(heard(s, q.uid(), x), n(x.get("length")));
            info.putAll(m("audio_url", cdn(info.get("audio_url")), "video_url", cdn(info.get("video_url")),  // the player's bean adds the media host
                    "is_buy", bought(s, q.uid(), c) ? 1 : 0, "fast_forward", 15, "fast_backward", 15, "learn_time", heard,
                    "content", s(x.get("content")), "content_url", "", "share_url", "https://wx.example/sectionDetail.html?id=" + x.get("id"), "other_share", ""));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> y : s.all("sections", "course_id", c.get("id"))) list.add(section(s, q, y, ok));
            return m("info", info, "watch_task", s.seed.get("watchTask"), "section_list", list);
        });
        s.on("/course/section-list", q -> {
            Map<String, Object> c = s.get("courses", q.need("course_id", "参数错误"));
            boolean ok = entitled(s, q.u, c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : s.all("sections", "course_id", c.get("id"))) {
                Map<String, Object> v = section(s, q, x, ok);
                v.put("is_buy", bought(s, q.uid(), c) ? 1 : 0);
                v.put("audio_url", s(v.get("audio_url")).replaceFirst("^media/", ""));  // a path on the media host: the bean adds the host
                out.add(v);
            }
            return out;
        });
        s.on("/course/play", q -> {
            Map<String, Object> x = s.get("sections", q.need("section_id", "参数错误"));
            Map<String, Object> c = s.get("courses", s(x.get("course_id")));
            look(s, q.uid(), "video", c.get("id"), x.get("id"));
            x.put("read", n(x.get("read")) + 1);
            c.put("read", n(c.get("read")) + 1);
            return null;
        });
        s.on("/course/member-listen", q -> listen(s, q, "sections"));
        s.on("/know/listen", q -> listen(s, q, "know"));
        s.on("/subject/section-play", q -> {
            s.get("subjects", q.need("subject_id", "参数错误"));
            s.add("analysePlays", m("uid", q.uid(), "subject_id", q.p("subject_id")));
            return new ArrayList<>();
        });

        // collections, likes and comments
        s.on("/course/collect", q -> flag(s, q, "collects", "course", "courses"));
        s.on("/course/section-collect", q -> flag(s, q, "collects", "section", "sections"));
        s.on("/information/collect", q -> flag(s, q, "collects", "info", "information"));
        s.on("/information/like", q -> flag(s, q, "likes", "info", "information"));
        s.on("/course/like", q -> flag(s, q, "likes", "course_comment", "comments"));
        s.on("/course/section-like", q -> flag(s, q, "likes", "section_comment", "comments"));
        s.on("/course/create-course-comment", q -> comment(s, q, "course", "courses"));
        s.on("/course/create-section-comment", q -> comment(s, q, "section", "sections"));
        s.on("/course/comment-list", q -> comments(s, q, "course"));
        s.on("/course/section-comment-list", q -> comments(s, q, "section"));
        s.on("/my/comment", q -> myComments(s, q, "course"));
        s.on("/my/section-comment", q -> myComments(s, q, "section"));
        s.on("/my/del-comment", q -> s.del("comments", q));
        s.on("/my/del-section-comment", q -> s.del("comments", q));

        // my lists
        s.on("/my/collect", q -> {
            String type = "info".equals(q.p("type")) ? "info" : "course";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : page(q, newest(s.all("collects", "uid", q.uid(), "kind", type)))) {
                Map<String, Object> v = "info".equals(type) ? info(s, q.u, s.get("information", s(r.get("target")))) : item(s, q.u, s.get("courses", s(r.get("target"))));
                v.put("create_time", r.get("create_time"));
                out.add(v);
            }
            return out;
        });
        s.on("/my/history", q -> {
            String kind = "info".equals(q.p("type")) ? "info" : "video";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : page(q, newest(s.all("history", "uid", q.uid(), "kind", kind)))) {
                Map<String, Object> v = "info".equals(kind) ? info(s, q.u, s.get("information", s(h.get("target")))) : item(s, q.u, s.get("courses", s(h.get("target"))));
                v.put("create_time", h.get("create_time"));
                out.add(v);
            }
            return out;
        });
        s.on("/my/history-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : page(q, newest(s.all("history", "uid", q.uid())))) {
                boolean info = "info".equals(h.get("kind"));
                Map<String, Object> r = s.get(info ? "information" : "courses", s(h.get("target")));
                Map<String, Object> sec = h.get("section_id") == null ? null : s.find("sections", s(h.get("section_id")));
                Map<String, Object> v = m("id", r.get("id"), "history_id", h.get("id"), "type", info ? "information" : "course",
                        "name", r.get("name"), "desc", r.get("desc"), "cover", "media/img/" + (info ? "info" : "course") + r.get("id") + ".png",
                        "price", s(r.get("price")), "create_time", h.get("create_time"), "time", h.get("create_time"), "read", s(r.get("read")),
                        "is_buy", info ? 1 : bought(s, q.uid(), r) ? 1 : 0, "num", info ? "" : String.valueOf(s.all("sections", "course_id", r.get("id")).size()));
                if (sec != null) v.putAll(m("section_id", sec.get("id"), "is_try", s(sec.get("is_try")), "try_num", s(sec.get("try_num")),
                        "audio_url", sec.get("audio_url"), "video_url", sec.get("video_url")));
                out.add(v);
            }
            return out;
        });
        s.on("/my/paid", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : page(q, newest(s.all("owned", "uid", q.uid())))) out.add(item(s, q.u, s.get("courses", s(o.get("course_id")))));
            return out;
        });
        s.on("/lean-time/list", q -> {
            Map<String, Map<String, Object>> byCourse = new LinkedHashMap<>();
            for (Map<String, Object> l : newest(s.all("listens", "uid", q.uid()))) {
                Map<String, Object> x = s.find("sections", s(l.get("section_id")));
                if (x != null) byCourse.putIfAbsent(s(x.get("course_id")), s.get("courses", s(x.get("course_id"))));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, new ArrayList<>(byCourse.values()))) {
                int sum = 0, count = 0;
                for (Map<String, Object> x : s.all("sections", "course_id", c.get("id"))) {
                    sum += rate(s, q.uid(), x);
                    count++;
                }
                out.add(m("id", c.get("id"), "course_id", c.get("id"), "type", "course", "name", c.get("name"), "desc", c.get("desc"),
                        "cover", "media/img/course" + c.get("id") + ".png", "price", s(c.get("price")), "proportion", count == 0 ? 0 : sum / count));
            }
            return out;
        });
        s.on("/lean-time/course-details", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(q, s.all("sections", "course_id", q.need("course_id", "参数错误")))) {
                if (s.one("listens", "uid", q.uid(), "section_id", x.get("id")) == null) continue;
                out.add(m("id", x.get("id"), "course_id", x.get("course_id"), "type", x.get("type"), "name", x.get("name"),
                        "desc", s(x.get("desc")), "cover", "media/img/section" + x.get("id") + ".png", "proportion", rate(s, q.uid(), x)));
            }
            return out;
        });

        // headlines
        s.on("/information/category", q -> s.t("infoCategories"));
        s.on("/information/list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> i : page(q, courses(s, q, s.t("information")))) out.add(info(s, q.u, i));
            return out;
        });
        s.on("/information/detail", q -> {
            Map<String, Object> i = s.get("information", q.need("id", "参数错误"));
            i.put("read", n(i.get("read")) + 1);
            look(s, q.uid(), "info", i.get("id"), null);
            Map<String, Object> v = info(s, q.u, i);
            String page = "media/h5/info" + i.get("id") + ".html";  // the article page the detail screen's web view opens
            s.uploads.put(page, ("<html><body><h3>" + i.get("name") + "</h3>" + s(i.get("content")) + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            v.putAll(m("media_name", i.get("name"), "content_url", page, "share_url", "https://wx.example/infoDetail.html?id=" + i.get("id"),
                    "other_share", "", "pic", v.get("cover"), "course_id", n(i.get("course_id")),
                    "is_like", on(s, "likes", q, "info", i.get("id")), "is_collect", on(s, "collects", q, "info", i.get("id"))));
            return v;
        });

        // knowledge tips and cases
        s.on("/know/category", q -> s.t("knowCategories"));
        s.on("/know/list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> k : page(q, courses(s, q, s.t("know")))) out.add(know(k));
            return out;
        });
        s.on("/know/section", q -> {
            Map<String, Object> k = s.get("know", q.need("section_id", "参数错误"));
            Map<String, Object> v = know(k);
            v.putAll(m("cover", v.get("img_url"), "content", s(k.get("content")), "fast_forward", 15, "fast_backward", 15,
                    "learn_time", Math.min(heard(s, q.uid(), k), n(k.get("length"))), "num", s(k.get("length")), "read", n(k.get("read_num")),
                    "share_url", "https://wx.example/knowDetail.html?id=" + k.get("id")));
            return v;
        });
        s.on("/case/category", q -> s.t("caseCategories"));
        s.on("/case/list", q -> {
            if (q.p("main_category").isEmpty()) q.p.put("main_category", q.p("department_id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, courses(s, q, s.t("cases")))) {
                String page = "media/h5/case" + c.get("id") + ".html";  // the case page the list opens in a web view
                s.uploads.put(page, ("<html><body><h3>" + c.get("name") + "</h3><p>" + c.get("detail") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                out.add(m("title", c.get("name"), "detail", c.get("detail"), "cover", "media/img/case" + c.get("id") + ".png", "url", page));
            }
            return out;
        });
        s.on("/course/agreement", q -> s.seed.get("agreement"));
    }

    // ---- courses ----

    static boolean matches(Map<String, Object> r, String key) {
        return s(r.get("name")).contains(key) || s(r.get("desc")).contains(key);
    }

    /** Rows of a catalogue table filtered by main_category, category_id and key. */
    static List<Map<String, Object>> courses(ApiServer s, Req q, List<Map<String, Object>> l) {
        String main = q.p("main_category"), cat = q.p("category_id"), key = q.p("key");
        return filter(l, r -> (main.isEmpty() || main.equals(s(r.get("main_category"))))
                && (cat.isEmpty() || cat.equals(s(r.get("category_id")))) && (key.isEmpty() || matches(r, key)));
    }

    static Map<String, Object> item(ApiServer s, Map<String, Object> u, Map<String, Object> c) {
        String id = s(c.get("id"));
        String cover = "media/img/course" + id + ".png";
        return m("id", id, "name", c.get("name"), "desc", c.get("desc"), "cover", cover, "list_cover", cover, "list_cover_cross", cover,
                "price", fmt(money(c.get("price"))), "num", s.all("sections", "course_id", id).size(), "read", n(c.get("read")),
                "read_real", s(n(c.get("read"))), "category_id", s(c.get("category_id")), "main_category", s(c.get("main_category")),
                "content", s(c.get("content")), "type", "course", "create_time", s(c.get("create_time")),
                "is_buy", bought(s, s(u.get("id")), c) ? 1 : 0);
    }

    static Map<String, Object> section(ApiServer s, Req q, Map<String, Object> x, boolean ok) {
        boolean open = ok || n(x.get("is_try")) == 1;
        return m("id", x.get("id"), "course_id", x.get("course_id"), "name", x.get("name"), "type", x.get("type"),
                "cover", "media/img/section" + x.get("id") + ".png", "read", n(x.get("read")), "num", s(x.get("length")),
                "is_try", n(x.get("is_try")), "try_num", s(n(x.get("try_num"))), "is_exam", s.all("questions", "section_id", x.get("id")).isEmpty() ? 0 : 1,
                "is_learn", s.one("listens", "uid", q.uid(), "section_id", x.get("id")) == null ? 0 : 1,
                "is_collect", on(s, "collects", q, "section", x.get("id")), "is_buy", ok ? 1 : 0,
                "audio_url", open ? x.get("audio_url") : "", "video_url", open ? x.get("video_url") : "");
    }

    /** A media path as the course beans read it: relative to the media host they put before it. */
    static String cdn(Object path) {
        return s(path).replaceFirst("^media/", "");
    }

    static boolean bought(ApiServer s, String uid, Map<String, Object> c) {
        if (s.one("owned", "uid", uid, "course_id", c.get("id")) != null) return true;
        for (Map<String, Object> card : s.all("cards", "uid", uid)) {
            Map<String, Object> sub = s.find("subjects", s(card.get("subject_id")));
            if (sub != null && lng(card.get("expire")) > System.currentTimeMillis() && AccountApi.containsId(sub.get("courses"), s(c.get("id")))) return true;
        }
        return false;
    }

    /** Full media for buyers, VIP members and free courses; others get the trial only. */
    static boolean entitled(ApiServer s, Map<String, Object> u, Map<String, Object> c) {
        return money(c.get("price")).signum() == 0 || AccountApi.vip(u) || bought(s, s(u.get("id")), c);
    }

    static int heard(ApiServer s, String uid, Map<String, Object> x) {
        Map<String, Object> l = s.one("listens", "uid", uid, "section_id", x.get("id"));
        return l == null ? 0 : n(l.get("seconds"));
    }

    static int rate(ApiServer s, String uid, Map<String, Object> x) {
        int len = Math.max(1, n(x.get("length")));
        return Math.min(100, heard(s, uid, x) * 100 / len);
    }

    static String last(ApiServer s, String uid, String courseId) {
        Map<String, Object> h = s.one("history", "uid", uid, "kind", "video", "target", courseId);
        return h == null ? "" : s(h.get("section_id"));
    }

    /** Records a visit, keeping one history row per item with its latest time. */
    static void look(ApiServer s, String uid, String kind, Object target, Object section) {
        Map<String, Object> h = s.one("history", "uid", uid, "kind", kind, "target", target);
        Object sec = section != null ? section : h == null ? null : h.get("section_id");
        if (h != null) s.t("history").remove(h);
        s.add("history", m("uid", uid, "kind", kind, "target", s(target), "section_id", sec));
    }

    /** Keeps the furthest play position reported for a section or tip. */
    static Object listen(ApiServer s, Req q, String table) {
        Map<String, Object> x = s.get(table, q.need("section_id", "参数错误"));
        int secs = seconds(q.p("listen_time"));
        if (secs <= 0 || secs > 24 * 3600) throw fail("播放时长有误");
        Map<String, Object> l = s.one("listens", "uid", q.uid(), "section_id", x.get("id"));
        if (l == null) l = s.add("listens", m("uid", q.uid(), "section_id", s(x.get("id")), "seconds", 0));
        l.put("seconds", Math.max(n(l.get("seconds")), secs));
        return null;
    }

    /** Seconds from "90", "01:30" or "00:01:30". */
    static int seconds(String t) {
        int total = 0;
        for (String part : t.split(":")) total = total * 60 + n(part);
        return total;
    }

    static int on(ApiServer s, String table, Req q, String kind, Object target) {
        return s.one(table, "uid", q.uid(), "kind", kind, "target", s(target)) == null ? 0 : 1;
    }

    static Object flag(ApiServer s, Req q, String table, String kind, String targets) {
        String id = s(s.get(targets, q.need("id", "参数错误")).get("id"));
        boolean set = s.toggle(table, !"qx".equals(q.p("cz")), "uid", q.uid(), "kind", kind, "target", id);
        Top t = new Top();
        // the course detail screen reads "取消收藏成功" on undo, every other screen "取消成功"
        t.put("msg", set ? ("likes".equals(table) ? "点赞成功" : "收藏成功") : "course".equals(kind) ? "取消收藏成功" : "取消成功");
        t.put("data", m("status", set ? 1 : 0));
        return t;
    }

    // ---- comments ----

    static Object comment(ApiServer s, Req q, String kind, String targets) {
        String content = q.need("content", "请输入评论内容");
        if (content.length() > 500) throw fail("评论内容不能超过500字");
        Map<String, Object> t = s.get(targets, q.need("id", "参数错误"));
        s.add("comments", m("uid", q.uid(), "kind", kind, "target", s(t.get("id")), "content", content, "reply", "", "reply_time", "", "update_time", now()));
        return null;
    }

    static Object comments(ApiServer s, Req q, String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(q, newest(s.all("comments", "kind", kind, "target", q.need("id", "参数错误"))))) {
            Map<String, Object> u = s.get("users", s(c.get("uid")));
            out.add(m("id", c.get("id"), "head_img", u.get("head_img"), "username", u.get("nickName"), "create_time", c.get("create_time"),
                    "content", c.get("content"), "reply", c.get("reply"), "reply_time", c.get("reply_time"),
                    "like", s.all("likes", "kind", kind + "_comment", "target", c.get("id")).size(), "is_like", on(s, "likes", q, kind + "_comment", c.get("id"))));
        }
        return out;
    }

    static Object myComments(ApiServer s, Req q, String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(q, newest(s.all("comments", "uid", q.uid(), "kind", kind)))) out.add(pick(c, "id", "create_time", "content", "reply", "update_time"));
        return out;
    }

    // ---- headlines and tips ----

    static Map<String, Object> info(ApiServer s, Map<String, Object> u, Map<String, Object> i) {
        return m("id", i.get("id"), "name", i.get("name"), "desc", i.get("desc"), "content", s(i.get("content")), "cover", "media/img/info" + i.get("id") + ".png",
                "list_cover", "media/img/info" + i.get("id") + ".png", "media_url", s(i.get("media_url")), "type", "information",
                "category_id", s(i.get("category_id")), "main_category", s(i.get("main_category")), "read", n(i.get("read")),
                "like", String.valueOf(s.all("likes", "kind", "info", "target", i.get("id")).size()), "price", "0", "is_buy", 1,
                "num", "1",  // a headline is one lesson: the history and collection rows show num as their count
                "publish_time", s(i.get("create_time")), "create_time", s(i.get("create_time")));
    }

    static Map<String, Object> know(Map<String, Object> k) {
        String id = s(k.get("id"));
        boolean video = "video".equals(k.get("type"));
        // the tip screens put their audio host before audio_url; the tip player takes video_url as a full address on the video host
        return m("id", id, "section_id", id, "name", k.get("name"), "desc", k.get("desc"), "type", k.get("type"),
                "img_url", "media/img/know" + id + ".png", "audio_url", "k/" + id + ".mp3", "video_url", video ? "http://medicalvideo.oss-cn-beijing.aliyuncs.com/k/" + id + ".mp4" : "",
                "length", s(k.get("length")), "read_num", n(k.get("read_num")), "category_id", s(k.get("category_id")),
                "main_category", s(k.get("main_category")), "sort", s(k.get("sort")), "create_time", s(k.get("create_time")));
    }
}
