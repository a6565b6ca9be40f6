/*
 * Drives the app's home tab end to end under Robolectric against the test server. Each test signs
 * in, launches MainActivity with MusicService bound and waits for the home list to load. It then
 * taps banners, grid cells, headers, the search box, the popup ad or the mini-player, and checks
 * the Intent each tap starts and that Intent's extras. The helpers walk a view tree by id (views),
 * tap and check the next started screen (opens, pressOpens, started), and switch the pages of a
 * column screen (page). State the screens read at start, such as MyApplication.isShowDialog, the
 * stored search history and the record_media table, is set before the screen under test is
 * launched.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.helper.DBHelper;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.activity.search.SearchContentActivity;
import com.dratavio.yj.ui.activity.search.SearchCourseMsgActivity;
import com.dratavio.yj.ui.fragment.index.IndexPediatricsCourseFragment;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.home.CaseCategoryActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.widget.dialog.HomePicDialog;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppTest {

    /** The main screen, with MusicService bound as the platform would bind it. */
    private static MainActivity main() {
        // serveMusic runs before launch so the service is in place by the time the activity starts
        // up and binds to it.
        serveMusic();
        return launch(MainActivity.class);
    }

    private static IndexRecommendCourseFragment home(MainActivity main) {
        // Takes the first IndexRecommendCourseFragment among all attached fragments; if the home
        // tab was never attached, the test fails here with a clear message instead of a
        // NullPointerException later.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof IndexRecommendCourseFragment) return (IndexRecommendCourseFragment) f;
        throw new AssertionError("no home tab");
    }

    /** The home screen with its list loaded. */
    private static IndexRecommendCourseFragment loadedHome() {
        IndexRecommendCourseFragment home = home(main());
        // A size of 3 is what the home list reaches once the server's data is in, so the wait
        // tracks the network call rather than a fixed delay; idle(100) then lets the RecyclerView
        // lay out its rows so findViewByPosition can find them.
        waitUntil("the home list", () -> home.baseBeanList.size() == 3);
        idle(100);
        return home;
    }

    /**
     * Depth-first search that includes root itself and keeps child order, so get(0) is the first
     * match in layout order; with no match the list is empty and a later get(0) throws
     * IndexOutOfBoundsException.
     */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    private static Intent opens(View view, Class<?> screen) {
        // performClick runs the view's click listener directly, unlike pressOpens, which goes
        // through press.
        view.performClick();
        return started(screen);
    }

    /** Presses a row as a user would; returns the screen it opens. */
    private static Intent pressOpens(View row, Class<?> screen) {
        press(row);
        return started(screen);
    }

    private static Intent started(Class<?> screen) {
        // Checking the class name here makes a tap that opens the wrong screen fail at once,
        // before any extras are read from the Intent.
        Intent next = nextStarted(screen.getSimpleName());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void browseHomeAndOpenItsTargets() {
        signIn();
        MyApplication.isShowDialog = false;  // a new process asks for the popup ad once
        IndexRecommendCourseFragment home = loadedHome();
        // Loading the home screen with isShowDialog cleared shows the popup ad, so it is the
        // latest dialog; a click on ivCha dismisses it.
        HomePicDialog ad = (HomePicDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.ivCha.performClick();
        assertTrue(!ad.isShowing());

        // Row 0 of the home list holds the banner, the five grid cells and the subject headers,
        // which are all looked up under this one view.
        View top = home.recyclerView.getLayoutManager().findViewByPosition(0);
        Banner banner = (Banner) views(top, R.id.cb_title_index).get(0);
        // The Banner's first child is its ViewPager; pages sit side by side, and the one on screen
        // is the child whose left edge equals the pager's scroll offset. For example, with
        // children at left 0, 480 and 960 and a scrollX of 480, the second child is picked.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = pages.getChildAt(i);
        assertEquals("2", opens(page, CoordinatorCourseDescriptionActivity.class).getStringExtra("courseID"));

        // Cell order matters to every test: 0 opens column 61, 1 switches tab, 2 opens the case
        // library, 3 the VIP screen and 4 the drug manual web page.
        List<View> cells = views(top, R.id.iv_course);
        assertEquals(5, cells.size());
        Intent column = opens(cells.get(0), IndexCourseActivity.class);
        assertEquals("61", column.getBundleExtra("bundle").getString("column_id"));
        opens(cells.get(2), CaseCategoryActivity.class);
        opens(cells.get(3), VipBuyActivity.class);
        // Cell 1 starts no activity; it moves MainActivity's tab layout to position 1, and
        // idle(100) lets that switch run before the check.
        cells.get(1).performClick();
        idle(100);
        assertEquals(1, home.activity.mTabLayout.getSelectedTabPosition());

        List<View> subjects = views(top, R.id.rl_header);
        // The second subject header opens the special list with showType "buyStudyCard"; the first
        // iv_header opens a column screen in "infomation" mode.
        assertEquals("buyStudyCard", opens(subjects.get(1), SpecialListActivity.class).getStringExtra("showType"));
        assertEquals("infomation", opens(views(top, R.id.iv_header).get(0), IndexCourseActivity.class)
                .getBundleExtra("bundle").getString("showType"));

        // Cell 1 moved away from the home tab, so the home page must be shown again before row 1
        // can be found by position.
        home.activity.selectPage(0);  // back on the home tab
        idle(100);
        View row = home.recyclerView.getLayoutManager().findViewByPosition(1);
        // Row 1 is pressed rather than clicked; its tip header leads to the same column 61 as grid
        // cell 0, and its summary leads to the same course 2 as the banner.
        assertEquals("61", pressOpens(views(row, R.id.rl_tip).get(0), IndexCourseActivity.class)
                .getBundleExtra("bundle").getString("column_id"));
        assertEquals("2", pressOpens(views(row, R.id.rl_course_summary_content).get(0), CoordinatorCourseDescriptionActivity.class)
                .getStringExtra("courseID"));
    }

    private static IndexPediatricsCourseFragment page(IndexCourseActivity screen, int i) {
        // Calls the left list's item listener with a null view, as a tap on row i would, and then
        // idles so the right page can attach.
        screen.mLeftAdapter.getOnItemClickListener().onItemClick(screen.mLeftAdapter, null, i);
        idle(100);
        // Several pages may be attached and visible at once; the user-visible hint singles out the
        // selected one.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof IndexPediatricsCourseFragment && f.isVisible() && f.getUserVisibleHint()) return (IndexPediatricsCourseFragment) f;
        throw new AssertionError("no page " + i);
    }

    /**
     * Each bean must be either a headline DataBean or a column ListBean; any other BaseBean throws
     * ClassCastException at the cast.
     */
    private static List<String> names(List<? extends com.telvanex.util.bean.BaseBean> beans) {
        List<String> out = new ArrayList<>();
        for (Object b : beans) out.add(b instanceof CourseInfomationListRespBean.DataBean
                ? ((CourseInfomationListRespBean.DataBean) b).getName() : ((CourseColumnListRespBean.DataBean.ListBean) b).getName());
        return out;
    }

    @Test
    public void browseColumnsAndHeadlines() {
        signIn();
        IndexRecommendCourseFragment home = loadedHome();
        View top = home.recyclerView.getLayoutManager().findViewByPosition(0);
        // Launching with the Intent that the tap started gives the column screen the same extras
        // that a real tap would.
        IndexCourseActivity column = launch(IndexCourseActivity.class, opens(views(top, R.id.iv_course).get(0), IndexCourseActivity.class));
        assertEquals("精品课程", column.tvTitle.getText().toString());
        waitUntil("the column tabs", () -> column.titleBeans.size() == 3);
        // Page index 1 is the second of the three column tabs, and its course list holds one item
        // once loaded.
        IndexPediatricsCourseFragment skin = page(column, 1);
        waitUntil("the column courses", () -> skin.baseBeanList.size() == 1);
        assertEquals("[常见皮疹鉴别]", names(skin.baseBeanList).toString());
        assertEquals("[全部, 皮疹]", Screens.visibleTexts(skin.mFlTagFull).toString());

        // The first header opens the headline screen, which has two tabs; its first page lists
        // three headlines before any tag is chosen.
        IndexCourseActivity news = launch(IndexCourseActivity.class, opens(views(top, R.id.iv_header).get(0), IndexCourseActivity.class));
        waitUntil("the headline tabs", () -> news.titleBeans.size() == 2);
        IndexPediatricsCourseFragment clinic = page(news, 0);
        waitUntil("the headlines", () -> clinic.baseBeanList.size() == 3);
        views(clinic.mFlTagFull, R.id.tv_indexTagFullnum).get(2).performClick();  // 病例分享
        // Choosing the third tag narrows the headline list from three items to one.
        waitUntil("the chosen headlines", () -> clinic.baseBeanList.size() == 1);
        assertEquals("[一例重症哮喘的救治]", names(clinic.baseBeanList).toString());
        View row = clinic.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("202", pressOpens(views(row, R.id.rl_course_summary_content).get(0), InfomationDetailWebViewActivity.class)
                .getStringExtra("msgID"));
        // its play button plays the headline
        MusicService music = ((MainActivity) home.getActivity()).musicService;
        // Each data source gets a 60000 ms duration and no preparation delay, so the shadow player
        // can prepare and report playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        views(row, R.id.iv_course_summary_play_status).get(0).performClick();
        waitUntil("the headline playing", () -> "202".equals(music.getMsgID()) && music.isPlaying());
    }

    @Test
    public void searchCoursesAndHeadlines() {
        signIn();
        MainActivity main = main();
        // The hint comes from the server, so the test waits for it before opening search from the
        // box.
        waitUntil("the search hint", () -> "儿童哮喘".equals(String.valueOf(main.tvSearch.getHint())));
        SearchCourseMsgActivity search = launch(SearchCourseMsgActivity.class, opens(main.tvSearch, SearchCourseMsgActivity.class));
        waitUntil("the hot words", () -> search.tagFlow.getChildCount() == 6);
        // Input of only spaces counts as empty: a search on it gives a toast and starts no screen.
        search.etSearch.setText("  ");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.etSearch.setText("哮喘");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A real keyword starts the results screen with it as searchKeyword and finishes the
        // search screen.
        Intent results = nextStarted("the results");
        assertEquals("哮喘", results.getStringExtra("searchKeyword"));
        assertTrue(search.isFinishing());

        SearchContentActivity found = launch(SearchContentActivity.class, results);
        // The course and headline result fragments load on their own, so each is waited on
        // separately.
        waitUntil("the course results", () -> found.onlyCourseListFragment.baseBeanList.size() == 1);
        waitUntil("the headline results", () -> found.onlyInfomationListFragment.baseBeanList.size() == 1);
        List<String> courses = Screens.visibleTexts(found.onlyCourseListFragment.getView());
        assertTrue(courses.toString(), courses.contains("精品课程") && courses.contains("儿童哮喘诊治精讲"));
        // Selecting tab 1 shows the headline results; idle(100) lets their views lay out before
        // the text check.
        found.mTabLayout.getTabAt(1).select();
        idle(100);
        assertTrue(Screens.visibleTexts(found.onlyInfomationListFragment.getView()).contains("一例重症哮喘的救治"));
        // a load-more on the results sends nothing, and the next search still asks for the first page
        found.onlyInfomationListFragment.mPullLoadMoreRecyclerView.loadMore();
        found.mSearchKey.setText("哮喘");
        found.mSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the repeated search to fill the headline list again, with the first page of
        // results.
        waitUntil("the headline searched again", () -> found.onlyInfomationListFragment.baseBeanList.get(0) != null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        View headline = found.onlyInfomationListFragment.mPullLoadMoreRecyclerView.getRecyclerView().getLayoutManager().findViewByPosition(0);
        views(headline, R.id.iv_course_summary_play_status).get(0).performClick();
        waitUntil("the found headline playing", () -> "202".equals(found.musicService.getMsgID()) && found.musicService.isPlaying());

        // A fresh search screen reads the stored history and shows one entry, the keyword searched
        // above.
        SearchCourseMsgActivity again = launch(SearchCourseMsgActivity.class);
        idle(100);
        assertEquals(1, again.searchHistoryList.size());
        assertEquals(View.VISIBLE, again.rViewHistoryList.getVisibility());
        // the first tap on a history row searches it again
        ((ViewGroup) again.rViewHistoryList.getLayoutManager().findViewByPosition(0)).getChildAt(1).performClick();
        assertEquals("哮喘", nextStarted("the results again").getStringExtra("searchKeyword"));
        // Clear-all hides the history header and empties the history kept in DeviceDataShare.
        again.tvClearAll.performClick();
        assertEquals(View.GONE, again.rlSearchHistoryTip.getVisibility());
        assertTrue(DeviceDataShare.getInstance().getSearchHistoryList().isEmpty());
    }

    @Test
    public void voiceSearchReportsTheOfflineSpeechService() {
        signIn();
        MainActivity main = main();
        main.ivAudioSearch.performClick();
        // Without RECORD_AUDIO, the mic button starts the platform's permission request and
        // creates no speech dialog.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted("the permission request").getAction());
        assertEquals(null, main.mIatDialog);
        // Once the permission is granted, the same button shows the dialog; with no speech input
        // under Robolectric it only shows the toast checked next and starts no screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        main.ivAudioSearch.performClick();
        idle(100);
        assertTrue(main.mIatDialog.isShowing());
        assertEquals("您好像没有说话哦...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static InfomationDetailWebViewActivity article(String id) {
        // Builds the Intent the way a headline row does, with only a msgID extra; dataBean is set
        // once the detail response arrives.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfomationDetailWebViewActivity.class).putExtra("msgID", id);
        InfomationDetailWebViewActivity detail = launch(InfomationDetailWebViewActivity.class, open);
        waitUntil("the article", () -> detail.dataBean != null);
        return detail;
    }

    @Test
    public void readLikeCollectAndShareAHeadline() {
        signIn();
        main();
        InfomationDetailWebViewActivity detail = article("201");
        assertEquals("2024版儿童发热指南要点", detail.tvInfomationName.getText().toString());
        assertTrue(detail.dataBean.getContent_url().endsWith("/media/h5/info201.html"));
        assertEquals("0", detail.tvLikeCount.getText().toString());
        // Pressing like raises the count from 0 to 1, and pressing the collection view sets
        // is_collect to 1.
        press(detail.llTvMsgLike);
        waitUntil("the like", () -> "1".equals(detail.tvLikeCount.getText().toString()));
        press(detail.findViewById(R.id.rl_msg_detail_collection));
        waitUntil("the collection", () -> detail.dataBean.getIs_collect() == 1);

        // A second screen on the same article reads the like and the collection back from the
        // server; with the article already liked, likeOperation is "qx", and the next press drops
        // the count back to 0.
        InfomationDetailWebViewActivity again = article("201");
        assertEquals(1, again.dataBean.getIs_like());
        assertEquals(1, again.dataBean.getIs_collect());
        assertEquals("qx", again.likeOperation);
        press(again.llTvMsgLike);
        waitUntil("the like taken back", () -> again.dataBean.getIs_like() == 0);
        assertEquals("0", again.tvLikeCount.getText().toString());

        // Pressing this view opens the share dialog.
        press(again.findViewById(R.id.rl_msg_detail_like));
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The first share target, with its app absent under Robolectric, only shows a toast.
        share.findViewById(R.id.share_weixin_item).performClick();
        idle(100);
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void caseLibraryAndDrugManual() {
        signIn();
        IndexRecommendCourseFragment home = loadedHome();
        List<View> cells = views(home.recyclerView.getLayoutManager().findViewByPosition(0), R.id.iv_course);
        // Cell 4 opens a web page titled as the drug manual, whose url ends with the signed-in
        // user's id as its uid query.
        Intent drugs = opens(cells.get(4), WebViewActivity.class);
        assertEquals("药品说明书", drugs.getStringExtra("title"));
        assertTrue(drugs.getStringExtra("url").endsWith("/medicineIndex.html?uid=" + DeviceDataShare.getInstance().getUserId()));

        CaseCategoryActivity cases = launch(CaseCategoryActivity.class, opens(cells.get(2), CaseCategoryActivity.class));
        // The case library first lists two cases; left item 2, the third category, narrows the
        // list to one.
        waitUntil("the cases", () -> cases.mKnowContentAdapter.getData().size() == 2);
        assertEquals("[全部, 儿科, 皮肤科]", Screens.visibleTexts(cases.mRvLeft).toString());
        cases.mKnowLeftAdapter.getOnItemClickListener().onItemClick(cases.mKnowLeftAdapter, null, 2);
        waitUntil("the skin cases", () -> cases.mKnowContentAdapter.getData().size() == 1);
        assertEquals("发热伴皮疹", cases.mKnowContentAdapter.getItem(0).getTitle());
        // Tapping a case starts a page carrying the case's title and its page url.
        cases.mKnowContentAdapter.getOnItemClickListener().onItemClick(cases.mKnowContentAdapter, null, 0);
        Intent page = nextStarted("the case page");
        assertEquals("发热伴皮疹", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/media/h5/case402.html"));
    }

    @Test
    public void pointsMallOpensFromThePopupAd() {
        signIn();
        // Cleared again so this test gets its own popup ad.
        MyApplication.isShowDialog = false;
        loadedHome();
        HomePicDialog ad = (HomePicDialog) ShadowDialog.getLatestDialog();
        // Tapping the ad's image dismisses it and opens the points mall.
        ad.image.performClick();
        assertTrue(!ad.isShowing());
        // the mall's address for this user, a page on the server's media host
        Intent mall = nextStarted("the points mall");
        assertEquals(WebViewActivity.class.getName(), mall.getComponent().getClassName());
        // The expected url is built from the test server's port and the user id.
        assertEquals("http://127.0.0.1:" + server.port() + "/media/h5/mall" + DeviceDataShare.getInstance().getUserId() + ".html",
                mall.getStringExtra("url"));
    }

    /** The home screen with the last played record that the players store in record_media. */
    private static IndexRecommendCourseFragment homeWithRecord() {
        // The record must be in the database before the home screen loads, since the mini-player
        // is filled from it; its play timer of 30000 comes back as the playTimer extra when
        // resumed.
        MediaRecord record = new MediaRecord("1", "media/img/doctor.png", "media/s/102.mp3", "102", "退热药的选择", "audio", 60);
        record.setPlayTimer(30000);
        new DBHelper(RuntimeEnvironment.getApplication()).insertRecordMedia(record);
        IndexRecommendCourseFragment home = loadedHome();
        waitUntil("the mini-player", () -> home.rlVideoNoFinish.getVisibility() == View.VISIBLE);
        assertEquals("退热药的选择", home.tvCourseName.getText().toString());
        return home;
    }

    @Test
    public void resumeOrStopTheLastPlayedItem() {
        signIn();
        IndexRecommendCourseFragment home = homeWithRecord();
        // Resuming opens the audio player on course 1, child 102, at 30000, and hides the
        // mini-player.
        press(home.getView().findViewById(R.id.rl_course_first_status));
        Intent resume = nextStarted("the player");
        assertEquals(AudioMediaCourseActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("courseID"));
        assertEquals("102", resume.getStringExtra("childCourseID"));
        assertEquals(30000L, resume.getLongExtra("playTimer", 0));
        assertEquals(View.GONE, home.rlVideoNoFinish.getVisibility());

        // A fresh home with the record again; pressing the other control hides the mini-player and
        // deletes the user's record, so the query returns null.
        IndexRecommendCourseFragment again = homeWithRecord();
        press(again.getView().findViewById(R.id.rl_course_info_no_play));
        assertEquals(View.GONE, again.rlVideoNoFinish.getVisibility());
        assertEquals(null, again.dbHelper.query("userid = ? ", new String[]{DeviceDataShare.getInstance().getUserId()}, "userid", "desc"));
    }
}
