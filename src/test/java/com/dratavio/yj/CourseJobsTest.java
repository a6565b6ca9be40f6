/*
 * Runs the app's course screens under Robolectric against the stub server set up by AppTest. Each
 * test signs in a new user and opens a course detail page or a section player the way the app's
 * own navigation does. It then acts through taps and dialog rows, and checks screen fields,
 * MusicService or video view state, and what the server kept by loading the detail page again.
 * Time passes only through idle calls on the paused main looper. Media lengths come from
 * ShadowMediaPlayer's info provider, which is set before each player screen is launched.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListSheetDiaLogActivity;
import android.support.v7.widget.RecyclerView;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeCourseListActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeListActivity;
import com.dratavio.yj.ui.fragment.my.LearnTimeCourseFragment;
import com.dratavio.yj.util.request.RequestUtils;
import com.telvanex.util.DateUtils;
import okhttp3.Call;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test signs in its own new phone, so collections, comments and play positions kept by the
 * server belong to that test's user alone.
 */
public class CourseJobsTest extends AppTest {

    /** A new signed-in user; the login's own route to the role screen may fail from the application context. */
    /** The main screen, with MusicService bound as the platform would bind it. */
    private static MainActivity main() {
        // The service is registered with the shadow application before the launch, so the main
        // screen's bind receives this binder as the platform would hand it over.
        serveMusic();
        return launch(MainActivity.class);
    }

    /** The detail page of a course, with the intent the app's own starter builds. */
    private static CoordinatorCourseDescriptionActivity openCourse(String id) {
        // The detail page takes its course from the "courseID" extra, which is the stub server's
        // course id as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoordinatorCourseDescriptionActivity.class).putExtra("courseID", id);
        CoordinatorCourseDescriptionActivity page = launch(CoordinatorCourseDescriptionActivity.class, intent);
        // The list fragment field turning non-null is the sign that the course data has answered;
        // the 100 ms idle then lets the page run what it posted after that.
        waitUntil("the course", () -> page.courseVideoMediaListFragment != null);
        idle(100);
        return page;
    }

    @Test
    public void viewACourseDetail() {
        signIn();
        CoordinatorCourseDescriptionActivity page = openCourse("2");
        // These values come from the stub server's course 2: its "3节课" count matches the three
        // rows checked in the section list below.
        assertEquals("儿童哮喘诊治精讲", page.tvCourseTitle.getText().toString());
        assertEquals("3节课", page.tvCourseCount.getText().toString());
        assertEquals("加入VIP无限畅听", page.tvVipAndTime.getText().toString());
        assertEquals(3, page.courseVideoMediaListFragment.lvCourseComment.getAdapter().getCount());
        assertEquals(View.GONE, page.rlCoupon.getVisibility());  // nothing fills its coupons

        // A collect tap flips the page's operation from "sc" to "qx" once the request answers, and
        // the second tap below flips it back.
        press(page.findViewById(R.id.fl_clickable));
        waitUntil("the collection", () -> "qx".equals(page.operation));
        // A freshly opened page reads the collection from the server, so "qx" here shows the
        // server stored it, not only the first page's field.
        assertEquals("qx", openCourse("2").operation);  // the server keeps it
        press(page.findViewById(R.id.fl_clickable));
        waitUntil("the collection undone", () -> "sc".equals(page.operation));

        // The download control on a course this user has not bought only toasts the VIP prompt.
        press(page.mLlDownload);
        assertEquals("请先购买VIP", ShadowToast.getTextOfLatestToast());
        // The 10 ms idle lets the click debounce of the last press pass before the next control is
        // pressed.
        idle(10);
        press(page.findViewById(R.id.fl_clickable2));
        assertEquals(VipBuyActivity.class.getName(), nextStarted("the VIP page").getComponent().getClassName());
    }

    /** Clicks a view once the debounce of the click before it has passed. */
    private static void click(View v) {
        // Unlike press, this skips the on-screen checks; the 10 ms idle first clears the debounce
        // left by the click before.
        idle(10);
        v.performClick();
    }

    /** Row i of the list in the dialog on screen. */
    private static View dialogItem(int i) {
        idle(10);
        RecyclerView list = null;
        // The speed and timer dialogs both hold a speed_rv list; the last shown dialog with one
        // wins. If none is shown, list stays null and the test fails at the measure call.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.speed_rv) != null) list = d.findViewById(R.id.speed_rv);
        // The list is measured and laid out by hand at 720 by 2000 pixels so that it creates its
        // row views before getChildAt is asked for one.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return list.getChildAt(i);
    }

    private static CoordinatorCourseDescriptionActivity reopen(CoordinatorCourseDescriptionActivity page) {
        // Opens a new detail page for the same course id, showing what the server holds at this
        // moment rather than the old page's state.
        return openCourse(page.courseID);
    }

    /** A section row of the detail page's content list, as it stands on the page. */
    private static View row(CoordinatorCourseDescriptionActivity page, int i) {
        ListView list = page.courseVideoMediaListFragment.lvCourseComment;
        // getChildAt counts laid-out rows from the first one shown, so i is the row's place on
        // screen while the list is unscrolled.
        waitUntil("the section row", () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    @Test
    public void playAnAudioSection() {
        signIn();
        // Every source reports 300000 ms, five minutes, so the player has a length to play
        // through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        // The page is started through its own static starter from the main screen; the started
        // intent is then taken from the shadow application and launched, because Robolectric does
        // not build started activities on its own.
        CoordinatorCourseDescriptionActivity.startActivity(main(), "1");
        CoordinatorCourseDescriptionActivity page = launch(CoordinatorCourseDescriptionActivity.class, nextStarted("the course"));
        waitUntil("the sections", () -> page.courseVideoMediaListFragment != null);
        // Row 0 of course 1 is an audio section, so tapping its summary starts the audio player
        // screen.
        press(row(page, 0).findViewById(R.id.ll_course_summary));
        AudioMediaCourseActivity audio = launch(AudioMediaCourseActivity.class, nextStarted("the audio section"));
        waitUntil("the section", () -> "发热的定义与测量".equals(audio.tvVideoCourseTitle.getText().toString()));
        MusicService music = audio.musicService;
        waitUntil("the audio playing", music::isPlaying);
        // The URL is the stub server's media address for section 101, the first section's audio.
        assertEquals("http://media.example/a/101.mp3", music.audioUrl);

        // ibPlay toggles the service between paused and playing.
        click(audio.ibPlay);
        assertFalse(music.isPlaying());
        click(audio.ibPlay);
        assertTrue(music.isPlaying());

        // speed 1.5x and a 15 minute sleep timer, chosen in their dialogs
        press(audio.llAudioSpeed);
        // Row 3 of the speed dialog gives 1.5x. Row 0 of the timer dialog below gives timingFinish
        // 900, which is 15 minutes × 60 s.
        dialogItem(3).performClick();
        assertEquals(1.5f, audio.currentSpeed, 0f);
        press(audio.llAudioTimer);
        dialogItem(0).performClick();
        assertEquals(900, music.timingFinish);

        // the notification, and the position reported while it plays (the detail shows it as the section's rate)
        idle(6000);
        assertTrue(AudioCustomNotificationUtil.notifiMusicBean != null);
        assertEquals("1", AudioCustomNotificationUtil.notifiMusicBean.getId());
        // Each check of the condition opens a new detail page, so the wait polls the server until
        // the reported rate leaves "0%".
        waitUntil("the reported position", () -> !"0%".equals(reopen(page).courseVideoMediaListFragment.videoCourseList.get(0).getRate()));

        // next and previous stay among the audio sections
        click(audio.ibNext);
        waitUntil("the next section", () -> "退热药的选择".equals(audio.tvVideoCourseTitle.getText().toString()));
        click(audio.ibPre);
        waitUntil("the previous section", () -> "发热的定义与测量".equals(audio.tvVideoCourseTitle.getText().toString()));
        // After next and then previous, the service is back on section 101's audio, so the player
        // reloaded the first section.
        assertEquals("http://media.example/a/101.mp3", music.audioUrl);

        // the play list: a tapped section is played
        press(audio.rlPlayList);
        // The play list is an activity started for a result. Its result code and intent are passed
        // back to the audio screen by hand with receiveResult, keyed by the same intent.
        Intent open = nextStarted("the play list");
        CoursePlayListSheetDiaLogActivity sheet = launch(CoursePlayListSheetDiaLogActivity.class, open);
        ListView rows = sheet.lvCourseComment;
        // Row 1 is built straight from the adapter without a layout pass, and the item click is
        // raised with that view at position 1 and id 1.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("退热药的选择", ((TextView) second.findViewById(R.id.tv_course_title)).getText().toString());
        rows.performItemClick(second, 1, 1);
        shadowOf(audio).receiveResult(open, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        waitUntil("the chosen section", () -> "退热药的选择".equals(audio.tvVideoCourseTitle.getText().toString()));
    }

    /** A section of a course opened from its detail page, as the section list opens it. */
    private static Intent section(String course, int row) {
        // Sets the five-minute provider and returns the intent the row tap started, leaving the
        // caller to launch whichever player class it names.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        CoordinatorCourseDescriptionActivity.startActivity(main(), course);
        CoordinatorCourseDescriptionActivity page = launch(CoordinatorCourseDescriptionActivity.class, nextStarted("the course"));
        waitUntil("the sections", () -> page.courseVideoMediaListFragment != null);
        press(row(page, row).findViewById(R.id.ll_course_summary));
        return nextStarted("the section");
    }

    @Test
    public void listenToAnUnboughtSectionUpToItsTrial() {
        signIn();
        // Row 0 of course 6 is an audio section this new user has not bought.
        AudioMediaCourseActivity audio = launch(AudioMediaCourseActivity.class, section("6", 0));
        waitUntil("the section", () -> "按体重计算剂量".equals(audio.tvVideoCourseTitle.getText().toString()));
        MusicService music = audio.musicService;
        waitUntil("the audio playing", music::isPlaying);
        // a first visit shows the guide: its button steps on, then closes it
        idle(1600);
        assertEquals(View.VISIBLE, audio.mTips.getVisibility());
        press(audio.ivTipsIKnow);
        idle(600);
        press(audio.ivTipsIKnow);
        assertEquals(View.GONE, audio.mTips.getVisibility());
        // 65 s of playing time pass. The pause must come at or before 61000 ms, far short of the
        // 300000 ms length, so it was the trial that stopped playback, not the end of the audio.
        idle(65000);
        assertFalse(music.isPlaying());
        assertTrue(MusicService.isShowTryAlert);
        assertTrue(music.mediaPlayer.getCurrentPosition() <= 61000);
    }

    @Test
    public void anOwnedSectionPlaysPastTheTrialAndTheSleepTimerPausesItOnce() {
        signIn();
        // call waits for the answer, so the redeemed course is on the server before the section
        // opens.
        call(l -> RequestUtils.getCDKey("YJCOURSE2024", l));  // course 3, redeemed
        Intent open = section("3", 0);
        // Set after section's five-minute provider and before the player screen loads its source,
        // so this section reports an hour.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));  // an hour long
        AudioMediaCourseActivity audio = launch(AudioMediaCourseActivity.class, open);
        MusicService music = audio.musicService;
        waitUntil("the audio playing", music::isPlaying);
        press(audio.llAudioTimer);
        dialogItem(0).performClick();
        // Two minutes on, an owned section still plays; the 900 s sleep timer has not run out yet.
        idle(120000);
        assertTrue(music.isPlaying());
        // Steps one second at a time until timingClose reaches timingFinish (900). The cap of 1000
        // steps, just over 900 s, ends the loop even if the counter stalls, and the next assertion
        // decides.
        for (int s = 0; s < 1000 && music.timingClose < music.timingFinish; s++) idle(1000);
        assertFalse(music.isPlaying());
        // A manual play after the timer's pause keeps playing 3 s later, so the timer paused only
        // once.
        click(audio.ibPlay);
        idle(3000);
        assertTrue(music.isPlaying());
    }

    @Test
    public void watchAVideoSectionUpToTheTrialLimit() {
        signIn();
        // Row 0 of course 5 is a video section, so the started intent names the video player.
        VideoMediaCourseActivity video = launch(VideoMediaCourseActivity.class, section("5", 0));
        waitUntil("the video playing", () -> video.ijkVideoView.isPlaying());
        assertEquals("读图的基本步骤", video.tvVideoCourseTitle.getText().toString());
        // tvVip is shown because this user has not bought the course.
        assertEquals(View.VISIBLE, video.tvVip.getVisibility());
        press(video.llCourseCollection);
        waitUntil("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        video.controller.mFullScreenButton.performClick();
        assertTrue(video.ijkVideoView.isFullScreen());
        // back leaves fullscreen and keeps the screen
        video.onBackPressed();
        assertFalse(video.ijkVideoView.isFullScreen());
        assertFalse(video.isFinishing());
        video.controller.mFullScreenButton.performClick();
        // After 125 s the trial has stopped the video. It drops fullscreen, shows the try-look
        // panel, and the position is at most 121000 ms of the five-minute length.
        idle(125000);
        assertFalse(video.ijkVideoView.isPlaying());
        assertFalse(video.ijkVideoView.isFullScreen());
        assertEquals(View.VISIBLE, video.controller.llIsTryLook.getVisibility());
        assertEquals("您只可以试看2分钟", video.controller.tvVideoTip.getText().toString());
        assertTrue(video.ijkVideoView.getCurrentPosition() <= 121000);
    }

    @Test
    public void collectASectionAndCommentOnIt() {
        signIn();
        // Row 1 of course 1 is its second audio section, "退热药的选择".
        AudioMediaCourseActivity audio = launch(AudioMediaCourseActivity.class, section("1", 1));
        waitUntil("the section", () -> "退热药的选择".equals(audio.tvVideoCourseTitle.getText().toString()));
        press(audio.llAudioCollecte);
        waitUntil("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The freshly opened detail page reads is_collect for row 1 from the server, so 1 shows
        // the collection was stored.
        assertEquals(1, openCourse("1").courseVideoMediaListFragment.videoCourseList.get(1).getIs_collect());

        click(audio.tvDescriptionComment);
        FeedBackActivity write = launch(FeedBackActivity.class, nextStarted("the comment page"));
        // An empty submit only toasts; after text is set, the second submit finishes the page once
        // the request answers.
        click(write.btnSubmitFeedback);
        assertEquals("提交内容还未填写", ShadowToast.getTextOfLatestToast());
        write.etFeedback.setText("讲得很清楚");
        click(write.btnSubmitFeedback);
        waitUntil("the comment", write::isFinishing);
        // The comments are reloaded with page set to 1, and the wait below expects exactly the one
        // new comment.
        audio.page = 1;
        audio.initData();
        waitUntil("the comment list", () -> audio.lvCourseComment.getAdapter() != null && audio.lvCourseComment.getAdapter().getCount() == 1);

        // a tap on the comment likes it: the row counts it and the server keeps it
        ListView comments = audio.lvCourseComment;
        // The row view is built from the adapter. The click handler updates tv_like_count on that
        // same view object, which is the one the wait reads.
        View line = comments.getAdapter().getView(0, null, comments);
        comments.performItemClick(line, 0, 0);
        waitUntil("the like", () -> "1".equals(((TextView) line.findViewById(R.id.tv_like_count)).getText().toString()));
        // A second reload shows the like as kept by the server, through is_like on the first
        // comment.
        audio.page = 1;
        audio.initData();
        waitUntil("the liked comment", () -> audio.commentDataBeans.get(0).getIs_like() == 1);
    }

    @Test
    public void learnedCoursesListTheListenedTime() {
        signIn();
        // the position the audio player reports for section 104 (course 2, 480 s long)
        RequestUtils.getCoursePlayTimeToServer("104", DateUtils.formatDateOnlyMs(240000), new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
        LearnTimeCourseListActivity list = launch(LearnTimeCourseListActivity.class);
        // Fragment 0 of the list page holds the learned courses.
        LearnTimeCourseFragment courses = (LearnTimeCourseFragment) list.giveFragements.get(0);
        waitUntil("the learned courses", () -> courses.listData.size() == 1);
        assertEquals("儿童哮喘诊治精讲", courses.listData.get(0).getName());
        assertEquals("2", courses.listData.get(0).getCourse_id());

        // the course opens its learned sections, and a section its player
        waitUntil("the course row", () -> courses.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        courses.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        LearnTimeListActivity sections = launch(LearnTimeListActivity.class, nextStarted("the learned sections"));
        waitUntil("the section row", () -> sections.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        sections.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = nextStarted("the section's player");
        assertEquals(AudioMediaCourseActivity.class.getName(), player.getComponent().getClassName());
        // The section's player receives the section id through the "childCourseID" extra.
        assertEquals("104", player.getStringExtra("childCourseID"));
    }
}
