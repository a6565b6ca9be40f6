package com.dratavio.stubserver;

import java.util.List;
import java.util.Map;

/**
 * What the tests do to the stub server's state from outside the app, as a payment provider, the
 * console or a phone would. It lies among the tests only: nothing in stubs/ marks an order paid.
 */
public final class ServerHooks {

    private ServerHooks() {
    }

    /** Completes an order as if its payment had arrived. */
    public static void markPaid(ApiServer s, String orderId) {
        synchronized (s) {
            ShopApi.complete(s, s.get("orders", orderId));
        }
    }

    /** The user's latest order as "id status due" (null if none). */
    public static String lastOrder(ApiServer s, String userId) {
        synchronized (s) {
            List<Map<String, Object>> o = s.all("orders", "uid", userId);
            return o.isEmpty() ? null : o.get(o.size() - 1).get("id") + " " + o.get(o.size() - 1).get("status") + " " + o.get(o.size() - 1).get("due");
        }
    }

    /** The last SMS code sent to a phone, as the phone would receive it (null if none). */
    public static String smsCode(ApiServer s, String phone) {
        synchronized (s) {
            String[] sent = s.sms.get(phone);
            return sent == null ? null : sent[0];
        }
    }

    /** Marks a user certified, as the console's certification page would. */
    public static void certify(ApiServer s, String userId) {
        synchronized (s) {
            s.get("users", userId).put("auth", "1");
        }
    }

    /** Lets a user promote the app with a QR code, as the console would. */
    public static void allowSpread(ApiServer s, String userId) {
        synchronized (s) {
            s.get("users", userId).put("spread", "1");
        }
    }

    /** Gives a user new fans, each a newly registered phone that follows them. */
    public static void fans(ApiServer s, String userId, int count) {
        synchronized (s) {
            for (int i = 0; i < count; i++) {
                Map<String, Object> fan = AccountApi.register(s, String.format("1370000%04d", i));
                s.add("follows", ApiServer.m("uid", String.valueOf(fan.get("id")), "target", userId));
            }
        }
    }

    /** Records check-ins on the given number of days before today, as if they had passed. */
    public static void signedBefore(ApiServer s, String userId, int days) {
        synchronized (s) {
            for (int i = 1; i <= days; i++) s.add("signs", ApiServer.m("uid", userId, "day", ApiServer.day(System.currentTimeMillis() - i * ShopApi.DAY)));
        }
    }
}
