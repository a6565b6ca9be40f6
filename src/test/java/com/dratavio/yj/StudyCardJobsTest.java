/*
 * Tests the study card and subject list pages against the stub server. These cover a card's
 * completion prompt after every section has been reported as heard, and sharing a card poster
 * whose QR code is decoded with ZXing. They also cover the analysis report sent when a subject's
 * audio section plays, and a list opened without a subject. user sets up a signed-in session on
 * the main screen with MusicService and storage permissions. open launches SpecialListActivity
 * with a subject and show type and waits until its data and requests have settled. Helpers such as
 * click, shareSheet and qrText keep the test bodies to the steps being checked.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.activity.share.ShareCardPosterActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class StudyCardJobsTest extends AppTest {

    /** A new user signed in on the main screen, with MusicService bound and storage allowed. */
    private static void user() {
        Application app = RuntimeEnvironment.getApplication();
        serveMusic();
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        launch(MainActivity.class);
        // The main screen's own starts are dropped, so later nextStarted calls only see activities
        // the test causes.
        shadowOf(app).clearNextStartedActivities();
    }

    private static void click(View v) {
        // Idle before the click lets pending layout run, and idle after it lets the click's posted
        // work happen.
        idle(10);
        v.performClick();
        idle(10);
    }

    private static SpecialListActivity open(String subjectId, String showType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialListActivity.class)
                .putExtra("subjectID", subjectId).putExtra("showType", showType);
        SpecialListActivity page = launch(SpecialListActivity.class, intent);
        // infoBean is set first, then later requests may still be running, and the 100 ms idle
        // lets UI posted from their replies appear.
        waitUntil("the list", () -> page.infoBean != null);
        waitForRequests();
        idle(100);
        return page;
    }

    private static boolean confirmShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A null latest dialog fails instanceof, so this is false when no dialog was ever shown.
        return d instanceof AppBaseConfirmDialog && d.isShowing();
    }

    /** Reports a section heard up to the given time, as the player does. */
    private static void heard(String sectionId, String time) {
        // Times are given in several forms below: plain seconds, mm:ss and hh:mm:ss.
        call(l -> RequestUtils.getCoursePlayTimeToServer(sectionId, time, l));
    }

    @Test
    public void verifyAStudyCard() {
        user();
        open("52", "buyStudyCard");
        assertFalse("nothing to verify yet", confirmShown());

        heard("113", "600");
        heard("114", "05:00");  // half of the second section: not complete
        // The page is reopened after each report, because the completion check is only made when
        // the list loads.
        open("52", "buyStudyCard");
        assertFalse(confirmShown());

        // Eleven minutes passes the section that five minutes only half covered, so every section
        // now counts as complete and the prompt appears.
        heard("114", "00:11:00");
        open("52", "buyStudyCard");
        assertTrue(confirmShown());
        AppBaseConfirmDialog dialog = (AppBaseConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", dialog.mTvTitle.getText().toString());
        assertEquals("学完全部课程可获得学分码", dialog.mTvContent.getText().toString());
        click(dialog.mLlBtns.getChildAt(dialog.mLlBtns.getChildCount() - 1));  // "完善资料" without a link opens nothing
        // A null next start shows that the button's click opened no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The text of the QR code the poster shows. */
    private static String qrText(ShareCardPosterActivity poster) throws Exception {
        Bitmap qr = ((BitmapDrawable) poster.imgVCodeCourse.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills ARGB ints row by row with a stride of the width, which is the layout
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // decode throws if no QR code is found, and the method's throws clause lets that fail the
        // test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static Dialog shareSheet(SpecialListActivity card) {
        // Each call taps the share icon again, because the sheet from an earlier call was already
        // used.
        click(card.ivRight);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void shareACardPoster() throws Exception {
        user();
        SpecialListActivity card = open("52", "buyStudyCard");
        press(shareSheet(card).findViewById(R.id.ll_invite_weiChat));
        waitUntil("the share answer", () -> "请先下载微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        press(shareSheet(card).findViewById(R.id.ll_share_pic));
        Intent intent = nextStarted("the poster");
        assertEquals(ShareCardPosterActivity.class.getName(), intent.getComponent().getClassName());
        ShareCardPosterActivity poster = launch(ShareCardPosterActivity.class, intent);
        assertEquals("心电学习卡", poster.tvCourseTitle.getText().toString());
        assertEquals("心电图从入门到熟练", poster.tvCourseDesc.getText().toString());
        assertEquals("https://wx.example/subject.html?id=52", qrText(poster));

        // The count is taken first so the wait needs a new toast, not the identical one left from
        // the sheet's WeChat tap.
        int toasts = ShadowToast.shownToastCount();
        press(poster.findViewById(R.id.rl_share_weixin));
        waitUntil("the poster share answer", () -> ShadowToast.shownToastCount() > toasts
                && "请先下载微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        press(poster.findViewById(R.id.rl_share_save));
        // Saving is checked right away with no wait, so its toast has to be shown synchronously on
        // the tap.
        assertEquals("保存成功,请到Pictures目录查看", ShadowToast.getTextOfLatestToast());
    }

    /** What the stub server recorded of the subjects' analysis plays. */
    private static int analysePlays(String subjectId) throws Exception {
        // The server's "all" method is not public and is reached by reflection; its varargs are
        // passed as one Object[] of a key and its value.
        Method all = server.getClass().getDeclaredMethod("all", String.class, Object[].class);
        all.setAccessible(true);
        // The count is read while holding the server's monitor, so code that also synchronizes on
        // the server cannot change the list during the read.
        synchronized (server) {
            return ((java.util.List<?>) all.invoke(server, "analysePlays", new Object[] {"subject_id", subjectId})).size();
        }
    }

    @Test
    public void listenToASubjectCourseReportsItsAnalysis() throws Exception {
        user();
        // Every media source reports a duration of 300000 ms (five minutes) and no preparation
        // delay, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        // The play count is taken first because the test expects exactly one new record, whatever
        // the seed already has.
        int before = analysePlays("51");
        SpecialListActivity list = open("51", "specialList");
        RecyclerView rv = list.recyclerView;
        // A RecyclerView has no child rows until it is measured and laid out; here that is 720 px
        // wide and up to 4000 px tall.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        press(rv.getChildAt(0).findViewById(R.id.rl_course_summary_content));
        Intent intent = nextStarted("the course");  // after the subject check answers
        assertEquals("51", intent.getStringExtra("subjectID"));
        CoordinatorCourseDescriptionActivity page = launch(CoordinatorCourseDescriptionActivity.class, intent);
        waitUntil("the sections", () -> page.courseVideoMediaListFragment != null);
        ListView sections = page.courseVideoMediaListFragment.lvCourseComment;
        // getView with a null convertView builds a fresh row that is not attached to the list, and
        // its summary is clicked directly.
        click(sections.getAdapter().getView(0, null, sections).findViewById(R.id.ll_course_summary));
        AudioMediaCourseActivity audio = launch(AudioMediaCourseActivity.class, nextStarted("the audio section"));
        waitUntil("the audio playing", audio.musicService::isPlaying);
        waitUntil("the analysis report", () -> {
            try {
                return analysePlays("51") == before + 1;
            } catch (Exception e) {
                // The lambda cannot throw checked reflection exceptions, so they are wrapped in
                // AssertionError to fail the wait.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void subjectListAndItsBlankCase() {
        user();
        SpecialListActivity list = open("51", "specialList");
        assertEquals("专题", list.tvTitle.getText().toString());
        assertEquals("儿科基础专题", list.tvSpecialTitle.getText().toString());
        assertEquals(View.GONE, list.tvSpecialPrice.getVisibility());
        // The seeded subject gives three list entries.
        assertEquals(3, list.baseBeanList.size());

        // without a subject nothing is asked for and the list stays empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialListActivity.class).putExtra("showType", "buyStudyCard");
        SpecialListActivity blank = launch(SpecialListActivity.class, intent);
        // infoBean stays null here, so the test waits for requests instead of waiting for
        // infoBean.
        waitForRequests();
        assertEquals("专题", blank.tvTitle.getText().toString());
        assertEquals(null, blank.infoBean);
        assertTrue(blank.baseBeanList.isEmpty());
    }
}
