/*
 * Shows a gift-purchase bottom sheet over a transparent full-screen activity, where the user picks
 * a number of copies and an optional coupon, then moves on to the unpaid order screen. onCreate
 * builds the dialog and its copies stepper, initView reads the unit price from the intent, and
 * getCouponData loads coupons in the background. price, num, couponListData and couponDataBean are
 * shared state: total() reads them, and updatePrice refreshes the count and the pay amount
 * whenever one of them changes. The stepper must exist before initView runs, because updatePrice
 * writes to tvNum. The coupon request must follow initView, because it sends the parsed price and
 * the ids.
 */
package com.dratavio.yj.ui.activity.alertdialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.StringUtils;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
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

import java.util.List;

import okhttp3.Call;

/**
 * Bottom sheet for buying a course ("courseID") or a study card ("subjectID") as a gift: how many
 * copies, an optional coupon, then the unpaid order screen. Closing after an order returns 700, so
 * the caller reloads its coupons.
 */
public class NewGiveFriendsSheetDiaLogActivity extends BaseActivity implements View.OnClickListener {
    public String courseID;
    public String subjectID;
    /**
     * Unit price parsed from the "coursePrice" extra, or 0 when that string is missing or not a
     * number.
     */
    public float price;
    /**
     * Copies to give; starts at 1 and the stepper keeps it between 1 and 99.
     */
    public int num = 1;
    public View sheet;
    public TextView tvNum;
    public TextView tvCouponNum;
    public TextView tvCoursePrice;
    public TextView tvPayPrice;
    /**
     * Stays null until the coupon request answers, and stays null if that request fails.
     */
    public List<CouponListRespBean.DataBean> couponListData;
    /**
     * The coupon picked in the coupon sheet; null means no discount in total() and an empty
     * couponID on payment.
     */
    public CouponListRespBean.DataBean couponDataBean;
    /**
     * Reset at the start of each coupon request and set only by onFail, so the coupon row retries
     * only after a real failure and not while a request is still pending.
     */
    private boolean couponLoadFailed;
    private MyImmersionBottomSheetDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParallaxHelper.disableParallaxBack(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_transparent1);
        dialog = new MyImmersionBottomSheetDialog(activity);
        // the buy sheet, with a copies row instead of the bean offset
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.buy_course_dialog, null);
        sheet = view;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Backing out or touching outside cancels the dialog, and this finishes the host activity
        // so no empty transparent screen is left behind.
        dialog.setOnCancelListener(d -> finish());
        // The score switch and balance are hidden because a gift order always sends score "0".
        view.findViewById(R.id.switchview_score).setVisibility(View.GONE);
        view.findViewById(R.id.tv_user_score).setVisibility(View.GONE);
        tvCouponNum = view.findViewById(R.id.tv_course_num);
        tvCoursePrice = view.findViewById(R.id.tv_course_price);
        tvPayPrice = view.findViewById(R.id.tv_course_pay_price);
        // Close, coupon and pay all go to onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.rl_close_img_buy, R.id.ll_coupon_layout, R.id.tv_pay}) {
            view.findViewById(id).setOnClickListener(this);
        }
        LinearLayout numRow = new LinearLayout(this);
        numRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(this);
        label.setText("赠送份数  ");
        numRow.addView(label);
        // Index 0 becomes "－" with tag -1, index 1 becomes the count label tvNum, and index 2
        // becomes "＋" with tag +1; onClick handles tagged views before it looks at ids.
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(this);
            tv.setPadding(24, 12, 24, 12);
            numRow.addView(tv);
            if (i == 1) {
                tvNum = tv;
            } else {
                tv.setText(i == 0 ? "－" : "＋");
                tv.setTag(i == 0 ? -1 : 1);
                tv.setOnClickListener(this);
            }
        }
        // Inserted at index 0 so the copies row sits at the top of the sheet.
        view.addView(numRow, 0);
        initView();
        getCouponData();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        courseID = intent.getStringExtra("courseID");
        subjectID = intent.getStringExtra("subjectID");
        String coursePrice = intent.getStringExtra("coursePrice");
        try {
            price = Float.parseFloat(coursePrice);
        } catch (RuntimeException e) {
            price = 0;
        }
        // A non-blank subjectID marks a study-card gift; anything else is treated as a course.
        boolean card = !StringUtils.isBlank(subjectID);
        ((TextView) sheet.findViewById(R.id.tv_play_tip)).setText(card ? "赠送学习卡" : "赠送课程");
        ((TextView) sheet.findViewById(R.id.tv_course_tip)).setText(card ? "学习卡单价" : "课程单价");
        // Shows the raw extra string, so an unparsable price still appears as sent while the
        // totals use 0.
        tvCoursePrice.setText("¥ " + coursePrice);
        updatePrice();
    }

    private void getCouponData() {
        couponLoadFailed = false;
        RequestUtils.getCouponList(courseID, "1", subjectID, StringsUtils.formatNumRund(price), true, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean resp, String result) {
                if (resp instanceof CouponListRespBean) {
                    couponListData = ((CouponListRespBean) resp).getData();
                    // The count label ("3张") is written only while no coupon is chosen, so a late
                    // answer cannot overwrite the "立减" label.
                    if (couponDataBean == null && couponListData != null) {
                        tvCouponNum.setText(couponListData.size() + "张");
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                couponLoadFailed = true;
            }
        });
    }

    /** Copies times the price, less the chosen coupon when the total reaches its threshold. */
    private float total() {
        // For example, price 39.9 and 3 copies give 119.7; a coupon with start 100 and reduce 20
        // brings it to 99.7. Math.max stops the total at 0 when the reduction is larger than the
        // total. If a coupon field cannot be parsed, the full amount is kept.
        float total = price * num;
        if (couponDataBean != null) {
            try {
                if (total >= Float.parseFloat(couponDataBean.getStart())) {
                    total = Math.max(0, total - Float.parseFloat(couponDataBean.getReduce()));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    private void updatePrice() {
        tvNum.setText(String.valueOf(num));
        tvPayPrice.setText("¥ " + StringsUtils.formatNumRund(total()));
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            // The tag is -1 or +1. With num at 99, "＋" gives 100, which is rejected, so the count
            // and price stay unchanged.
            int next = num + (Integer) view.getTag();
            // the server takes 1 to 99 copies
            if (next >= 1 && next <= 99) {
                num = next;
                updatePrice();
            }
            return;
        }
        switch (view.getId()) {
            case R.id.rl_close_img_buy:
                finish();
                break;
            case R.id.ll_coupon_layout:
                // A tap while the request is still pending finds a null list with the flag false,
                // so it falls through to the "no coupons" toast instead of retrying.
                if (couponListData == null && couponLoadFailed) {
                    getCouponData();
                    ToastUtils.showToastPass("优惠劵加载失败，请稍后重试");
                    break;
                }
                if (couponListData == null || couponListData.isEmpty()) {
                    ToastUtils.showToastPass("您还没有可用优惠劵");
                    break;
                }
                DialogUtils.showDialog(this, "");
                Intent coupons = new Intent(activity, CouponListSheetDiaLogActivity.class);
                coupons.putExtra("couponList", couponListData.toString());
                // Sends the undiscounted total for all copies, so the coupon sheet compares coupon
                // thresholds against the full amount.
                coupons.putExtra("coursePrice", StringsUtils.formatNumRund(price * num));
                coupons.putExtra("alreadyReceivedStatus", true);
                coupons.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The pick comes back in onActivityResult, which matches on result code 700 and
                // does not check this request code.
                startActivityForResult(coupons, 700);
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_pay:
                Intent intent = new Intent(activity, UnpaidBuyActivity.class);
                // the pay screen drops the first character of the price
                intent.putExtra("coursePrice", "¥" + StringsUtils.formatNumRund(total()));
                intent.putExtra("courseID", courseID);
                intent.putExtra("subjectID", subjectID);
                intent.putExtra("courseNum", String.valueOf(num));
                // An empty id means no coupon was applied.
                intent.putExtra("couponID", couponDataBean == null ? "" : couponDataBean.getId());
                intent.putExtra("score", "0");
                intent.putExtra("isGiveFriends", true);
                if (!StringUtils.isBlank(subjectID)) {
                    intent.putExtra("giveFriendsType", "GiveFriendsVipCard");
                }
                startActivity(intent);
                // The result is set before finish so that the caller receives it.
                setResult(700, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 700 && couponListData != null) {
            // A missing "position" reads as 0; an out-of-range value is ignored and the earlier
            // choice is kept.
            int position = data.getIntExtra("position", 0);
            if (position >= 0 && position < couponListData.size()) {
                couponDataBean = couponListData.get(position);
                // Once this red "立减" label is shown, later coupon responses leave the label alone.
                tvCouponNum.setText("立减" + couponDataBean.getReduce());
                tvCouponNum.setTextColor(ContextCompat.getColor(activity, R.color.myRed));
                updatePrice();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closes without a transition, like the coupon sheet, which opens without one.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing so its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
