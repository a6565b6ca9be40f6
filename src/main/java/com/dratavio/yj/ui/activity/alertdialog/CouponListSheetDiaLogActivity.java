/*
 * Lists coupons in a half-screen bottom sheet over a transparent activity, and either lets the
 * caller pick one or lets the user claim them. onCreate dismisses the caller's loading dialog and
 * shows the sheet, then runs initData to fill baseBeanList and read alreadyReceivedStatus before
 * the adapter is built from both. A claim goes through obtain, which marks received; finish turns
 * that flag into the result for the caller.
 */
package com.dratavio.yj.ui.activity.alertdialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Bottom sheet of coupons ("couponList", the list's text form). With "alreadyReceivedStatus" a tap
 * on a usable coupon returns its index as "position" with result code 700; otherwise each coupon
 * can be received, and closing returns 700 so the caller reloads its coupons.
 */
public class CouponListSheetDiaLogActivity extends BaseActivity {
    /**
     * Read in initData; the adapter gets its value at construction, so changing it later does not
     * reach the rows.
     */
    public boolean alreadyReceivedStatus;
    /**
     * Becomes true after any successful claim and is never reset, so finish reports a change once
     * anything was claimed.
     */
    public boolean received;
    public List<BaseBean> baseBeanList = new ArrayList<>();
    private MyImmersionBottomSheetDialog sheetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParallaxHelper.disableParallaxBack(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.layout_dialog_tran_bg);
        // the caller shows a loading dialog before opening this sheet
        DialogUtils.dismissDialog();
        sheetDialog = new MyImmersionBottomSheetDialog(activity);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_half_screen_bottom_sheet, null);
        sheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        sheetDialog.setContentView(view);
        sheetDialog.setSlide(false);
        sheetDialog.show();
        sheetDialog.setOnCancelListener(dialog -> finish());
        view.findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        initData();
        ((WrapContentListView) view.findViewById(R.id.lv_course_comment)).setAdapter(new MyDescriptionCommentAdapter(activity,
                baseBeanList, R.layout.item_useful_coupons, alreadyReceivedStatus, new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, BaseBean bean) {
                if (alreadyReceivedStatus) {
                    // position is the index the adapter reports for the tapped row. received stays
                    // false in this mode because obtain is never reached, so finish keeps this
                    // result.
                    setResult(700, new Intent().putExtra("position", position));
                    finish();
                } else if (!"已领取".equals(((TextView) itemView).getText().toString())) {
                    obtain((TextView) itemView, ((CouponListRespBean.DataBean) bean).getId());
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, BaseBean bean) {
            }
        }));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        alreadyReceivedStatus = intent.getBooleanExtra("alreadyReceivedStatus", false);
        String coursePrice = intent.getStringExtra("coursePrice");
        String couponList = intent.getStringExtra("couponList");
        List<CouponListRespBean.DataBean> coupons = null;
        if (!TextUtils.isEmpty(couponList)) {
            try {
                coupons = new Gson().fromJson(couponList, new TypeToken<List<CouponListRespBean.DataBean>>() {
                }.getType());
            } catch (RuntimeException e) {
                // Malformed JSON is only logged, and JSON null yields a null list; both leave
                // coupons null, so no coupon is added.
                e.printStackTrace();
            }
        }
        if (coupons != null) {
            for (CouponListRespBean.DataBean coupon : coupons) {
                // the item compares the price with the coupon's threshold
                if (TextUtils.isEmpty(coupon.coursePrice) || "null".equals(coupon.coursePrice)) {
                    coupon.coursePrice = TextUtils.isEmpty(coursePrice) ? "0" : coursePrice;
                }
                baseBeanList.add(coupon);
            }
        }
        if (baseBeanList.isEmpty()) {
            // the adapter draws a null item as the empty-data row
            baseBeanList.add(null);
        }
    }

    private void obtain(final TextView button, String couponID) {
        DialogUtils.showDialog(activity);
        RequestUtils.getCouponObtain(couponID, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                received = true;
                // The new text is what the click handler checks to stop a repeat claim.
                button.setText("已领取");
                ToastUtils.showToastPass("领取成功");
            }

            // A failure changes nothing here, which leaves the button tappable for another try.
            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }

    @Override
    public void finish() {
        if (received) {
            // Without a claim no result is set here, so the caller gets whatever was set earlier,
            // by default RESULT_CANCELED.
            setResult(700, new Intent());
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // Dismissing a still-showing sheet keeps its window from outliving the activity.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
        super.onDestroy();
    }
}
