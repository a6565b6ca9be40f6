/*
 * Drives the profile and contribution screens end to end under Robolectric. Each test signs in,
 * launches real activities, fires clicks or JS bridge calls, and hands picker results back with
 * receiveResult, since no picker, camera or recorder screen actually runs. Small helpers walk the
 * view tree depth first to reach list popups, dialog buttons and the web view. loaded reads the
 * last address or script the contribution page sent to its web view. Tests that change server
 * state call ServerHooks on the shared stub server, then refresh the Me tab before asserting.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.AudioRecorderDialogActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.activity.select_photo.MultiImageSelectorActivity;
import com.dratavio.yj.ui.activity.my.EditUserInfoActivity;
import com.dratavio.yj.ui.fragment.index.PersonalCenterThreeFragment;
import org.junit.Test;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.gk.mediaselector.LocalMedia;
import com.gk.mediaselector.SelectMediaActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileJobsTest extends AppTest {

    /** Signs in and opens the Me tab of the main screen, waiting for the user's data. */
    private static PersonalCenterThreeFragment meTab() {
        signIn();
        serveMusic();
        // Page index 4 is where the Me tab sits; the fragment is then looked up among the
        // activity's fragments rather than held by reference.
        MainActivity main = launch(MainActivity.class);
        main.selectPage(4);
        idle(300);
        PersonalCenterThreeFragment me = null;
        // If several fragments match, the loop keeps the last one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterThreeFragment) me = (PersonalCenterThreeFragment) f;
        }
        // A copy that is never reassigned, so the lambda below may capture it; me itself is
        // reassigned in the loop and so cannot be captured.
        PersonalCenterThreeFragment tab = me;
        // A non-empty user name is taken as the sign that the tab's user data has arrived.
        waitUntil("the user on the Me tab", () -> tab.tvUserName.getText().length() > 0);
        return tab;
    }

    /** A user's tap: the click, then the main loop runs (ButterKnife drops a second tap in the same pass). */
    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the test here.
        assertTrue(v.performClick());
        idle(50);
    }

    /** Picks an item of the list popup the screen just opened. */
    private static void pick(String item) {
        // Only the popup window shown most recently is searched, and its first ListView holds the
        // choices.
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with equals against the adapter's values, so the label must match
            // an item exactly.
            if (item.equals(list.getItemAtPosition(i))) {
                // The position doubles as the row id.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Taps the view showing the text in the latest dialog. */
    private static void tapInDialog(String text) {
        // The search starts at the dialog's decor view, so the title, the body and the buttons are
        // all reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth first: a TextView with exactly this text returns whether its click ran a listener, and
     * a false result lets the parent loop go on to the next sibling.
     */
    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first pre-order search that includes the root and returns the first view of the type,
     * or null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void editTheProfileFromTheMeTab() throws Exception {
        PersonalCenterThreeFragment me = meTab();
        // Tapping the avatar leads to the profile editor; the started intent is checked and then
        // launched by hand.
        click(me.sdIvAvatar);
        Intent edit = nextStarted("the profile screen");
        assertEquals(EditUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditUserInfoActivity page = launch(EditUserInfoActivity.class, edit);
        // The editor opens prefilled with the same nickname the Me tab shows.
        assertEquals(me.tvUserName.getText().toString(), page.etNickname.getText().toString());
        press(page.findViewById(R.id.rl_head_img));
        idle(50);
        Intent picker = nextStarted("the image picker");
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Read before the result is delivered, so the wait below sees only the change the upload
        // makes.
        String oldHead = page.userData.getHead_img();
        // The picker's reply is faked with one freshly written PNG path.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked(image()));
        waitUntil("the uploaded avatar", () -> !oldHead.equals(page.userData.getHead_img()));

        page.etNickname.setText("林大夫");
        page.etUsername.setText("林一");
        press(page.findViewById(R.id.rl_job));
        idle(50);
        pick("医生");
        page.etHospital.setText("协和医院");
        press(page.findViewById(R.id.rl_education));
        idle(50);
        pick("硕士");
        press(page.findViewById(R.id.rl_sex));
        idle(50);
        pick("女");
        // The department list arrives asynchronously, and tapping before it loads would open
        // nothing to confirm.
        waitUntil("the departments", () -> page.departBeanList != null);
        click(page.tvDepartment);
        // Confirming without scrolling accepts whatever entry the picker starts on; the assertions
        // below fix those starting values for the department and the region.
        tapInDialog("确定");
        press(page.findViewById(R.id.rl_birthday));
        idle(50);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the 4 passed here shows as 05 in the birthday
        // field.
        date.updateDate(1988, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        press(page.findViewById(R.id.rl_address));
        idle(50);
        tapInDialog("确定");
        assertEquals("儿科-新生儿科", page.tvDepartment.getText().toString());
        assertEquals("1988-05-20", page.tvBirthday.getText().toString());
        assertEquals("北京市 北京市 东城区", page.tvAddress.getText().toString());

        // The wait treats a finishing editor as the sign that the save went through.
        click(page.findViewById(R.id.btn_submit));
        waitUntil("the saved profile", page::isFinishing);
        // autoRefresh reloads the tab's data, and only after that is the new nickname expected.
        me.mRefreshLayout.autoRefresh();
        waitUntil("the new nickname on the Me tab", () -> "林大夫".equals(me.tvUserName.getText().toString()));
    }

    @Test
    public void theProfileFormStopsAtAnEmptyField() {
        signIn();
        EditUserInfoActivity page = launch(EditUserInfoActivity.class);
        // A lone space is refused just like an empty nickname.
        page.etNickname.setText(" ");
        // The checks run in the order nickname, real name, job, hospital, and each submit stops at
        // the first failing field with its own toast.
        click(page.findViewById(R.id.btn_submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        page.etNickname.setText("林大夫");
        page.etUsername.setText("");
        click(page.findViewById(R.id.btn_submit));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        page.etUsername.setText("林一");
        page.etHospital.setText("协和医院");
        click(page.findViewById(R.id.btn_submit));
        assertEquals("请选择所属职业", ShadowToast.getTextOfLatestToast());
        // a new job empties the hospital; a student names a school and a major instead
        press(page.findViewById(R.id.rl_job));
        idle(50);
        pick("学生");
        assertEquals("", page.etHospital.getText().toString());
        assertEquals("学校", page.tvSchoolHospital.getText().toString());
        assertEquals("专业", page.tvMajorDepartment.getText().toString());
        // The job change cleared the hospital field, so the hospital check is now the one that
        // fails.
        click(page.findViewById(R.id.btn_submit));
        assertEquals("请输入所在医院", ShadowToast.getTextOfLatestToast());
        // Half a second without the screen finishing shows that no save began.
        idle(500);
        assertFalse(page.isFinishing());
    }

    @Test
    public void theCertificationPageOpensWithTheTokenUntilTheUserIsCertified() {
        PersonalCenterThreeFragment me = meTab();
        // A new user starts uncertified.
        assertEquals("未认证", me.muserCertification.getText().toString());
        click(me.sdIvAvatar);
        EditUserInfoActivity page = launch(EditUserInfoActivity.class, nextStarted("the profile screen"));
        assertEquals(View.VISIBLE, page.btnRenzhen.getVisibility());
        click(page.btnRenzhen);
        Intent web = nextStarted("the certification page");
        ContributeWebActivity cert = launch(ContributeWebActivity.class, web);
        String token = DeviceDataShare.getInstance().getAccessToken();
        // The page gets the access token as a query parameter: the contribution address, then
        // ?token= and the token.
        assertEquals(ConstantUrl.CONTRIBUTE_WEV_URL + "?token=" + token, loaded(cert));
        // A title set by the page leaves the screen's own certification title in place.
        cert.setWebTitle("page title");
        assertEquals("身份认证", cert.tvMTitle.getText().toString());

        // Marks the user certified on the stub server only; the app sees the change after the
        // refresh below.
        ServerHooks.certify(server, DeviceDataShare.getInstance().getUserId());
        me.mRefreshLayout.autoRefresh();
        waitUntil("the certified user", () -> "已认证".equals(me.muserCertification.getText().toString()));
        click(me.sdIvAvatar);
        // Once the user is certified, the editor hides the certification button.
        assertEquals(View.GONE, launch(EditUserInfoActivity.class, nextStarted("the profile screen")).btnRenzhen.getVisibility());
    }

    @Test
    public void aContributionGetsItsPhotoVideoAndRecordingUploaded() throws Exception {
        PersonalCenterThreeFragment me = meTab();
        press(me.llUserContribute);
        ContributeWebActivity page = launch(ContributeWebActivity.class, nextStarted("the contribution page"));
        assertEquals(ConstantUrl.CONTRIBUTE_WEV_URL + "?token=" + DeviceDataShare.getInstance().getAccessToken(), loaded(page));
        // These permissions are granted up front, so the pickers open at once instead of the
        // permission request that the last test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the page's own buttons open the pickers too
        press(page.findViewById(R.id.btn_select_picture));
        assertEquals(MultiImageSelectorActivity.class.getName(), nextStarted("the image picker").getComponent().getClassName());
        press(page.findViewById(R.id.btn_select_vidro));
        assertEquals(SelectMediaActivity.class.getName(), nextStarted("the video picker").getComponent().getClassName());

        // the page asks the bridge for a photo for its item 2
        page.jsInterchangeAndroidHelper.selectMedia("{\"index\":2,\"type\":\"image\"}");
        Intent picker = nextStarted("the image picker");
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The page then receives setImageData with the uploaded address and the item index as a
        // string.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked(image()));
        waitUntil("the photo handed to the page", () -> loaded(page).startsWith("javascript:setImageData('http"));
        // The index 2 from the request comes back as the last argument.
        assertTrue(loaded(page).endsWith("','2')"));

        page.jsInterchangeAndroidHelper.selectMedia("{\"index\":3,\"type\":\"video\"}");
        Intent videos = nextStarted("the video picker");
        assertEquals(SelectMediaActivity.class.getName(), videos.getComponent().getClassName());
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // 4096 zero bytes: the content does not matter, only that the file is not empty, as the
        // empty-video test shows.
        Files.write(video.toPath(), new byte[4096]);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>(Collections.singletonList(media));
        // The extra name and the LocalMedia list match the shape of the video picker's reply.
        shadowOf(page).receiveResult(videos, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", chosen));
        // The progress dialog is up while the video uploads and is gone once the script is sent.
        assertTrue(page.dialog.isShowing());
        waitUntil("the video handed to the page", () -> loaded(page).startsWith("javascript:setVideoData('http"));
        // The script carries the video address, the index 3 and a PNG cover address.
        assertTrue(loaded(page).matches("javascript:setVideoData\\('http.*\\.mp4','3','.*cover.*\\.png'\\)"));
        assertFalse(page.dialog.isShowing());

        page.jsInterchangeAndroidHelper.selectMedia("{\"index\":4,\"type\":\"audio\"}");
        AudioRecorderDialogActivity recorder = launch(AudioRecorderDialogActivity.class, nextStarted("the recorder"));
        click(recorder.waterRippleView);   // press: recording starts
        // Three seconds of main loop time, which the timer shows as 00分03秒.
        idle(3000);
        assertEquals("00分03秒", recorder.mCurrentTime.getText().toString());
        click(recorder.waterRippleView);   // release: recording stops
        // the host has no microphone: fill the file as the recorder would have
        Files.write(recorder.mRecorder.getFile().toPath(), new byte[2048]);
        click(recorder.waterRippleView);   // send
        waitUntil("the recording handed to the page", () -> loaded(page).startsWith("javascript:setAudioData('http"));
        // After the index 4 comes '3', the same count of seconds the timer showed.
        assertTrue(loaded(page).endsWith("','4','3')"));
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void withoutTheCameraOrWithAnEmptyVideoNothingIsUploaded() throws Exception {
        signIn();
        ContributeWebActivity page = launch(ContributeWebActivity.class);
        // No permission is granted in this test, so the request shows up as a started activity.
        page.jsInterchangeAndroidHelper.selectMedia("{\"index\":0,\"type\":\"image\"}");
        // no picker: the camera permission is asked for first
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted("the permission request").getAction());
        // refused: the app sends the user to its settings page
        page.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted("the settings page").getAction());

        page.jsInterchangeAndroidHelper.selectMedia("{\"index\":1,\"type\":\"video\"}");
        Intent videos = nextStarted("the video picker");
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.mp4");
        // createNewFile leaves a zero-length file.
        empty.createNewFile();
        LocalMedia media = new LocalMedia();
        media.setPath(empty.getPath());
        shadowOf(page).receiveResult(videos, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        // A fixed wait, because nothing is expected to happen and there is no condition to wait
        // on.
        idle(1000);
        // For the empty file no upload dialog was ever created and no script reached the page.
        assertEquals(null, page.dialog);
        assertFalse(loaded(page).startsWith("javascript:"));
    }

    /** The address the page's web view last loaded (scripts included). */
    private static String loaded(ContributeWebActivity page) {
        // String.valueOf turns a null address into "null", so callers can use startsWith without a
        // null check.
        return String.valueOf(shadowOf(find(page.mWebView, android.webkit.WebView.class)).getLastLoadedUrl());
    }

    private static File image() throws java.io.IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap written as a real PNG file for the upload; PNG ignores the quality
            // value.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Intent picked(File file) {
        // select_result holding a one-path list is the reply the image picker's caller reads.
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(file.getPath())));
    }
}
