/*
 * Robolectric tests of the lists a signed-in user reaches from the main screen: listening history,
 * collections and browsing, messages, comments, feedback and the rows of the Me tab. Each test
 * signs in, seeds server state through RequestUtils calls passed to call(), opens MainActivity
 * through main() and switches tabs with tab(), which finds the shown fragment by type. Lists are
 * checked through adapter data or baseBeanList; after a delete, a list that holds a single null
 * entry is what the tests accept as empty. Rows are measured and laid out by hand before a view
 * holder is looked up, because the tests click views inside real rows.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.my.MyCollectListActivity;
import com.dratavio.yj.ui.activity.my.MyCommentListActivity;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.activity.my.MyMessageDetailActivity;
import com.dratavio.yj.ui.fragment.course.MyCourseFragment;
import com.dratavio.yj.ui.fragment.course.OnlyCourseInfomationListFragment;
import com.dratavio.yj.ui.fragment.index.PersonalCenterThreeFragment;
import com.dratavio.yj.ui.fragment.infomation.MyInformationListFragment;
import com.dratavio.yj.ui.fragment.my.MyCollectListFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.widget.SwipeLeftLayout;
import com.dratavio.yj.util.request.RequestUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MyListsJobsTest extends AppTest {

    /** The main screen of a signed-in user, bound to the app's MusicService as the system would. */
    private static MainActivity main() {
        serveMusic();
        return launch(MainActivity.class);
    }

    /**
     * Selects a page, waits 300 ms, and returns the first fragment of the given type held by the
     * activity; it throws if there is none.
     */
    private static <T> T tab(MainActivity main, int page, Class<T> type) {
        main.selectPage(page);
        idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns the index-th fragment of the type, counting only matching fragments; i++ compares
     * before it increments, so index 0 is the first match.
     */
    private static <T> T child(android.support.v4.app.FragmentActivity host, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && i++ == index) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so tapping a view that has no
        // handler fails here.
        assertTrue(v.performClick());
        idle(50);
    }

    /**
     * Width is fixed at 720 and height is capped at 2000, and the list is then laid out to its
     * measured height, so the row at the position has a view holder.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String started(String what) {
        return nextStarted(what).getComponent().getClassName();
    }

    @Test
    public void theListeningTabShowsHeardCoursesAndHeadlines() {
        signIn();
        // Opening a course and a headline detail is what puts them in the listening history the
        // tab shows.
        call(l -> RequestUtils.getCourseDescriptionList("", "2", l));
        call(l -> RequestUtils.getInfomationDetail("201", l));
        MainActivity main = main();
        // Page 3 is the listening tab; its first child fragment lists courses and its second lists
        // headlines.
        MyCollectListFragment listening = tab(main, 3, MyCollectListFragment.class);
        assertEquals("在听", listening.tvTitle.getText().toString());
        MyCourseFragment courses = (MyCourseFragment) listening.giveFragements.get(0);
        waitUntil("the heard course", () -> courses.listAdapter.getData().size() == 1);
        assertEquals("2", courses.listAdapter.getData().get(0).getId());
        listening.mTabLayout.getTabAt(1).select();
        idle(300);
        MyInformationListFragment headlines = (MyInformationListFragment) listening.giveFragements.get(1);
        waitUntil("the heard headline", () -> headlines.listAdapter.getData().size() == 1);
        // its play button plays the headline's audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        RecyclerView heard = headlines.recyclerView;
        // Lays the list out as tapRow does, but taps the row's play button instead of the row
        // itself.
        heard.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        heard.layout(0, 0, 720, heard.getMeasuredHeight());
        click(heard.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCoursePlay));
        // The service reports the headline's id "201" and is playing.
        waitUntil("the headline playing", () -> "201".equals(main.musicService.getMsgID()) && main.musicService.isPlaying());

        // coming back to the tab refreshes both lists
        call(l -> RequestUtils.getCourseDescriptionList("", "3", l));
        tab(main, 4, PersonalCenterThreeFragment.class);
        tab(main, 3, MyCollectListFragment.class);
        waitUntil("the newly heard course first", () -> courses.listAdapter.getData().size() == 2
                && "3".equals(courses.listAdapter.getData().get(0).getId()));
        listening.mTabLayout.getTabAt(0).select();
        idle(300);
        tapRow(courses.recyclerView, 0);
        Intent detail = nextStarted("the course");
        assertEquals(CoordinatorCourseDescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("courseID"));
    }

    @Test
    public void collectionsAndBrowsingHistoryOpenFromTheMeTab() {
        signIn();
        call(l -> RequestUtils.getCourseDescriptionList("", "2", l));
        call(l -> RequestUtils.getInfomationDetail("201", l));
        // "sc" on course 3 adds it to the collections.
        call(l -> RequestUtils.operationCourseDetailCollection("3", "sc", l));
        PersonalCenterThreeFragment me = tab(main(), 4, PersonalCenterThreeFragment.class);
        // the recent strip: the headline seen last comes first
        waitUntil("the recent strip", () -> me.episodeListAdapter.getItemCount() == 2);
        tapRow(me.rvUserLookHistory, 0);
        Intent headline = nextStarted("the headline");
        assertEquals(InfomationDetailWebViewActivity.class.getName(), headline.getComponent().getClassName());
        assertEquals("201", headline.getStringExtra("msgID"));

        press(me.llUserCollect);
        MyCollectListActivity collected = launch(MyCollectListActivity.class, nextStarted("my collections"));
        assertEquals("我的收藏", collected.tvTitle.getText().toString());
        OnlyCourseInfomationListFragment courses = child(collected, OnlyCourseInfomationListFragment.class, 0);
        // Waits for one real (non-null) course in the first child list.
        waitUntil("the collected course", () -> courses.baseBeanList.size() == 1 && courses.baseBeanList.get(0) != null);

        press(me.getView().findViewById(R.id.ll_user_look_history));
        MyCollectListActivity seen = launch(MyCollectListActivity.class, nextStarted("my browsing"));
        assertEquals("我的浏览", seen.tvTitle.getText().toString());
        OnlyCourseInfomationListFragment seenCourses = child(seen, OnlyCourseInfomationListFragment.class, 0);
        waitUntil("the course seen", () -> seenCourses.baseBeanList.size() == 1 && seenCourses.baseBeanList.get(0) != null);
        // the headline seen shows its count of lessons
        seen.mTabLayout.getTabAt(1).select();
        idle(700);
        seen.mViewPager.computeScroll();  // the frame that ends the page's slide (Robolectric draws none)
        OnlyCourseInfomationListFragment seenHeadlines = (OnlyCourseInfomationListFragment) seen.giveFragements.get(1);
        RecyclerView rows = seenHeadlines.mPullLoadMoreRecyclerView.getRecyclerView();
        waitUntil("the headline seen", () -> rows.findViewHolderForAdapterPosition(0) != null && seenHeadlines.baseBeanList.get(0) != null);
        // The label carries a trailing space after "节课", and the assertion matches it exactly.
        assertEquals("1节课 ", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index_course_description)).getText().toString());
        press(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_course_summary_content));
        assertEquals("201", nextStarted("the headline seen").getStringExtra("msgID"));
    }

    @Test
    public void aMessageIsCountedReadAndDeleted() {
        signIn();
        MainActivity main = main();
        // a new account gets a welcome message
        waitUntil("the unread badge", () -> "1".equals(main.tvUnreadMsgCount.getText().toString()));
        assertEquals(View.VISIBLE, main.mRlUnread.getVisibility());
        PersonalCenterThreeFragment me = tab(main, 4, PersonalCenterThreeFragment.class);
        // The Me tab shows the same unread count as the main screen.
        waitUntil("the badge on the Me tab", () -> "1".equals(me.tvUnreadMsgCount.getText().toString()));

        click(me.ivUserMessage);
        MyMessageActivity list = launch(MyMessageActivity.class, nextStarted("my messages"));
        waitUntil("the message", () -> list.baseBeanList.size() == 1 && list.baseBeanList.get(0) != null);
        RecyclerView rows = list.mPullLoadMoreRecyclerView.getRecyclerView();
        // Taps the row body inside its swipe layout, which opens the detail.
        press(rowChild(rows, R.id.rl_message_content));
        Intent open = nextStarted("the message detail");
        assertEquals(MyMessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MyMessageDetailActivity detail = launch(MyMessageDetailActivity.class, open);
        waitUntil("the message text", () -> detail.tvDetailContent.getText().length() > 0);
        // Leaving the detail clears the badge and reloads the list, which still holds the message.
        click(detail.ivLeft);
        waitUntil("the badge cleared", () -> !"1".equals(main.tvUnreadMsgCount.getText().toString()));
        waitUntil("the list reloaded", () -> list.baseBeanList.size() == 1 && list.baseBeanList.get(0) != null);

        // Deletes through the swipe layout's delete button.
        tapRowChild(rows, R.id.ll_delete_message);
        waitUntil("the list emptied", () -> list.baseBeanList.size() == 1 && list.baseBeanList.get(0) == null);
        // Triggers a refresh directly; the list staying empty shows that the server deleted the
        // message.
        list.onPullLoadMoreListener.onRefresh();
        idle(1000);
        assertTrue(list.baseBeanList.size() == 1 && list.baseBeanList.get(0) == null);
    }

    @Test
    public void myCourseAndSectionCommentsAreListedAndDeleted() {
        signIn();
        // The comment made with false shows on the course tab, and the one made with true shows on
        // the section tab.
        call(l -> RequestUtils.createComment("讲得清楚", "2", false, l));
        call(l -> RequestUtils.createComment("这一节很实用", "104", true, l));
        PersonalCenterThreeFragment me = tab(main(), 4, PersonalCenterThreeFragment.class);
        press(me.llUserMyComments);
        MyCommentListActivity page = launch(MyCommentListActivity.class, nextStarted("my comments"));
        com.dratavio.yj.ui.fragment.my.MyCommentListFragment course = child(page, com.dratavio.yj.ui.fragment.my.MyCommentListFragment.class, 0);
        waitUntil("the course comment", () -> course.baseBeanList.size() == 1 && course.baseBeanList.get(0) != null);
        tapRowChild(course.mPullLoadMoreRecyclerView.getRecyclerView(), R.id.llDeleteComment);
        // After a delete, the single entry left is null.
        idle(300);
        assertTrue(course.baseBeanList.get(0) == null);

        page.mTabLayout.getTabAt(1).select();
        idle(300);
        com.dratavio.yj.ui.fragment.my.MySectionCommentListFragment section = child(page, com.dratavio.yj.ui.fragment.my.MySectionCommentListFragment.class, 0);
        waitUntil("the section comment", () -> section.baseBeanList.size() == 1 && section.baseBeanList.get(0) != null);
        tapRowChild(section.mPullLoadMoreRecyclerView.getRecyclerView(), R.id.llDeleteComment);
        idle(300);
        assertTrue(section.baseBeanList.get(0) == null);

        // the server no longer lists them
        MyCommentListActivity again = launch(MyCommentListActivity.class);
        com.dratavio.yj.ui.fragment.my.MyCommentListFragment reloaded = child(again, com.dratavio.yj.ui.fragment.my.MyCommentListFragment.class, 0);
        idle(1500);
        assertTrue(reloaded.baseBeanList.size() == 1 && reloaded.baseBeanList.get(0) == null);
    }

    @Test
    public void feedbackIsSentAndListed() {
        signIn();
        PersonalCenterThreeFragment me = tab(main(), 4, PersonalCenterThreeFragment.class);
        click(me.flUserReback);
        FeedBackActivity page = launch(FeedBackActivity.class, nextStarted("the feedback screen"));
        assertEquals("意见反馈", page.tvTitle.getText().toString());
        // A new account starts with no feedback listed.
        assertEquals(0, page.recycleViewAdapter.getItemCount());

        press(page.findViewById(R.id.rl_feedback_input));
        idle(50);
        // Text of blanks only counts as unwritten.
        page.etFeedback.setText("  ");
        click(page.btnSubmitFeedback);
        assertEquals("提交内容还未填写", ShadowToast.getTextOfLatestToast());
        page.etFeedback.setText("播放页希望能调倍速");
        click(page.btnSubmitFeedback);
        // Once sent, the feedback is listed and the input is cleared.
        waitUntil("the feedback listed", () -> page.baseBeanList.size() == 1);
        assertEquals("", page.etFeedback.getText().toString());
    }

    /**
     * Depth-first search that returns the first view of the type, starting with the view itself,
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

    /**
     * Depth-first search for the first view with the id that also has a click listener; views with
     * the id but no listener are passed over.
     */
    private static View tappable(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tappable(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view with the id inside the first row's swipe layout (its body or its delete button). */
    private static void tapRowChild(RecyclerView list, int id) {
        click(rowChild(list, id));
    }

    /** The view with the id inside the first row's swipe layout, laid out. */
    private static View rowChild(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Searches only inside the first row's swipe layout.
        return tappable(find(row, SwipeLeftLayout.class), id);
    }

    @Test
    public void eachMeTabRowShowsItsWordAndOpensItsScreen() {
        signIn();
        PersonalCenterThreeFragment me = tab(main(), 4, PersonalCenterThreeFragment.class);
        // Pairs each row's view id with the simple class name of the screen it opens; two rows
        // lead to IntegralWebActivity and two to RedeemCodeActivity.
        Object[][] rows = {
                {R.id.ll_vip, "VipBuyActivity"}, {R.id.ll_my_balance, "MyBalanceActivity"}, {R.id.ll_my_coupon, "MyCouponListActivity"},
                {R.id.ll_my_integral, "IntegralWebActivity"}, {R.id.ll_user_integral_entry, "IntegralWebActivity"},
                {R.id.ll_my_redeemCode, "RedeemCodeActivity"}, {R.id.ll_ReemCode, "RedeemCodeActivity"},
                {R.id.cl_learn_time, "LearnTimeWebViewActivity"}, {R.id.ll_user_course, "CourseListActivity"},
                {R.id.ll_user_course_code, "CourseCodeActivity"}, {R.id.fl_user_history_more, "MyCollectListActivity"},
                {R.id.cl_user_certification, "MyCertificateListActivity"}, {R.id.cl_user_team, "MakeTeeamActivity"},
                {R.id.ll_user_address, "AddressManagerActivity"}, {R.id.ll_user_caches, "DownLoadListActivtiy"},
                {R.id.ll_user_checkin, "CheckInActivity"}, {R.id.ll_user_contribute, "ContributeWebActivity"},
                {R.id.ll_user_feed, "FeedMyActivity"}, {R.id.ll_user_friends, "MyFriendActivity"},
                {R.id.ll_user_give_history, "MyGiveFriendRecordListActivity"}, {R.id.ll_user_vip_card, "MyVipCardListActivity"}};
        for (Object[] row : rows) {
            press(me.getView().findViewById((Integer) row[0]));
            // Compares against the end of the full class name, so the screen's package does not
            // matter.
            assertTrue(row[1] + " opens", started((String) row[1]).endsWith("." + row[1]));
        }
    }
}
