/*
 * Tests signing out, the forced re-login after the same account signs in elsewhere, and the
 * account settings screens: recommendations, about, WeChat binding, password and phone change.
 * Each test signs in against the stub server and then steps through screens with the AppTest
 * helpers. Each step reads the next started intent and launches that activity, then checks toasts,
 * started intents and the stored user in DeviceDataShare. Timed work is moved on with idle, and
 * server round trips are awaited with waitUntil. quiet runs before every test, and resetStatics
 * runs after every test to clear static state that would otherwise leak into the next test.
 */
package com.dratavio.yj;

import static com.dratavio.yj.LoginJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.ui.activity.setting.AboutActivity;
import com.dratavio.yj.ui.activity.setting.BindAccountActivity;
import com.dratavio.yj.ui.activity.setting.EditMobileActivity;
import com.dratavio.yj.ui.activity.setting.SettingActivity;
import com.dratavio.yj.ui.activity.setting.SettingPwdActivity;
import com.dratavio.yj.ui.activity.setting.UserAgreementActivity;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.io.IOException;
import okhttp3.Call;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Signing out, the forced re-login, and the account settings. */
public class SettingsJobsTest extends AppTest {

    @Before
    public void quiet() {
        // Runs before every test, so each one starts from the same ToastUtils state.
        ToastUtils.reset();
    }

    @After
    public void resetStatics() {
        // Queued work gets to run before the flag is cleared, so nothing still pending can set it
        // after the reset.
        idle(10);
        // The flag is static, so a value set while opening the login here would still be seen by
        // the next test.
        LoginActivity.isOpenLoginActiivty = false;
    }

    // ---- signing out ----

    @Test
    public void signOutForgetsTheUserAndOpensTheLogin() {
        signIn();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.btn_sign_out));
        Intent login = nextStarted("the login");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are a bitmask, so the login intent only has to carry the CLEAR_TOP bit among
        // any others.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A null user shows that signing out cleared the stored session, not just the screen.
        assertNull(DeviceDataShare.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToTheLogin() throws IOException {
        String phone = signIn();
        LoginJobsTest.remoteLogin(phone);  // the account signs in on another phone: this session ends
        ChoiceRoleActivity role = launch(ChoiceRoleActivity.class);  // asks the server for the jobs
        // Nothing is tapped here; the server's answer to the role page's request is what starts
        // the login.
        assertEquals(LoginActivity.class.getName(), nextStarted("the login").getComponent().getClassName());
        assertNull(DeviceDataShare.getInstance().getUserInfo());
        assertTrue(role.isFinishing());
        // The toast is read only after this idle, so it can show up after the login has already
        // started.
        idle(200);
        assertEquals("用户状态发生变化，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    // ---- account settings ----

    @Test
    public void settingsSwitchRecommendationsAndShowAbout() {
        signIn();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.rmdSwitch);
        // The switch's toast is read only after 600 ms of idle time have passed.
        idle(600);
        assertEquals("精准推荐已关闭", ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.tv_about));
        // The about page is launched with the intent the settings screen started, so it gets the
        // same extras the app would pass.
        AboutActivity about = launch(AboutActivity.class, nextStarted("about"));
        assertEquals("当前版本：V2.5.1", ((TextView) about.findViewById(R.id.tv_create_time)).getText().toString());
        tap(about.findViewById(R.id.tv_detail_content));
        Intent agreement = nextStarted("the agreement");
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail this check instead of passing it.
        assertEquals(1, agreement.getIntExtra("type", 0));
    }

    @Test
    public void bindingWeChatNeedsTheWeChatApp() {
        String phone = signIn();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.tv_bind_account));
        BindAccountActivity bind = launch(BindAccountActivity.class, nextStarted("the bindings"));
        assertEquals("手机号：" + masked(phone), bind.tvPhone.getText().toString());
        assertEquals("微信：未绑定，点击绑定", bind.tvWechat.getText().toString());
        tap(bind.tvWechat);
        // The static flag is set by the tap even though the binding stops at the missing-app toast
        // and the label stays unbound.
        assertTrue(BindAccountActivity.isBindBoolean);
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("微信：未绑定，点击绑定", bind.tvWechat.getText().toString());
    }

    @Test
    public void passwordIsSetWhenTypedTwiceAlike() {
        String phone = signIn();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.rlSettingPwd);
        SettingPwdActivity page = launch(SettingPwdActivity.class, nextStarted("the password page"));
        page.etPwd.setText("abc");
        // Only the first field is filled, and the three-letter password is rejected by the length
        // rule before the fields are compared.
        tap(page.findViewById(R.id.btn_submit));
        assertEquals("新密码不能小于6位", ShadowToast.getTextOfLatestToast());
        page.etPwd.setText("secret99");
        page.etPwdAgain.setText("secret98");
        tap(page.findViewById(R.id.btn_submit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        page.etPwdAgain.setText("secret99");
        tap(page.findViewById(R.id.btn_submit));
        // Finishing only happens after the server accepts the password, so the page closing marks
        // success.
        waitUntil("the saved password", page::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // The one-element array lets the anonymous listener hand its reply to the test body.
        BaseRespBean[] reply = {null};
        // Logging in with the new password checks that the server stored it, not only that the
        // page reported success.
        RequestUtils.loginTypePwd(phone, "secret99", new LoginJobsTest.Listener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
                reply[0] = bean;
            }
        });
        waitUntil("the password login", () -> reply[0] != null);
        assertTrue(reply[0].isRequestSuccess());
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheNewNumber() {
        // The first account's phone becomes the taken number; the second signIn makes a different
        // user the current session.
        String taken = signIn();
        signIn();
        // The bind screen is built through a controller so it can be paused and resumed later to
        // show the changed number.
        ActivityController<BindAccountActivity> bindScreen = Robolectric.buildActivity(BindAccountActivity.class).setup();
        BindAccountActivity bind = bindScreen.get();
        tap(bind.tvPhone);
        EditMobileActivity edit = launch(EditMobileActivity.class, nextStarted("the change-phone page"));
        assertEquals("修改手机", edit.tvTitle.getText().toString());

        // a number another account uses is refused
        edit.etVcodeTelnum.setText(taken);
        tap(edit.btnVerificationCode);
        // Waiting for the button to become unclickable as well ensures the countdown has started
        // before the code is typed.
        waitUntil("the code", () -> ServerHooks.smsCode(server, taken) != null && !edit.btnVerificationCode.isClickable());
        edit.etVerificationCode.setText(ServerHooks.smsCode(server, taken));
        tap(edit.findViewById(R.id.bt_confirm));
        waitUntil("the refusal", () -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        idle(61000);  // the countdown ends
        // newPhone gives a number no account uses, so this change is expected to go through.
        String fresh = newPhone();
        edit.etVcodeTelnum.setText(fresh);
        tap(edit.btnVerificationCode);
        waitUntil("the code", () -> ServerHooks.smsCode(server, fresh) != null);
        edit.etVerificationCode.setText(ServerHooks.smsCode(server, fresh));
        tap(edit.findViewById(R.id.bt_confirm));
        waitUntil("the change", edit::isFinishing);
        assertEquals(fresh, DeviceDataShare.getInstance().getUserInfo().getData().getUserPhone());
        // The bind screen was shown before the change, so it needs a pause and resume to show the
        // new number.
        bindScreen.pause().resume();
        assertEquals("手机号：" + masked(fresh), bind.tvPhone.getText().toString());
    }

    private static String masked(String phone) {
        // Keeps the first three characters and everything from index 7 onward, so "13812345678"
        // becomes "138****5678"; a phone shorter than 7 characters throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
