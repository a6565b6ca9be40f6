// Stands in for the app's backend: community feed, follows and blocks, voice-room records and invitations.
package com.dratavio.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dratavio.stubserver.ApiServer.*;

final class SocialApi {

    private SocialApi() {
    }

    static void add(ApiServer s) {
        // vote options are entered inside their post; keep them as a table of their own
        for (Map<String, Object> note : s.t("notes")) {
            int i = 0;
            for (Object o : list(note.remove("options"))) s.t("voteOptions").add(m("id", note.get("id") + "0" + ++i, "note_id", s(note.get("id")), "option", o));
            note.putIfAbsent("type", "text");
        }
        s.on("/note/list", q -> {
            String topic = q.p("topic_id");
            List<Map<String, Object>> l = filter(visible(s, q), x -> !"vote".equals(x.get("type")) && (topic.isEmpty() || topic.equals(s(x.get("topic_id")))));
            l.sort((a, b) -> n(b.get("is_top")) - n(a.get("is_top")));
            if (!topic.isEmpty()) {
                Map<String, Object> t = s.get("topics", topic);
                t.put("read_num", n(t.get("read_num")) + 1);
            }
            return notes(s, q, page(q, l));
        });
        s.on("/note/banner", q -> s.seed.get("feedBanner"));
        s.on("/note/vote-detail", q -> {
            for (Map<String, Object> x : visible(s, q)) if ("vote".equals(x.get("type")) && ends(x) > System.currentTimeMillis()) return note(s, q, x);
            return null;
        });
        s.on("/note/vote", q -> {
            Map<String, Object> x = s.get("notes", q.need("note_id", "参数错误"));
            Map<String, Object> o = s.get("voteOptions", q.need("option_id", "请选择投票选项"));
            if (!s(o.get("note_id")).equals(x.get("id"))) throw fail("投票选项有误");
            if (ends(x) <= System.currentTimeMillis()) throw fail("投票已结束");
            if (s.one("votes", "uid", q.uid(), "note_id", x.get("id")) != null) throw fail("您已投过票");
            s.add("votes", m("uid", q.uid(), "note_id", s(x.get("id")), "option_id", s(o.get("id"))));
            return options(s, x);
        });
        s.on("/note/topic-list", q -> {
            String key = q.p("keyword", "name", "key");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : s.t("topics")) {
                if (!key.isEmpty() && !s(t.get("name")).contains(key)) continue;
                out.add(m("id", t.get("id"), "name", t.get("name"), "img_url", "media/img/topic" + t.get("id") + ".png",
                        "comment_num", String.valueOf(s.all("notes", "topic_id", t.get("id")).size()), "read_num", n(t.get("read_num"))));
            }
            int size = q.i("size", 0);
            return size > 0 && out.size() > size ? out.subList(0, size) : out;
        });
        s.on("/note/like", q -> {
            Map<String, Object> x = note(s, q);
            boolean on = s.toggle("likes", want(q, s, "likes", x), "uid", q.uid(), "kind", "note", "target", s(x.get("id")));
            return m("is_like", on ? 1 : 0, "like_num", s.all("likes", "kind", "note", "target", x.get("id")).size());
        });
        s.on("/note/collect", q -> {
            Map<String, Object> x = note(s, q);
            boolean on = s.toggle("collects", want(q, s, "collects", x), "uid", q.uid(), "kind", "note", "target", s(x.get("id")));
            return m("is_tran", on ? 1 : 0, "tran_num", s.all("collects", "kind", "note", "target", x.get("id")).size());
        });
        s.on("/note/report", q -> {
            Map<String, Object> x = note(s, q);
            s.add("reports", m("uid", q.uid(), "kind", "note", "target", s(x.get("id")), "content", q.p("content", "reason")));
            return "";
        });
        s.on("/note/create", q -> {
            Map<String, Object> x = s.add("notes", m("uid", q.uid()));
            edit(s, q, x);
            return s(x.get("id"));
        });
        s.on("/note/update", q -> {
            edit(s, q, own(s, q, note(s, q)));
            return "";
        });
        s.on("/note/delete", q -> {
            own(s, q, note(s, q)).put("deleted", 1);
            return "";
        });
        s.on("/note/tran", q -> {
            Map<String, Object> from = note(s, q);
            String content = q.p("content");
            if (content.length() > 1000) throw fail("内容不能超过1000字");
            s.add("notes", m("uid", q.uid(), "content", content, "type", "text", "from_id", s(from.get("id")), "topic_id", s(from.get("topic_id"))));
            return "";
        });
        s.on("/note/detail", q -> {
            Map<String, Object> x = note(s, q);
            x.put("view_num", n(x.get("view_num")) + 1);
            if (q.uid().equals(x.get("uid"))) x.put("unread", 0);
            return note(s, q, x);
        });
        s.on("/note/comment", q -> {
            Map<String, Object> x = note(s, q);
            s.add("noteComments", m("uid", q.uid(), "note_id", s(x.get("id")), "content", text(q), "parent", ""));
            if (!q.uid().equals(x.get("uid"))) x.put("unread", 1);
            return "";
        });
        s.on("/note/reply", q -> {
            Map<String, Object> c = comment(s, q);
            Map<String, Object> x = s.get("notes", s(c.get("note_id")));
            String top = s(c.get("parent")).isEmpty() ? s(c.get("id")) : s(c.get("parent"));
            s.add("noteComments", m("uid", q.uid(), "note_id", s(x.get("id")), "content", text(q), "parent", top));
            if (!q.uid().equals(x.get("uid"))) x.put("unread", 1);
            return "";
        });
        s.on("/note/delete-comment", q -> {
            Map<String, Object> c = comment(s, q);
            Map<String, Object> x = s.get("notes", s(c.get("note_id")));
            if (!q.uid().equals(c.get("uid")) && !q.uid().equals(x.get("uid"))) throw fail("无权操作");
            s.t("noteComments").removeIf(r -> r == c || s(r.get("parent")).equals(c.get("id")));
            return m("comment_num", String.valueOf(s.all("noteComments", "note_id", x.get("id")).size()));
        });
        s.on("/note/comment-list", q -> {
            Map<String, Object> x = note(s, q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, newest(s.all("noteComments", "note_id", x.get("id"), "parent", "")))) out.add(comment(s, q, c, true));
            return out;
        });
        s.on("/my/note-list", q -> {
            String uid = q.p("user_id").isEmpty() ? q.uid() : q.p("user_id");
            return notes(s, q, page(q, newest(filter(s.all("notes", "uid", uid), x -> n(x.get("deleted")) == 0))));
        });
        s.on("/my/note-collect", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : newest(s.all("collects", "uid", q.uid(), "kind", "note"))) {
                Map<String, Object> x = s.find("notes", s(c.get("target")));
                if (x != null && n(x.get("deleted")) == 0) l.add(x);
            }
            return notes(s, q, page(q, l));
        });
        s.on("/my/comment-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, newest(s.all("noteComments", "uid", q.uid())))) out.add(comment(s, q, c, false));
            return out;
        });

        // people
        s.on("/chat/card", q -> {
            Map<String, Object> u = s.get("users", q.need("user_id", "参数错误"));
            String id = s(u.get("id"));
            return m("user_name", u.get("nickName"), "user_avatar", u.get("head_img"), "hospital", s(u.get("hospital")),
                    "department", s(u.get("department")), "gender", "男".equals(u.get("gender")) ? 1 : "女".equals(u.get("gender")) ? 2 : 0,
                    "fans_count", String.valueOf(s.all("follows", "target", id).size()), "concern_count", String.valueOf(s.all("follows", "uid", id).size()),
                    "is_concern", s.one("follows", "uid", q.uid(), "target", id) == null ? 0 : 1,
                    "is_block", s.one("blocks", "uid", q.uid(), "target", id) == null ? 0 : 1, "is_auth", n(u.get("auth")));
        });
        s.on("/chat/concern", q -> {
            String target = other(s, q, "unactive_id");
            if (s.one("blocks", "uid", target, "target", q.uid()) != null) throw fail("对方已将你拉黑");
            s.toggle("follows", "1".equals(q.p("type")), "uid", q.uid(), "target", target);
            return "";
        });
        s.on("/chat/block", q -> {
            String target = other(s, q, "user_id");
            boolean on = s.toggle("blocks", "1".equals(q.p("type")), "uid", q.uid(), "target", target);
            if (on) s.toggle("follows", false, "uid", target, "target", q.uid());
            if (on) s.toggle("follows", false, "uid", q.uid(), "target", target);
            return null;
        });
        s.on("/chat/report", q -> {
            s.add("reports", m("uid", q.uid(), "kind", "user", "target", other(s, q, "user_id"), "content", q.p("content")));
            return null;
        });
        s.on("/chat/concern-list", q -> people(s, q, "follows", "uid", "target"));
        s.on("/chat/fans-list", q -> people(s, q, "follows", "target", "uid"));
        s.on("/chat/black-list", q -> people(s, q, "blocks", "uid", "target"));

        // voice rooms
        s.on("/chat/get-user-sig", q -> m("sdk_app_id", s.seed.get("timAppId"), "user_sig", AccountApi.hash(q.uid() + q.token)));
        s.on("/chat/member-status", q -> m("status", q.u.get("status")));
        s.on("/chat/tag", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : s.t("roomTags")) if (t.get("uid") == null || q.uid().equals(t.get("uid"))) out.add(pick(t, "id", "name"));
            return out;
        });
        s.on("/chat/tag-add", q -> {
            String name = q.need("name", "请输入标签名称");
            if (name.length() > 10) throw fail("标签不能超过10个字");
            for (Map<String, Object> t : s.t("roomTags")) if (name.equals(t.get("name")) && (t.get("uid") == null || q.uid().equals(t.get("uid")))) throw fail("标签已存在");
            return m("new_id", s.add("roomTags", m("name", name, "uid", q.uid())).get("id"));
        });
        s.on("/chat/bind", q -> {
            List<Object> ids = new ArrayList<>();
            for (String id : q.need("tag_ids", "请选择标签").split(",")) ids.add(s(s.get("roomTags", id.trim()).get("id")));
            q.u.put("tags", ids);
            return "";
        });
        s.on("/chat/get-room-id", q -> {
            String id = s.newId();
            s.t("roomIds").add(m("id", id, "uid", q.uid()));
            return m("roomId", id, "room_id", id, "typeList", s.seed.get("roomTypes"));
        });
        s.on("/chat/room-add-check", q -> {
            addCheck(s, q);
            return "";
        });
        s.on("/chat/room-add", q -> {
            addCheck(s, q);
            String id = q.need("room_id", "参数错误");
            if (s.one("roomIds", "id", id, "uid", q.uid()) == null || s.find("rooms", id) != null) throw fail("房间号无效");
            String name = q.need("name", "请输入房间名称");
            long start = time(q.need("start_time", "请选择开始时间")), end = time(q.need("end_time", "请选择结束时间"));
            if (end <= start) throw fail("结束时间需晚于开始时间");
            if (end < System.currentTimeMillis()) throw fail("结束时间已过");
            List<Object> guests = new ArrayList<>();
            for (String g : q.p("guest_ids").split(",")) if (!g.trim().isEmpty()) guests.add(Integer.valueOf(s(s.get("users", g.trim()).get("id"))));
            Map<String, Object> r = s.add("rooms", m("id", id, "room_id", id, "uid", q.uid(), "name", name, "desc", q.p("desc"), "type", q.p("type"),
                    "start_time", q.p("start_time"), "end_time", q.p("end_time"), "tag_ids", q.p("tag_ids"), "is_private", "1".equals(q.p("is_private")) ? "1" : "0",
                    "guest_ids", guests, "ended", 0, "going", 0));
            for (Object g : guests) AccountApi.message(s, s(g), "语音房邀请", q.u.get("nickName") + "邀请您参加语音房「" + name + "」", id);
            return "";
        });
        s.on("/chat/room-list", q -> {
            String key = q.p("keyword");
            List<Map<String, Object>> l = filter(s.t("rooms"), r -> !"end".equals(status(r)) && (key.isEmpty() || s(r.get("name")).contains(key))
                    && (!"1".equals(r.get("is_private")) || member(r, q.uid())));
            l.sort((a, b) -> Boolean.compare("going".equals(status(b)), "going".equals(status(a))));
            return rooms(s, q, page(q, l));
        });
        s.on("/chat/history-list", q -> rooms(s, q, page(q, newest(filter(s.t("rooms"), r -> q.uid().equals(r.get("uid"))
                || s.one("roomVisits", "uid", q.uid(), "room_id", r.get("id")) != null)))));
        s.on("/chat/room-detail", q -> room(s, q, room(s, q)));
        s.on("/chat/room-status", q -> {
            Map<String, Object> r = room(s, q);
            String st = status(r);
            boolean owner = q.uid().equals(r.get("uid"));
            String type = "end".equals(st) ? "end" : owner ? (System.currentTimeMillis() >= time(s(r.get("start_time"))) ? "start" : "allow_dismiss")
                    : "going".equals(st) ? "going" : s.one("appoints", "uid", q.uid(), "room_id", r.get("id")) != null ? "allow_cancel" : "allow_appoint";
            if ("start".equals(type)) r.put("going", 1);
            return m("type", type, "number", String.valueOf(s.all("appoints", "room_id", r.get("id")).size()), "timestamp", time(s(r.get("start_time"))) / 1000);
        });
        s.on("/chat/room-appoint", q -> {
            Map<String, Object> r = room(s, q);
            if (!"wait".equals(status(r))) throw fail("房间已开始或已结束");
            s.toggle("appoints", "1".equals(q.p("type")), "uid", q.uid(), "room_id", s(r.get("id")));
            return "";
        });
        s.on("/chat/room-dismiss", q -> close(s, q, true));
        s.on("/chat/room-delete", q -> close(s, q, false));
        s.on("/chat/room-duration", q -> {
            Map<String, Object> r = room(s, q);
            long d = Math.max(0, q.i("duration", 0));
            Map<String, Object> v = s.one("roomVisits", "uid", q.uid(), "room_id", r.get("id"));
            if (v == null) v = s.add("roomVisits", m("uid", q.uid(), "room_id", s(r.get("id")), "duration", 0L));
            v.put("duration", lng(v.get("duration")) + d);
            return "";
        });
        s.on("/chat/room-delay-prompt", q -> {
            for (Map<String, Object> r : s.all("rooms", "uid", q.uid())) {
                long left = time(s(r.get("end_time"))) - System.currentTimeMillis();
                if ("going".equals(status(r)) && left < 5 * 60000 && (q.p("room_id").isEmpty() || q.p("room_id").equals(r.get("id")))) return m("room_id", n(r.get("id")));
            }
            return m("room_id", 0);
        });
        s.on("/chat/room-delay", q -> {
            Map<String, Object> r = owned(s, q);
            if (!"going".equals(status(r))) throw fail("房间未在进行中");
            r.put("end_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time(s(r.get("end_time"))) + 30 * 60000)));
            return "";
        });
        s.on("/chat/room-online", q -> {
            Map<String, Object> r = room(s, q);
            if (!"going".equals(status(r))) throw fail("房间未在进行中");
            r.put("online", Math.max(0, q.i("online_num", 0)));
            return "";
        });
        s.on("/chat/room-invite", q -> {
            Map<String, Object> r = owned(s, q);
            if ("end".equals(status(r))) throw fail("房间已结束");
            List<Object> guests = list(r.get("guest_ids"));
            r.put("guest_ids", guests);
            for (String g : q.need("guest_ids", "请选择嘉宾").split(",")) {
                Integer id = Integer.valueOf(s(s.get("users", g.trim()).get("id")));
                if (guests.contains(id) || q.uid().equals(s(id))) continue;
                guests.add(id);
                AccountApi.message(s, s(id), "语音房邀请", q.u.get("nickName") + "邀请您参加语音房「" + r.get("name") + "」", s(r.get("id")));
            }
            return "";
        });
        s.on("/chat/room-change", q -> {
            Map<String, Object> r = owned(s, q);
            if ("end".equals(status(r))) throw fail("房间已结束");
            String to = s(s.get("users", q.need("user_id", "参数错误")).get("id"));
            if (to.equals(q.uid())) throw fail("您已是主持人");
            // the new host leaves the guest list, the old one joins it
            List<Object> guests = list(r.get("guest_ids"));
            r.put("guest_ids", guests);
            guests.remove(Integer.valueOf(to));
            guests.add(Integer.valueOf(q.uid()));
            r.put("uid", to);
            return "";
        });
        s.on("/chat/invite-tips", q -> {
            for (Map<String, Object> r : s.t("rooms")) {
                if (!list(r.get("guest_ids")).contains(n(q.uid())) || "end".equals(status(r)) || s.one("invitesShown", "uid", q.uid(), "room_id", r.get("id")) != null) continue;
                s.add("invitesShown", m("uid", q.uid(), "room_id", s(r.get("id"))));
                Map<String, Object> host = s.get("users", s(r.get("uid")));
                return m("number", s.all("roomVisits", "room_id", r.get("id")).size(), "btn_word", "going".equals(status(r)) ? "立即进入" : "我知道了",
                        "desc", r.get("desc"), "name", r.get("name"), "start_time", r.get("start_time"), "end_time", r.get("end_time"),
                        "user_name", host.get("nickName"), "room_id", n(r.get("id")), "status", status(r), "member_id", n(host.get("id")));
            }
            throw fail("暂无新的邀请");
        });
    }

    /** Notes of the caller's feed, newest first, without deleted posts and authors the caller blocked. */
    static List<Map<String, Object>> visible(ApiServer s, Req q) {
        return newest(filter(s.t("notes"), x -> n(x.get("deleted")) == 0 && s.one("blocks", "uid", q.uid(), "target", x.get("uid")) == null));
    }

    static int unread(ApiServer s, String uid) {
        return filter(s.all("notes", "uid", uid), x -> n(x.get("unread")) == 1).size();
    }

    static Map<String, Object> note(ApiServer s, Req q) {
        Map<String, Object> x = s.get("notes", q.need("id", "参数错误"));
        if (n(x.get("deleted")) == 1) throw fail("该动态已被删除");
        return x;
    }

    static Map<String, Object> own(ApiServer s, Req q, Map<String, Object> x) {
        if (!q.uid().equals(x.get("uid"))) throw fail("无权操作");
        return x;
    }

    /** The state asked for by "type" (1 on, 0 off), or the opposite of the current one. */
    static boolean want(Req q, ApiServer s, String table, Map<String, Object> x) {
        String t = q.p("type", "status");
        return t.isEmpty() ? s.one(table, "uid", q.uid(), "kind", "note", "target", x.get("id")) == null : "1".equals(t);
    }

    static String text(Req q) {
        String c = q.need("content", "请输入评论内容");
        if (c.length() > 500) throw fail("评论内容不能超过500字");
        return c;
    }

    static void edit(ApiServer s, Req q, Map<String, Object> x) {
        String content = q.p("content"), pics = q.p("other", "imgs", "pics");
        if (content.isEmpty() && pics.isEmpty()) throw fail("请输入内容");
        if (content.length() > 1000) throw fail("内容不能超过1000字");
        String topic = q.p("topic_id");
        if (!topic.isEmpty()) s.get("topics", topic);
        boolean video = "video".equals(q.p("type")) || "1".equals(q.p("is_video")) || "true".equals(q.p("is_video"));
        x.putAll(m("content", content, "other", pics, "topic_id", topic, "type", video ? "video" : pics.isEmpty() ? "text" : "pic", "update_time", now()));
    }

    static long ends(Map<String, Object> x) {
        return time(s(x.get("create_time"))) + n(x.get("valid_days")) * ShopApi.DAY;
    }

    static List<Object> options(ApiServer s, Map<String, Object> x) {
        List<Map<String, Object>> votes = s.all("votes", "note_id", x.get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : s.all("voteOptions", "note_id", x.get("id"))) {
            int num = s.all("votes", "option_id", o.get("id")).size();
            out.add(m("id", o.get("id"), "note_id", o.get("note_id"), "option", o.get("option"), "number", String.valueOf(num),
                    "rate", votes.isEmpty() ? 0.0 : Math.round(num * 1000.0 / votes.size()) / 10.0, "relation_id", "", "relation_name", ""));
        }
        return out;
    }

    static List<Object> notes(ApiServer s, Req q, List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : l) out.add(note(s, q, x));
        return out;
    }

    static Map<String, Object> note(ApiServer s, Req q, Map<String, Object> x) {
        Map<String, Object> u = s.get("users", s(x.get("uid")));
        Map<String, Object> t = s.find("topics", s(x.get("topic_id")));
        String id = s(x.get("id"));
        Map<String, Object> v = m("id", id, "member_id", s(u.get("id")), "user_name", u.get("nickName"), "user_avatar", u.get("head_img"),
                "is_official", n(u.get("official")), "official_img", "media/img/official.png", "level_img", "media/img/level.png",
                "content", s(x.get("content")), "other", s(x.get("other")), "type", x.get("type"), "topic_id", s(x.get("topic_id")),
                "topic_name", t == null ? "" : t.get("name"), "create_time", x.get("create_time"), "create_at", x.get("create_time"),
                "comment_num", String.valueOf(s.all("noteComments", "note_id", id).size()), "like_num", String.valueOf(s.all("likes", "kind", "note", "target", id).size()),
                "tran_num", String.valueOf(s.all("collects", "kind", "note", "target", id).size()), "view_num", String.valueOf(n(x.get("view_num"))),
                "is_like", s.one("likes", "uid", q.uid(), "kind", "note", "target", id) == null ? 0 : 1,
                "is_tran", s.one("collects", "uid", q.uid(), "kind", "note", "target", id) == null ? 0 : 1,
                "is_top", n(x.get("is_top")), "top_img", "media/img/top.png", "allow_operation", q.uid().equals(x.get("uid")),
                "has_unread", q.uid().equals(x.get("uid")) ? n(x.get("unread")) : 0, "tag_id", null, "tag_name", "", "tag_img", "");
        if ("vote".equals(x.get("type"))) {
            long left = Math.max(0, ends(x) - System.currentTimeMillis());
            v.putAll(m("is_vote", s.one("votes", "uid", q.uid(), "note_id", id) == null ? 0 : 1, "vote_question", x.get("vote_question"),
                    "vote_number", String.valueOf(s.all("votes", "note_id", id).size()), "valid_time", day(ends(x)),
                    "valid_desc", left >= ShopApi.DAY ? left / ShopApi.DAY + "天" : left / 3600000 + "小时", "option_list", options(s, x)));
        }
        Map<String, Object> from = s.find("notes", s(x.get("from_id")));
        if (from != null) {
            Map<String, Object> fu = s.get("users", s(from.get("uid")));
            boolean gone = n(from.get("deleted")) == 1;
            v.putAll(m("from_id", from.get("id"), "from_content", gone ? "该动态已被删除" : s(from.get("content")), "from_other", gone ? "" : s(from.get("other")),
                    "from_user_name", fu.get("nickName"), "from_user_avatar", fu.get("head_img"), "from_create_time", from.get("create_time")));
        }
        return v;
    }

    static Map<String, Object> comment(ApiServer s, Req q) {
        return s.get("noteComments", q.need("id", "参数错误"));
    }

    static Map<String, Object> comment(ApiServer s, Req q, Map<String, Object> c, boolean children) {
        Map<String, Object> u = s.get("users", s(c.get("uid")));
        Map<String, Object> x = s.get("notes", s(c.get("note_id")));
        List<Object> kids = new ArrayList<>();
        if (children) for (Map<String, Object> r : s.all("noteComments", "parent", c.get("id"))) kids.add(comment(s, q, r, false));
        return m("id", c.get("id"), "note_id", c.get("note_id"), "user_id", s(u.get("id")), "user_name", u.get("nickName"), "user_avatar", u.get("head_img"),
                "content", c.get("content"), "create_time", c.get("create_time"), "is_official", n(u.get("official")), "official_img", "media/img/official.png",
                "allow_operation", q.uid().equals(c.get("uid")) || q.uid().equals(x.get("uid")), "has_unread", 0, "children", kids);
    }

    static String other(ApiServer s, Req q, String key) {
        String id = s(s.get("users", q.need(key, "参数错误")).get("id"));
        if (id.equals(q.uid())) throw fail("不能对自己操作");
        return id;
    }

    static Object people(ApiServer s, Req q, String table, String me, String them) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : page(q, newest(s.all(table, me, q.uid())))) {
            Map<String, Object> u = s.get("users", s(r.get(them)));
            boolean follow = s.one("follows", "uid", q.uid(), "target", u.get("id")) != null;
            boolean back = s.one("follows", "uid", u.get("id"), "target", q.uid()) != null;
            out.add(m("user_id", s(u.get("id")), "user_name", u.get("nickName"), "user_avatar", u.get("head_img"), "is_follow", follow ? 1 : 0,
                    "is_mutual", follow && back ? 1 : 0));
        }
        return out;
    }

    // ---- voice rooms ----

    static void addCheck(ApiServer s, Req q) {
        if (!"normal".equals(q.u.get("status"))) throw fail("您的账号已被禁用 暂时无法操作");
        if (!"1".equals(q.u.get("auth"))) throw fail("您还未完成认证，不能创建房间");
        for (Map<String, Object> r : s.all("rooms", "uid", q.uid())) if (!"end".equals(status(r))) throw fail("您已有未结束的房间");
    }

    static String status(Map<String, Object> r) {
        long now = System.currentTimeMillis();
        if (n(r.get("ended")) == 1 || now >= time(s(r.get("end_time")))) return "end";
        return n(r.get("going")) == 1 || now >= time(s(r.get("start_time"))) ? "going" : "wait";
    }

    static boolean member(Map<String, Object> r, String uid) {
        return uid.equals(r.get("uid")) || list(r.get("guest_ids")).contains(n(uid));
    }

    static Map<String, Object> room(ApiServer s, Req q) {
        Map<String, Object> r = s.get("rooms", q.need("room_id", "参数错误"));
        if ("1".equals(r.get("is_private")) && !member(r, q.uid())) throw fail("这是私密房间");
        return r;
    }

    static Map<String, Object> owned(ApiServer s, Req q) {
        Map<String, Object> r = s.get("rooms", q.need("room_id", "参数错误"));
        if (!q.uid().equals(r.get("uid"))) throw fail("只有房主可以操作");
        return r;
    }

    static Object close(ApiServer s, Req q, boolean dismiss) {
        Map<String, Object> r = owned(s, q);
        if (dismiss && !"wait".equals(status(r))) throw fail("房间已开始，无法解散");
        r.put("ended", 1);
        r.put("destroy_time", now());
        return "";
    }

    static Object rooms(ApiServer s, Req q, List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : l) out.add(room(s, q, r));
        return out;
    }

    static Map<String, Object> room(ApiServer s, Req q, Map<String, Object> r) {
        Map<String, Object> u = s.get("users", s(r.get("uid")));
        Map<String, Object> v = s.one("roomVisits", "uid", q.uid(), "room_id", r.get("id"));
        String st = status(r);
        return m("id", r.get("id"), "room_id", r.get("id"), "comm_id", r.get("id"), "name", r.get("name"), "desc", r.get("desc"), "status", st,
                "user_id", s(u.get("id")), "member_id", s(u.get("id")), "user_name", u.get("nickName"), "user_avatar", u.get("head_img"),
                "start_time", r.get("start_time"), "end_time", r.get("end_time"), "is_private", r.get("is_private"), "tag_ids", r.get("tag_ids"),
                "guest_ids", r.get("guest_ids"), "online_num", r.containsKey("online") ? r.get("online") : s.all("roomVisits", "room_id", r.get("id")).size(), "duration", v == null ? 0 : lng(v.get("duration")),
                "is_finished", "end".equals(st) ? "1" : "0", "is_destory", s(n(r.get("ended"))), "destroy_time", s(r.get("destroy_time")),
                "create_time", r.get("create_time"), "is_del", "0", "room_string", "");
    }
}
