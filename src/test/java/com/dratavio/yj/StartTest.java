/*
 * Follows a first start from the launcher: the declared launch activity is the splash, which opens
 * the guide pages. The guide's button opens the seeded ad page, and the ad page moves on to the
 * login screen. Each step takes the next started intent, checks its target and launches it, so the
 * whole chain is checked one activity at a time.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.index.AdPageActivity;
import com.dratavio.yj.ui.activity.index.AndyViewPagerActivity;
import com.dratavio.yj.ui.activity.index.SplashActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void firstStartShowsTheGuideTheAdThenTheLoginScreen() {
        // The intent is resolved from the package manager, so the test checks the launcher
        // activity the manifest declares rather than picking one itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        launch(SplashActivity.class, launch);

        Intent guide = nextStarted("the guide pages");
        assertEquals(AndyViewPagerActivity.class.getName(), guide.getComponent().getClassName());
        AndyViewPagerActivity pages = launch(AndyViewPagerActivity.class, guide);
        // The guide's button has to be visible before it is clicked, so a hidden button fails the
        // test here.
        assertEquals(View.VISIBLE, pages.button.getVisibility());
        pages.button.performClick();

        // the seed has a splash ad: it shows after the guide and counts down to the login screen
        Intent ad = nextStarted("the ad page");
        assertEquals(AdPageActivity.class.getName(), ad.getComponent().getClassName());
        // The ad page is launched but not driven; its countdown alone has to start the login.
        launch(AdPageActivity.class, ad);
        Intent login = nextStarted("the login screen");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = launch(LoginActivity.class, login);
        assertTrue(screen.btnLogin.isShown());
    }
}
