/*
 * Drives course sharing and the study-card screen through the app's real activities under
 * Robolectric, judging results by toasts, started intents and the text decoded from the poster's
 * QR code. The helpers build on one another: user prepares a signed-in session, openCourse waits
 * until the detail page has its share link, shareSheet opens a fresh sheet from that page, and
 * qrText reads the poster's QR bitmap back into a string. Each test calls user first, and the
 * share test then moves from the detail page to the poster screen through the intent the page
 * starts.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.alertdialog.CourseBuySheetDiaLogActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.activity.share.SharePosterActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseShareJobsTest extends AppTest {

    /** A new user signed in on the main screen, with MusicService bound and storage allowed. */
    private static void user() {
        Application app = RuntimeEnvironment.getApplication();
        serveMusic();
        signIn();
        // Storage is granted before any screen starts; the poster's save step at the end of
        // shareACourseAndSaveItsPoster writes an image to the Pictures directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        launch(MainActivity.class);
        // Empties Robolectric's queue of started activities, so the first nextStarted call in a
        // test sees only intents the test itself caused, not those from MainActivity's launch.
        shadowOf(app).clearNextStartedActivities();
    }

    private static void click(View v) {
        // Idling on both sides lets queued main-looper work finish before the click and lets the
        // click's results show before the caller asserts.
        idle(10);
        v.performClick();
        idle(10);
    }

    private static CoordinatorCourseDescriptionActivity openCourse(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoordinatorCourseDescriptionActivity.class).putExtra("courseID", id);
        CoordinatorCourseDescriptionActivity page = launch(CoordinatorCourseDescriptionActivity.class, intent);
        // shareUrl stays null until the course data has loaded; the share helpers need that link
        // before they can produce anything.
        waitUntil("the course", () -> page.shareUrl != null);
        idle(100);
        return page;
    }

    /** The share sheet the detail page's share icon opens. */
    private static Dialog shareSheet(CoordinatorCourseDescriptionActivity page) {
        // The sheet is taken as the most recent dialog, so no other dialog may appear between this
        // click and the lookup; each call opens a new sheet rather than reusing an earlier one.
        click(page.findViewById(R.id.iv_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(true, sheet.isShowing());
        return sheet;
    }

    /** The text of the QR code the poster shows. */
    private static String qrText(SharePosterActivity poster) throws Exception {
        // The cast to BitmapDrawable means the test fails with ClassCastException if the poster's
        // QR view holds any other kind of drawable.
        Bitmap qr = ((BitmapDrawable) poster.imgVCodeCourse.getDrawable()).getBitmap();
        // One int per pixel, read row by row with stride equal to the width (a 300x300 code gives
        // 90000 entries); HybridBinarizer thresholds the grey levels and QRCodeReader throws
        // NotFoundException, failing the test, if no code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void shareACourseAndSaveItsPoster() throws Exception {
        user();
        CoordinatorCourseDescriptionActivity page = openCourse("2");
        // No WeChat client is installed under Robolectric, so the toast saying so is the expected
        // result of the sheet's WeChat item.
        click(shareSheet(page).findViewById(R.id.share_weixin_item));
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());

        // shareSheet clicks the share icon again, so this second sheet is a new dialog; its
        // id_cancle_group item starts the poster screen, checked by the intent's component class.
        click(shareSheet(page).findViewById(R.id.id_cancle_group));
        Intent intent = nextStarted("the poster");
        assertEquals(SharePosterActivity.class.getName(), intent.getComponent().getClassName());
        // The poster is launched with the very intent the detail page started, so it receives
        // exactly what the page passed.
        SharePosterActivity poster = launch(SharePosterActivity.class, intent);
        assertEquals("儿童哮喘诊治精讲", poster.tvCourseTitle.getText().toString());
        assertEquals("https://wx.example/courseDetail.html?id=2", qrText(poster));

        // the poster shared to WeChat reaches the share service, which finds no WeChat app
        click(poster.findViewById(R.id.img_share_weixin));
        // Requiring at least two toasts keeps the earlier identical WeChat toast from the sheet
        // from satisfying this wait by itself.
        waitUntil("the share answer", () -> "请先下载微信客户端".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() >= 2);

        // the course has no link for other apps: the QQ poster's QR code falls back to the course page
        press(poster.mRlShareQQ);
        waitUntil("the QQ answer", () -> "请先下载QQ客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Only the suffix is compared, so the host and path before the course page name may vary.
        assertTrue(qrText(poster).endsWith("course-introduction.html?id=2&type=APP"));

        click(poster.findViewById(R.id.tv_save));
        // The save button's toast names the Pictures directory as the place the poster image went.
        assertEquals("保存成功,请到Pictures目录查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openAStudyCard() {
        user();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialListActivity.class)
                .putExtra("subjectID", "52").putExtra("showType", "buyStudyCard");
        SpecialListActivity card = launch(SpecialListActivity.class, intent);
        // infoBean is set once the subject's data has arrived; every field asserted below is read
        // only after that.
        waitUntil("the card", () -> card.infoBean != null);
        assertEquals("学习卡", card.tvTitle.getText().toString());
        assertEquals("心电学习卡", card.tvSpecialTitle.getText().toString());
        assertEquals("购买 ¥ 39", card.tvSpecialBottomPrice.getText().toString());
        assertEquals(1, card.baseBeanList.size());
        // the buy button shows the card's price and opens the buy sheet
        press(card.tvSpecialBottomPrice);
        // The buy sheet is an activity of its own, so it is checked through the class name of the
        // next started intent, not through a dialog.
        assertEquals(CourseBuySheetDiaLogActivity.class.getName(), nextStarted("the buy sheet").getComponent().getClassName());
    }
}
