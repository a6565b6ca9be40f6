package com.dratavio.yj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.dratavio.stubserver.ApiServer;
import com.facebook.soloader.SoLoader;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start: starts the stub API server (stubs/) and points the app at it, launches the manifest's LAUNCHER activity with the app's own intent under Robolectric, lets the
 * main looper run the app's own navigation, and prints each screen it reaches (class and visible texts) with
 * a PNG under target/screenshots/. Not a test (Surefire's defaults skip the name): run it with
 *   mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @BeforeClass
    public static void startServer() throws Exception {
        SoLoader.setInTestMode();  // the host has no native library folder for Fresco's loader
        ApiServer server = ApiServer.start(0);
        System.setProperty("yj.api.base", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("=== the launcher " + name + " could not be loaded: it is not in the build yet");
            return;
        }
        System.out.println("=== application " + app.getClass().getName());
        for (int screen = 0; screen < 8 && cls != null; screen++) {
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {  // let the app's own timers and requests run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i == 60 && next == null) pressOnlyButton(activity.getWindow().getDecorView());  // as a user would
            }
            File png = Screens.save(activity, screen + "-" + cls.getSimpleName());
            System.out.println("=== screen " + screen + ": " + cls.getName());
            for (String t : Screens.visibleTexts(activity.getWindow().getDecorView())) System.out.println("  text: " + t);
            System.out.println("  screenshot: " + png);
            if (next == null || next.getComponent() == null) break;
            intent = next;
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    /** Presses the screen's button when it shows exactly one and no form (the guide's "start"). */
    private static void pressOnlyButton(View root) {
        List<TextView> buttons = new ArrayList<>();
        collectButtons(root, buttons);
        if (buttons.size() == 1 && buttons.get(0) instanceof Button) {
            System.out.println("  pressing: " + buttons.get(0).getText());
            buttons.get(0).performClick();
        }
    }

    private static void collectButtons(View v, List<TextView> out) {
        if (!v.isShown()) return;
        if (v instanceof Button || v instanceof EditText) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectButtons(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
