/*
 * Drives the knowledge tab of the main screen and its tip detail screen against the test server.
 * knowTab signs in, gives every media source a 90000 ms duration, binds MusicService, selects tab
 * 1 and waits for the first tips. The tests then filter by tag and category, and play a tip inline
 * through MainActivity's service. They open the detail screen, which plays through its own service
 * reference, and check pause and play, sharing, the video player, back handling, resuming at the
 * heard time and the errors for an unknown or blank id.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import com.dratavio.yj.data.KnowListData;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.know.KnowDetailActivity;
import com.dratavio.yj.ui.main.MainKnowFragment;
import com.dratavio.yj.ui.service.MusicService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class KnowJobsTest extends AppTest {

    /** The knowledge tab of the main screen (MusicService bound as the platform binds it), its first list loaded. */
    private static MainKnowFragment knowTab() {
        signIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90000, 0));
        serveMusic();
        MainActivity main = launch(MainActivity.class);
        // Tab 1 is the knowledge tab; idle(100) lets its fragment attach before the search below.
        main.mTabLayout.getTabAt(1).select();
        idle(100);
        MainKnowFragment know = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainKnowFragment) know = (MainKnowFragment) f;
        // know is reassigned inside the loop, so it is copied to a final local that the lambda can
        // capture.
        MainKnowFragment tab = know;
        // The adapter is null until the fragment creates it, so it is checked before its data.
        waitUntil("the tips", () -> tab.mKnowContentAdapter != null && !tab.mKnowContentAdapter.getData().isEmpty());
        idle(100);
        return tab;
    }

    private static List<String> tips(MainKnowFragment know) {
        List<String> out = new ArrayList<>();
        for (KnowListData.DataBean b : know.mKnowContentAdapter.getData()) out.add(b.getName());
        return out;
    }

    private static View row(MainKnowFragment know, int i, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which is
        // why the tests idle before calling this.
        return know.mRvContent.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void browseTipsAndPlayOneInline() {
        MainKnowFragment know = knowTab();
        assertEquals("[儿科, 急救]", Screens.visibleTexts(know.mRvLeft).toString());
        assertEquals("[宝宝发烧先别急着退烧, 雾化前后的注意事项, 儿童退热药不要交替用]", tips(know).toString());
        assertEquals("[全部, 常见病, 用药]", Screens.visibleTexts(know.mFlTag).toString());

        // The third tag narrows the list to the single tip it covers.
        press(know.mFlTag.getChildAt(2).findViewById(R.id.tv_text));
        waitUntil("the tag's tips", () -> tips(know).size() == 1);
        assertEquals("[儿童退热药不要交替用]", tips(know).toString());

        // Tapping the second category replaces the list with that category's one tip.
        know.mRvLeft.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("the category's tips", () -> tips(know).toString().equals("[海姆立克急救法]"));
        idle(100);
        MainActivity main = (MainActivity) know.getActivity();
        // The inline button plays through MainActivity's service, here course 304; after 1500 ms
        // the adapter marks the row as playing, and a second tap pauses.
        row(know, 0, R.id.iv_play).performClick();
        waitUntil("the tip playing", () -> main.musicService.isPlaying());
        assertEquals("304", main.musicService.courseID);
        idle(1500);
        assertTrue(know.mKnowContentAdapter.getItem(0).isPlay());
        row(know, 0, R.id.iv_play).performClick();
        assertFalse(main.musicService.isPlaying());

        // A plain row tap starts the detail screen with the tip's id as section_id.
        know.mRvContent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KnowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("304", detail.getStringExtra("section_id"));
    }

    /** Opens the detail of the tip in row i of the list the tab shows, as a tap on the row does. */
    private static KnowDetailActivity openTip(MainKnowFragment know, int i, String name) {
        know.mRvContent.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Launching with the started Intent passes the same extras; the title is set only after
        // the response, so it is what the test waits on.
        KnowDetailActivity detail = launch(KnowDetailActivity.class, nextStarted("the tip detail"));
        waitUntil("the tip", () -> name.equals(detail.tvVideoCourseTitle.getText().toString()));
        return detail;
    }

    /** Clicks a view bound by ButterKnife, then lets it re-arm its clicks. */
    private static void click(View v) {
        v.performClick();
        idle(100);
    }

    @Test
    public void tipDetailPlaysSharesAndResumesWhereLeft() {
        MainKnowFragment know = knowTab();
        KnowDetailActivity detail = openTip(know, 0, "宝宝发烧先别急着退烧");
        assertEquals("56人学习过", detail.tvReadCount.getText().toString());
        // No upsell shows, and the tip plays in full from the server's audio url.
        assertEquals("15", detail.tvRollForward.getText().toString());
        // tips are free: a user without VIP hears the whole tip, no upsell shows
        assertEquals(View.GONE, detail.tvVip.getVisibility());
        MusicService music = detail.musicService;
        waitUntil("the tip playing", music::isPlaying);
        assertEquals("http://audio-files.example/k/301.mp3", music.audioUrl);
        // A wait of 2500 ms is longer than the 2 s interval, so at least one report falls inside
        // it.
        long end = System.currentTimeMillis() + 2500;  // the service reports the time heard every 2 s
        waitUntil("some listening", () -> System.currentTimeMillis() > end);
        // Each click on the play button toggles the service between paused and playing.
        click(detail.ibPlay);
        assertFalse(music.isPlaying());
        click(detail.ibPlay);
        assertTrue(music.isPlaying());

        // The first tip has no video, so the video button only shows a toast.
        press(detail.rlPlayVideo);
        idle(100);
        assertEquals("暂无视频资源", ShadowToast.getTextOfLatestToast());
        click(detail.ivRight);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_weixin_item).performClick();
        idle(100);
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());
        click(detail.iv_left);
        assertTrue(detail.isFinishing());

        KnowDetailActivity again = openTip(know, 0, "宝宝发烧先别急着退烧");
        // The reopened screen starts from the time reported earlier, at least 1000 ms, and the
        // player seeks to that position.
        assertTrue(again.readPlayerTimer >= 1000);
        waitUntil("the tip resumed", () -> again.musicService.mediaPlayer.getCurrentPosition() >= again.readPlayerTimer);
    }

    @Test
    public void videoTipOpensItsPlayerOverTheAudio() {
        MainKnowFragment know = knowTab();
        know.mRvLeft.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("the category's tips", () -> tips(know).toString().equals("[海姆立克急救法]"));
        idle(100);
        // The tip in the second category has a video; opening it shows the player over the screen
        // and pauses the audio.
        KnowDetailActivity detail = openTip(know, 0, "海姆立克急救法");
        waitUntil("the tip playing", detail.musicService::isPlaying);
        press(detail.rlPlayVideo);
        idle(100);
        assertEquals(View.VISIBLE, detail.rlShowVideoPlay.getVisibility());
        assertFalse(detail.musicService.isPlaying());
        click(detail.iv_left);  // back closes the video first
        assertEquals(View.GONE, detail.rlShowVideoPlay.getVisibility());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void unknownOrMissingTipShowsNothing() {
        knowTab();
        // An unknown id shows an error toast and leaves the title empty; a blank id makes the
        // screen finish as soon as it launches.
        KnowDetailActivity.show(RuntimeEnvironment.getApplication(), "999");
        KnowDetailActivity gone = launch(KnowDetailActivity.class, nextStarted("the detail"));
        waitUntil("the error", () -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", gone.tvVideoCourseTitle.getText().toString());
        KnowDetailActivity.show(RuntimeEnvironment.getApplication(), "");
        assertTrue(launch(KnowDetailActivity.class, nextStarted("the blank detail")).isFinishing());
    }
}
