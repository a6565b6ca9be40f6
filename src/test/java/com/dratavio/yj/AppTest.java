package com.dratavio.yj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.dratavio.stubserver.ApiServer;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.facebook.soloader.SoLoader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import android.app.Application;
import android.content.ComponentName;
import com.dratavio.yj.ui.service.MusicService;

/**
 * Base of the job tests: the app runs in Robolectric from its manifest, against the stub API server
 * (stubs/) started in-process; requests run on OkHttp's threads and answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static ApiServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        SoLoader.setInTestMode();  // the host has no native library folder for Fresco's loader
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("yj.api.base", "http://127.0.0.1:" + server.port());
        }
    }

    /** Lets the test's requests answer, then runs what it left posted (such as ButterKnife re-arming its clicks). */
    @After
    public void settle() {
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's request client has no call in flight, running the main looper meanwhile. */
    protected static void waitForRequests() {
        try {
            Field field = MyRequest.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(MyRequest.getInstance())).dispatcher();
            waitUntil("the requests in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A phone number no earlier test has used. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    /** Runs the main looper (and its clock) until the condition holds, letting request threads answer. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Taps a control as a user would: it must be shown on screen with some size and a word or an image. */
    protected static void press(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);  // scrolled to, as a user would
        idle(10);
        // and again, as the user would when the screen moved while it settled (a picture arriving)
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Rect onScreen = new Rect();
        String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not on screen", v.isShown() && v.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0);
        assertTrue(name + " shows no word or image", shows(v));
        v.performClick();
    }

    /** Whether a view gives the user a word or an image to tell it by; a layout, through a shown view inside it. */
    private static boolean shows(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        if (!(v instanceof ViewGroup)) return v.getBackground() != null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** The next activity the app asked to start, waiting for it; fails when none comes. */
    protected static Intent nextStarted(String what) {
        Intent[] next = new Intent[1];
        waitUntil(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs one of the app's requests, as a step the user took on another screen, and waits for its answer. */
    protected static void call(Consumer<OkHttpRequestListener> request) {
        boolean[] done = new boolean[1];
        request.accept(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
                done[0] = true;
            }

            @Override
            public void onFail(Call call, Exception e) {
                done[0] = true;
            }
        });
        waitUntil("the request", () -> done[0]);
    }

    /** Signs a new user in; returns the phone. */
    protected static String signIn() {
        return signIn(newPhone());
    }

    /**
     * Signs the user of that phone in through the app's own code (a new user for a new phone): consent to
     * the agreement, ask the server for an SMS code, read it as the phone would, and log in with it
     * (RequestUtils stores the user).
     */
    protected static String signIn(String phone) {
        String before = DeviceDataShare.getInstance().getUserId();
        DeviceDataShare.getInstance().settShowUserArgment(true);
        RequestUtils.getVerificationCode(phone, false, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
        waitForRequests();  // the code is sent
        RequestUtils.userLogin(phone, ServerHooks.smsCode(server, phone), 0);
        waitUntil("the login", () -> !before.equals(DeviceDataShare.getInstance().getUserId()));
        waitForRequests();  // what the login sends on its way has answered
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return phone;
    }

    /** The app's MusicService, created as the platform creates it for the screens that bind it. */
    protected static MusicService serveMusic() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.onBind(null));
        return music;
    }
}
