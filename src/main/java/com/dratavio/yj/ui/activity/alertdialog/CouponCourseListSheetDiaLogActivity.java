/*
 * Shows a coupon's applicable items in a half-screen bottom sheet laid over a transparent,
 * full-size activity. The coupon's name, threshold and expiry come as intent extras and form a
 * header. Two JSON extras are parsed into course and card lists, and one of them feeds the shared
 * adapter with the matching row layout. Cancelling the sheet or tapping the exit icon finishes the
 * activity, and onDestroy dismisses the sheet if it is still up.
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
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of what one of my coupons applies to: its courses, or its study cards for a card
 * coupon ("couponType" 2). Each row opens the course or the card.
 */
public class CouponCourseListSheetDiaLogActivity extends BaseActivity {

    private MyImmersionBottomSheetDialog sheetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the parallax swipe-back for this activity.
        ParallaxHelper.disableParallaxBack(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.layout_dialog_tran_bg);
        sheetDialog = new MyImmersionBottomSheetDialog(activity);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_half_screen_bottom_sheet, null);
        sheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        sheetDialog.setContentView(view);
        sheetDialog.setSlide(false);
        sheetDialog.show();
        sheetDialog.setOnCancelListener(dialog -> finish());
        view.findViewById(R.id.iv_exit).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        String start = intent.getStringExtra("couponStart");
        TextView header = new TextView(this);
        header.setPadding(30, 20, 30, 20);
        header.setText(intent.getStringExtra("couponName") + "\n"
                + ("0".equals(start) ? "无门槛" : "满" + start + "减" + intent.getStringExtra("couponReduce"))
                + "\n有效期至" + intent.getStringExtra("couponExpireTime") + "\n适用于：");
        List<BaseBean> courses = parse(intent.getStringExtra("couponCourseList"),
                new TypeToken<List<MyCouponListRespBean.DataBean.CourseListBean>>() {
                }.getType());
        List<BaseBean> cards = parse(intent.getStringExtra("couponCardList"),
                new TypeToken<List<MyCouponListRespBean.DataBean.CardListBean>>() {
                }.getType());
        // && binds tighter than ||. Cards are shown for a type-2 coupon that has cards, or
        // whenever courses is empty. A type-2 coupon with no cards but some courses shows the
        // courses.
        boolean showCards = intent.getIntExtra("couponType", 1) == 2 && !cards.isEmpty() || courses.isEmpty();
        List<BaseBean> list = showCards ? cards : courses;
        if (list.isEmpty()) {
            // When both lists are empty, list is the empty card list, and a single null entry
            // gives the adapter one row to draw.
            list.add(null);
        }
        WrapContentListView listView = view.findViewById(R.id.lv_course_comment);
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new MyDescriptionCommentAdapter(activity, list,
                showCards ? R.layout.activity_special_list_option_reclcle_item_layout : R.layout.item_my_coupons));
    }

    private static List<BaseBean> parse(String text, Type type) {
        // Always returns a new mutable list, which the caller may extend with a null entry.
        List<BaseBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            try {
                List<BaseBean> parsed = new Gson().fromJson(text, type);
                list.addAll(parsed);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the activity close without a window transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
        super.onDestroy();
    }
}
