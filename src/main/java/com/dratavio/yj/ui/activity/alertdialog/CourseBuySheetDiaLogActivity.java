/*
 * Shows a bottom-sheet purchase dialog over a transparent full-screen activity for a course or
 * study card, where the user can pick a coupon and choose to spend a bean balance before going on
 * to pay. onCreate builds and shows the dialog, binds its views, loads intent extras through
 * initView, requests the coupon list and installs the switch listener, in that order. The fields
 * coursePrice, score, couponDataBean and switchScore are shared by the switch handlers and
 * updateCouponPrice, which recompute the displayed amount from the full price each time. A coupon
 * is chosen in a child activity whose result (code 700) selects an entry of couponListData.
 * Pressing pay forwards the displayed amount to UnpaidBuyActivity, and payment outcomes arrive
 * later as event-bus events.
 */
package com.dratavio.yj.ui.activity.alertdialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.StringUtils;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.StringsUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnClickListener so that the close button, the coupon row and the pay button all go
 * through the single onClick switch below.
 */
public class CourseBuySheetDiaLogActivity extends BaseActivity implements View.OnClickListener {
    public TextView tvUserScore;
    public TextView tvCourseNum;
    public TextView tvPlayTip;
    public TextView tvCourseTip;
    public TextView tvCoursePrice;
    public TextView tvCoursePayPrice;
    public SwitchView switchviewScore;
    public String courseID;
    public String subjectID;
    /**
     * Full price string from the intent; every calculation reparses it with Float.parseFloat, so a
     * non-numeric value throws NumberFormatException.
     */
    public String coursePrice;
    public String coursePayPrice;
    /**
     * Holds "0" whenever the bean switch is off and the user's balance string while it is on;
     * onClick treats "0" as the sign that no beans are spent.
     */
    public String score;
    /**
     * Stays null until the coupon request answers; the coupon row checks for null or empty before
     * opening the list.
     */
    public List<CouponListRespBean.DataBean> couponListData;
    /**
     * The coupon picked in the coupon list, or null if none has been chosen yet.
     */
    public CouponListRespBean.DataBean couponDataBean;
    public String showType;
    /**
     * Read by updateCouponPrice so that choosing a coupon after turning the switch on still
     * deducts beans.
     */
    public boolean switchScore = false;
    /**
     * Kept so that onDestroy can dismiss the sheet if it is still showing.
     */
    private MyImmersionBottomSheetDialog dialog;

    /**
     * 绑定视图点击事件
     */
    public void bindViewClicked(View... views) {
        // A null entry among the views would throw NullPointerException here.
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    /**
     * Must run before initView and initListener, which dereference the text and switch fields it
     * fills; the three clickable views are kept only long enough to bind clicks.
     */
    private void findViewByID(View view) {
        tvUserScore = view.findViewById(R.id.tv_user_score);
        tvCourseNum = view.findViewById(R.id.tv_course_num);
        tvPlayTip = view.findViewById(R.id.tv_play_tip);
        tvCourseTip = view.findViewById(R.id.tv_course_tip);
        tvCoursePrice = view.findViewById(R.id.tv_course_price);
        tvCoursePayPrice = view.findViewById(R.id.tv_course_pay_price);
        switchviewScore = view.findViewById(R.id.switchview_score);
        RelativeLayout rlCloseImgBuy = view.findViewById(R.id.rl_close_img_buy);
        RelativeLayout llCouponLayout = view.findViewById(R.id.ll_coupon_layout);
        TextView tvPay = view.findViewById(R.id.tv_pay);
        bindViewClicked(rlCloseImgBuy, llCouponLayout, tvPay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unconsumed by the activity, whose own layout is only a
        // transparent backdrop behind the dialog.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the exit animation is replaced by none.
        overridePendingTransition(0, 0);
    }

    /**
     * 有虚拟导航栏时隐藏导航栏并进入沉浸模式
     */
    private void initDeviceHasNavigationBar() {
        // Layout and hide flags are combined with IMMERSIVE_STICKY so that swiping reveals the
        // bars only temporarily before they hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkDeviceHasNavigationBar()) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, including the return from the coupon list, so the immersive flags
        // are reapplied each time.
        initDeviceHasNavigationBar();
        super.onStart();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Reads the purchase extras; a non-blank subjectID switches the labels to the study-card
        // wording, otherwise the course wording is used.
        final Intent intent = getIntent();
        showType = intent.getStringExtra("showType");
        subjectID = intent.getStringExtra("subjectID");
        courseID = intent.getStringExtra("courseID");
        coursePrice = intent.getStringExtra("coursePrice");
        score = DeviceDataShare.getInstance().getUserInfo().getData().getScore();
        if (!StringUtils.isBlank(subjectID)) {
            tvPlayTip.setText("购买学习卡");
            tvCourseTip.setText("学习卡金额");
        } else {
            tvPlayTip.setText("购买课程");
            tvCourseTip.setText("课程金额");
        }

        // The balance is shown before score is reset, because the switch starts off and score must
        // then hold "0".
        tvUserScore.setText(score + "豆");
        score = "0";
        // With no coupon and no beans the amount to pay starts equal to the price, so a price of
        // 99 shows "¥ 99" on both lines.
        coursePayPrice = coursePrice;
        tvCoursePrice.setText("¥ " + coursePrice);
        tvCoursePayPrice.setText("¥ " + coursePrice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is stretched to full size and the transparent layout set before the sheet is
        // shown above it.
        super.onCreate(savedInstanceState);
        ParallaxHelper.getInstance();
        // Turns off the parallax swipe-back for this activity, so a swipe does not drag the
        // transparent backdrop.
        ParallaxHelper.disableParallaxBack(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_transparent1);
        dialog = new MyImmersionBottomSheetDialog(activity);
        View view = getLayoutInflater().inflate(R.layout.buy_course_dialog, null);
        // A translucent status bar lets the sheet's window draw under it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Cancelling the sheet by back or by touching outside finishes the activity, so no empty
        // transparent screen is left behind.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // Views are bound and the extras read before the coupon request, because that request
        // sends courseID, subjectID and coursePrice.
        findViewByID(view);
        initView();

        showCouponData();
        initListener();
    }

    private void initListener() {
        // Strips a trailing ".0" that float formatting leaves on the balance; setting "12.0豆"
        // fires afterTextChanged, the ".0豆" branch cuts three characters to "12", and the new text
        // "12豆" fires it again but matches neither branch, so the loop stops.
        tvUserScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempScore = tvUserScore.getText().toString();
                if (tempScore.endsWith(".0")) {
                    tempScore = tempScore.substring(0, tempScore.length() - 2);
                    tvUserScore.setText(tempScore + "豆");
                } else if (tempScore.endsWith(".0豆")) {
                    tempScore = tempScore.substring(0, tempScore.length() - 3);
                    tvUserScore.setText(tempScore + "豆");
                }
            }
        });

        // The listener moves the switch itself through toggleSwitch and then rebuilds the prices
        // from the full course price.
        switchviewScore.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @SuppressLint({"StringFormatInvalid", "SetTextI18n", "StringFormatMatches"})
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                switchScore = true;
                // The balance is reloaded from the stored user info each time rather than taken
                // from the displayed text, which may already show a deduction.
                score = DeviceDataShare.getInstance().getUserInfo().getData().getScore();
                float floatUserScore = Float.parseFloat(score);
                float floatCoursePrice = Float.parseFloat(coursePrice);
                // The coupon applies only if the price reaches its start threshold and is at least
                // its reduction; otherwise the price counts as 0, and the branch below sets the
                // pay text again in both cases.
                if (couponDataBean != null) {
                    float floatCondition = Float.parseFloat(couponDataBean.getStart());
                    float floatCouponPrice = Float.parseFloat(couponDataBean.getReduce());
                    if (floatCoursePrice >= floatCondition && floatCoursePrice >= floatCouponPrice) {
                        floatCoursePrice -= floatCouponPrice;
                        tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(floatCoursePrice - floatCouponPrice));
                    } else {
                        floatCoursePrice = 0;
                        tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(0.0F));
                    }

                }
                // A balance of 50 against a price of 30 takes the first branch, so the pay text
                // becomes "¥ 0" and coursePayPrice "0"; a balance of 10 takes the second, so the
                // balance reads "0豆" and the remaining price is shown.
                if (floatUserScore >= floatCoursePrice) {
                    floatUserScore = StringUtils.calcFloatValue(floatUserScore, floatCoursePrice, "subtract");
                    tvUserScore.setText(StringsUtils.formatNumRund(floatUserScore) + "豆");
                    coursePayPrice = "0";
                    tvCoursePayPrice.setText("¥ 0");
                } else {
                    floatCoursePrice = StringUtils.calcFloatValue(floatCoursePrice, floatUserScore, "subtract");
                    // Float concatenation gives strings such as "20.0" rather than "20".
                    coursePayPrice = floatCoursePrice + "";
                    tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(floatCoursePrice));
                    tvUserScore.setText("0豆");
                }

            }

            @SuppressLint({"StringFormatMatches", "SetTextI18n"})
            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                switchScore = false;
                // Restores the full balance in the label, since no beans are spent while the
                // switch is off.
                score = DeviceDataShare.getInstance().getUserInfo().getData().getScore();
                tvUserScore.setText(score + "豆");
                float floatCoursePrice = Float.parseFloat(coursePrice);

                // coursePayPrice takes the undiscounted price here; only the displayed text
                // reflects the coupon.
                coursePayPrice = floatCoursePrice + "";
                if (couponDataBean != null) {
                    float floatCondition = Float.parseFloat(couponDataBean.getStart());
                    float floatCouponPrice = Float.parseFloat(couponDataBean.getReduce());
                    // With a price of 100 and a coupon with a start of 50 and a reduction of 20,
                    // the price becomes 80; with a price of 30 against that start of 50, the price
                    // becomes 0.
                    if (floatCoursePrice >= floatCondition && floatCoursePrice >= floatCouponPrice) {
                        floatCoursePrice -= floatCouponPrice;
                        tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(floatCoursePrice - floatCouponPrice));
                    } else {
                        floatCoursePrice = 0;
                        tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(0.0F));
                    }
                }
                // Sets the final pay text from the coupon-adjusted value.
                tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(floatCoursePrice));
                // Reset last so that onClick sees that beans are not in use.
                score = "0";
            }
        });
    }

    /**
     * 显示获取到的优惠券数据
     */
    private void showCouponData() {
        // Only a CouponListRespBean response is used, and its size is shown as the coupon count; a
        // failure leaves couponListData null, so the coupon row shows the no-coupon toast.
        RequestUtils.getCouponList(courseID, "1", subjectID, coursePrice, false, new OkHttpRequestListener() {
            @Override
            public void onResponse(final Call call, BaseRespBean resp, String error) {
                if (resp instanceof CouponListRespBean) {
                    CouponListRespBean couponListRespBean = (CouponListRespBean) resp;
                    couponListData = couponListRespBean.getData();
                    tvCourseNum.setText(couponListData.size() + "张");
                }

            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode 700 from the coupon list; position falls back to 0, and
        // couponListData is already filled because the row only opens the list when it is
        // non-empty.
        if (data != null && resultCode == 700) {
            int position = data.getIntExtra("position", 0);
            couponDataBean = couponListData.get(position);
            if (couponDataBean != null) {
                // The label changes to show the reduction in red before the prices are recomputed.
                tvCourseNum.setText("立减" + couponDataBean.getReduce() + "豆");
                tvCourseNum.setTextColor(ContextCompat.getColor(activity, R.color.myRed));
                updateCouponPrice();
            }
        }

    }

    /**
     * Does the same arithmetic as the switch handlers but follows the current switch state;
     * coursePayPrice is not touched here.
     */
    private void updateCouponPrice() {
        if (couponDataBean != null) {
            float floatCondition = Float.parseFloat(couponDataBean.getStart());
            // Starts from the full course price, so an earlier coupon or bean deduction is not
            // applied twice.
            float floatCoursePrice = Float.parseFloat(coursePrice);
            float floatCouponPrice = Float.parseFloat(couponDataBean.getReduce());
            if (floatCoursePrice >= floatCondition && floatCoursePrice >= floatCouponPrice) {
                floatCoursePrice -= floatCouponPrice;
                tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(floatCoursePrice));
            } else {
                floatCoursePrice = 0;
                tvCoursePayPrice.setText("¥ " + 0);
            }

            score = DeviceDataShare.getInstance().getUserInfo().getData().getScore();
            // Comparing with ">" means that equal values, such as a balance of 30 against a price
            // of 30, take the else branch, which shows the remaining price and "0豆".
            float floatUserScore = Float.parseFloat(score);

            if (switchScore) {

                // When the balance is larger than the price, the beans cover it; otherwise all
                // beans are used and the rest is paid.
                if (floatUserScore > floatCoursePrice) {
                    floatUserScore = StringUtils.calcFloatValue(floatUserScore, floatCoursePrice, "subtract");
                    tvUserScore.setText(StringsUtils.formatNumRund(floatUserScore) + "豆");
                    tvCoursePayPrice.setText("¥ " + 0);
                } else {
                    floatCoursePrice = StringUtils.calcFloatValue(floatCoursePrice, floatUserScore, "subtract");
                    tvCoursePayPrice.setText("¥ " + StringsUtils.formatNumRund(floatCoursePrice));
                    tvUserScore.setText("0豆");
                }
            } else {
                // Float concatenation gives text such as "50.0豆", which the watcher then rewrites
                // to "50豆".
                tvUserScore.setText(floatUserScore + "豆");
                score = "0";
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_close_img_buy:
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_pay:
                // activity is checked for being destroyed before it is used as the intent's
                // context.
                if (activity != null && !activity.isDestroyed()) {
                    intent.setClass(activity, UnpaidBuyActivity.class);
                    String payPrice = getStringText(tvCoursePayPrice);
                    intent.putExtra("coursePrice", payPrice);
                    intent.putExtra("courseID", courseID);
                    intent.putExtra("courseNum", "");
                    intent.putExtra("couponID", couponDataBean == null ? "" : couponDataBean.getId());
                    intent.putExtra("subjectID", subjectID);
                    // When beans are in use, the extra takes the displayed amount without its
                    // first character, the currency sign; otherwise it is "0".
                    intent.putExtra("score", !"0".equals(score) ? payPrice.substring(1, payPrice.length()) : "0");
                    intent.putExtra("isGiveFriends", false);
                    startActivity(intent);
                    // Closes the sheet so that it does not remain under the payment screen.
                    this.finish(); //关闭当前页面
                }
                break;
            case R.id.ll_coupon_layout:
                // Stops early with a toast if the coupon request has not answered, has failed or
                // returned no coupons.
                if (couponListData == null || couponListData.isEmpty()) {
                    ToastUtils.showToastPass("您还没有可用优惠劵");
                    break;
                }
                DialogUtils.showDialog(this, "");
                Intent intentCouponList = new Intent(activity, CouponListSheetDiaLogActivity.class);
                // The list is passed as its toString form, and the price lets the list screen
                // judge each coupon against it.
                intentCouponList.putExtra("couponList", couponListData.toString());
                intentCouponList.putExtra("coursePrice", coursePrice);
                intentCouponList.putExtra("alreadyReceivedStatus", true);
                // The no-animation flag and overridePendingTransition(0, 0) together suppress the
                // transition in both directions.
                intentCouponList.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intentCouponList, 700);
                overridePendingTransition(0, 0);
                break;
        }
        // Runs after every branch, including the early break for the toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理支付结果
     */
    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {
        if (infoChangeEvent instanceof PayResultChangeEvent) {
            PayResultChangeEvent payResultChangeEvent = (PayResultChangeEvent) infoChangeEvent;
            if (payResultChangeEvent != null) {
                if (1 == payResultChangeEvent.getType()) {
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "9000")) {

                        ToastUtils.showLongToastPass1("支付成功");
                    } else {
                        ToastUtils.showLongToastPass1("支付失败");
                    }
                } else if (2 == payResultChangeEvent.getType()) {
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "0")) {
                        // Only type-2 success closes the sheet, and it does so 100 milliseconds
                        // later before showing the toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                ToastUtils.showLongToastPass1("支付成功");
                            }
                        }, 100);
                    } else if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "-2")) {
                        ToastUtils.showLongToastPass("支付取消");
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismisses the sheet before super.onDestroy() so that its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
