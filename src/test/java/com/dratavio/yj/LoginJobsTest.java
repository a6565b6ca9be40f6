/*
 * Robolectric tests drive the app's launch, agreement, login, password-reset and onboarding
 * screens against a stub API server, then check the activity started next, toasts, dialogs and
 * values saved in DeviceDataShare. The activities and the licence receiver keep static flags that
 * outlive a test, so the @After method sets them back to false. The helpers fix the order the app
 * needs: loginScreen marks the agreement accepted before the screen opens, requestCode reads the
 * SMS code from the server hooks before it is typed, and withRelease points the base URL at a
 * reseeded server only while its body runs. accountWithPassword signs in, sets a password and then
 * clears the stored user, so each password test starts signed out on a registered number.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.dratavio.stubserver.ApiServer;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.event.MyLisenceBroadcastReceiver;
import com.dratavio.yj.ui.SignActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceDepartmentActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceInterestedActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.index.AdPageActivity;
import com.dratavio.yj.ui.activity.index.SplashActivity;
import com.dratavio.yj.ui.activity.setting.ForgetPwdActivity;
import com.dratavio.yj.ui.activity.setting.UserAgreementActivity;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch, agreement, the logins, password reset, the sister app, onboarding. */
public class LoginJobsTest extends AppTest {

    /**
     * Runs before every test, so ToastUtils starts from its reset state rather than from one left
     * by an earlier test.
     */
    @Before
    public void quiet() {
        ToastUtils.reset();
    }

    /**
     * Runs the looper briefly so that posted work can finish, then clears three static flags;
     * being static, they would otherwise carry a previous launch's state into the next test.
     */
    @After
    public void resetStatics() {
        idle(10);
        MyLisenceBroadcastReceiver.getMsgFlag = false;
        AdPageActivity.showADStatus = false;
        LoginActivity.isOpenLoginActiivty = false;
    }

    // ---- launch ----

    @Test
    public void launchOffersTheOptionalAndTheForcedUpdate() throws IOException {
        // The same URL is seeded into the release and later expected as the data of the browser
        // intent, which ties the tapped button to the seeded version.
        String apk = "https://download.example/yj-2.6.0.apk";
        // is_update 0 is the optional case: the dialog offers two buttons, and dismissing it lets
        // the start continue.
        withRelease(0, apk, () -> {
            DeviceDataShare.getInstance().setStartStatus(false);
            launch(SplashActivity.class);
            AppBaseConfirmDialog dialog = updateDialog();
            assertEquals(2, dialog.mLlBtns.getChildCount());
            // Showing the optional dialog records a show time, so the stored value is no longer
            // empty.
            assertFalse(DeviceDataShare.getInstance().getAppUpDataShowTime().isEmpty());
            tap(dialog.mLlBtns.getChildAt(0));  // "以后再说": the start goes on to the ad
            assertEquals(AdPageActivity.class.getName(), nextStarted("the ad page").getComponent().getClassName());
        });
        // Clears the static ad flag between the two launches, as resetStatics does after a test,
        // so the second splash start begins from the same state as the first.
        AdPageActivity.showADStatus = false;
        // is_update 1 is the forced case: one button and a dialog that cannot be cancelled.
        withRelease(1, apk, () -> {
            launch(SplashActivity.class);
            AppBaseConfirmDialog dialog = updateDialog();
            assertEquals(1, dialog.mLlBtns.getChildCount());
            assertFalse(shadowOf(dialog).isCancelable());
            tap(dialog.mLlBtns.getChildAt(0));  // "立即更新" opens the download in the browser
            Intent view = nextStarted("the download");
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(apk, view.getDataString());
            // Three seconds after the download is opened, the dialog is still showing and nothing
            // else has started, so a forced update never lets the start go on.
            idle(3000);
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        });
    }

    /**
     * Covers both exits of the ad page: while signed out, skipping leads to the login; once signed
     * in and onboarded, the ad image leads to the main screen, which then opens the ad's target
     * and clears it.
     */
    @Test
    public void adCountsDownCanBeSkippedAndOpensItsTargetAfterTheMainScreen() {
        AdPageActivity ad = launch(AdPageActivity.class);
        // The countdown label reads one digit followed by "跳过" while it runs; the test waits for
        // that form before tapping it.
        waitUntil("the countdown", () -> ad.tvAdTime.getText().toString().matches("\\d 跳过"));
        tap(ad.tvAdTime);
        assertEquals(LoginActivity.class.getName(), nextStarted("the login").getComponent().getClassName());

        signIn();
        // A job id and an interest set mark the user as onboarded, so the ad leads to MainActivity
        // rather than to role or interest choice.
        DeviceDataShare.getInstance().setJobId(3);
        DeviceDataShare.getInstance().setInterestSet(1);
        AdPageActivity ad2 = launch(AdPageActivity.class);
        // adJumpValue fills in once the ad has loaded from the server; tapping the image before
        // then would have no target to store.
        waitUntil("the ad", () -> !ad2.adJumpValue.isEmpty());
        tap(ad2.ivAadContent);
        Intent main = nextStarted("the main screen");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the main screen opens the stored target
        assertEquals("course-2", DeviceDataShare.getInstance().getJumpAdPagere());
        // MainActivity needs the music service bound before it launches.
        serveMusic();
        // The main screen is launched with the very intent the ad page started, so it reads the
        // stored target "course-2".
        launch(MainActivity.class, main);
        Intent target = nextStarted("the ad's course");
        assertEquals(CoordinatorCourseDescriptionActivity.class.getName(), target.getComponent().getClassName());
        // "course-2" yields courseID "2", and the stored target is then emptied so that the ad is
        // opened only once.
        assertEquals("2", target.getStringExtra("courseID"));
        assertEquals("", DeviceDataShare.getInstance().getJumpAdPagere());
    }

    // ---- agreement ----

    @Test
    public void agreementIsAskedUntilAcceptedAndLoginNeedsThePrivacyTick() {
        // The agreement flag is not set here, so opening the login screen asks for it at once.
        LoginActivity login = launch(LoginActivity.class);
        AppBaseConfirmDialog dialog = latestDialog();
        assertEquals("用户协议与隐私政策", dialog.mTvTitle.getText().toString());
        tap(dialog.mLlBtns.getChildAt(0));  // "不同意"
        idle(100);
        // Refusing keeps the flag false.
        assertFalse(DeviceDataShare.getInstance().getShowUserArgment());
        // While the agreement is refused, switching to password login is blocked: the password
        // inputs stay hidden and a new dialog instance is shown instead.
        tap(login.findViewById(R.id.login_pwd_indicator));
        assertEquals(View.GONE, login.llPwdLoginInput.getVisibility());
        AppBaseConfirmDialog again = latestDialog();
        assertTrue(again != dialog && again.isShowing());

        // The agreement page can still be opened from the login screen's link while the dialog is
        // showing.
        tap(login.tvUserAgreement);
        Intent read = nextStarted("the agreement page");
        UserAgreementActivity page = launch(UserAgreementActivity.class, read);
        assertTrue(((TextView) page.findViewById(R.id.tv_detail_content)).getText().toString().contains("个人信息"));

        tap(again.mLlBtns.getChildAt(1));  // "同意"
        idle(100);
        // Agreeing saves the flag, and after that the password inputs can be shown.
        assertTrue(DeviceDataShare.getInstance().getShowUserArgment());
        tap(login.findViewById(R.id.login_pwd_indicator));
        assertEquals(View.VISIBLE, login.llPwdLoginInput.getVisibility());
        // Accepting the agreement is not enough on its own: the privacy tick box is still
        // unticked, so login is refused with a toast.
        tap(login.btnLogin);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
    }

    // ---- one-key login ----

    @Test
    public void oneKeyLoginFindsNoSimAndLeavesTheOtherLogins() {
        LoginActivity login = loginScreen();
        // Gives the carrier pre-login time to report its failure before the screen is checked.
        idle(500);
        // the carrier pre-login fails (1023): no auth page, the back arrow to retry it goes away
        assertEquals(View.GONE, login.ivLeft.getVisibility());
        assertFalse(login.isOpenAuth);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After the failure the SMS inputs and the WeChat entry remain on screen as the ways left
        // to log in.
        assertTrue(login.llVcodeLoginInput.isShown());
        assertTrue(login.findViewById(R.id.tv_synthesize_operation).isShown());
    }

    // ---- SMS login ----

    @Test
    public void smsLoginCountsDownAndOpensTheRoleChoice() {
        LoginActivity login = loginScreen();
        String phone = newPhone();
        // Ticks the privacy box first; without it the code request and the login would both be
        // refused.
        tap(login.ivPrivacyCheck);
        login.etVcodeTelnum.setText(phone);
        String code = requestCode(login, phone);
        // Thirty seconds into the countdown the label shows a count from 20 to 39 rather than an
        // exact value, so small timing drift does not fail the check, and the button cannot be
        // clicked.
        idle(30000);
        assertTrue(login.tvVerificationCode.getText().toString().matches("[23]\\d"));
        assertFalse(login.tvVerificationCode.isClickable());
        login.etVerificationCode.setText(code);
        tap(login.btnLogin);
        assertEquals(ChoiceRoleActivity.class.getName(), nextStarted("the role choice").getComponent().getClassName());
        // A successful login stores both the user's phone and a non-empty access token.
        assertEquals(phone, DeviceDataShare.getInstance().getUserInfo().getData().getUserPhone());
        assertFalse(DeviceDataShare.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void smsLoginRefusesMissingUnrequestedAndWrongCodes() {
        LoginActivity login = loginScreen();
        String phone = newPhone();
        tap(login.ivPrivacyCheck);
        // The number is typed with the +86 prefix, which the app accepts.
        login.etVcodeTelnum.setText("+86" + phone);
        // The checks run in order: a missing code is reported first, and then a code that was
        // never requested.
        tap(login.btnLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login.etVerificationCode.setText("123456");
        tap(login.btnLogin);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // a refused code request leaves the code unrequested
        login.etVcodeTelnum.setText("+8612345");
        tap(login.tvVerificationCode);
        waitUntil("the refusal", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        tap(login.btnLogin);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        login.etVcodeTelnum.setText("+86" + phone);

        String code = requestCode(login, phone);  // sent without the +86
        // Picks a code that always differs from the real one: "111111" if the server sent
        // "000000", and otherwise "000000".
        login.etVerificationCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(login.btnLogin);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code stores no user.
        assertNull(DeviceDataShare.getInstance().getUserInfo());
        // the countdown ends and the code can be asked for again
        idle(61000);
        assertTrue(login.tvVerificationCode.isClickable());
        assertEquals("发送验证码", login.tvVerificationCode.getText().toString());
    }

    // ---- password login ----

    @Test
    public void passwordLoginWithTheAccountsPassword() {
        // Makes a registered number with a known password, signed out on this device.
        String phone = accountWithPassword("secret123");
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.login_pwd_indicator));
        tap(login.ivPrivacyCheck);
        login.etPwdTelnum.setText(phone);
        login.etPwd.setText("secret123");
        tap(login.btnLogin);
        // Logging in with the phone and password leads to the role choice and stores the user.
        assertEquals(ChoiceRoleActivity.class.getName(), nextStarted("the role choice").getComponent().getClassName());
        assertEquals(phone, DeviceDataShare.getInstance().getUserInfo().getData().getUserPhone());
    }

    @Test
    public void passwordLoginRefusesBlankShortAndWrongPasswords() {
        String phone = accountWithPassword("secret123");
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.login_pwd_indicator));
        tap(login.ivPrivacyCheck);
        login.etPwdTelnum.setText(phone);
        // The password checks run in order: blank gives "请输入密码", and "abc" (3 characters) is under
        // the 6-character minimum.
        tap(login.btnLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.etPwd.setText("abc");
        tap(login.btnLogin);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // "secret124" passes the local checks but differs by one character, so only the server
        // refuses it.
        login.etPwd.setText("secret124");
        tap(login.btnLogin);
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DeviceDataShare.getInstance().getUserInfo());
    }

    // ---- forgotten password ----

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = accountWithPassword("oldpass1");
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.login_pwd_indicator));
        // The forgotten-password link is on the password form, which is why that form is opened
        // first.
        tap(login.tvForgetPwd);
        ForgetPwdActivity reset = launch(ForgetPwdActivity.class, nextStarted("the reset page"));
        reset.etPhone.setText(phone);
        tap(reset.tvVerificationCode);
        // Waits both for the server to have sent a code and for the button to be disabled, which
        // shows that the countdown has started.
        waitUntil("the code", () -> ServerHooks.smsCode(server, phone) != null && !reset.tvVerificationCode.isClickable());
        reset.etVerificationCode.setText(ServerHooks.smsCode(server, phone));
        reset.etPwd.setText("newpass1");
        tap(reset.findViewById(R.id.btn_submit));
        // A successful reset finishes the page and returns to the same login screen.
        waitUntil("the reset", reset::isFinishing);

        // The login screen is still the one opened before the reset; the new password now works
        // there.
        login.etPwdTelnum.setText(phone);
        login.etPwd.setText("newpass1");
        tap(login.ivPrivacyCheck);
        tap(login.btnLogin);
        assertEquals(ChoiceRoleActivity.class.getName(), nextStarted("the role choice").getComponent().getClassName());
    }

    @Test
    public void passwordResetChecksTheFormAndTheNumber() {
        String phone = accountWithPassword("oldpass1");
        loginScreen();
        // The reset page is launched directly rather than from the login link.
        ForgetPwdActivity reset = launch(ForgetPwdActivity.class);
        View submit = reset.findViewById(R.id.btn_submit);
        // With an empty form, the code is checked first, and then whether one was requested.
        tap(submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        reset.etVerificationCode.setText("123456");
        tap(submit);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // a number with no account gets no code
        reset.etPhone.setText(newPhone());
        tap(reset.tvVerificationCode);
        waitUntil("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request starts no countdown, so the button stays clickable.
        assertTrue(reset.tvVerificationCode.isClickable());
        reset.etPwd.setText("newpass1");
        tap(submit);
        // With a password typed but no code sent, the missing code is still what gets reported.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // Clears the password so that the next submit reaches the new-password check.
        reset.etPwd.setText("");

        reset.etPhone.setText(phone);
        tap(reset.tvVerificationCode);
        waitUntil("the code", () -> ServerHooks.smsCode(server, phone) != null && !reset.tvVerificationCode.isClickable());
        // The code "123456" typed earlier is still in the field, so this submit stops at the
        // missing new password.
        tap(submit);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // "short" has 5 characters, one below the minimum of 6.
        reset.etPwd.setText("short");
        tap(submit);
        assertEquals("新密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // Uses the same always-different code trick as the SMS login test, so the server refuses
        // the code.
        reset.etVerificationCode.setText(ServerHooks.smsCode(server, phone).equals("000000") ? "111111" : "000000");
        reset.etPwd.setText("newpass1");
        tap(submit);
        waitUntil("the wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reset leaves the page open.
        assertFalse(reset.isFinishing());
    }

    // ---- WeChat login ----

    @Test
    public void wechatLoginNeedsThePrivacyTickAndTheWeChatApp() {
        LoginActivity login = loginScreen();
        View wechat = login.findViewById(R.id.tv_synthesize_operation);
        // Without the privacy tick, WeChat login is refused before anything else is tried.
        tap(wechat);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        tap(login.ivPrivacyCheck);
        // With the box ticked, the missing WeChat client is reported, and no activity or user
        // follows.
        tap(wechat);
        idle(100);
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(DeviceDataShare.getInstance().getUserInfo());
    }

    // ---- licence login through the sister app ----

    @Test
    public void sisterAppLicenceLogsInOnlyWithAValidToken() throws IOException {
        LoginActivity login = loginScreen();
        // The licence entry reports that the sister app is not installed, because it is absent
        // from the test device.
        tap(login.findViewById(R.id.tv_video_apply));
        assertEquals("医视屏还未下载,请到各大应用市场进行下载", ShadowToast.getTextOfLatestToast());

        // the sister app answers with its signed-in account; a forged token is refused
        String[] account = remoteLogin(newPhone());
        licence(account[0], "forged-token");
        waitUntil("the refusal", () -> "授权已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DeviceDataShare.getInstance().getUserInfo());

        // Finishes the first login screen and opens a new one to receive the broadcast that
        // carries the valid token.
        login.finish();
        loginScreen();
        licence(account[0], account[1]);
        assertEquals(ChoiceRoleActivity.class.getName(), nextStarted("the role choice").getComponent().getClassName());
        // The stored user is the one the sister app signed in, matched by user id.
        assertEquals(account[0], DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        assertFalse(DeviceDataShare.getInstance().getAccessToken().isEmpty());
    }

    // ---- the sister app's deep link ----

    @Test
    public void deepLinkHandsTheAccountToTheSisterApp() {
        // The deep link names the package that should receive the account.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yjapp://lisence?type=1&user_package_name=com.dratavio.ysp"));
        SignActivity signedOut = launch(SignActivity.class, link);
        // While signed out, the link leads to the login, and the sign page finishes.
        assertEquals(LoginActivity.class.getName(), nextStarted("the login").getComponent().getClassName());
        assertTrue(signedOut.isFinishing());

        signIn();
        SignActivity sign = launch(SignActivity.class, link);
        tap(sign.btConfirmLogin);
        Intent sent = null;
        // Keeps the last broadcast with the sister app's action, so a missing one leaves sent null
        // and fails the next assertion.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("zqcm.com.zqcm.ysp".equals(i.getAction())) sent = i;
        }
        // The broadcast is limited to the package taken from the link and carries the stored user
        // id and access token.
        assertEquals("com.dratavio.ysp", sent.getPackage());
        assertEquals(DeviceDataShare.getInstance().getUserInfo().getData().getUserId(), sent.getStringExtra("userid"));
        assertEquals(DeviceDataShare.getInstance().getAccessToken(), sent.getStringExtra("token"));
        // The not-installed toast still shows after the broadcast is sent, and the page finishes.
        assertEquals("医视屏还未下载,请到各大应用市场进行下载", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing());
    }

    // ---- onboarding ----

    @Test
    public void onboardingSavesJobDepartmentAndInterests() {
        signIn();
        ChoiceRoleActivity role = launch(ChoiceRoleActivity.class);
        // The server seeds four jobs.
        waitUntil("the jobs", () -> role.listAdapter.getData().size() == 4);
        idle(100);
        assertEquals(4, role.recyclerView.getChildCount());  // every choice on screen at once
        click(role.recyclerView, 0);  // 医生, who picks a department
        Intent depIntent = nextStarted("the departments");
        // Choosing the first job passes jobId "1" on to the department page.
        assertEquals("1", depIntent.getStringExtra("jobId"));
        ChoiceDepartmentActivity dep = launch(ChoiceDepartmentActivity.class, depIntent);
        waitUntil("the departments", () -> dep.adapterRight.getData().size() == 2);
        idle(100);
        assertEquals(2, dep.recyclerViewRight.getChildCount());
        click(dep.recyclerViewRight, 0);  // 新生儿科
        Intent intIntent = nextStarted("the interests");
        // The interest page is opened with type 0 on this path.
        assertEquals(0, intIntent.getIntExtra("type", -1));
        ChoiceInterestedActivity interests = launch(ChoiceInterestedActivity.class, intIntent);
        waitUntil("the interests", () -> interests.listAdapter.getData().size() == 8);
        idle(100);
        assertEquals(8, interests.recyclerView.getChildCount());
        // Submitting with nothing chosen is refused.
        tap(interests.btnInput);
        assertEquals("请至少选择一门感兴趣的内容", ShadowToast.getTextOfLatestToast());
        // Picks the first and third interests.
        click(interests.recyclerView, 0);
        click(interests.recyclerView, 2);
        tap(interests.btnInput);
        assertEquals(MainActivity.class.getName(), nextStarted("the main screen").getComponent().getClassName());
        // Saving the interests sets the local interest flag to 1.
        assertEquals(1, DeviceDataShare.getInstance().getInterestSet());

        // the server kept the choices
        RequestUtils.getUserInfo(new Listener());
        waitUntil("the profile", () -> "新生儿科".equals(DeviceDataShare.getInstance().getUserInfo().getData().getDepartment()));
        assertEquals("医生", DeviceDataShare.getInstance().getUserInfo().getData().getJob());
        assertEquals(1, DeviceDataShare.getInstance().getUserInfo().getData().getInterest_set());
    }

    @Test
    public void afterTheAdUsersGoToRoleChoiceInterestsOrTheMainScreen() {
        // The route after the ad depends on local state: no job leads to role choice, a job
        // without interests leads to interests, and both together lead to the main screen.
        signIn();
        assertEquals(ChoiceRoleActivity.class.getName(), skipAd().getComponent().getClassName());
        DeviceDataShare.getInstance().setJobId(3);
        Intent interests = skipAd();
        assertEquals(ChoiceInterestedActivity.class.getName(), interests.getComponent().getClassName());
        ChoiceInterestedActivity page = launch(ChoiceInterestedActivity.class, interests);
        // The interest picker reached this way hides its back arrow.
        assertEquals(View.GONE, page.iv_left.getVisibility());  // no way back from the first-run picker
        DeviceDataShare.getInstance().setInterestSet(1);
        assertEquals(MainActivity.class.getName(), skipAd().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The login screen after the user has accepted the agreement. */
    private static LoginActivity loginScreen() {
        // Marks the agreement as accepted so that the login screen opens without its dialog.
        DeviceDataShare.getInstance().settShowUserArgment(true);
        return launch(LoginActivity.class);
    }

    /**
     * Taps the code button and returns the code that the server hooks recorded for the number. The
     * phone must already be typed and the privacy box ticked.
     */
    private static String requestCode(LoginActivity login, String phone) {
        tap(login.tvVerificationCode);
        waitUntil("the code", () -> ServerHooks.smsCode(server, phone) != null && !login.tvVerificationCode.isClickable());
        return ServerHooks.smsCode(server, phone);
    }

    /** A registered account with a password, signed out again on this device. */
    private static String accountWithPassword(String pwd) {
        // signIn supplies the number, and the password is set while the user is still signed in.
        String phone = signIn();
        // Uses a one-element array so that the callback can set a flag the wait can read; only
        // onResponse sets it.
        boolean[] done = {false};
        RequestUtils.userSetPwd(pwd, new Listener() {
            @Override
            public void onResponse(okhttp3.Call call, com.dratavio.yj.bean.respbean.BaseRespBean bean, String raw) {
                done[0] = true;
            }
        });
        waitUntil("the password", () -> done[0]);
        // Clearing the stored user signs out locally while the account keeps its password on the
        // server.
        DeviceDataShare.getInstance().setUserInfo(null);
        return phone;
    }

    /** Signs a phone in on another device (as the sister app does): its user id and token. */
    static String[] remoteLogin(String phone) throws IOException {
        // Reads the current base URL, which withRelease may have swapped, so the call reaches the
        // server the app is using.
        String base = System.getProperty(MyRequest.BASE_PROPERTY);
        OkHttpClient http = new OkHttpClient();
        // Asks for a code first, so that the hooks hold one for this phone; the response body is
        // closed unread.
        http.newCall(new Request.Builder().url(base + "/login/send-msg")
                .post(new FormBody.Builder().add("userphone", phone).build()).build()).execute().close();
        try (Response r = http.newCall(new Request.Builder().url(base + "/login/sms")
                .post(new FormBody.Builder().add("userphone", phone).add("code", ServerHooks.smsCode(server, phone)).build()).build()).execute()) {
            // Takes userId and token from the "data" object of the SMS login reply.
            JsonObject data = new JsonParser().parse(r.body().string()).getAsJsonObject().getAsJsonObject("data");
            return new String[]{data.get("userId").getAsString(), data.get("token").getAsString()};
        }
    }

    private static void licence(String userId, String token) {
        // Sends the broadcast the app's licence receiver listens for, with the user id, token and
        // package of the sister app, then lets the looper deliver it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("zqcm.com.zqcm.yj")
                .putExtra("userid", userId).putExtra("nickname", "").putExtra("token", token).putExtra("app_pkg", "com.dratavio.ysp"));
        idle(100);
    }

    /** A click as the user makes it; the looper then runs, which also re-arms ButterKnife's debounce. */
    static void tap(View view) {
        view.performClick();
        idle(50);
    }

    /**
     * Opens the ad page, taps its countdown label to skip, and returns the intent of whatever
     * screen the app chose next.
     */
    private static Intent skipAd() {
        AdPageActivity ad = launch(AdPageActivity.class);
        tap(ad.tvAdTime);
        return nextStarted("the next screen");
    }

    /**
     * Lays the list out at 1080 by 1920 by hand, so that rows are bound and have view holders
     * before one is looked up and tapped.
     */
    private static void click(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        idle(100);
    }

    /**
     * Waits until the newest dialog is an AppBaseConfirmDialog and is showing, then returns it.
     */
    private static AppBaseConfirmDialog latestDialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AppBaseConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AppBaseConfirmDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fails unless the dialog shown is the update dialog, identified by its title.
     */
    private static AppBaseConfirmDialog updateDialog() {
        AppBaseConfirmDialog dialog = latestDialog();
        assertEquals("发现新版本", dialog.mTvTitle.getText().toString());
        return dialog;
    }

    /** Runs the body against a server whose operator has published version 2.6.0 with this update rule. */
    private static void withRelease(int isUpdate, String apk, Runnable body) throws IOException {
        // Copies stubs/seed.json, changes the version entry to 2.6.0 with the given update rule
        // and APK URL, and writes the result to a temporary file.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("version");
        version.addProperty("versionName", "2.6.0");
        version.addProperty("is_update", isUpdate);
        version.addProperty("apkUrl", apk);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        String base = System.getProperty(MyRequest.BASE_PROPERTY);
        // The seed path is set before the new server starts; port 0 lets the system choose a free
        // port, which release.port() reads back.
        System.setProperty("yj.stub.seed", file.toString());
        ApiServer release = ApiServer.start(0);
        try {
            System.setProperty(MyRequest.BASE_PROPERTY, "http://127.0.0.1:" + release.port());
            body.run();
        } finally {
            System.setProperty(MyRequest.BASE_PROPERTY, base);
            System.clearProperty("yj.stub.seed");
            release.stop();
            Files.delete(file);
        }
    }

    /**
     * A listener that ignores both callbacks; it is used for requests whose effect is checked
     * through stored state, and as a base when only onResponse matters.
     */
    static class Listener implements com.dratavio.yj.base.OkHttpRequestListener {
        @Override
        public void onResponse(okhttp3.Call call, com.dratavio.yj.bean.respbean.BaseRespBean bean, String raw) {
        }

        @Override
        public void onFail(okhttp3.Call call, Exception e) {
        }
    }
}
