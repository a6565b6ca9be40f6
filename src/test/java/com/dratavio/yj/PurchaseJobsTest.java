/*
 * Walks the paid flows end to end: the buy sheet with its coupons and beans, the unpaid order
 * screen, VIP plans, top-ups, redeem codes, and the coupon, card and topic lists. Each test signs
 * in, drives real activities, and forwards results between screens with receiveResult, since
 * Robolectric does not deliver activity results on its own. ServerHooks.lastOrder reads the newest
 * order on the stub server as space-separated fields, used here as id, status and amount. markPaid
 * settles an order so tests can check what a paid purchase changes. No payment app is present, so
 * a payment ends at an unpaid order or an error toast.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.ui.activity.MyWebViewActivity;
import com.dratavio.yj.ui.activity.alertdialog.CouponListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.CourseBuySheetDiaLogActivity;
import com.dratavio.yj.ui.activity.course.CourseCodeActivity;
import com.dratavio.yj.ui.activity.course.CourseListActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.activity.my.MyBalanceActivity;
import com.dratavio.yj.ui.activity.my.MyCouponListActivity;
import com.dratavio.yj.ui.activity.my.MyRedeemRecordActivity;
import com.dratavio.yj.ui.activity.my.MyVipCardListActivity;
import com.dratavio.yj.ui.activity.my.RedeemCodeActivity;
import com.dratavio.yj.ui.activity.my.RedeemCodeFillInfoActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.activity.vip.VipPayActivity;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;
import com.telvanex.event.PayResultChangeEvent;
import com.dratavio.yj.ui.widget.FillandChoseContentView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseJobsTest extends AppTest {
    // TEMP until the login routing starts its screens with NEW_TASK
    private static String login() {
        signIn();
        // Returns the signed-in user's id from the stored user info; the order lookups on the stub
        // server need it.
        return DeviceDataShare.getInstance().getUserInfo().getData().getUserId();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted(cls.getSimpleName());
        // Fails at once if a different screen was started.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static void toast(String text) {
        // showedToast matches any toast shown so far, not only the latest one.
        waitUntil("the toast " + text, () -> ShadowToast.showedToast(text));
        idle(100);  // a user's pause: ButterKnife takes a second tap only after the next frame
    }

    private static boolean shows(Activity activity, String text) {
        // A substring match over every text visible in the activity's window.
        return Screens.visibleTexts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** The buy sheet as the course page (courseID) or the study card page (subjectID) opens it. */
    private static CourseBuySheetDiaLogActivity buySheet(String key, String id, String price) {
        return launch(CourseBuySheetDiaLogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseBuySheetDiaLogActivity.class).putExtra(key, id).putExtra("coursePrice", price));
    }

    /** Pays from the sheet by WeChat Pay (the default); with no WeChat app the order stays unpaid. */
    private static String[] payBySheet(CourseBuySheetDiaLogActivity sheet, String uid) {
        // The pay button is looked up from the sheet's root view.
        sheet.tvCourseNum.getRootView().findViewById(R.id.tv_pay).performClick();
        UnpaidBuyActivity unpaid = next(UnpaidBuyActivity.class);
        // WeChat Pay is chosen explicitly on the unpaid order screen.
        press(unpaid.findViewById(R.id.ll_pay_wechat));
        idle(100);
        // The newest order before paying, which may be null; the wait then needs a different
        // newest order, so an older order is never taken for this one.
        String before = ServerHooks.lastOrder(server, uid);
        unpaid.findViewById(R.id.btn_pay).performClick();
        waitUntil("the order", () -> ServerHooks.lastOrder(server, uid) != null && !ServerHooks.lastOrder(server, uid).equals(before));
        // The returned fields are [0] the order id, [1] the status and [2] the amount.
        return ServerHooks.lastOrder(server, uid).split(" ");
    }

    @Test
    public void buyCourseWithCouponLeavesTheOrderUnpaidUntilPaid() {
        String uid = login();
        // Claims coupon "91" for the user through the app's own request.
        call(l -> RequestUtils.getCouponObtain("91", l));
        CourseBuySheetDiaLogActivity sheet = buySheet("courseID", "4", "39");
        // 1张 on the sheet means the claimed coupon applies to this course.
        waitUntil("the coupon count", () -> "1张".equals(sheet.tvCourseNum.getText().toString()));
        press(sheet.tvCourseNum.getRootView().findViewById(R.id.ll_coupon_layout));
        Intent list = nextStarted("the coupon list");
        CouponListSheetDiaLogActivity coupons = launch(CouponListSheetDiaLogActivity.class, list);
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_course_comment)).getChildAt(0).performClick();
        // Tapping a row picks that coupon and finishes the list at once.
        assertTrue(coupons.isFinishing());
        // The list's result is handed to the sheet by hand, as the platform would.
        shadowOf(sheet).receiveResult(list, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The price 39 minus the coupon's 5 leaves 34.
        assertEquals("¥ 34", sheet.tvCoursePayPrice.getText().toString());

        String[] order = payBySheet(sheet, uid);
        // With no payment app the order stays unpaid, at the discounted 34.
        assertEquals("unpaid", order[1]);
        assertEquals("34", order[2]);

        // once paid, the course is owned and the coupon used: buying again is refused
        ServerHooks.markPaid(server, order[0]);
        CourseBuySheetDiaLogActivity again = buySheet("courseID", "4", "39");
        // The paid order used up the coupon, so none is offered now.
        waitUntil("no coupon left", () -> "0张".equals(again.tvCourseNum.getText().toString()));
        again.tvCourseNum.getRootView().findViewById(R.id.tv_pay).performClick();
        next(UnpaidBuyActivity.class).findViewById(R.id.btn_pay).performClick();
        toast("您已购买过该课程");
    }

    @Test
    public void aCouponTakenAfterTheBeansStartsFromTheFullPrice() {
        login();
        // The bean code adds 50 beans, and the user info is refreshed so the sheet reads the new
        // balance.
        call(l -> RequestUtils.getCDKey("YJBEAN50", l));
        call(l -> RequestUtils.getUserInfo(l));
        call(l -> RequestUtils.getCouponObtain("91", l));
        CourseBuySheetDiaLogActivity sheet = buySheet("courseID", "4", "39");
        waitUntil("the coupon count", () -> "1张".equals(sheet.tvCourseNum.getText().toString()));
        // Switching beans on spends them first: 50 beans against the price of 39 leaves 11.
        sheet.switchviewScore.performClick();
        assertEquals("11豆", sheet.tvUserScore.getText().toString());
        press(sheet.tvCourseNum.getRootView().findViewById(R.id.ll_coupon_layout));
        Intent list = nextStarted("the coupon list");
        CouponListSheetDiaLogActivity coupons = launch(CouponListSheetDiaLogActivity.class, list);
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_course_comment)).getChildAt(0).performClick();
        shadowOf(sheet).receiveResult(list, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 39 - 5 = 34, covered by the beans: 16 are left
        assertEquals("16豆", sheet.tvUserScore.getText().toString());
        assertEquals("¥ 0", sheet.tvCoursePayPrice.getText().toString());
    }

    @Test
    public void beansCoverAStudyCardSoItIsPaidAtOnce() {
        String uid = login();
        call(l -> RequestUtils.getCDKey("YJBEAN50", l));
        call(l -> RequestUtils.getUserInfo(l));
        CourseBuySheetDiaLogActivity sheet = buySheet("subjectID", "52", "39");
        // Before the switch the sheet shows the whole balance of 50 beans.
        assertEquals("50豆", sheet.tvUserScore.getText().toString());
        sheet.switchviewScore.performClick();
        assertEquals("11豆", sheet.tvUserScore.getText().toString());
        // The beans cover all 39, so nothing is left to pay.
        assertEquals("¥ 0", sheet.tvCoursePayPrice.getText().toString());
        String[] order = payBySheet(sheet, uid);
        // With nothing to pay, the order comes back paid instead of unpaid.
        assertEquals("paid", order[1]);
        MyVipCardListActivity cards = open(MyVipCardListActivity.class);
        // The list must hold exactly one card, and that card's bean must have loaded.
        waitUntil("the study card", () -> cards.baseBeanList.size() == 1 && cards.baseBeanList.get(0) != null);
        // Row views exist only after layout, so the first holder is awaited separately.
        waitUntil("the card row", () -> cards.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        press(cards.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_vip_card));
        // The card opens its subject list with the subjectID 52 it was bought under.
        assertEquals("52", next(SpecialListActivity.class).getIntent().getStringExtra("subjectID"));
    }

    @Test
    public void vipPurchaseShowsTheAgreementAndStaysUnpaid() {
        String uid = login();
        // the platform grants this normal permission the manifest asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        VipBuyActivity vip = open(VipBuyActivity.class);
        waitUntil("the plans", () -> vip.tvPrice.getText().length() > 0);
        assertEquals("¥30", vip.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, vip.llXieyi.getVisibility());
        // The agreement link opens the agreement in a web screen with its own title.
        vip.tvXieyi.performClick();
        MyWebViewActivity agreement = next(MyWebViewActivity.class);
        assertEquals("会员服务协议", agreement.tvTitle.getText().toString());

        // With the agreement box unchecked, the buy button only shows a toast.
        vip.cbox.setChecked(false);
        vip.btnBuy.performClick();
        toast("请先同意自动续费协议");
        vip.cbox.setChecked(true);
        vip.btnBuy.performClick();
        VipPayActivity pay = next(VipPayActivity.class);
        // The WeChat row is hidden here, so Alipay is the route tested.
        assertEquals(View.GONE, pay.rlPayY1ypeWechat.getVisibility());
        press(pay.rlPayTypeAlipay);
        pay.btnPay.performClick();
        Intent alipay = nextStarted("Alipay");
        assertEquals(AliPayEntryActivity.class.getName(), alipay.getComponent().getClassName());
        String[] order = ServerHooks.lastOrder(server, uid).split(" ");
        // The order string handed to Alipay names the stub server's newest order and the plan
        // amount of 30.
        assertTrue(alipay.getStringExtra("orderInfo").contains("out_trade_no=" + order[0] + "&total_amount=30"));
        assertEquals("unpaid", order[1]);
        // what PayTask.payV2 answers here (no Alipay app, its gateway unreachable), as AliPayEntryActivity posts it
        EventBus.getDefault().post(new PayResultChangeEvent(1, "4000"));
        // The posted pay result leads to the failure toast.
        toast("支付失败");

        ServerHooks.markPaid(server, order[0]);
        VipBuyActivity member = open(VipBuyActivity.class);
        // Once the order is paid the user is a member and the button reads 立即续费.
        waitUntil("the member", () -> "立即续费".equals(member.btnBuy.getText().toString()));
        member.btnBuy.performClick();
        // A member cannot buy the same monthly plan a second time.
        toast("您已购买了连续包月套餐，无法继续购买该套餐");
    }

    @Test
    public void topUpStaysUnpaidAndPaidTopUpsShowInTheHistory() {
        String uid = login();
        MyBalanceActivity balance = open(MyBalanceActivity.class);
        // A new user starts with 0 beans.
        assertEquals("0", balance.tvScore.getText().toString());
        press(balance.findViewById(R.id.tv_confirm));
        toast("请先选择您要充值的数额");
        // Grid position 1 is the 68 option, as the unpaid screen then shows.
        balance.gvBalanceRule.performItemClick(balance.gvBalanceRule.getChildAt(1), 1, 1);
        press(balance.findViewById(R.id.tv_confirm));
        UnpaidBuyActivity unpaid = next(UnpaidBuyActivity.class);
        assertEquals("68", unpaid.tvPayPrice.getText().toString());
        unpaid.findViewById(R.id.btn_pay).performClick();
        // Paying by WeChat without the app only shows a toast, yet the stub server already holds
        // the order.
        toast("请先下载微信");
        String[] order = ServerHooks.lastOrder(server, uid).split(" ");
        // Status and amount are checked together in one string.
        assertEquals("unpaid 68", order[1] + " " + order[2]);

        ServerHooks.markPaid(server, order[0]);
        press(balance.findViewById(R.id.tv_recharge_record));
        MyRedeemRecordActivity history = next(MyRedeemRecordActivity.class);
        // Only after the order is settled does the top-up show in the history.
        waitUntil("the top-up", () -> shows(history, "68"));
    }

    @Test
    public void redeemCodesForBeansAndACardWithMailingInfo() {
        login();
        RedeemCodeActivity redeem = open(RedeemCodeActivity.class);
        // An empty code is refused before any request.
        redeem.findViewById(R.id.tv_redeem_code_submit).performClick();
        toast("请输入兑换码");
        redeem.etRedeemCode.setText("NOSUCHCODE");
        redeem.findViewById(R.id.tv_redeem_code_submit).performClick();
        toast("兑换码不存在");

        redeem.etRedeemCode.setText("YJBEAN50");
        redeem.findViewById(R.id.tv_redeem_code_submit).performClick();
        toast("兑换成功");
        // A good bean code opens the balance screen, which now shows 50.
        MyBalanceActivity balance = next(MyBalanceActivity.class);
        assertEquals("50", balance.tvScore.getText().toString());
        // a code is redeemed once per user: the repeat is refused and adds nothing
        redeem.etRedeemCode.setText("YJBEAN50");
        redeem.findViewById(R.id.tv_redeem_code_submit).performClick();
        toast("兑换码已被使用");
        // Refreshes the user info, so that a new balance screen shows the server's count, which is
        // still 50.
        call(l -> RequestUtils.getUserInfo(l));
        assertEquals("50", open(MyBalanceActivity.class).tvScore.getText().toString());

        redeem.etRedeemCode.setText("YJCARD2024");
        redeem.findViewById(R.id.tv_redeem_code_submit).performClick();
        Intent fill = nextStarted("the mailing info");
        RedeemCodeFillInfoActivity info = launch(RedeemCodeFillInfoActivity.class, fill);
        // The fields are built from the server's reply, and at least three must exist for the
        // values below.
        waitUntil("the fields", () -> info.mLlContent.getChildCount() >= 3);
        info.btnSubmit.performClick();
        // The name field is the first one checked.
        toast("请输入姓名");
        String[] values = {"张三", "13800000000", "人民医院"};
        // Fills the first three fields in child order with a name, a phone number and a hospital.
        for (int i = 0; i < values.length; i++) {
            ((FillandChoseContentView) info.mLlContent.getChildAt(i)).getContextEditTextView().setText(values[i]);
        }
        info.btnSubmit.performClick();
        toast("信息提交成功");
        // The form's result goes back to the redeem screen, which then opens the card's subject.
        shadowOf(redeem).receiveResult(fill, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        Intent card = nextStarted("the study card");
        assertEquals(SpecialListActivity.class.getName(), card.getComponent().getClassName());
        // The card code grants subject 52.
        assertEquals("52", card.getStringExtra("subjectID"));

        redeem.findViewById(R.id.tv_my_balance).performClick();
        MyRedeemRecordActivity records = next(MyRedeemRecordActivity.class);
        // The records list both redemptions: the card and the 50 beans.
        waitUntil("the records", () -> shows(records, "心电学习卡") && shows(records, "50金豆"));
    }

    @Test
    public void myCouponsListAndDelete() {
        login();
        call(l -> RequestUtils.getCouponObtain("91", l));
        MyCouponListActivity coupons = open(MyCouponListActivity.class);
        waitUntil("the coupon", () -> shows(coupons, "课程满20减5元"));
        // Only one coupon is listed, so the first delete control belongs to it.
        coupons.findViewById(R.id.ll_delete_coupon).performClick();
        waitUntil("the deletion", () -> !shows(coupons, "课程满20减5元"));
        MyCouponListActivity reopened = open(MyCouponListActivity.class);
        // A fixed wait before checking for absence, since a coupon that should never appear gives
        // nothing to wait for.
        idle(500);
        assertTrue(!shows(reopened, "课程满20减5元"));
    }

    @Test
    public void topicsAndCreditCodesShowStudyCardProgress() {
        String uid = login();
        CourseBuySheetDiaLogActivity sheet = buySheet("subjectID", "52", "39");
        // Buys the study card and settles the order so the card counts as owned.
        ServerHooks.markPaid(server, payBySheet(sheet, uid)[0]);
        CourseListActivity topics = open(CourseListActivity.class);
        // A newly bought card starts at 0 percent studied.
        waitUntil("the topic", () -> shows(topics, "心电学习卡") && shows(topics, "已学习:0%"));
        CourseCodeActivity codes = open(CourseCodeActivity.class);
        waitUntil("the credit row", () -> shows(codes, "心电学习卡"));
        // The first credit row opens the topic's courses for subject 52.
        codes.recyclerView.getChildAt(0).performClick();
        Intent subject = nextStarted("the topic's courses");
        assertEquals("52", subject.getStringExtra("subjectID"));
    }
}
