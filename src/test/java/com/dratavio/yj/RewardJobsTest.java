/*
 * Covers the reward features: the daily check-in and its streak gifts, shipping addresses, the
 * points web page and its JS bridge, trading points for beans, invitation posters and the promoter
 * QR code. Tests sign in, launch activities directly and poll with waitUntil, because server
 * replies arrive asynchronously. ServerHooks changes the stub server's state, for example by
 * recording earlier check-ins, so that streak rules can be reached within one test. The helpers at
 * the end make requests through RequestUtils with listeners that only set a flag or read the
 * stored user info. find, click and todayCell locate views in an activity's tree or on its
 * calendar.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.checkin.CalendarBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.ui.activity.alertdialog.CheckInGetGiftSheetDialogActivity;
import com.dratavio.yj.ui.activity.my.AddressManagerActivity;
import com.dratavio.yj.ui.activity.my.CheckInActivity;
import com.dratavio.yj.ui.activity.my.EditUserInfoActivity;
import com.dratavio.yj.ui.activity.my.IntegralWebActivity;
import com.dratavio.yj.ui.activity.my.InvitateFriendsActivity;
import com.dratavio.yj.ui.activity.my.InviteDetailsWebActivity;
import com.dratavio.yj.ui.activity.my.NewAddAddressActivity;
import com.dratavio.yj.ui.activity.my.RedeemPointsActivitty;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.user.UserQRCodeActivity;
import com.dratavio.yj.ui.widget.CalenderDataView;
import com.dratavio.yj.ui.widget.dialog.ShowIntegralDialog;
import com.dratavio.yj.util.calendar.CalendarUtil;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.io.File;
import java.util.ArrayList;
import okhttp3.Call;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RewardJobsTest extends AppTest {

    @Test
    public void checkInThenClaimStreakPointsAndAGiftSentToAnAddress() {
        signIn();
        String uid = DeviceDataShare.getInstance().getUserId();
        CheckInActivity screen = launch(CheckInActivity.class);
        // The button reads 打卡 once the stats have loaded and today has not been checked in.
        waitUntil("the check-in stats", () -> "打卡".contentEquals(screen.tvCheckin.getText()));
        screen.tvCheckin.performClick();
        waitUntil("the check-in", () -> "已打卡".contentEquals(screen.tvCheckin.getText()));
        // A first check-in makes both the total and the streak one day.
        assertEquals("已打卡1天", screen.tvCheckInDays.getText().toString());
        assertEquals("连续打卡1天", screen.tvContinuDays.getText().toString());

        // after two weeks in a row every streak gift is open
        ServerHooks.signedBefore(server, uid, 14);
        CheckInActivity later = launch(CheckInActivity.class);
        // A new screen reloads the stats; the wait needs all four gift rows laid out.
        waitUntil("the gifts", () -> later.rvGift.getChildCount() == 4);
        assertEquals("连续打卡15天", later.tvContinuDays.getText().toString());

        // the 3-day gift is points: claimed at once, shown in a dialog that leads to the points page
        gift(later, 0).performClick();
        waitUntil("the points", () -> "25".equals(points()));  // 5 for today's check-in, 20 for the gift
        // The latest dialog is the points dialog that the claim opened.
        ShowIntegralDialog dialog = (ShowIntegralDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得 20 积分", dialog.tvJifen.getText().toString());
        // Its code text links to the points page.
        dialog.tvCode.performClick();
        assertEquals(IntegralWebActivity.class.getName(), nextStarted("the points page").getComponent().getClassName());

        // the 15-day gift is goods: the sheet offers the default address, another one is picked from the list
        address("张三", "北京市 北京市 朝阳区", "建国路2号", "1");
        address("李四", "上海市 上海市 浦东新区", "张江路1号", "0");
        gift(later, 3).performClick();
        Intent sheetIntent = nextStarted("the gift sheet");
        // showType "gifts" marks the sheet as a claim for goods.
        assertEquals("gifts", sheetIntent.getStringExtra("showType"));
        CheckInGetGiftSheetDialogActivity sheet = launch(CheckInGetGiftSheetDialogActivity.class, sheetIntent);
        // The sheet starts on the default address, with region and street joined by a space.
        waitUntil("the default address", () -> "北京市 北京市 朝阳区 建国路2号".contentEquals(sheet.mAddressAddress.getText()));
        press(sheet.mAddressContainer);
        Intent chose = nextStarted("the address list");
        // showType "chose" makes the address list hand back a choice.
        assertEquals("chose", chose.getStringExtra("showType"));
        AddressManagerActivity list = launch(AddressManagerActivity.class, chose);
        // Two rows, one for each address added above.
        waitUntil("the addresses", () -> list.mPullLoadMoreRecyclerView.getRecyclerView().getChildCount() == 2);
        // Row 1 is the second address; tapping it returns that address and closes the list.
        list.mPullLoadMoreRecyclerView.getRecyclerView().getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        shadowOf(sheet).receiveResult(chose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The name and the phone number are joined by three spaces.
        assertEquals("李四   13800000000", sheet.mAddressName.getText().toString());
        sheet.mSubmit.performClick();
        // The submit button hides once the claim with the chosen address has been sent.
        waitUntil("the address sent", () -> sheet.mSubmit.getVisibility() == View.GONE);

        // the claimed gift now shows the address it goes to
        CheckInActivity again = launch(CheckInActivity.class);
        waitUntil("the gifts", () -> again.rvGift.getChildCount() == 4);
        gift(again, 3).performClick();
        CheckInGetGiftSheetDialogActivity claimed = launch(CheckInGetGiftSheetDialogActivity.class, nextStarted("the gift sheet"));
        // A gift already claimed offers no submit button.
        assertEquals(View.GONE, claimed.mSubmit.getVisibility());
        assertEquals("李四   13800000000", claimed.mAddressName.getText().toString());
        // Here region and street are joined without a space, unlike the default address shown
        // before the claim.
        assertEquals("上海市 上海市 浦东新区张江路1号", claimed.mAddressAddress.getText().toString());
    }

    @Test
    public void checkInOncePerDayAndGiftsWaitForTheirStreak() {
        signIn();
        CheckInActivity screen = launch(CheckInActivity.class);
        waitUntil("the check-in stats", () -> "打卡".contentEquals(screen.tvCheckin.getText()));
        // Tapping today's calendar cell also checks the user in.
        todayCell(screen).performClick();
        waitUntil("the check-in", () -> "已打卡".contentEquals(screen.tvCheckin.getText()));
        // today's mark comes back with the month's log; a second tap is refused on the screen
        waitUntil("today marked", () -> {
            // Each poll taps the cell again, until the refusal toast appears.
            todayCell(screen).performClick();
            return "请勿重复打卡".equals(ShadowToast.getTextOfLatestToast());
        });
        // the header button asks the server, which refuses a second check-in
        screen.tvCheckin.performClick();
        // The server's refusal arrives as its own toast.
        waitUntil("the refusal", () -> "今日已打卡".equals(ShadowToast.getTextOfLatestToast()));
        // Neither repeat tap added a day.
        assertEquals("已打卡1天", screen.tvCheckInDays.getText().toString());

        // one day in a row opens no gift: points and goods say so, no sheet opens
        waitUntil("the gifts", () -> screen.rvGift.getChildCount() == 4);
        gift(screen, 0).performClick();
        // Each kind of gift below its streak gets its own refusal text.
        assertEquals("未达到领取条件，请继续坚持打卡哦！", ShadowToast.getTextOfLatestToast());
        gift(screen, 3).performClick();
        assertEquals("打卡时间不足，请保持连续打卡呦！", ShadowToast.getTextOfLatestToast());
        // Neither refusal started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a coupon sheet opens but offers no claim before its streak
        gift(screen, 1).performClick();
        CheckInGetGiftSheetDialogActivity sheet = launch(CheckInGetGiftSheetDialogActivity.class, nextStarted("the coupon sheet"));
        assertEquals("打卡时间不足，请保持连续打卡哦", sheet.tvHint.getText().toString());
        // No claim button is shown before the streak is reached.
        assertEquals(View.GONE, sheet.ivGetGift.getVisibility());
    }

    @Test
    public void addEditAndDeleteAnAddressWithTheCityPicker() {
        signIn();
        AddressManagerActivity list = launch(AddressManagerActivity.class);
        // An empty list still shows one row, whose bean is null.
        waitUntil("the empty list", () -> rows(list).getChildCount() == 1);
        assertNull(list.listAdapter.getItemBean(0));
        list.btnAddressSubmit.performClick();
        NewAddAddressActivity add = launch(NewAddAddressActivity.class, nextStarted("the address form"));
        assertEquals("添加地址", add.tvTitle.getText().toString());
        add.fc_nameView.getContextEditTextView().setText("王五");
        add.fcAddressContact.getContextEditTextView().setText("13700000000");
        add.fcAddressChose.performClick();
        // Confirming the city picker without scrolling takes the region it starts on.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市 北京市 朝阳区", add.fcAddressChose.getContentText());
        add.fcAddressDetails.getContextEditTextView().setText("三里屯1号");
        idle(100);  // the form's click handlers take one tap per frame
        add.btnAddressNewAdd.performClick();
        // The new address takes the placeholder's place: still one row, now with a bean.
        waitUntil("the new address", () -> rows(list).getChildCount() == 1 && list.listAdapter.getItemBean(0) != null);
        // A second of main loop time lets the form finish.
        idle(1000);
        assertTrue(add.isFinishing());
        assertEquals("北京市 北京市 朝阳区 三里屯1号", text(rows(list).getChildAt(0), R.id.tv_address));

        // edit: the form opens filled in; the new street shows in the list
        rows(list).getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Intent editIntent = nextStarted("the edit form");
        NewAddAddressActivity edit = launch(NewAddAddressActivity.class, editIntent);
        // The edit form opens filled with the stored name.
        assertEquals("王五", edit.fc_nameView.getContentText());
        edit.fcAddressDetails.getContextEditTextView().setText("三里屯2号");
        edit.btnAddressNewAdd.performClick();
        waitUntil("the edited address", () -> "北京市 北京市 朝阳区 三里屯2号".equals(text(rows(list).getChildAt(0), R.id.tv_address)));

        // delete asks first; after yes the list is empty again
        NewAddAddressActivity del = launch(NewAddAddressActivity.class, editIntent);
        del.btnAddressDel.performClick();
        // The confirmation dialog must be accepted before the delete is sent.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil("the empty list", () -> list.listAdapter.getItemBean(0) == null);
        assertTrue(del.isFinishing());
    }

    @Test
    public void theAddressFormNeedsNameRegionStreetAndAPhoneTheServerAccepts() {
        signIn();
        NewAddAddressActivity add = launch(NewAddAddressActivity.class);
        // Validation runs in the order name, region, street, then the phone number, which the
        // server checks.
        add.btnAddressNewAdd.performClick();
        assertEquals("请填写收货人的名字", ShadowToast.getTextOfLatestToast());
        add.fc_nameView.getContextEditTextView().setText("赵六");
        idle(100);
        add.btnAddressNewAdd.performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        idle(100);
        add.fcAddressChose.performClick();
        // Cancelling the picker leaves the region empty.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals("", add.fcAddressChose.getContentText());
        idle(100);
        add.fcAddressChose.performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle(100);
        add.btnAddressNewAdd.performClick();
        assertEquals("请填写详细的地址", ShadowToast.getTextOfLatestToast());
        add.fcAddressDetails.getContextEditTextView().setText("建国路3号");
        // Five digits pass the form's own checks, but the server refuses the number.
        add.fcAddressContact.getContextEditTextView().setText("12345");
        idle(100);
        add.btnAddressNewAdd.performClick();
        waitUntil("the refusal", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        idle(1000);
        // After the refusal the form stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void thePointsPageCarriesTheTokenAndItsTasksOpenTheirScreens() {
        signIn();
        DeviceDataShare user = DeviceDataShare.getInstance();
        IntegralWebActivity page = launch(IntegralWebActivity.class);
        // The points address is the base URL followed by the token, then the user id and a version
        // as parameters.
        assertEquals(ConstantUrl.POST_MY_INTEGRAL_URL + user.getAccessToken() + "&userId=" + user.getUserId() + "&version=2.5.1",
                shadowOf(find(page.mWebView, android.webkit.WebView.class)).getLastLoadedUrl());
        // the page's task buttons call the app through its JS bridge
        String[][] tasks = {{"sign", CheckInActivity.class.getName()}, {"cashBeans", RedeemPointsActivitty.class.getName()},
                {"on_line", RedeemPointsActivitty.class.getName()}, {"invitation", InvitateFriendsActivity.class.getName()},
                {"perfect", EditUserInfoActivity.class.getName()}, {"pay", VipBuyActivity.class.getName()}};
        // Each bridge type starts its own screen, and the assertion message names the type that
        // failed.
        for (String[] task : tasks) {
            page.jsInterchangeAndroidHelper.navigation("{\"type\":\"" + task[0] + "\"}");
            assertEquals(task[0], task[1], nextStarted(task[0]).getComponent().getClassName());
        }
        assertFalse(page.isFinishing());
        // "watch" sends the user to the home tab: the page closes
        page.jsInterchangeAndroidHelper.navigation("{\"type\":\"watch\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void exchangePointsForBeansFromTheGridOrAllAtOnce() {
        signIn();
        earnPoints();
        RedeemPointsActivitty screen = launch(RedeemPointsActivitty.class);
        // earnPoints left the user with 25 points.
        waitUntil("the balance", () -> "25".contentEquals(screen.tvRedeemPointNums.getText()));
        // At 10 points per bean, 25 points buy 2 beans, with 5 points left over.
        assertEquals("25积分可兑换2金豆", screen.tvToNumbers.getText().toString());
        assertEquals("使用说明：10积分可兑换1金豆", screen.tvUseDes.getText().toString());
        // the typed or picked amount must be at least one bean
        screen.tvJindouNums.setText("");
        screen.btnRedeemPointRedeem.performClick();
        assertEquals("请填写或者选择金豆数量", ShadowToast.getTextOfLatestToast());
        // "0" passes the empty check but fails the minimum of one bean.
        screen.tvJindouNums.setText("0");
        idle(100);
        screen.btnRedeemPointRedeem.performClick();
        assertEquals("要兑换的金豆数量应大于等于1", ShadowToast.getTextOfLatestToast());
        // five beans from the grid cost more than 25 points: the server refuses
        screen.rvRedeemPointList.getChildAt(1).findViewById(R.id.redeempoint_item).performClick();
        // Grid row 1 picks 5 beans, which would cost 50 points.
        assertEquals("5", screen.tvJindouNums.getText().toString());
        idle(100);
        screen.btnRedeemPointRedeem.performClick();
        waitUntil("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // "all" fills in the most the points buy
        idle(100);
        screen.tvRedeemPointRedeemAll.performClick();
        // All fills in 2, the most that 25 points buy.
        assertEquals("2", screen.tvJindouNums.getText().toString());
        idle(100);
        screen.btnRedeemPointRedeem.performClick();
        // Two beans cost 20 of the 25 points, which leaves 5.
        waitUntil("the new balance", () -> "5".contentEquals(screen.tvRedeemPointNums.getText()));
        assertEquals("", screen.tvJindouNums.getText().toString());
        // 5 points buy no whole bean.
        assertEquals("5积分可兑换0金豆", screen.tvToNumbers.getText().toString());
        points();
        // The bean balance, read from the user info that points has just refreshed, is now 2.
        assertEquals("2", DeviceDataShare.getInstance().getUserInfo().getData().getScore());
    }

    @Test
    public void inviteFriendsWithAPosterShareItSaveItAndSeeTheDetails() {
        signIn();
        InvitateFriendsActivity screen = launch(InvitateFriendsActivity.class);
        waitUntil("the posters", () -> screen.autoTurnViewPager.getAdapter() != null && screen.llShare.getVisibility() == View.VISIBLE);
        assertEquals(2, screen.doctorImgBeans.size());
        // The first poster's share link ends with the user's id.
        assertTrue(screen.doctorImgBeans.get(0).getShare_url().endsWith("uid=" + DeviceDataShare.getInstance().getUserId()));
        // sharing needs WeChat, which this device has not
        screen.llInviteWeiChat.performClick();
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());
        // saving draws the poster shown into the pictures folder
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        idle(100);
        screen.llInviteSavePic.performClick();
        // Only the start of the toast is checked.
        waitUntil("the saved poster", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"));
        // the details are a web page for this user
        idle(100);
        // The title bar's right button opens the invitation details.
        screen.tvRight.performClick();
        InviteDetailsWebActivity details = launch(InviteDetailsWebActivity.class, nextStarted("the invitation details"));
        assertTrue(String.valueOf(shadowOf(find(details.mWebView, android.webkit.WebView.class)).getLastLoadedUrl())
                .startsWith(ConstantUrl.POST_INVITEFRIENDS_DETIALS_URL + DeviceDataShare.getInstance().getAccessToken()));
    }

    @Test
    public void aPromoterSeesAndSavesTheirQrCode() {
        signIn();
        points();
        // points is called here only to refresh the stored user info; a new user may not promote
        // yet.
        assertEquals(0, DeviceDataShare.getInstance().getUserInfo().getData().getSpread_allow());
        // Lets the user promote on the stub server; the next refresh picks it up.
        ServerHooks.allowSpread(server, DeviceDataShare.getInstance().getUserId());
        points();
        UserInfo.DataBean me = DeviceDataShare.getInstance().getUserInfo().getData();
        assertEquals(1, me.getSpread_allow());
        // show starts the QR screen with the promoter's code, and the started intent is then
        // launched by hand.
        UserQRCodeActivity.show(RuntimeEnvironment.getApplication(), me.getSpread_qrcode());
        UserQRCodeActivity screen = launch(UserQRCodeActivity.class, nextStarted("the QR code"));
        // The code image loads asynchronously.
        waitUntil("the QR image", () -> screen.mIvCode.getDrawable() != null);
        screen.mTvSave.performClick();
        waitUntil("the saved file", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("成功保存到："));
        // The toast is 成功保存到： followed by the path; substring(6) skips those six characters, and
        // the saved file must hold data.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(6)).length() > 0);
    }

    /** 25 points through the app's own requests: today's check-in and the 3-day gift. */
    private static void earnPoints() {
        // Two earlier days make today's check-in the third in a row, which opens the 3-day points
        // gift.
        ServerHooks.signedBefore(server, DeviceDataShare.getInstance().getUserId(), 2);
        // Replies are ignored because the waits below poll the points instead.
        OkHttpRequestListener quiet = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        };
        RequestUtils.getCheckinCheckin(quiet);
        // The check-in alone gives 5 points.
        waitUntil("the check-in", () -> "5".equals(points()));
        // The gift request "21" adds 20, for 25 in all.
        RequestUtils.getIntegralGift("21", quiet);
        waitUntil("the gift", () -> "25".equals(points()));
    }

    /** The first view of the given type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth first, root included; null when no view of that type exists.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user's points as the server now reports them to the app. */
    private static String points() {
        // A one-slot array lets the anonymous listener hand back a value.
        String[] out = new String[1];
        RequestUtils.getUserInfo(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
                // Read from the stored user info once the response has arrived.
                out[0] = DeviceDataShare.getInstance().getUserInfo().getData().getMy_integral();
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
        // On a failed request out stays null, so the wait does not end on a failure.
        waitUntil("the user info", () -> out[0] != null);
        return out[0];
    }

    private static void address(String name, String city, String street, String isDefault) {
        boolean[] done = new boolean[1];
        // "new" with a null id creates an address; every address made here uses the same phone
        // number.
        RequestUtils.newAddressInfo("new", null, name, "13800000000", city, street, isDefault, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
                done[0] = true;
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
        waitUntil("the address", () -> done[0]);
    }

    private static RecyclerView rows(AddressManagerActivity list) {
        return list.mPullLoadMoreRecyclerView.getRecyclerView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view under root that shows the given text. */
    private static void click(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the label, ignoring case, and
        // the first match is clicked.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + label, found.isEmpty());
        found.get(0).performClick();
    }

    /** Today's cell on the calendar page shown. */
    private static View todayCell(CheckInActivity screen) {
        // getYMD gives year, month and day in that order, and each cell below is compared against
        // them.
        int[] ymd = CalendarUtil.getYMD();
        for (CalenderDataView page : screen.vpCalendarLayout.getVpAdapter().viewList) {
            // Only the calendar page now selected is searched.
            if (page.getPostionId() != screen.vpCalendarLayout.getSelected()) continue;
            for (int i = 0; i < page.getDataSet().size(); i++) {
                CalendarBean day = (CalendarBean) page.getDataSet().get(i);
                // Only cells with month flag 0 are compared; the others are skipped.
                if (day.getMothFlag() == 0 && day.getYear() == ymd[0] && day.getMoth() == ymd[1] && day.getDay() == ymd[2]) {
                    // The view comes from the page's layout manager, so the cell must already be
                    // laid out.
                    return page.getLayoutManager().findViewByPosition(i);
                }
            }
        }
        throw new AssertionError("today is not on the calendar");
    }

    private static View gift(CheckInActivity screen, int i) {
        // Gifts are addressed by child order in the gift list.
        return screen.rvGift.getChildAt(i);
    }
}
