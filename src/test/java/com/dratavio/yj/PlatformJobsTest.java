/*
 * Robolectric tests that drive the app through the entry points the platform and outside services
 * use: system and push broadcasts, a started service, WeChat SDK callbacks, payment pages, raw
 * touch events, a page's JavaScript bridge, notification actions and the media stop key. The
 * private helpers build those inputs: a launcher intent, a swapped active network, a push-open
 * broadcast, a blocking form post and a WeChat reply routed through the SDK's channel. The tests
 * share app-wide state (the default EventBus, the DeviceDataShare singleton, static fields on app
 * classes and the shadow application's queues of started activities and services). Several tests
 * therefore clear a queue or reset a static before the step they check.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.my.MyMessageDetailActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.tim.TimRoomListActivity;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import org.json.JSONObject;
import com.dratavio.yj.ui.activity.index.SplashActivity;
import com.dratavio.yj.ui.activity.setting.NoNetWorkActivity;
import com.dratavio.yj.ui.service.NetWorkService;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.dratavio.yj.ui.activity.my.RedeemCodeActivity;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.activity.vip.VipPayActivity;
import com.dratavio.yj.wxapi.AliPayEntryActivity;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.ui.activity.my.CheckInActivity;
import com.dratavio.yj.ui.activity.my.EditUserInfoActivity;
import com.dratavio.yj.ui.activity.my.IntegralWebActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import android.app.Notification;
import android.app.NotificationManager;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.telvanex.widget.audio.AudioPlayerReceiver;
import com.telvanex.widget.audio.NotifiMusicBean;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.PlaybackStateCompat;
import org.robolectric.shadows.util.DataSource;
import com.dratavio.yj.wxapi.WXEntryActivity;
import com.dratavio.yj.wxapi.WXPayEntryActivity;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.event.WechatLoginResultEvent;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

public class PlatformJobsTest extends AppTest {

    /**
     * Asks the package manager for the launch entry of the app's own package, so SplashActivity
     * receives the same intent it gets when started from the home screen.
     */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void aChangeOfTheSystemTimeRestartsAtTheSplashScreen() {
        launch(SplashActivity.class, launcher());
        // Drops the activities the splash screen started itself, so the next started activity read
        // below can only be the restart.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // The toast is shown right after the broadcast, while the restart itself only appears once
        // the further 2000 ms below have passed.
        idle(100);
        assertEquals("检测到系统时间改变，医阶将重启", ShadowToast.getTextOfLatestToast());
        idle(2000);
        Intent restart = nextStarted("the restart");
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The bitwise AND is non-zero only when the clear-task bit is set, so the restart replaces
        // the whole old task instead of stacking on it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * With up true, a connected Wi-Fi NetworkInfo becomes the active network; with false the
     * active network is null, which ConnectivityManager reports as having no network at all.
     */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void theNetworkWatchShowsTheNoNetworkScreenWhileTheNetworkIsDown() {
        Application app = RuntimeEnvironment.getApplication();
        launch(SplashActivity.class, launcher());
        // The splash screen only asks for NetWorkService to start; the shadow records the intent
        // without running it, so the service is built by hand below.
        Intent watch = shadowOf(app).getNextStartedService();
        assertEquals(NetWorkService.class.getName(), watch.getComponent().getClassName());

        // the platform runs the service; the network goes down
        network(false);
        // The network is taken down before startCommand, so the service's first check already
        // finds no network and opens the no-network screen.
        NetWorkService service = Robolectric.buildService(NetWorkService.class, watch).create().startCommand(0, 1).get();
        Intent shown = nextStarted("the no-network screen");
        assertEquals(NoNetWorkActivity.class.getName(), shown.getComponent().getClassName());
        NoNetWorkActivity screen = launch(NoNetWorkActivity.class, shown);
        screen.finish();  // every close path goes through finish()
        assertFalse("stays while the network is down", screen.isFinishing());
        // While the network is down, pressing the layout sends the user to the wireless settings
        // instead of closing the screen.
        press(screen.rlNoNetWork);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted("the settings").getAction());

        // the network is back and traffic flows again: the screen closes and stops the watch
        network(true);
        // Sets the total received byte count to 1 << 24, which is 16,777,216, so the service's
        // next traffic sample sees data arriving; the wait polls the static isNetBad flag the
        // service writes.
        ShadowTrafficStats.setTotalRxBytes(1 << 24);
        waitUntil("a good sample", () -> !NetWorkService.isNetBad);
        press(screen.rlNoNetWork);
        assertTrue(screen.isFinishing());
        // The screen closes with result code 100 and stops the watch service, which the shadow
        // records as a stopped-service intent.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals(NetWorkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service was built outside the platform, so the test ends its lifecycle itself.
        service.onDestroy();
    }

    /** The broadcast JPush sends when the user opens a notification carrying these extras. */
    private static void openNotification(String extra) {
        // The category and package keep the broadcast to the app's own receivers, and the JSON
        // payload travels in the JPush extra.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.dratavio.yj")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        idle(100);
    }

    /**
     * Takes key and value as alternating arguments, for example post(url, "room_id", "7") gives
     * the form {room_id=7}; an odd count throws ArrayIndexOutOfBoundsException on the last kv[i +
     * 1].
     */
    private static String post(String url, String... kv) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        // A one-element array lets the anonymous listener write the answer; null means not
        // answered yet.
        String[] raw = new String[1];
        Http.getInstance().putFormBody(form).request(1, url, new RequestListener<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call call, BaseResponse<Object> response, String s) {
                raw[0] = s;
            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed request yields the empty string, so a caller that parses the result as
                // JSON fails with a JSONException instead of waiting forever.
                raw[0] = "";
            }
        });
        // Blocks until either callback has run, then hands back the raw response body.
        waitUntil(url, () -> raw[0] != null);
        return raw[0];
    }

    @Test
    public void pushBindsAtLoginAndAnOpenedNotificationLeadsToTheMessage() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        serveMusic();
        MainActivity main = launch(MainActivity.class);
        // the push cloud is unreachable: the alias times out and is tried again in 60 s; no registration id to bind
        assertTrue(main.mHandler.hasMessages(MainActivity.MSG_SET_ALIAS));
        assertFalse(DeviceDataShare.getInstance().isBindJiGuang());

        String[] raw = new String[1];
        RequestUtils.getMyMessage("1", "20", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String s) {
                raw[0] = s;
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
        waitUntil("the messages", () -> raw[0] != null);
        // Takes the id of the first message in the data array; an empty message list would throw
        // here.
        String id = new JSONObject(raw[0]).getJSONArray("data").getJSONObject(0).getString("id");
        shadowOf(app).clearNextStartedActivities();
        // A payload whose method is message and whose id names a real message must open that
        // message's detail page.
        openNotification("{\"method\":\"message\",\"id\":\"" + id + "\"}");
        Intent detail = nextStarted("the message detail");
        assertEquals(MyMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyMessageDetailActivity shown = launch(MyMessageDetailActivity.class, detail);
        // The detail text is fetched from the server, so the test waits until it is non-empty.
        waitUntil("the message", () -> shown.tvDetailContent.getText().length() > 0);
    }

    @Test
    public void aRoomNotificationFollowsTheRoomRulesAndAMessageOneAsksForLoginWhenLoggedOut() throws Exception {
        signIn();
        // The stub server's hook is applied to the signed-in user before the room id is requested.
        ServerHooks.certify(server, DeviceDataShare.getInstance().getUserId());
        String room = new JSONObject(post(ConstantUrl.POST_TIM_ROOM_ID)).getJSONObject("data").getString("room_id");
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The room's hours run from one day to two days after now (86,400,000 ms is one day), so
        // the notification arrives outside them.
        long day = 86400000L;
        post(ConstantUrl.POST_TIM_ADD_ROOM, "room_id", room, "name", "晨会", "start_time", f.format(System.currentTimeMillis() + day),
                "end_time", f.format(System.currentTimeMillis() + 2 * day));
        // the owner outside the room's hours is sent to the room list
        openNotification("{\"type\":\"room\",\"id\":\"" + room + "\"}");
        Intent list = nextStarted("the room list");
        assertEquals(TimRoomListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("当前时间不在房间直播时间段", ShadowToast.getTextOfLatestToast());
        // a room the server does not know: its message
        openNotification("{\"type\":\"room\",\"id\":\"9999999\"}");
        // The server's refusal replaces the previous toast, so a changed toast text marks the
        // answer; no page is opened for an unknown room.
        waitUntil("the refusal", () -> !"当前时间不在房间直播时间段".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // logged out, a room notification asks for a login and a message notification opens the login screen
        DeviceDataShare.getInstance().setUserInfo(null);
        openNotification("{\"type\":\"room\",\"id\":\"" + room + "\"}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        openNotification("{\"method\":\"message\",\"id\":\"5\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted("the login").getComponent().getClassName());
        // nothing to do: neither a room nor a message, or not JSON
        openNotification("{\"method\":\"other\"}");
        openNotification("not json");
        // Neither a payload without a known type or method nor text that is not JSON may start an
        // activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** What the app posts on its EventBus while a test runs. */
    public static class Posted {
        final List<InfoChangeEvent> events = new ArrayList<>();

        @Subscribe
        public void on(InfoChangeEvent event) {
            events.add(event);
        }
    }

    /** The intent WeChat sends back to the app's callback activity for this reply, through the SDK's channel. */
    private static Intent fromWeChat(Class<?> callback, int command, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putInt("_wxapi_command_type", command);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = callback.getName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        // The SDK's channel starts the callback activity; the shadow only records the intent,
        // which is returned so the caller can launch the activity itself.
        MMessageActV2.send(app, args);
        return nextStarted("the WeChat callback");
    }

    @Test
    public void theWeChatCallbackHandsOnTheLoginCodeAndTheShareResult() {
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            // Starting a login makes the helper create the state that a genuine reply must echo
            // back.
            WeChatHelper.getInstance().loginWx(RuntimeEnvironment.getApplication());  // no WeChat app: the request goes nowhere
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = "wx-code-1";
            // Echoing the helper's own state makes this reply count as the answer to the login
            // just started.
            auth.state = WeChatHelper.getInstance().getState();
            WXEntryActivity entry = launch(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, 1, auth));
            // The callback activity finishes as soon as it has handled the reply.
            assertTrue(entry.isFinishing());
            // findFirst().get() throws if no login event was posted, so a missing event fails the
            // test here.
            WechatLoginResultEvent login = (WechatLoginResultEvent) posted.events.stream().filter(e -> e instanceof WechatLoginResultEvent).findFirst().get();
            assertEquals("wx-code-1", login.code);
            // a reply to another login request (another state) carries no code for this one
            posted.events.clear();
            auth.state = "other";
            launch(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, 1, auth));
            assertFalse(posted.events.stream().anyMatch(e -> e instanceof WechatLoginResultEvent));

            // a share that went through refreshes the pages; a cancelled one does not
            posted.events.clear();
            SendMessageToWX.Resp share = new SendMessageToWX.Resp();
            // A new share reply keeps the default error code, which is ERR_OK, so it counts as a
            // share that went through and posts a page change of type 17.
            launch(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, 2, share));
            assertTrue(posted.events.stream().anyMatch(e -> e instanceof PageChangeEvent && ((PageChangeEvent) e).getType() == 17));
            posted.events.clear();
            share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            launch(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, 2, share));
            // The cancelled share posts nothing at all, not only no page change.
            assertTrue(posted.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }

    @Test
    public void thePaymentCallbacksReportTheResultTheyAreGivenAndTheOrderStaysUnpaid() {
        signIn();
        String user = DeviceDataShare.getInstance().getUserId();
        // Opens the VIP payment page for price 78 and VIP id 82, the extras the page reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VipPayActivity.class).putExtra("price", "78").putExtra("vip_id", "82");
        VipPayActivity pay = launch(VipPayActivity.class, open);
        pay.rlPayTypeAlipay.performClick();
        pay.btnPay.performClick();
        Intent alipay = nextStarted("the Alipay page");
        assertEquals(AliPayEntryActivity.class.getName(), alipay.getComponent().getClassName());
        AliPayEntryActivity ali = launch(AliPayEntryActivity.class, alipay);
        // Alipay cannot complete here, so its answer arrives as the failure toast and the Alipay
        // page closes itself.
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ali.isFinishing());
        // The server's last order for the user is still unpaid after the failed Alipay attempt.
        assertTrue(ServerHooks.lastOrder(server, user).contains(" unpaid "));

        // WeChat Pay answers: cancelled, failed, paid (the order stays unpaid on the server all the same)
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Each WeChat Pay reply closes its callback page and shows a toast picked by errCode:
        // cancel, a general error, or success.
        assertTrue(launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, 5, resp)).isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, 5, resp));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, 5, resp));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Even after the success toast and a 1.5 s wait, the server order stays unpaid and the
        // stored user is not a VIP, so the client's toast alone changes nothing.
        idle(1500);
        assertTrue(ServerHooks.lastOrder(server, user).contains(" unpaid "));
        assertEquals(0, DeviceDataShare.getInstance().getUserInfo().getData().getIs_vip());
        // an order WeChat Pay can't read is refused with a toast
        assertFalse(WeChatHelper.getInstance().sendWxPay("{"));
        idle(50);
        assertEquals("数据解析异常！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSwipeFromTheLeftEdgeClosesThePage() {
        RedeemCodeActivity page = launch(RedeemCodeActivity.class);
        View decor = page.getWindow().getDecorView();
        // The gesture runs along the middle row of the window.
        int y = decor.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // The touch starts at x = 1, right at the left edge.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Moves in 40 px steps from x = 41 until just past the right edge; with a width of 480 the
        // moves fall at 41, 81, … 521, one pixel per millisecond since each event time is t + x.
        for (int x = 41; x < decor.getWidth() + 80; x += 40) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the right edge, 5 s after the start.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, decor.getWidth(), y, 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePagesCallTheJsBridgeOfTheirScreen() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        IntegralWebActivity points = launch(IntegralWebActivity.class);
        // The page registers its bridge object on the WebView under this name, and the shadow
        // WebView hands back that registered object.
        JSInterchangeAndroidHelper js = (JSInterchangeAndroidHelper) shadowOf((android.webkit.WebView) points.mWebView.getView())
                .getJavascriptInterface("__zqcmyj_jsapi");
        js.navigation("{\"type\":\"sign\"}");
        assertEquals(CheckInActivity.class.getName(), nextStarted("check-in").getComponent().getClassName());
        js.navigation("{\"type\":\"perfect\"}");
        assertEquals(EditUserInfoActivity.class.getName(), nextStarted("the profile").getComponent().getClassName());
        js.navigation("{\"type\":\"pay\"}");
        assertEquals(VipBuyActivity.class.getName(), nextStarted("the VIP page").getComponent().getClassName());
        // A type that belongs to another screen's page, and text that is not JSON, start nothing
        // here.
        js.navigation("{\"type\":\"series\"}");  // another screen's page
        js.navigation("not json");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        js.getHtmlDesc("<p>积分规则</p>");
        // The HTML handed over by the page is stored unchanged in DeviceDataShare.
        assertEquals("<p>积分规则</p>", DeviceDataShare.getInstance().getHtmlDesc());
        network(true);
        // The bridge reports the active network; when none exists it returns false and also shows
        // the connection-failed toast.
        assertTrue(js.appCheckNetWorkStatus());
        network(false);
        assertFalse(js.appCheckNetWorkStatus());
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The network is restored so later steps and tests see it up.
        network(true);

        // the page finds the session gone: back to the login
        LoginActivity.isOpenLoginActiivty = false;
        js.navigation("{\"type\":\"reLogin\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted("the login").getComponent().getClassName());
        // Going back to the login also clears the stored user info.
        assertEquals(null, DeviceDataShare.getInstance().getUserInfo());
    }

    @Test
    public void theAudioNotificationPausesResumesAndClosesThePlayer() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        MusicService music = serveMusic();
        MainActivity main = launch(MainActivity.class);
        String url = "http://127.0.0.1:" + server.port() + "/media/audio/lesson.mp3";
        // ShadowMediaPlayer can only prepare a source it has media info for: here 60,000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        music.play(main, url, null);
        idle(100);
        assertTrue(music.isPlaying());
        // The notification reads the track from this static bean, so it is set before the
        // notification is built.
        AudioCustomNotificationUtil.notifiMusicBean = new NotifiMusicBean("1", "第一节", new byte[0], "courseID");
        main.notificationUtil.showNotificationAudioCustomView();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The audio notification is posted under id 10.
        Notification shown = shadowOf(nm).getNotification(10);
        assertEquals(3, shown.actions.length);  // previous, play/pause, next
        // The middle action toggles playback: the first send pauses and the second resumes.
        shown.actions[1].actionIntent.send();
        idle(100);
        assertFalse(music.isPlaying());
        shown.actions[1].actionIntent.send();
        idle(100);
        assertTrue(music.isPlaying());
        // close, once the playlist request has answered: the notification goes and the player stops
        waitForRequests();
        // An explicit broadcast to AudioPlayerReceiver with the close action removes the
        // notification and stops the player.
        app.sendBroadcast(new Intent(app, AudioPlayerReceiver.class).setAction("com.audio.notifi.playerReceiver").putExtra("action", "close"));
        idle(100);
        assertEquals(null, shadowOf(nm).getNotification(10));
        assertFalse(music.isPlaying());
    }

    @Test
    public void theNotificationMovesThroughTheCoursePlaylistAndTheStopKeyReachesTheService() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        AudioCustomNotificationUtil.audioCustomNotificationUtil = null;  // the app's singleton outlives an earlier test's activity
        MusicService music = serveMusic();
        MainActivity main = launch(MainActivity.class);
        // Gives every data source the same 60 s info, so any section URL the playlist holds can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // course 1: two trial audio sections, then a video one
        AudioCustomNotificationUtil.notifiMusicBean = new NotifiMusicBean("1", "发热的定义与测量", new byte[0], "courseID");
        music.play(main, "http://cdn.example/a/101.mp3", null);
        // The course's playlist loads from the server after playback starts; three entries means
        // both audio sections and the video one are in.
        waitUntil("the course's playlist", () -> music.copyMediaListData.size() == 3);
        main.notificationUtil.showNotificationAudioCustomView();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(10);
        // Action 2 is next and action 0 is previous, matching the three buttons counted in the
        // test above.
        shown.actions[2].actionIntent.send();
        idle(100);
        assertEquals("http://cdn.example/a/102.mp3", music.audioUrl);
        assertTrue(music.isPlaying());
        // next skips the video section and starts the list over; previous goes back past it to the last audio
        shown.actions[2].actionIntent.send();
        idle(100);
        assertEquals("http://cdn.example/a/101.mp3", music.audioUrl);
        shown.actions[0].actionIntent.send();
        idle(100);
        assertEquals("http://cdn.example/a/102.mp3", music.audioUrl);
        assertTrue(music.isPlaying());

        // the stop key the notification's cancel button sends, once the playlist request has answered
        waitForRequests();
        shadowOf(app).clearStartedServices();
        // The stop key is delivered as a start-service intent carrying a KEYCODE_MEDIA_STOP key
        // event, which the shadow records instead of delivering.
        MediaButtonReceiver.buildMediaButtonPendingIntent(app, PlaybackStateCompat.ACTION_STOP).send();
        idle(100);
        Intent key = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), key.getComponent().getClassName());
        assertEquals(android.view.KeyEvent.KEYCODE_MEDIA_STOP, ((android.view.KeyEvent) key.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode());
        music.onStartCommand(key, 0, 1);  // the platform hands it to the running service, which passes it to the session
        idle(100);
    }
}
