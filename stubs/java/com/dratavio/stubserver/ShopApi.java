// Stands in for the app's backend: orders (left unpaid), VIP, balance, coupons, redeem codes, study cards, gifts, check-in, points, teams.
package com.dratavio.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.dratavio.stubserver.ApiServer.*;

final class ShopApi {

    static final long DAY = 86400000L;
    static final long START = System.currentTimeMillis();

    private ShopApi() {
    }

    static void add(ApiServer s) {
        s.on("/pay/android-buy", q -> {
            Map<String, Object> c = s.get("courses", q.need("course_id", "参数错误"));
            if (CourseApi.bought(s, q.uid(), c)) throw fail("您已购买过该课程");
            return order(s, q, "course", c, 1);
        });
        s.on("/pay/android-give", q -> order(s, q, "give_course", s.get("courses", q.need("course_id", "参数错误")), count(q)));
        s.on("/pay/android-card", q -> order(s, q, "card", s.get("subjects", q.need("subject_id", "参数错误")), 1));
        s.on("/pay/android-give-card", q -> order(s, q, "give_card", s.get("subjects", q.need("subject_id", "参数错误")), count(q)));
        s.on("/pay/score", q -> {
            BigDecimal amount = money(q.p("num"));
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(10000)) > 0) throw fail("充值金额有误");
            if ("balance".equals(q.p("type"))) throw fail("请选择支付方式");
            return order(s, q, "recharge", m("id", "", "price", amount), 1);
        });
        s.on("/vip", q -> {
            boolean first = s.all("orders", "uid", q.uid(), "kind", "vip", "status", "paid").isEmpty();
            List<Object> plans = new ArrayList<>();
            for (Map<String, Object> v : s.t("vipPlans")) {
                Map<String, Object> p = pick(v, "id", "name", "desc", "price", "original_price", "recommend", "first_buy_price", "first_buy_desc");
                p.putAll(m("intro_pic", "media/img/vip" + v.get("id") + ".png", "valid_time", v.get("days") + "天", "is_serial", n(v.get("is_serial")),
                        "first_buy_discount", first && v.get("first_buy_price") != null ? 1 : 0,
                        "cut_value", fmt(money(v.get("original_price")).subtract(money(v.get("price")))),
                        "bought", s.all("orders", "uid", q.uid(), "kind", "vip", "target", v.get("id"), "status", "paid").isEmpty() ? 0 : 1));
                plans.add(p);
            }
            Map<String, Object> member = m("nickName", q.u.get("nickName"), "head_img", q.u.get("head_img"), "department_id", s(q.u.get("department_id")),
                    "job_id", s(q.u.get("job_id")), "userPhone", q.u.get("phone"), "is_vip", AccountApi.vip(q.u) ? 1 : 0,
                    "vip_end_time", lng(q.u.get("vip_end")) / 1000, "is_serial", AccountApi.vip(q.u) && !filter(s.all("orders", "uid", q.uid(), "kind", "vip",
                    "status", "paid"), o -> n(s.get("vipPlans", s(o.get("target"))).get("is_serial")) == 1).isEmpty() ? 1 : 0);
            return m("member", member, "buy_tip", s.seed.get("vipTip"), "buy_adv", "media/img/vip_adv.png", "vip_list", plans);
        });
        s.on("/vip/prepay", q -> vip(s, q, "wechat"));
        s.on("/vip/alipay-prepay", q -> vip(s, q, "alipay"));
        s.on("/my/recharge-log", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : page(q, newest(s.all("orders", "uid", q.uid(), "kind", "recharge", "status", "paid")))) {
                out.add(m("create_time", o.get("paid_time"), "num", fmt(money(o.get("amount"))), "price", fmt(money(o.get("amount")))));
            }
            return out;
        });

        // coupons
        s.on("/course/coupon-list", q -> {
            Map<String, Object> c = s.get("courses", q.need("course_id", "参数错误"));
            return usable(s, q, "1", s(c.get("id")), money(c.get("price")));
        });
        s.on("/pay/card-coupon", q -> {
            Map<String, Object> sub = s.get("subjects", q.need("subject_id", "参数错误"));
            return usable(s, q, "2", s(sub.get("id")), money(sub.get("price")));
        });
        s.on("/course/get-coupon", q -> {
            Map<String, Object> c = s.get("coupons", q.need("coupon_id", "参数错误"));
            if (n(c.get("public")) != 1) throw fail("该优惠券不可领取");
            if (s.one("ucoupons", "uid", q.uid(), "coupon_id", c.get("id")) != null) throw fail("您已领取过该优惠券");
            grantCoupon(s, q.uid(), s(c.get("id")));
            return null;
        });
        s.on("/my/coupon", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> uc : page(q, coupons(s, q.uid()))) {
                Map<String, Object> c = s.get("coupons", s(uc.get("coupon_id")));
                List<Object> courses = new ArrayList<>(), cards = new ArrayList<>();
                for (Object id : list(c.get("courses"))) courses.add(CourseApi.item(s, q.u, s.get("courses", s(id))));
                for (Object id : list(c.get("cards"))) {
                    Map<String, Object> sub = s.get("subjects", s(id));
                    cards.add(m("id", sub.get("id"), "name", sub.get("name"), "img_url", "media/img/subject" + sub.get("id") + ".png"));
                }
                out.add(m("id", uc.get("id"), "name", c.get("name"), "desc", c.get("desc"), "start", s(c.get("start")), "reduce", s(c.get("reduce")),
                        "expire_time", day(lng(uc.get("expire"))), "type", n(c.get("type")), "courseList", courses, "card", cards));
            }
            return out;
        });
        s.on("/my/del-coupon", q -> s.del("ucoupons", q));

        // redeem codes
        s.on("/cdkey/parameter", q -> {
            Map<String, Object> k = cdkey(s, q);
            Top t = new Top();
            boolean form = n(k.get("form")) == 1 && s.one("cdkeyForms", "uid", q.uid(), "code", k.get("code")) == null;
            List<Object> fields = new ArrayList<>();
            for (Map<String, Object> f : rows(s.seed.get("cdkeyForm"))) fields.add(m("name", f.get("name"), "tips", f.get("tips"), "parameter", f.get("parameter"), "data", ""));
            t.put("is_sub", form ? 1 : 0);
            t.put("data", fields);
            return t;
        });
        s.on("/my/sub-from", q -> {
            Map<String, Object> k = cdkey(s, q);
            for (Map<String, Object> f : rows(s.seed.get("cdkeyForm"))) if (n(f.get("optional")) == 0) q.need(s(f.get("parameter")), s(f.get("tips")));
            s.add("cdkeyForms", m("uid", q.uid(), "code", k.get("code"), "values", new java.util.HashMap<>(q.p)));
            return new ArrayList<>();
        });
        s.on("/my/is-from", q -> m("is_from", 0));
        s.on("/cdkey/get", q -> {
            Map<String, Object> k = cdkey(s, q);
            if (n(k.get("form")) == 1 && s.one("cdkeyForms", "uid", q.uid(), "code", k.get("code")) == null) throw fail("请先填写邮寄信息");
            String type = s(k.get("type")), id = s(k.get("id"));
            if ("course".equals(type)) {
                if (CourseApi.bought(s, q.uid(), s.get("courses", id))) throw fail("您已拥有该课程");
                s.add("owned", m("uid", q.uid(), "course_id", id));
            } else if ("subject".equals(type)) {
                grantCard(s, q.uid(), id, n(k.get("days")));
            } else {
                q.u.put("score", fmt(money(q.u.get("score")).add(money(k.get("value")))));
            }
            k.put("used", n(k.get("used")) + 1);
            s.add("cdkeyUses", m("uid", q.uid(), "code", k.get("code"), "name", k.get("name"), "content", k.get("content"), "use_time", now()));
            Top t = new Top();
            t.put("msg", "兑换成功");  // the app shows it
            t.put("type", type);
            t.put("id", id);
            t.put("data", m("type", type, "id", id));
            return t;
        });
        s.on("/cdkey/log", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : page(q, newest(s.all("cdkeyUses", "uid", q.uid())))) out.add(pick(r, "name", "code", "content", "use_time"));
            return out;
        });

        // study cards, credits and gifts
        s.on("/course/subject-detail", q -> {
            Map<String, Object> sub = s.get("subjects", q.need("id", "参数错误"));
            Map<String, Object> card = card(s, q.uid(), s(sub.get("id")));
            Map<String, Object> info = pick(sub, "id", "name", "share_desc", "sort");
            info.putAll(m("price", fmt(money(sub.get("price"))), "type", "subject", "img_url", "media/img/subject" + sub.get("id") + ".png",
                    "share_link", "https://wx.example/subject.html?id=" + sub.get("id"), "is_buy", card != null ? 1 : 0,
                    "expire_time", card == null ? "" : day(lng(card.get("expire"))), "expire_date", sub.get("days") + "天"));
            List<Object> list = new ArrayList<>();
            for (Object id : page(q, list(sub.get("courses")))) {
                Map<String, Object> it = CourseApi.item(s, q.u, s.get("courses", s(id)));
                it.put("subjectID", sub.get("id"));
                list.add(it);
            }
            return m("info", info, "courseList", list);
        });
        s.on("/subject/verify", q -> {
            Map<String, Object> sub = s.get("subjects", q.need("subject_id", "参数错误"));
            Map<String, Object> c = credit(s, q, sub);
            boolean entered = !s(q.u.get("userName")).isEmpty() && !s(q.u.get("hospital")).isEmpty();
            return m("credit_code", c.get("credit_code"), "is_complete", c.get("is_complete"), "auth_status", n(q.u.get("auth")),
                    "internal_status", card(s, q.uid(), s(sub.get("id"))) != null ? 1 : 0, "is_entered", entered ? 1 : 0,
                    "jump_tips", "完善资料", "jump_url", "", "tips", s(sub.get("tips")), "subject_condition", s(sub.get("condition")),
                    "credit_list", c.get("credit_list"));
        });
        H credits = q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> card : page(q, s.all("cards", "uid", q.uid()))) out.add(credit(s, q, s.get("subjects", s(card.get("subject_id")))));
            return out;
        };
        s.on("/my/credit-list", credits);
        s.on("/my/inner-list", credits);
        s.on("/my/subject", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(q, s.all("cards", "uid", q.uid()))) {
                out.add(m("id", c.get("subject_id"), "img_url", "media/img/subject" + c.get("subject_id") + ".png", "expire_time", day(lng(c.get("expire")))));
            }
            return out;
        });
        s.on("/my/give", q -> gifts(s, q, "course"));
        s.on("/my/subject-give", q -> gifts(s, q, "subject"));
        s.on("/course/send-success", q -> giftState(s, q, "0", "2"));
        s.on("/course/send-subject-success", q -> giftState(s, q, "0", "2"));
        s.on("/course/send-cancel", q -> giftState(s, q, "2", "0"));
        s.on("/course/send-subject-cancel", q -> giftState(s, q, "2", "0"));

        // check-in and points
        s.on("/sign/index", q -> signIndex(s, q));
        s.on("/sign/sign", q -> {
            String today = day(System.currentTimeMillis());
            if (s.one("signs", "uid", q.uid(), "day", today) != null) throw fail("今日已打卡");
            s.add("signs", m("uid", q.uid(), "day", today));
            int pts = n(s.seed.get("signPoints"));
            points(s, q.u, pts, "每日打卡");
            return m("integral", pts, "series", streak(s, q.uid(), false));
        });
        s.on("/sign/log", q -> {
            String[] ym = q.need("month", "参数错误").split("-");
            String prefix = String.format("%s-%02d", ym[0], n(ym.length > 1 ? ym[1] : "1"));
            List<String> days = days(s, q.uid());
            List<Object> out = new ArrayList<>();
            for (String d : days) {
                if (!d.startsWith(prefix)) continue;
                long t = time(d + " 00:00");
                boolean start = !days.contains(day(t - DAY)), end = !days.contains(day(t + DAY));
                out.add(m("day", d.substring(8), "year", ym[0], "month", prefix.substring(5), "yearMonth", prefix, "is_start", start ? 1 : 0, "is_end", end ? 1 : 0));
            }
            return out;
        });
        s.on("/sign/get-integral", q -> {
            gift(s, q, "integral");
            points(s, q.u, n(s.get("signGifts", q.p("gift_id")).get("value")), "打卡奖励");
            return signIndex(s, q);
        });
        s.on("/sign/get", q -> {
            Map<String, Object> g = s.get("signGifts", q.need("gift_id", "参数错误"));
            if ("goods".equals(g.get("type"))) {
                Map<String, Object> a = s.get("addresses", q.need("address_id", "请选择收货地址"));
                if (!q.uid().equals(s(a.get("member_id")))) throw fail("请选择收货地址");
                gift(s, q, "goods").put("address_id", a.get("id"));
            } else if ("coupon".equals(g.get("type"))) {
                gift(s, q, "coupon");
                grantCoupon(s, q.uid(), s(g.get("coupon_id")));
            } else if ("card".equals(g.get("type"))) {
                gift(s, q, "card");
                grantCard(s, q.uid(), s(g.get("card_id")), n(g.get("days")));
            } else {
                throw fail("请领取积分奖励");
            }
            return new ArrayList<>();
        });
        s.on("/integral/do-task", q -> {
            Object pts = cast(s.seed.get("tasks")).get(q.need("type", "参数错误"));
            if (pts == null) throw fail("任务不存在");
            if (s.one("tasksDone", "uid", q.uid(), "type", q.p("type"), "day", day(System.currentTimeMillis())) != null) throw fail("今日任务已完成");
            s.add("tasksDone", m("uid", q.uid(), "type", q.p("type"), "day", day(System.currentTimeMillis())));
            points(s, q.u, n(pts), "完成任务");
            return m("integral", n(pts));
        });
        s.on("/integral/exchange-data", q -> {
            int rate = n(s.seed.get("pointsPerBean")), pts = n(q.u.get("integral"));
            return m("new", pts, "number", pts / rate, "proportion", String.valueOf(rate));
        });
        s.on("/integral/exchange", q -> {
            int num = q.i("number", 0), cost = num * n(s.seed.get("pointsPerBean"));
            if (num <= 0) throw fail("请输入兑换数量");
            if (cost > n(q.u.get("integral"))) throw fail("积分不足");
            points(s, q.u, -cost, "兑换金豆");
            q.u.put("score", fmt(money(q.u.get("score")).add(new BigDecimal(num))));
            return null;
        });

        // teams and invitations
        s.on("/team/list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : page(q, s.t("teamActivities"))) {
                Map<String, Object> mine = myTeam(s, q.uid(), s(a.get("id")));
                out.add(team(s, a, mine));
            }
            return out;
        });
        s.on("/team/create", q -> {
            Map<String, Object> a = s.get("teamActivities", q.need("id", "参数错误"));
            if (myTeam(s, q.uid(), s(a.get("id"))) != null) throw fail("您已参与该活动");
            List<Object> members = new ArrayList<>(Collections.singletonList(q.uid()));
            Map<String, Object> t = s.add("teams", m("uid", q.uid(), "activity_id", s(a.get("id")), "members", members, "status", "0"));
            return m("id", t.get("id"), "share_url", share(t), "title", a.get("title"), "desc", a.get("desc"), "cover", "media/img/team" + a.get("id") + ".png");
        });
        s.on("/team/index", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : page(q, newest(filter(s.t("teams"), t -> list(t.get("members")).contains(q.uid()))))) {
                Map<String, Object> v = team(s, s.get("teamActivities", s(t.get("activity_id"))), t);
                v.put("id", t.get("id"));
                v.put("list", members(s, t));
                out.add(v);
            }
            return out;
        });
        s.on("/team/details", q -> {
            Map<String, Object> t = s.get("teams", q.need("id", "参数错误"));
            if (!list(t.get("members")).contains(q.uid())) throw fail("无权查看");
            Map<String, Object> a = s.get("teamActivities", s(t.get("activity_id")));
            Map<String, Object> c = a.get("coupon_id") == null ? m() : s.get("coupons", s(a.get("coupon_id")));
            return m("title", a.get("title"), "desc", a.get("desc"), "reward_type", a.get("reward_type"), "reward_value", s(a.get("reward_value")),
                    "status", t.get("status"), "coupon_type", n(c.get("type")), "coupon_start", n(c.get("start")), "coupon_reduce", s(c.get("reduce")),
                    "list", members(s, t));
        });
        s.on("/invitation/index", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> i : s.t("invites")) {
                out.add(m("name", i.get("name"), "desc", i.get("desc"), "image_url", "media/img/invite_poster" + i.get("id") + ".png",
                        "share_url", "https://wx.example/invitation.html?uid=" + q.uid()));
            }
            return out;
        });
    }

    // ---- orders ----

    static int count(Req q) {
        int num = q.i("num", 1);
        if (num < 1 || num > 99) throw fail("赠送数量有误");
        return num;
    }

    /** Prices an order; settles it at once when coupon and balance cover it, otherwise leaves it unpaid. */
    static Object order(ApiServer s, Req q, String kind, Map<String, Object> item, int num) {
        String pay = q.p("type");
        if (!pay.equals("wechat") && !pay.equals("alipay") && !pay.equals("balance")) throw fail("请选择支付方式");
        BigDecimal total = money(item.get("price")).multiply(new BigDecimal(num)), off = BigDecimal.ZERO;
        String couponId = q.p("coupon_id");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            Map<String, Object> uc = s.get("ucoupons", couponId);
            Map<String, Object> c = s.get("coupons", s(uc.get("coupon_id")));
            if (!coupons(s, q.uid()).contains(uc)) throw fail("优惠券不可用");
            if (!applies(c, kind.endsWith("card") ? "2" : "1", s(item.get("id"))) || total.compareTo(money(c.get("start"))) < 0) throw fail("优惠券不满足使用条件");
            off = money(c.get("reduce")).min(total);
        } else {
            couponId = "";
        }
        BigDecimal balance = money(q.u.get("score")), rest = total.subtract(off);
        BigDecimal used = "1".equals(q.p("score")) || pay.equals("balance") ? balance.min(rest) : BigDecimal.ZERO;
        if (pay.equals("balance") && used.compareTo(rest) < 0) throw fail("余额不足");
        Map<String, Object> o = s.add("orders", m("uid", q.uid(), "kind", kind, "target", s(item.get("id")), "num", num, "amount", fmt(total),
                "coupon", couponId, "balance", fmt(used), "due", fmt(rest.subtract(used)), "pay", pay, "status", "unpaid"));
        if (rest.subtract(used).signum() == 0) {
            complete(s, o);
            return null;
        }
        return payData(s, o);
    }

    static Object vip(ApiServer s, Req q, String pay) {
        Map<String, Object> v = s.get("vipPlans", q.need("vip_id", "请选择会员套餐"));
        boolean first = s.all("orders", "uid", q.uid(), "kind", "vip", "status", "paid").isEmpty() && v.get("first_buy_price") != null;
        BigDecimal price = money(first ? v.get("first_buy_price") : v.get("price"));
        Map<String, Object> o = s.add("orders", m("uid", q.uid(), "kind", "vip", "target", s(v.get("id")), "num", 1, "amount", fmt(price),
                "coupon", "", "balance", "0", "due", fmt(price), "pay", pay, "status", "unpaid"));
        return payData(s, o);
    }

    /** What the payment SDKs need to start paying; nothing here ever confirms the payment. */
    static Map<String, Object> payData(ApiServer s, Map<String, Object> o) {
        String id = s(o.get("id"));
        if ("alipay".equals(o.get("pay"))) {
            // The order string has no sign or sign_type parameter, so it is unsigned, while the
            // Alipay app SDK expects an order string signed by the server.
            return m("order_id", id, "orderstring", "app_id=" + s.seed.get("alipayAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + o.get("due") + "&timestamp=" + now().replace(' ', '+'));
        }
        String nonce = s.token().substring(0, 16);
        // The bizpackage names signType MD5 but carries no sign value, while a WeChat Pay app
        // request is expected to carry a sign computed by the server.
        return m("order_id", id, "mchid", s.seed.get("wechatMchId"), "prepay_id", "wx" + id + nonce,
                "bizpackage", m("appId", s.seed.get("wechatAppId"), "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "signType", "MD5", "package", "Sign=WXPay"));
    }

    /** Settles an order: takes the balance and coupon, then grants what was bought. */
    static void complete(ApiServer s, Map<String, Object> o) {
        if (!"unpaid".equals(o.get("status"))) throw fail("订单状态有误");
        Map<String, Object> u = s.get("users", s(o.get("uid")));
        String uid = s(u.get("id")), target = s(o.get("target"));
        u.put("score", fmt(money(u.get("score")).subtract(money(o.get("balance"))).max(BigDecimal.ZERO)));
        if (!s(o.get("coupon")).isEmpty()) s.get("ucoupons", s(o.get("coupon"))).put("used", 1);
        o.put("status", "paid");
        o.put("paid_time", now());
        switch (s(o.get("kind"))) {
            case "course":
                s.add("owned", m("uid", uid, "course_id", target));
                break;
            case "card":
                grantCard(s, uid, target, n(s.get("subjects", target).get("days")));
                break;
            case "vip":
                long from = Math.max(System.currentTimeMillis(), lng(u.get("vip_end")));
                u.put("vip_end", from + n(s.get("vipPlans", target).get("days")) * DAY);
                break;
            case "recharge":
                u.put("score", fmt(money(u.get("score")).add(money(o.get("amount")))));
                break;
            default:
                s.add("gifts", m("uid", uid, "kind", o.get("kind").equals("give_card") ? "subject" : "course", "target", target,
                        "num", o.get("num"), "type", "0", "give_time", now()));
        }
        AccountApi.message(s, uid, "支付成功", "您的订单" + o.get("id") + "已支付成功。", null);
    }

    // ---- coupons and cards ----

    /** The user's coupons that are neither used nor expired. */
    static List<Map<String, Object>> coupons(ApiServer s, String uid) {
        return filter(s.all("ucoupons", "uid", uid), c -> n(c.get("used")) == 0 && lng(c.get("expire")) > System.currentTimeMillis());
    }

    static boolean applies(Map<String, Object> c, String type, String id) {
        String key = "1".equals(type) ? "courses" : "cards";
        return (n(c.get("type")) == 0 || s(c.get("type")).equals(type)) && (list(c.get(key)).isEmpty() || AccountApi.containsId(c.get(key), id));
    }

    static Object usable(ApiServer s, Req q, String type, String id, BigDecimal price) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> uc : coupons(s, q.uid())) {
            Map<String, Object> c = s.get("coupons", s(uc.get("coupon_id")));
            if (!applies(c, type, id) || price.compareTo(money(c.get("start"))) < 0) continue;
            long days = (lng(uc.get("expire")) - System.currentTimeMillis() + DAY - 1) / DAY;
            out.add(m("id", uc.get("id"), "name", c.get("name"), "start", s(c.get("start")), "reduce", s(c.get("reduce")),
                    "coursePrice", fmt(price), "expire_time", String.valueOf(days), "expire_type", "1"));
        }
        return out;
    }

    static void grantCoupon(ApiServer s, String uid, String couponId) {
        Map<String, Object> c = s.get("coupons", couponId);
        s.add("ucoupons", m("uid", uid, "coupon_id", couponId, "used", 0, "expire", System.currentTimeMillis() + n(c.get("days")) * DAY));
    }

    static Map<String, Object> card(ApiServer s, String uid, String subjectId) {
        Map<String, Object> c = s.one("cards", "uid", uid, "subject_id", subjectId);
        return c != null && lng(c.get("expire")) > System.currentTimeMillis() ? c : null;
    }

    static void grantCard(ApiServer s, String uid, String subjectId, int days) {
        s.get("subjects", subjectId);
        Map<String, Object> c = s.one("cards", "uid", uid, "subject_id", subjectId);
        if (c == null) c = s.add("cards", m("uid", uid, "subject_id", subjectId, "expire", 0L));
        c.put("expire", Math.max(System.currentTimeMillis(), lng(c.get("expire"))) + Math.max(1, days) * DAY);
    }

    /** Progress through a study card's courses; credit codes are issued once all are learned. */
    static Map<String, Object> credit(ApiServer s, Req q, Map<String, Object> sub) {
        int sum = 0, count = 0;
        for (Object cid : list(sub.get("courses"))) {
            for (Map<String, Object> x : s.all("sections", "course_id", s(cid))) {
                sum += CourseApi.rate(s, q.uid(), x);
                count++;
            }
        }
        int progress = count == 0 ? 0 : sum / count;
        Map<String, Object> card = s.one("cards", "uid", q.uid(), "subject_id", sub.get("id"));
        List<Object> codes = new ArrayList<>();
        if (progress >= 100 && card != null) {
            if (card.get("credit") == null) card.put("credit", m("code", "XF" + sub.get("id") + card.get("id"), "pwd", String.format("%06d", s.random.nextInt(1000000))));
            codes.add(card.get("credit"));
        }
        return m("id", sub.get("id"), "name", sub.get("name"), "img_url", "media/img/subject" + sub.get("id") + ".png",
                "progress", String.valueOf(progress), "is_complete", progress >= 100 ? 1 : 0, "open_credit", 1,
                "credit_code", codes.isEmpty() ? "" : cast(codes.get(0)).get("code"), "credit_list", codes);
    }

    /** The code asked for; refused when it does not exist, is used up, or this user has redeemed it already. */
    static Map<String, Object> cdkey(ApiServer s, Req q) {
        String code = q.p("code");
        Map<String, Object> k = s.one("cdkeys", "code", code.toUpperCase());
        if (code.isEmpty() || k == null) throw fail("兑换码不存在");
        if (n(k.get("used")) >= Math.max(1, n(k.get("uses")))) throw fail("兑换码已被使用");
        if (s.one("cdkeyUses", "uid", q.uid(), "code", k.get("code")) != null) throw fail("兑换码已被使用");  // once per user
        return k;
    }

    static Object gifts(ApiServer s, Req q, String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : page(q, newest(s.all("gifts", "uid", q.uid(), "kind", kind, "type", q.p("type"))))) {
            Map<String, Object> t = s.get("course".equals(kind) ? "courses" : "subjects", s(g.get("target")));
            String cover = "media/img/" + ("course".equals(kind) ? "course" : "subject") + t.get("id") + ".png";
            out.add(m("id", g.get("id"), "course_id", t.get("id"), "subject_id", t.get("id"), "name", t.get("name"), "desc", s(t.get("desc")),
                    "url", "https://wx.example/gift.html?id=" + g.get("id"), "list_cover", cover, "img_url", cover,
                    "app_head", "", "app_name", "", "give_time", g.get("give_time"), "get_time", s(g.get("get_time")),
                    "num", String.valueOf(g.get("num")), "type", g.get("type")));
        }
        return out;
    }

    static Object giftState(ApiServer s, Req q, String from, String to) {
        Map<String, Object> g = AccountApi.mine(s, "gifts", q);
        if (!from.equals(g.get("type"))) throw fail("赠送状态有误");
        g.put("type", to);
        return null;
    }

    // ---- check-in and points ----

    static List<String> days(ApiServer s, String uid) {
        List<String> d = new ArrayList<>();
        for (Map<String, Object> r : s.all("signs", "uid", uid)) d.add(s(r.get("day")));
        Collections.sort(d);
        return d;
    }

    /** The current run of daily check-ins, or the longest one ever when best is set. */
    static int streak(ApiServer s, String uid, boolean best) {
        List<String> d = days(s, uid);
        int run = 0, max = 0;
        for (int i = 0; i < d.size(); i++) {
            run = i > 0 && d.get(i - 1).equals(day(time(d.get(i) + " 00:00") - DAY)) ? run + 1 : 1;
            max = Math.max(max, run);
        }
        long now = System.currentTimeMillis();
        boolean live = !d.isEmpty() && (d.get(d.size() - 1).equals(day(now)) || d.get(d.size() - 1).equals(day(now - DAY)));
        return best ? max : live ? run : 0;
    }

    static Object signIndex(ApiServer s, Req q) {
        int best = streak(s, q.uid(), true);
        List<Object> gifts = new ArrayList<>();
        for (Map<String, Object> g : s.t("signGifts")) {
            Map<String, Object> claim = s.one("giftClaims", "uid", q.uid(), "gift_id", g.get("id"));
            Map<String, Object> v = pick(g, "id", "day", "type", "name", "value", "coupon_id", "card_id");
            v.putAll(m("icon", "media/img/gift" + g.get("id") + ".png", "img_url", "media/img/gift" + g.get("id") + ".png",
                    "is_show", best >= n(g.get("day")) ? 1 : 0, "is_get", claim != null ? 1 : 0));
            if (g.get("coupon_id") != null) {
                Map<String, Object> c = s.get("coupons", s(g.get("coupon_id")));
                v.putAll(m("start", n(c.get("start")), "reduce", n(c.get("reduce")), "expire_time", c.get("days") + "天"));
            }
            if (g.get("card_id") != null) v.put("expire_time", g.get("days") + "天");
            Map<String, Object> a = claim == null || claim.get("address_id") == null ? null : s.find("addresses", s(claim.get("address_id")));
            if (a != null) v.putAll(m("username", a.get("username"), "userphone", a.get("userphone"), "address", s(a.get("city")) + s(a.get("address")), "addressId", a.get("id")));
            gifts.add(v);
        }
        return m("is_sign", s.one("signs", "uid", q.uid(), "day", day(System.currentTimeMillis())) != null,
                "count", String.valueOf(days(s, q.uid()).size()), "series", String.valueOf(streak(s, q.uid(), false)),
                "desc", s.seed.get("signDesc"), "gift", gifts);
    }

    /** Claims a check-in gift of the given type once its streak is reached; returns the claim. */
    static Map<String, Object> gift(ApiServer s, Req q, String type) {
        Map<String, Object> g = s.get("signGifts", q.need("gift_id", "参数错误"));
        if (!type.equals(g.get("type"))) throw fail("奖励类型有误");
        if (streak(s, q.uid(), true) < n(g.get("day"))) throw fail("未达到领取条件，请继续坚持打卡哦！");
        if (s.one("giftClaims", "uid", q.uid(), "gift_id", g.get("id")) != null) throw fail("您已领取过该奖励");
        return s.add("giftClaims", m("uid", q.uid(), "gift_id", s(g.get("id"))));
    }

    static void points(ApiServer s, Map<String, Object> u, int num, String why) {
        u.put("integral", n(u.get("integral")) + num);
        s.add("pointLogs", m("uid", u.get("id"), "num", num, "desc", why));
    }

    // ---- teams ----

    static Map<String, Object> myTeam(ApiServer s, String uid, String activityId) {
        for (Map<String, Object> t : s.all("teams", "activity_id", activityId)) if (list(t.get("members")).contains(uid)) return t;
        return null;
    }

    static String share(Map<String, Object> t) {
        return "https://wx.example/teamIn.html?team_id=" + t.get("id");
    }

    static Map<String, Object> team(ApiServer s, Map<String, Object> a, Map<String, Object> t) {
        int now = t == null ? 0 : list(t.get("members")).size(), need = n(a.get("number"));
        return m("id", a.get("id"), "cover", "media/img/team" + a.get("id") + ".png", "title", a.get("title"), "desc", a.get("desc"),
                "number", String.valueOf(need), "end_time", (START + n(a.get("days")) * DAY) / 1000, "reward_type", a.get("reward_type"),
                "coupon_id", a.get("coupon_id"), "unveiled_type", "number", "reward_value", s(a.get("reward_value")), "publicity", s(a.get("publicity")),
                "differ_number", String.valueOf(Math.max(0, need - now)), "now_number", String.valueOf(now),
                "member_team_id", t == null ? "" : t.get("id"), "status", t == null ? "" : t.get("status"), "share_url", t == null ? "" : share(t));
    }

    static List<Object> members(ApiServer s, Map<String, Object> t) {
        List<Object> out = new ArrayList<>();
        for (Object id : list(t.get("members"))) {
            Map<String, Object> u = s.get("users", s(id));
            out.add(m("app_head", u.get("head_img"), "app_name", u.get("nickName")));
        }
        return out;
    }
}
