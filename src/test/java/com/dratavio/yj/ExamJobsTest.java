/*
 * Covers the exam features end to end: sitting a section exam, a refusal for an unbought course,
 * resuming a half-done exam, a timed test activity joined from the home banner, reviewing past
 * papers and wrong questions, earning and sharing a certificate, and the empty lists of a new
 * user. main gives bindService real MusicService and AnswerMusicService binders and then launches
 * MainActivity; openExam starts AnswerActivity with course and section extras and waits for its
 * questions. page, question and pick walk nested view holders: the exam's outer RecyclerView holds
 * one page per question, each page holds an inner list whose first holder is the question, and the
 * question holds the option holders that take clicks. sit chains these into a whole attempt ending
 * on the result screen.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dratavio.yj.ui.fragment.index.PersonalCenterThreeFragment;
import com.valtaza.yj_anser.ui.activity.MyCertificateDetailsActivity;
import com.valtaza.yj_anser.ui.activity.MyCertificateListActivity;
import com.valtaza.yj_anser.ui.activity.MyExamErrorQuestionListActivity;
import com.valtaza.yj_anser.ui.activity.MyExamErrorQuestionsCoursesActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.dialog.TestBindDialog;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.test.TestPosterActivity;
import com.youth.banner.Banner;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.activity.answer.AnswerResultActivity;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.activity.ShowSubmitAnswerAlertActivity;
import com.valtaza.yj_anser.ui.viewholder.answer.ChildAnswerContentViewHolder;
import com.valtaza.yj_anser.ui.viewholder.answer.MainAnswerContentViewHolder;
import com.valtaza.yj_anser.ui.viewholder.answer.OptionAnswerContentViewHolder;
import com.valtaza.yj_anser.ui.service.AnswerMusicService;
import com.telvanex.AppManager;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExamJobsTest extends AppTest {
    // TEMP until the login routing starts its screens with NEW_TASK
    /** Screens left by earlier tests stay on the EventBus and the AppManager stack: take them off. */
    @Before
    public void dropOldScreens() {
        // Repeats until AppManager reports no current activity: each one is unregistered from
        // EventBus when registered, so it gets no events from this test, then removed from the
        // stack; the loop relies on removeActivity making the next current activity a different
        // one or null.
        for (Activity a; (a = AppManager.getAppManager().currentActivity()) != null; ) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
            AppManager.getAppManager().removeActivity(a);
        }
    }

    /** MainActivity as the app opens it (it runs the exam requests); the platform would create the services it binds. */
    private static MainActivity main() {
        // Each service is created and its binder taken from onBind, so a later bindService from
        // MainActivity receives this binder.
        bindable(MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(new Intent()));
        bindable(AnswerMusicService.class, Robolectric.buildService(AnswerMusicService.class).create().get().onBind(new Intent()));
        MainActivity main = launch(MainActivity.class);
        // Clears the queue of started activities so a test's first nextStarted sees only what the
        // test itself caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Registers binder with Robolectric's shadow application under an intent that names only the
     * component, paired with that component name.
     */
    private static void bindable(Class<?> cls, android.os.IBinder binder) {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, binder);
    }

    /** The exam page as a player's exam button opens it (MainActivity, which runs its requests, is alive). */
    private static AnswerActivity openExam(String course, String section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class);
        intent.putExtra("courseID", course);
        intent.putExtra("childCourseID", section);
        intent.putExtra("childCourseName", "第一节");
        AnswerActivity exam = launch(AnswerActivity.class, intent);
        // Stops waiting on either outcome: the exam finishing itself, as for the unbought course,
        // or its adapter holding at least one question.
        waitUntil("the questions", () -> exam.isFinishing() || exam.mainAnswerRecycleAdapter.getRecycleItemCount() > 0);
        idle(200);
        return exam;
    }

    /** The page of question n (0-based): the title bar, the question and its options. */
    private static MainAnswerContentViewHolder page(AnswerActivity exam, int n) {
        idle(100);
        // findViewHolderForAdapterPosition returns null when page n is not laid out; the cast lets
        // null through and the caller fails on first use.
        return (MainAnswerContentViewHolder) exam.recyclerView.findViewHolderForAdapterPosition(n);
    }

    /**
     * Position 0 of a page's inner list is the question itself; its options live in the question
     * holder's own recyclerView.
     */
    private static ChildAnswerContentViewHolder question(MainAnswerContentViewHolder page) {
        return (ChildAnswerContentViewHolder) page.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0);
    }

    /**
     * Option positions are 0-based, so 0 is A and 1 is B; the short idle after each click lets a
     * single choice move on before the next click.
     */
    private static void pick(MainAnswerContentViewHolder page, int... options) {
        for (int o : options) {
            ((OptionAnswerContentViewHolder) question(page).recyclerView.findViewHolderForAdapterPosition(o)).rlOptionView.performClick();
            idle(50);
        }
    }

    /** Answers each question with the given options, then submits the exam from the end-of-exam dialog. */
    private static AnswerResultActivity sit(AnswerActivity exam, int[]... picks) {
        for (int n = 0; n < picks.length; n++) {
            MainAnswerContentViewHolder p = page(exam, n);
            pick(p, picks[n]);
            // a multiple choice is sent by the button; a wrong answer shows its analysis first
            for (int i = 0; i < 2 && exam.currentPosition <= n; i++) {
                // The commit button is pressed at most twice and only while currentPosition has
                // not passed n: a right multiple choice moves on at the first press, a wrong one
                // first shows its analysis and moves on at the second, and a single choice that
                // already moved skips the loop. With n = 1 and a wrong answer, press one leaves
                // currentPosition at 1 and press two makes it 2.
                p.tvAnswerCommit.performClick();
                idle(50);
            }
        }
        // After the last commit the submit dialog activity is started; confirming it starts the
        // result screen, which is returned.
        launch(ShowSubmitAnswerAlertActivity.class, nextStarted("the submit dialog")).tvSelectYes.performClick();
        return launch(AnswerResultActivity.class, nextStarted("the result"));
    }

    /** The Me tab of MainActivity. */
    private static PersonalCenterThreeFragment me(MainActivity main) {
        // selectPage(4) shows the Me tab; the fragment is then found among the support manager's
        // fragments by type, not by index.
        main.selectPage(4);
        idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterThreeFragment) return (PersonalCenterThreeFragment) f;
        }
        throw new AssertionError("no Me tab");
    }

    /** Row i of a list screen's PullLoadMoreRecyclerView, once it shows at least n rows. */
    private static View row(PullLoadMoreRecyclerView list, int n, int i) {
        RecyclerView rows = list.getRecyclerView();
        // Rows are ready when the adapter has at least n items and position 0 is not view type 99,
        // the empty-data row checked in the last test.
        waitUntil("the rows", () -> rows.getAdapter().getItemCount() >= n && rows.getAdapter().getItemViewType(0) != 99);
        idle(100);
        // Throws a NullPointerException if row i is not laid out, because no view holder exists
        // for it then.
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void answerASectionExam() {
        signIn();
        main();
        AnswerActivity exam = openExam("1", "101");
        // Course 1, section 101 has three questions, and the title bar shows the page as position
        // over total, such as 1/3.
        assertEquals(3, exam.mainAnswerRecycleAdapter.getRecycleItemCount());
        MainAnswerContentViewHolder p1 = page(exam, 0);
        assertEquals("1/3", p1.tvRight.getText().toString());
        assertEquals("儿童腋温正常上限约为（单选）", question(p1).tvQuestionTitle.getText().toString());
        pick(p1, 1);  // B, right: a single choice goes on at once
        MainAnswerContentViewHolder p2 = page(exam, 1);
        assertEquals("2/3", p2.tvRight.getText().toString());
        assertEquals("以下哪些是常用测温部位（多选）", question(p2).tvQuestionTitle.getText().toString());
        // A and B alone are wrong because the right answer also includes C; committing therefore
        // shows the analysis instead of moving on.
        pick(p2, 0, 1);  // A and B of A, B, C: wrong, the analysis shows
        press(p2.tvAnswerCommit);
        assertEquals("下一题", p2.tvAnswerCommit.getText().toString());
        // The page's inner list grows from the question alone to two items once the analysis
        // shows.
        assertEquals(2, p2.childAnswerRecycleAdapter.getRecycleItemCount());
        p2.tvAnswerCommit.performClick();
        MainAnswerContentViewHolder p3 = page(exam, 2);
        pick(p3, 0);
        // On the last question the commit button changes to the submit-all label.
        assertEquals("提交所有答案", p3.tvAnswerCommit.getText().toString());
        p3.tvAnswerCommit.performClick();

        ShowSubmitAnswerAlertActivity alert = launch(ShowSubmitAnswerAlertActivity.class, nextStarted("the submit dialog"));
        alert.tvSelectYes.performClick();
        AnswerResultActivity result = launch(AnswerResultActivity.class, nextStarted("the result"));
        assertTrue(exam.isFinishing());
        // The expected scores fit a truncated share of 100: one right of three gives 33 here, two
        // right give 66 in joinATestActivity, and all three give 100.
        assertEquals("33分", result.tvScore.getText().toString());
        assertEquals("很抱歉，没有通过", result.tvAnswerResultTip.getText().toString());
        assertEquals("暂无海报", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, result.tvAnswerRecommit.getVisibility());

        // the analysis of the multiple choice: the chosen options and the right ones
        RecyclerView rows = result.mPullLoadMoreRecyclerView.getRecyclerView();
        // The analysis button of result row 1 opens AnswerActivity again; in that view the commit
        // button is hidden and the question shows with its analysis row.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_anzlyze_answer).performClick();
        AnswerActivity review = launch(AnswerActivity.class, nextStarted("the analysis"));
        MainAnswerContentViewHolder analysis = page(review, 0);
        assertEquals(View.GONE, analysis.tvAnswerCommit.getVisibility());
        assertEquals(2, analysis.childAnswerRecycleAdapter.getRecycleItemCount());
    }

    @Test
    public void anUnboughtCourseHasNoExamAnEmptyAnswerIsRefusedAndAnExamResumes() {
        signIn();
        main();
        // Course 2 is not bought, so AnswerActivity finishes by itself with the buy-first toast,
        // which openExam's wait accepts through isFinishing.
        assertTrue(openExam("2", "104").isFinishing());
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());

        AnswerActivity exam = openExam("1", "101");
        MainAnswerContentViewHolder p1 = page(exam, 0);
        p1.tvAnswerCommit.performClick();
        // Committing with no option picked is refused, and the page keeps only its question, with
        // no analysis row.
        assertEquals("请答题后在提交", ShadowToast.getTextOfLatestToast());
        assertEquals(1, p1.childAnswerRecycleAdapter.getRecycleItemCount());
        pick(p1, 1);
        // The idle after the pick gives the answer time to be recorded before the screen is
        // finished.
        idle(500);
        exam.finish();
        idle(100);

        // the answer was kept: the exam goes on at the second question
        AnswerActivity again = openExam("1", "101");
        // Reopening loads only the two unanswered questions, and the first page now counts from
        // 2/3.
        assertEquals(2, again.mainAnswerRecycleAdapter.getRecycleItemCount());
        assertEquals("2/3", page(again, 0).tvRight.getText().toString());
    }

    /** The home tab of MainActivity with its list loaded. */
    private static IndexRecommendCourseFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexRecommendCourseFragment) {
                IndexRecommendCourseFragment home = (IndexRecommendCourseFragment) f;
                // Waits for exactly three items in the home list; position 0 holds the banner that
                // tapTestBanner searches.
                waitUntil("the home list", () -> home.baseBeanList.size() == 3);
                idle(100);
                return home;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static View find(View root, int id) {
        // Depth-first search: returns root when its id matches, otherwise the first match among
        // children in order, or null when none matches.
        if (root.getId() == id) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the home banner of the test activity (the third page). */
    private static void tapTestBanner(IndexRecommendCourseFragment home) {
        Banner banner = (Banner) find(home.recyclerView.getLayoutManager().findViewByPosition(0), R.id.cb_title_index);
        // The banner's first child is taken to be its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Switching without smooth scroll means that after idling, the page in view is the child
        // whose left edge equals the pager's scrollX; the loop clicks that child.
        pages.setCurrentItem(3, false);
        idle(100);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) pages.getChildAt(i).performClick();
        }
    }

    /**
     * All four fields are set each time and the action view tapped, so an empty string tests a
     * missing field.
     */
    private static TestBindDialog fill(TestBindDialog form, String name, String phone, String clase, String number) {
        form.etName.setText(name);
        form.etPhone.setText(phone);
        form.etClass.setText(clase);
        form.etNumber.setText(number);
        form.actionView.performClick();
        idle(50);
        return form;
    }

    @Test
    public void joinATestActivity() {
        signIn();
        IndexRecommendCourseFragment home = home(main());
        tapTestBanner(home);
        Intent posterIntent = nextStarted("the test poster");
        assertEquals(TestPosterActivity.class.getName(), posterIntent.getComponent().getClassName());
        TestPosterActivity poster = launch(TestPosterActivity.class, posterIntent);
        assertEquals("儿科知识测评", poster.mTvTitle.getText().toString());
        poster.mIvButton.performClick();
        TestBindDialog form = fill((TestBindDialog) ShadowDialog.getLatestDialog(), "张三", newPhone(), "儿科一班", "12");
        // An accepted form closes its dialog and starts the test.
        assertTrue(!form.isShowing());

        AnswerActivity exam = launch(AnswerActivity.class, nextStarted("the test"));
        waitUntil("the questions", () -> exam.mainAnswerRecycleAdapter.getRecycleItemCount() == 3);
        MainAnswerContentViewHolder p1 = page(exam, 0);
        // Test-activity questions carry a countdown; after 2000 ms of idling the text must be 89
        // followed by one digit and S, such as 898S.
        assertEquals(View.VISIBLE, question(p1).tvCountDown.getVisibility());
        idle(2000);
        assertTrue(question(p1).tvCountDown.getText().toString().matches("89\\dS"));
        pick(p1, 1);
        pick(page(exam, 1), 0);
        // the last one's countdown runs out: it is graded unanswered, then sent as it is
        MainAnswerContentViewHolder p3 = page(exam, 2);
        // 901000, read like the 2000 above, is 901 s, more than any value from 899S down, so the
        // last countdown runs out and the page shows its analysis and the submit-all button.
        idle(901_000);
        assertEquals(2, p3.childAnswerRecycleAdapter.getRecycleItemCount());
        assertEquals("提交所有答案", p3.tvAnswerCommit.getText().toString());
        p3.tvAnswerCommit.performClick();

        launch(ShowSubmitAnswerAlertActivity.class, nextStarted("the submit dialog")).tvSelectYes.performClick();
        AnswerResultActivity result = launch(AnswerResultActivity.class, nextStarted("the result"));
        // Two right of three give 66; a finished test shows the done button and hides the recommit
        // button.
        assertEquals("66分", result.tvScore.getText().toString());
        assertEquals(View.VISIBLE, result.tvAnswerDone.getVisibility());
        assertEquals(View.GONE, result.tvAnswerRecommit.getVisibility());

        // once done, the banner shows the finished poster
        tapTestBanner(home);
        Intent done = nextStarted("the finished poster");
        // Tapping the banner again starts the poster with the status extra set to true.
        assertTrue(done.getBooleanExtra(TestPosterActivity.ARGUMENT_STRING_STATUS, false));
        assertEquals("恭喜你已完成本轮考试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewMyExamsAndWrongQuestions() {
        signIn();
        MainActivity main = main();
        // Same picks as answerASectionExam: B right, A and B wrong, A wrong, so the score is 33
        // and two questions end up in the wrong-question list.
        sit(openExam("1", "101"), new int[]{1}, new int[]{0, 1}, new int[]{0});

        PersonalCenterThreeFragment me = me(main);
        press(me.llUserMyTest);
        MyExamErrorQuestionsCoursesActivity courses = launch(MyExamErrorQuestionsCoursesActivity.class, nextStarted("my exams"));
        assertEquals("我的考试", courses.tvTitle.getText().toString());
        View course = row(courses.mPullLoadMoreRecyclerView, 1, 0);
        assertEquals("小儿发热的规范处理", ((TextView) course.findViewById(R.id.tv_course_summary_title)).getText().toString());
        course.performClick();
        MyExamErrorQuestionListActivity papers = launch(MyExamErrorQuestionListActivity.class, nextStarted("the papers"));
        View paper = row(papers.mPullLoadMoreRecyclerView, 1, 0);
        assertEquals("发热的定义与测量", ((TextView) paper.findViewById(R.id.tv_item_name)).getText().toString());
        paper.performClick();
        AnswerResultActivity result = launch(AnswerResultActivity.class, nextStarted("the paper's result"));
        assertEquals("33分", result.tvScore.getText().toString());
        // The paper's result lists one item per question, three in all.
        assertEquals(3, result.baseBeanList.size());

        // The Me tab fragment from earlier is still alive and is used again for the wrong-question
        // list.
        press(me.llUserErrorQuestion);
        MyExamErrorQuestionsCoursesActivity wrongCourses = launch(MyExamErrorQuestionsCoursesActivity.class, nextStarted("my wrong questions"));
        assertEquals("我的错题", wrongCourses.tvTitle.getText().toString());
        row(wrongCourses.mPullLoadMoreRecyclerView, 1, 0).performClick();
        MyExamErrorQuestionListActivity wrongs = launch(MyExamErrorQuestionListActivity.class, nextStarted("the wrong questions"));
        View wrong = row(wrongs.mPullLoadMoreRecyclerView, 2, 0);
        // The two wrong questions are the second and third from sit's picks.
        assertEquals(2, wrongs.dataList.size());
        assertEquals("以下哪些是常用测温部位", ((TextView) wrong.findViewById(R.id.tv_item_name)).getText().toString());
        wrong.performClick();
        AnswerActivity review = launch(AnswerActivity.class, nextStarted("the wrong question"));
        assertEquals(2, page(review, 0).childAnswerRecycleAdapter.getRecycleItemCount());
    }

    @Test
    public void passAnExamThenViewAndShareTheCertificate() {
        signIn();
        MainActivity main = main();
        // B, A with B and C, then B answer all three questions right, which gives 100 and a pass.
        AnswerResultActivity result = sit(openExam("1", "101"), new int[]{1}, new int[]{0, 1, 2}, new int[]{1});
        assertEquals("100分", result.tvScore.getText().toString());
        assertEquals("恭喜你，顺利通过", result.tvAnswerResultTip.getText().toString());
        // A pass starts the certificate details screen, whose posterImage extra ends in .png.
        Intent poster = nextStarted("the new certificate");
        assertEquals(MyCertificateDetailsActivity.class.getName(), poster.getComponent().getClassName());
        assertTrue(poster.getStringExtra("posterImage").endsWith(".png"));

        PersonalCenterThreeFragment me = me(main);
        // The Me tab's certificate count reads one certificate once the new one is listed.
        waitUntil("the certificate count on the Me tab", () -> "证书1个".equals(me.mTvCertificate.getText().toString()));
        press(me.clUserCertification);
        MyCertificateListActivity list = launch(MyCertificateListActivity.class, nextStarted("my certificates"));
        View cert = row(list.mPullLoadMoreRecyclerView, 1, 0);
        assertEquals("1", list.tv_count.getText().toString());
        assertEquals("发热的定义与测量", ((TextView) cert.findViewById(R.id.tv_course_summary_title)).getText().toString());
        cert.performClick();
        MyCertificateDetailsActivity details = launch(MyCertificateDetailsActivity.class, nextStarted("the certificate"));
        assertEquals(View.VISIBLE, details.viewTitle.getVisibility());
        // The details screen opened from the list shows the same poster image as the
        // new-certificate intent.
        assertEquals(poster.getStringExtra("posterImage"), details.posterImage);

        // sharing to WeChat: MainActivity loads the poster and hands it to the share SDK, which finds no WeChat
        press(details.llShareWechat);
        waitUntil("the share", () -> shadowOf(details).getLastRequestedPermission() != null);
        // Sharing first asks for a permission; the test waits for the request and checks its
        // request code, 101.
        assertEquals(101, shadowOf(details).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theTestFormNeedsEveryFieldAndARealPhone() {
        signIn();
        tapTestBanner(home(main()));
        TestPosterActivity poster = launch(TestPosterActivity.class, nextStarted("the test poster"));
        poster.mIvButton.performClick();
        TestBindDialog form = (TestBindDialog) ShadowDialog.getLatestDialog();
        fill(form, "张三", newPhone(), "儿科一班", "");
        // An empty number field is refused with the incomplete-information toast.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        fill(form, "张三", "1391234", "儿科一班", "12");
        // A seven-digit phone fails the form's length check, and the dialog stays open.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        // eleven characters pass the form; the server refuses what is not a phone number
        ShadowToast.reset();
        // Clearing toasts first means the wait below sees only the refusal that arrives after this
        // submit.
        fill(form, "张三", "23456789012", "儿科一班", "12");
        assertTrue(!form.isShowing());
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With the refusal, no activity is started, so the test screen does not open.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewUserHasNoExamsWrongQuestionsOrCertificates() {
        signIn();
        PersonalCenterThreeFragment me = me(main());
        press(me.llUserMyTest);
        MyExamErrorQuestionsCoursesActivity exams = launch(MyExamErrorQuestionsCoursesActivity.class, nextStarted("my exams"));
        press(me.llUserErrorQuestion);
        MyExamErrorQuestionsCoursesActivity wrongs = launch(MyExamErrorQuestionsCoursesActivity.class, nextStarted("my wrong questions"));
        press(me.clUserCertification);
        MyCertificateListActivity certs = launch(MyCertificateListActivity.class, nextStarted("my certificates"));
        // A new user's certificate count reads 0 once the list has loaded.
        waitUntil("the count", () -> "0".equals(certs.tv_count.getText().toString()));
        // each list shows its one empty-data row
        for (RecyclerView.Adapter<?> a : new RecyclerView.Adapter<?>[]{exams.listAdapter, wrongs.listAdapter, certs.listAdapter}) {
            // Each adapter settles on one item of view type 99, the empty-data row.
            waitUntil("the empty row", () -> a.getItemCount() == 1);
            assertEquals(99, a.getItemViewType(0));
        }
    }
}
