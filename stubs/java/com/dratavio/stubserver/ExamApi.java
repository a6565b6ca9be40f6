// Stands in for the app's backend: section exams and test activities scored against the seed answers, certificates.
package com.dratavio.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dratavio.stubserver.ApiServer.*;

final class ExamApi {

    static final int PASS = 60;

    private ExamApi() {
    }

    static void add(ApiServer s) {
        // questions are entered inside their activity; keep them in the questions table too
        for (Map<String, Object> a : s.t("activities")) {
            for (Map<String, Object> x : rows(a.remove("questions"))) {
                x.put("activity_id", s(a.get("id")));
                s.t("questions").add(x);
            }
        }
        s.on("/question/list", q -> {
            Map<String, Object> sec = s.get("sections", q.need("section_id", "参数错误"));
            if (!CourseApi.entitled(s, q.u, s.get("courses", s(sec.get("course_id"))))) throw fail("请先购买课程");
            List<Map<String, Object>> qs = s.all("questions", "section_id", sec.get("id"));
            if (qs.isEmpty()) throw fail("本节暂无考题");
            Map<String, Object> answers = cast(attempt(s, q.uid(), "section_id", s(sec.get("id"))).get("answers"));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> x : page(q, open(qs, answers))) data.add(question(x, data.size() + 1));
            Top t = new Top();
            t.put("data", data);
            t.put("count", qs.size());
            t.put("time", n(s.seed.get("examSeconds")));
            t.put("h_count", answers.size() + 1);
            return t;
        });
        s.on("/question/sub", q -> answer(s, q, q.p("answer"), "section_id"));
        s.on("/question/result", q -> {
            Map<String, Object> sec = s.get("sections", q.need("section_id", "参数错误"));
            return finish(s, q, "section_id", s(sec.get("id")), s(sec.get("course_id")), s(sec.get("name")));
        });
        s.on("/activity/status", q -> {
            Map<String, Object> a = s.get("activities", q.need("activity_id", "参数错误"));
            String status = s.one("testBinds", "uid", q.uid(), "activity_id", a.get("id")) == null ? "unbind"
                    : s.one("exams", "uid", q.uid(), "activity_id", a.get("id")) != null ? "finish" : "bind";
            return m("status", status);
        });
        s.on("/activity/bind", q -> {
            Map<String, Object> a = s.get("activities", q.need("activity_id", "参数错误"));
            q.need("name", "请输入姓名");
            AccountApi.phone(q.p("mobile"));
            if (s.one("testBinds", "uid", q.uid(), "activity_id", a.get("id")) != null) throw fail("您已报名");
            s.add("testBinds", m("uid", q.uid(), "activity_id", s(a.get("id")), "name", q.p("name"), "mobile", q.p("mobile"), "clase", q.p("clase"), "number", q.p("number")));
            return m("activity_id", a.get("id"));
        });
        s.on("/activity/question-list", q -> {
            Map<String, Object> a = s.get("activities", q.need("activity_id", "参数错误"));
            if (s.one("testBinds", "uid", q.uid(), "activity_id", a.get("id")) == null) throw fail("请先报名");
            if (s.one("exams", "uid", q.uid(), "activity_id", a.get("id")) != null) throw fail("您已完成本次考试");
            List<Map<String, Object>> qs = s.all("questions", "activity_id", a.get("id"));
            Map<String, Object> answers = cast(attempt(s, q.uid(), "activity_id", s(a.get("id"))).get("answers"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : page(q, open(qs, answers))) list.add(question(x, list.size() + 1));
            return m("count", String.valueOf(qs.size()), "h_count", String.valueOf(answers.size() + 1), "time", n(a.get("seconds")), "list", list);
        });
        s.on("/activity/submit", q -> answer(s, q, q.p("answer_choose"), "activity_id"));
        s.on("/activity/result", q -> {
            Map<String, Object> a = s.get("activities", q.need("activity_id", "参数错误"));
            return finish(s, q, "activity_id", s(a.get("id")), "", s(a.get("name")));
        });

        // my exams, wrong questions and certificates
        s.on("/question/my-exam", q -> courseTabs(s, q, s.all("exams", "uid", q.uid())));
        s.on("/question/exam-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : page(q, newest(s.all("exams", "uid", q.uid(), "course_id", q.need("course_id", "参数错误"))))) {
                out.add(m("id", e.get("id"), "name", e.get("name"), "create_time", e.get("create_time"), "img", "media/img/exam.png", "desc", "得分：" + e.get("score")));
            }
            return out;
        });
        s.on("/question/exam-detail", q -> {
            Map<String, Object> e = s.get("exams", q.need("exam_id", "参数错误"));
            if (!q.uid().equals(e.get("uid"))) throw fail("无权操作");
            return e.get("result");
        });
        s.on("/question/my-error", q -> courseTabs(s, q, wrong(s, q.uid())));
        s.on("/question/error-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : page(q, filter(wrong(s, q.uid()), w -> s(w.get("course_id")).equals(q.p("course_id"))))) {
                Map<String, Object> x = s.get("questions", s(w.get("question_id")));
                Map<String, Object> r = result(x, s(w.get("choose")));
                r.put("section_name", w.get("name"));
                out.add(r);
            }
            return out;
        });
        s.on("/question/my-poster", q -> {
            List<Object> posters = new ArrayList<>();
            List<Map<String, Object>> certs = newest(s.all("certs", "uid", q.uid()));
            for (Map<String, Object> c : page(q, certs)) posters.add(pick(c, "id", "name", "img", "create_time", "desc"));
            return m("count", String.valueOf(certs.size()), "poster", posters);
        });
    }

    /** The caller's open attempt at an exam, started when there is none. */
    static Map<String, Object> attempt(ApiServer s, String uid, String key, String id) {
        Map<String, Object> at = s.one("attempts", "uid", uid, key, id);
        return at != null ? at : s.add("attempts", m("uid", uid, key, id, "answers", new LinkedHashMap<String, Object>()));
    }

    /** The questions not answered yet in this attempt (h_count, the next one's number, is answered + 1). */
    static List<Map<String, Object>> open(List<Map<String, Object>> qs, Map<String, Object> answers) {
        return filter(qs, x -> !answers.containsKey(s(x.get("id"))));
    }

    static Object answer(ApiServer s, Req q, String choose, String key) {
        Map<String, Object> x = s.get("questions", q.need("question_id", "参数错误"));
        // an empty answer is a question whose countdown ran out: it counts as answered, wrong
        List<String> ids = choose.isEmpty() ? new ArrayList<>() : Arrays.asList(choose.split(","));
        for (String id : ids) if (letter(x, id.trim()) == null) throw fail("答案选项有误");
        Map<String, Object> at = s.one("attempts", "uid", q.uid(), key, s(x.get(key)));
        if (at == null) throw fail("请先开始答题");
        cast(at.get("answers")).put(s(x.get("id")), String.join(",", ids).replace(" ", ""));
        return null;
    }

    static Object finish(ApiServer s, Req q, String key, String id, String courseId, String name) {
        Map<String, Object> at = s.one("attempts", "uid", q.uid(), key, id);
        if (at == null) throw fail("请先开始答题");
        Map<String, Object> answers = cast(at.get("answers"));
        List<Map<String, Object>> qs = s.all("questions", key, id);
        List<Object> results = new ArrayList<>();
        int right = 0;
        for (Map<String, Object> x : qs) {
            Map<String, Object> r = result(x, s(answers.get(s(x.get("id")))));
            r.putAll(m("childCourseName", name, "courseID", courseId, "childCourseID", id));
            results.add(r);
            if (n(r.get("is_true")) == 1) right++;
            else if (!courseId.isEmpty()) s.add("wrongs", m("uid", q.uid(), "course_id", courseId, "question_id", s(x.get("id")), "name", name, "choose", s(answers.get(s(x.get("id"))))));
        }
        s.t("attempts").remove(at);
        int score = qs.isEmpty() ? 0 : right * 100 / qs.size();
        boolean pass = score >= PASS;
        String img = "";
        if (pass) {
            Map<String, Object> c = s.add("certs", m("uid", q.uid(), "name", name, "desc", "成绩：" + score + "分"));
            img = "media/img/cert" + c.get("id") + ".png";
            c.put("img", img);
        }
        Map<String, Object> data = m("is_exam", 1, "is_pass", pass ? 1 : 0, "img_url", img, "section_id", id, "score", String.valueOf(score), "result", results);
        s.add("exams", m("uid", q.uid(), key, id, "course_id", courseId, "name", name, "score", score, "result", data));
        return data;
    }

    static Map<String, Object> question(Map<String, Object> x, int sort) {
        List<Object> opts = new ArrayList<>();
        List<Object> texts = list(x.get("options"));
        for (int i = 0; i < texts.size(); i++) opts.add(option(x, i));
        Map<String, Object> v = plainQuestion(x);
        v.putAll(m("sort", sort, "true_answer_ABC", s(x.get("answer")), "answer", opts));
        return v;
    }

    static Map<String, Object> plainQuestion(Map<String, Object> x) {
        String p = s(x.get("parsing"));
        return m("id", s(x.get("id")), "section_id", s(x.get("section_id")), "q_type", s(x.get("answer")).contains(",") ? "checkbox" : "radio",
                "name", x.get("name"), "type", "text", "img_url", "", "audio_url", "", "audio_num", "", "video_url", "", "cover_url", "",
                "text_parsing", p, "img_parsing", "", "video_parsing", "", "audio_parsing", "", "num_parsing", "", "cover_parsing", "");
    }

    static Map<String, Object> option(Map<String, Object> x, int i) {
        return m("id", s(x.get("id")) + (i + 1), "question_id", s(x.get("id")), "name", list(x.get("options")).get(i), "type", "text",
                "img_url", "", "audio_url", "", "audio_num", "", "video_url", "", "cover_url", "", "option", String.valueOf((char) ('A' + i)),
                "sort", String.valueOf(i + 1), "is_true", s(x.get("answer")).contains(String.valueOf((char) ('A' + i))) ? "1" : "0");
    }

    /** The letter of an option id of this question, or null. */
    static String letter(Map<String, Object> x, String optionId) {
        for (int i = 0; i < list(x.get("options")).size(); i++) if ((s(x.get("id")) + (i + 1)).equals(optionId)) return String.valueOf((char) ('A' + i));
        return null;
    }

    static Map<String, Object> result(Map<String, Object> x, String chosenIds) {
        List<String> letters = new ArrayList<>();
        for (String id : chosenIds.split(",")) if (letter(x, id) != null) letters.add(letter(x, id));
        letters.sort(null);
        String chosen = String.join(",", letters);
        List<Object> opts = new ArrayList<>();
        for (int i = 0; i < list(x.get("options")).size(); i++) opts.add(option(x, i));
        boolean ok = chosen.equals(s(x.get("answer")));
        return m("question", plainQuestion(x), "choose_ABC", chosen, "true_ABC", s(x.get("answer")), "is_true", ok ? 1 : 0, "option", opts);
    }

    /** The caller's wrong answers, the latest per question. */
    static List<Map<String, Object>> wrong(ApiServer s, String uid) {
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> w : s.all("wrongs", "uid", uid)) latest.put(s(w.get("question_id")), w);
        return new ArrayList<>(latest.values());
    }

    static Object courseTabs(ApiServer s, Req q, List<Map<String, Object>> rows) {
        Map<String, Object> seen = new LinkedHashMap<>();
        for (Map<String, Object> r : newest(rows)) {
            Map<String, Object> c = s.find("courses", s(r.get("course_id")));
            if (c != null && !seen.containsKey(s(c.get("id")))) {
                // the course rows read create_time as epoch seconds
                seen.put(s(c.get("id")), m("id", c.get("id"), "name", c.get("name"), "create_time", String.valueOf(time(s(r.get("create_time"))) / 1000),
                        "img", "media/img/course" + c.get("id") + ".png", "desc", s(c.get("desc"))));
            }
        }
        return page(q, new ArrayList<>(seen.values()));
    }
}
