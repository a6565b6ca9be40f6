/*
 * Drives the gift, purchase, redeem-code and study-progress screens under Robolectric against the
 * stub server, with real taps and checks on text, results and toasts. No payment app runs, so
 * orders are read and settled on the server side. ServerHooks.lastOrder returns a space-separated
 * line whose first three fields these tests use as order id, state and amount, and
 * ServerHooks.markPaid settles an order by id. Helpers check that the next screen started is of
 * the expected class and then launch it, wait for toasts, search visible texts, and read the first
 * row of a gift-record tab. Each test first signs in through login.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.CourseBuySheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.NewGiveFriendsSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.CourseCodeActivity;
import com.dratavio.yj.ui.activity.my.MyGiveFriendRecordListActivity;
import com.dratavio.yj.ui.activity.my.RedeemCodeActivity;
import com.dratavio.yj.ui.activity.my.RedeemCodeFillInfoActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.ui.activity.select_photo.MultiImageSelectorActivity;
import com.dratavio.yj.ui.fragment.my.GiveFriendsSubListFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.widget.FillandChoseContentView;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GiftJobsTest extends AppTest {
    /**
     * Signs in and returns the user id stored with the user info; the id keys the ServerHooks
     * order lookups.
     */
    private static String login() {
        signIn();
        return DeviceDataShare.getInstance().getUserInfo().getData().getUserId();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        // The assert fails if the next started intent targets another class; launching with that
        // same intent passes its extras on.
        Intent intent = nextStarted(cls.getSimpleName());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    private static void toast(String text) {
        waitUntil("the toast " + text, () -> ShadowToast.showedToast(text));
        idle(100);  // ButterKnife takes a second tap only after the next frame
    }

    private static boolean shows(Activity activity, String text) {
        // Matches on substrings of any visible text, so "已学习:0%" also matches longer text that
        // contains it.
        return Screens.visibleTexts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** MainActivity as the app opens it; the platform would create the MusicService it binds. */
    private static void main() {
        // serveMusic runs before launch so that the service MainActivity binds is there.
        serveMusic();
        launch(MainActivity.class);
        // Clearing the started activities means later nextStarted calls see only screens opened
        // after the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The gift sheet as the course page opens it. */
    private static NewGiveFriendsSheetDiaLogActivity giftSheet(String courseID, String price) {
        return launch(NewGiveFriendsSheetDiaLogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewGiveFriendsSheetDiaLogActivity.class).putExtra("courseID", courseID).putExtra("coursePrice", price));
    }

    @Test
    public void giveTwoCoursesThenShareTheGift() {
        String uid = login();
        NewGiveFriendsSheetDiaLogActivity sheet = giftSheet("4", "39");
        // The count's parent row holds the minus button at child 1 and the plus button at child 3.
        ViewGroup copies = (ViewGroup) sheet.tvNum.getParent();
        copies.getChildAt(1).performClick();  // "－" stops at one copy
        copies.getChildAt(3).performClick();
        assertEquals("2", sheet.tvNum.getText().toString());
        press(sheet.sheet.findViewById(R.id.ll_coupon_layout));
        toast("您还没有可用优惠劵");
        // Two copies at 39 make 2 × 39 = 78, shown as "¥ 78".
        assertEquals("¥ 78", sheet.tvPayPrice.getText().toString());
        sheet.sheet.findViewById(R.id.tv_pay).performClick();
        UnpaidBuyActivity unpaid = next(UnpaidBuyActivity.class);
        assertEquals("78", unpaid.tvPayPrice.getText().toString());
        unpaid.findViewById(R.id.btn_pay).performClick();
        // no WeChat app: the order is made and the pay screen closes, nothing is paid
        waitUntil("the order", unpaid::isFinishing);
        // The split gives order[0] the id, order[1] the state and order[2] the amount.
        String[] order = ServerHooks.lastOrder(server, uid).split(" ");
        assertEquals("unpaid 78", order[1] + " " + order[2]);

        ServerHooks.markPaid(server, order[0]);
        // An ActivityController is kept so the test can pause and resume this screen later.
        ActivityController<MyGiveFriendRecordListActivity> screen = Robolectric.buildActivity(MyGiveFriendRecordListActivity.class).setup();
        MyGiveFriendRecordListActivity records = screen.get();
        waitUntil("the gift", () -> row(records, 0) != null && shows(records, "数量：2"));
        // rl_retroactive on a not-sent gift opens the share sheet.
        press(row(records, 0).findViewById(R.id.rl_retroactive));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_item).performClick();
        // no WeChat app to share to; the app still keeps the gift as the one being sent
        toast("请先下载微信客户端");
        assertTrue(!DeviceDataShare.getInstance().getGiveCourseID().isEmpty());
        // back from sharing, the screen reports the gift as sent: it moves to the unclaimed tab
        screen.pause().resume();
        waitUntil("the unclaimed gift", () -> row(records, 1) != null && row(records, 0) == null);
        assertEquals("", DeviceDataShare.getInstance().getGiveCourseID());
        // cancelling it there brings it back to the gifts not sent
        records.mTabLayout.getTabAt(1).select();
        // The idle gives the tab change time before the pager's scroll is finished.
        idle(700);
        records.mViewPager.computeScroll();  // the frame that ends the page's slide (Robolectric draws none)
        // On the unclaimed tab, the same rl_retroactive control cancels the gift.
        press(row(records, 1).findViewById(R.id.rl_retroactive));
        waitUntil("the cancelled gift", () -> row(records, 0) != null && row(records, 1) == null);
    }

    @Test
    public void giveAStudyCardListsItUnderCards() {
        String uid = login();
        // showType "buyStudyCard" with subjectID turns the gift sheet into a study-card gift.
        NewGiveFriendsSheetDiaLogActivity sheet = launch(NewGiveFriendsSheetDiaLogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewGiveFriendsSheetDiaLogActivity.class).putExtra("showType", "buyStudyCard").putExtra("subjectID", "52").putExtra("coursePrice", "39"));
        sheet.sheet.findViewById(R.id.tv_pay).performClick();
        UnpaidBuyActivity unpaid = next(UnpaidBuyActivity.class);
        unpaid.findViewById(R.id.btn_pay).performClick();
        waitUntil("the order", unpaid::isFinishing);
        String[] order = ServerHooks.lastOrder(server, uid).split(" ");
        assertEquals("unpaid 39", order[1] + " " + order[2]);
        ServerHooks.markPaid(server, order[0]);
        MyGiveFriendRecordListActivity records = launch(MyGiveFriendRecordListActivity.class);
        // giveFragements holds one fragment per tab; index 0 is the not-sent tab.
        GiveFriendsSubListFragment notSent = (GiveFriendsSubListFragment) records.giveFragements.get(0);
        idle(500);
        // The idle gives the not-sent tab time to load before the check that it shows no course
        // gifts.
        assertEquals(null, row(records, 0));  // no course gifts
        notSent.tvTabVipCard.performClick();
        waitUntil("the card gift", () -> notSent.baseBeanList.size() == 1 && notSent.baseBeanList.get(0) != null && shows(records, "赠送好友"));
        // the card opens its subject; its button shares the gift
        View card = notSent.mPullLoadMoreRecyclerView.getRecyclerView().getChildAt(0);
        card.performClick();
        // Tapping the card opens the subject list for its subjectID, "52".
        assertEquals("52", next(SpecialListActivity.class).getIntent().getStringExtra("subjectID"));
        card.findViewById(R.id.tv_give_friends).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_item) != null);
    }

    @Test
    public void claimAFreeCourseAndPayAnotherByAlipay() {
        String uid = login();
        main();  // the course pages open from the main screen
        CoordinatorCourseDescriptionActivity free = launch(CoordinatorCourseDescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoordinatorCourseDescriptionActivity.class).putExtra("courseID", "1"));
        // A free course shows "免费订阅" as its buy tip; buying it needs no payment screen.
        waitUntil("the free course", () -> "免费订阅".equals(free.tvBuyTip.getText().toString()));
        free.findViewById(R.id.ll_description_buy).performClick();
        waitUntil("the subscription", () -> free.is_buy == 1);
        // Splitting with a limit of 2 keeps everything after the id, so "paid 0" is the state and
        // amount.
        assertEquals("paid 0", ServerHooks.lastOrder(server, uid).split(" ", 2)[1]);

        CoordinatorCourseDescriptionActivity paid = launch(CoordinatorCourseDescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoordinatorCourseDescriptionActivity.class).putExtra("courseID", "4"));
        // The price is read only after the course details have loaded, since the buy flow needs
        // it.
        waitUntil("the price", () -> "39".equals(paid.getCoursePrice()));
        paid.findViewById(R.id.ll_description_buy).performClick();
        CourseBuySheetDiaLogActivity sheet = next(CourseBuySheetDiaLogActivity.class);
        // tv_pay is looked up from the sheet's root view, because it is not a field of the sheet.
        sheet.tvCourseNum.getRootView().findViewById(R.id.tv_pay).performClick();
        UnpaidBuyActivity unpaid = next(UnpaidBuyActivity.class);
        // Pressing ll_pay_alipay picks the Alipay option, so btn_pay then opens
        // AliPayEntryActivity.
        press(unpaid.findViewById(R.id.ll_pay_alipay));
        idle(100);
        unpaid.findViewById(R.id.btn_pay).performClick();
        AliPayEntryActivity alipay = next(AliPayEntryActivity.class);
        String[] order = ServerHooks.lastOrder(server, uid).split(" ");
        // The order info must carry the server's order id and the amount 39 in this order.
        assertTrue(alipay.orderInfo.contains("out_trade_no=" + order[0] + "&total_amount=39"));
        // The payment fails here, so the order stays unpaid and is_buy stays 0.
        toast("支付失败");
        assertEquals("unpaid", order[1]);
        assertEquals(0, paid.is_buy);
    }

    @Test
    public void mailingInfoCarriesTheIdCardPhoto() throws Exception {
        login();
        RedeemCodeActivity redeem = launch(RedeemCodeActivity.class);
        // Submitting this code starts the mailing-info screen, whose intent is kept to return its
        // result later.
        redeem.etRedeemCode.setText("YJCARD2024");
        redeem.findViewById(R.id.tv_redeem_code_submit).performClick();
        Intent fill = nextStarted("the mailing info");
        RedeemCodeFillInfoActivity info = launch(RedeemCodeFillInfoActivity.class, fill);
        waitUntil("the photo field", () -> info.idCardPicturesView != null);
        // the certificate's add tile asks for a picture too
        RecyclerView certificates = info.certificatePicturesView.findViewById(R.id.certificate_picture);
        // The list is measured and laid out by hand so that its adapter binds position 0, the add
        // tile.
        certificates.measure(0, 0);
        certificates.layout(0, 0, 720, 400);
        certificates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upgrade_certificat).performClick();
        assertEquals(MultiImageSelectorActivity.class.getName(), nextStarted("the certificate picker").getComponent().getClassName());
        press(info.idCardPicturesView.imgOne);
        Intent pick = nextStarted("the picture picker");
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // the picker hands back the photo the user chose
        File photo = new File(info.getCacheDir(), "id.png");
        // A real 40×30 PNG is written so that the chosen photo can be decoded and uploaded.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The picker's answer is an ArrayList of paths under "select_result".
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The photo counts as uploaded once the view's first image URL starts with "http".
        waitUntil("the uploaded photo", () -> info.idCardPicturesView.getImageOneUrl().startsWith("http"));
        String[] values = {"张三", "13800000000", "人民医院"};
        // The three entries fill the first three content rows, in order.
        for (int i = 0; i < values.length; i++) {
            ((FillandChoseContentView) info.mLlContent.getChildAt(i)).getContextEditTextView().setText(values[i]);
        }
        info.btnSubmit.performClick();
        toast("信息提交成功");
        // The info screen's own result code and intent are passed back to the redeem screen, which
        // then opens the study card.
        shadowOf(redeem).receiveResult(fill, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("52", nextStarted("the study card").getStringExtra("subjectID"));
    }

    @Test
    public void finishingEverySectionEarnsTheCreditCode() {
        String uid = login();
        CourseBuySheetDiaLogActivity sheet = launch(CourseBuySheetDiaLogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseBuySheetDiaLogActivity.class).putExtra("subjectID", "52").putExtra("coursePrice", "39"));
        sheet.tvCourseNum.getRootView().findViewById(R.id.tv_pay).performClick();
        next(UnpaidBuyActivity.class).findViewById(R.id.btn_pay).performClick();
        // The wait ensures the order exists before its id is read and marked paid.
        waitUntil("the order", () -> ServerHooks.lastOrder(server, uid) != null);
        ServerHooks.markPaid(server, ServerHooks.lastOrder(server, uid).split(" ")[0]);
        CourseCodeActivity codes = launch(CourseCodeActivity.class);
        // Right after buying, the card shows 0% learned.
        waitUntil("no code yet", () -> shows(codes, "心电学习卡") && shows(codes, "已学习:0%"));

        // the player reports what was heard: the first section in full, then the second
        listen("113", "600");
        CourseCodeActivity half = launch(CourseCodeActivity.class);
        // After one of the two sections, the card shows 50%.
        waitUntil("half done", () -> shows(half, "已学习:50%"));
        listen("114", "00:11:00");
        CourseCodeActivity done = launch(CourseCodeActivity.class);
        waitUntil("the credit code", () -> shows(done, "学分码:XF52"));
    }

    private static void listen(String section, String time) {
        // Sends a section's play time to the server through RequestUtils, using the call helper.
        call(l -> RequestUtils.getCoursePlayTimeToServer(section, time, l));
    }

    /** The first record row of a tab, or null when the tab shows none. */
    private static View row(MyGiveFriendRecordListActivity records, int tab) {
        GiveFriendsSubListFragment list = (GiveFriendsSubListFragment) records.giveFragements.get(tab);
        // Null also covers a list that is still null or holds a null first entry; otherwise the
        // row is the recycler's first child view.
        return list.baseBeanList == null || list.baseBeanList.isEmpty() || list.baseBeanList.get(0) == null ? null
                : list.mPullLoadMoreRecyclerView.getRecyclerView().getChildAt(0);
    }
}
