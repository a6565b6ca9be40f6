/*
 * Tests offline downloads end to end: a new user orders free course 1, queues all of its sections
 * from the detail page's download sheet, and waits until the downloads database lists three
 * finished records. downloadFreeCourse chains user, openCourse, sheet, sheetView and
 * startDownloader, and both tests begin from the sheet it returns. db reads the
 * VideoDownloadDpHelper singleton that user resets, so each test reads records through a helper
 * created after its own reset. Robolectric only records started services instead of running them,
 * so startDownloader takes the downloader's recorded intent and builds the service from it by
 * hand.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dratavio.yj.downlaodMedia.activity.DownLoadListActivtiy;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseForLoacalActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.my.VideoDownloadFinishActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.telvanex.widget.audio.BaseMusicService;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListForDownloadSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class DownloadJobsTest extends AppTest {

    /** A new user signed in on the main screen; the downloads helper and MusicService start anew, as in a new process. */
    private static void user() {
        VideoDownloadDpHelper.setInstanceNull();
        serveMusic();
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        launch(MainActivity.class);
        // Clears the queue of started activities so later nextStarted calls see only intents the
        // test causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void click(View v) {
        // Unlike the share test's click, there is no idle after the click, so callers either read
        // a toast raised by the click itself or wait explicitly.
        idle(10);
        v.performClick();
    }

    private static CoordinatorCourseDescriptionActivity openCourse(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoordinatorCourseDescriptionActivity.class).putExtra("courseID", id);
        CoordinatorCourseDescriptionActivity page = launch(CoordinatorCourseDescriptionActivity.class, intent);
        // The course's media-list fragment exists only after the course has loaded; the download
        // sheet is opened after that.
        waitUntil("the course", () -> page.courseVideoMediaListFragment != null);
        idle(100);
        return page;
    }

    /** The download sheet of a course, as its detail page opens it. */
    private static CoursePlayListForDownloadSheetDiaLogActivity sheet(CoordinatorCourseDescriptionActivity page) {
        // The detail page starts the sheet as a separate activity; launching it from that intent
        // creates the dialog sheetView later searches for.
        press(page.mLlDownload);
        return launch(CoursePlayListForDownloadSheetDiaLogActivity.class, nextStarted("the download sheet"));
    }

    private static View sheetView(int id) {
        // Scans every dialog shown so far and returns the view from the first one still showing
        // that contains the id, so an older closed dialog with the same layout is skipped; throws
        // if none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        throw new AssertionError("no sheet");
    }

    /** Starts the downloader's service as the platform would when the app asks for it (once per process). */
    private static void startDownloader() {
        // Returns at once when FileDownloader is already connected to its service, so a second
        // call in the same process does not wait for a service intent that is never sent.
        if (FileDownloader.getImpl().isServiceConnected()) return;
        Application app = RuntimeEnvironment.getApplication();
        String name = FileDownloadService.SharedMainProcessService.class.getName();
        // A one-slot array lets the lambda keep the intent it took from the queue, since a lambda
        // may only capture effectively final locals.
        Intent[] i = new Intent[1];
        // Each poll removes one started-service intent from the queue, so intents for other
        // services are consumed and dropped until the downloader's own appears.
        waitUntil("the downloader's service", () -> (i[0] = shadowOf(app).getNextStartedService()) != null && name.equals(i[0].getComponent().getClassName()));
        // create and startCommand(flags 0, startId 1) run the service's onCreate and
        // onStartCommand with the recorded intent, standing in for the platform's start.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, i[0]).create().startCommand(0, 1);
    }

    /** A new user who takes the free course 1 and downloads all of it from the course page's sheet. */
    private static CoursePlayListForDownloadSheetDiaLogActivity downloadFreeCourse() {
        user();
        CoordinatorCourseDescriptionActivity page = openCourse("1");
        press(page.findViewById(R.id.ll_description_buy));
        // On the free course, the buy button places an order; is_buy turning 1 is the sign that it
        // went through, and the sheet is opened only afterwards.
        waitUntil("the free course ordered", () -> page.is_buy == 1);
        CoursePlayListForDownloadSheetDiaLogActivity sheet = sheet(page);
        click(sheetView(R.id.bt_download_all));
        // Read straight after the click, which does not idle, so this toast comes from the click
        // handler itself.
        assertEquals("已加入在我的缓存列表中", ShadowToast.getTextOfLatestToast());
        // The service is started only after the batch is queued, because the queue request is what
        // records the service intent startDownloader waits for.
        startDownloader();
        // Three finished records for course 1 means every section of the course has completed.
        waitUntil("the downloads", () -> db().queryAllDownloadEdList("1").size() == 3);
        return sheet;
    }

    private static VideoDownloadDpHelper db() {
        return VideoDownloadDpHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Row i of a list screen's RecyclerView, laid out. */
    private static View row(RecyclerView list, int i) {
        // A RecyclerView creates child views only once it is measured and laid out: 720 px wide
        // exactly and at most 4000 px high, so getChildAt(i) then returns row i, or null when
        // fewer rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(i);
    }

    @Test
    public void downloadAFreeCourseForOfflineUse() {
        CoursePlayListForDownloadSheetDiaLogActivity sheet = downloadFreeCourse();
        // Only the two named sections' files are checked by path; the third is covered by the
        // database count in downloadFreeCourse.
        assertTrue(new File(MediaFileUtils.getMediaFilePath("1", "发热的定义与测量")).length() > 0);
        assertTrue(new File(MediaFileUtils.getMediaFilePath("1", "热性惊厥的处理")).length() > 0);
        // With no downloading or stopped records left, nothing of the batch is still pending.
        assertTrue(db().queryAllDownloadingOrStopList().isEmpty());

        // a section already downloaded is not queued again
        sheet.lvCourseComment.performItemClick(null, 1, 1);
        // performItemClick with no view, position 1 and id 1 runs the list's item listener for the
        // second section, which is already downloaded and is refused with a toast instead of being
        // queued.
        assertEquals("已缓存该课程", ShadowToast.getTextOfLatestToast());
        // while the open player says the user hasn't paid, the batch download is refused
        BaseMusicService.isNoPay = true;
        // isNoPay is a static flag that stays set across tests; the finally block clears it even
        // when an assertion fails, so later tests start with it false.
        try {
            int before = ShadowToast.shownToastCount();
            click(sheetView(R.id.bt_download_all));
            assertEquals("请先购买VIP", ShadowToast.getTextOfLatestToast());
            // Exactly one new toast proves the refusal is all the click produced, with no
            // queued-download toast after it.
            assertEquals(before + 1, ShadowToast.shownToastCount());
        } finally {
            BaseMusicService.isNoPay = false;
        }
    }

    @Test
    public void playAndDeleteDownloadsOffline() {
        // Every media source reports a 300000 ms duration and a preparation delay of 0, so the
        // offline player can prepare and report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        CoursePlayListForDownloadSheetDiaLogActivity sheet = downloadFreeCourse();
        click(sheetView(R.id.bt_look_download));
        DownLoadListActivtiy cache = launch(DownLoadListActivtiy.class, nextStarted("my downloads"));
        assertEquals(1, cache.courseList.size());
        assertEquals("小儿发热的规范处理", cache.courseList.get(0).getCourseName());
        assertEquals("3", cache.courseList.get(0).getSetionNum());
        assertEquals(View.GONE, cache.rlHeader.getVisibility());

        press(row(cache.recyclerView, 0).findViewById(R.id.rl_item));
        Intent open = nextStarted("the course's downloads");
        // The download list hands the course to the next screen as the courseId extra.
        assertEquals("1", open.getStringExtra("courseId"));
        VideoDownloadFinishActivity finished = launch(VideoDownloadFinishActivity.class, open);
        assertEquals(3, finished.listData.size());

        // an audio section plays from its file
        int audio = finished.listData.get(0).getSectiontype().equals("1") ? 0 : 1;
        // Row 0 is used when the first section's type is "1", otherwise row 1; this relies on one
        // of the first two sections being that type.
        click(row(finished.rvVideosList, audio).findViewById(R.id.cl_root));
        Intent play = nextStarted("the offline player");
        assertEquals(AudioMediaCourseForLoacalActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the same file path the download wrote, built from the course id and the
        // section's name.
        assertEquals(MediaFileUtils.getMediaFilePath("1", finished.listData.get(audio).getName()), play.getStringExtra("VideoPath"));
        AudioMediaCourseForLoacalActivity player = launch(AudioMediaCourseForLoacalActivity.class, play);
        waitUntil("the offline audio playing", () -> player.localMediaplayer.isPlaying());
        press(player.findViewById(R.id.ll_audio_download));
        // On a locally played section the download button only reports that it is already
        // downloaded.
        assertEquals("已缓存该课程无需重复缓存", ShadowToast.getTextOfLatestToast());

        // delete all: records and files go, the course leaves my downloads
        click(finished.tvRight);
        // After tvRight, selecting all marks the three sections, and the delete label counts them,
        // as in 删除(3).
        click(finished.tvSelectAll);
        assertEquals("删除(3)", finished.tvDelete.getText().toString());
        click(finished.tvDelete);
        // Idling after the delete lets the record and file removal, and the list updates that
        // follow, complete before the checks.
        idle(600);
        assertTrue(finished.listData.isEmpty());
        assertTrue(db().queryAllDownloadEdList("1").isEmpty());
        assertFalse(new File(MediaFileUtils.getMediaFilePath("1", "发热的定义与测量")).exists());
        // The download list screen launched earlier is still alive and is checked too: its course
        // list empties and its empty-data view becomes visible.
        assertTrue(cache.courseList.isEmpty());
        assertEquals(View.VISIBLE, cache.mLlEmptyData.getVisibility());
    }
}
