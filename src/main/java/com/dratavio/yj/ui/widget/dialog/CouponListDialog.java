/*
 * Shows a centered, non-cancelable coupon list dialog. The constructor inflates the layout and
 * wires a RecyclerView to a coupon adapter, setListData hands items and a click listener to that
 * adapter, and showDialog shows the window and then sizes it by item count. The layout is built
 * only for an Activity that is not finishing. Otherwise adapter and mFlLayout stay null, and
 * setListData and showDialog check for that before using them.
 */
package com.dratavio.yj.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.ui.adapter.coupon.CouponListDialogAdapter;
import com.dratavio.yj.util.LinearLayoutDivider;
import com.dratavio.yj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListDialog extends Dialog {
    public List<BaseBean> listData;
    public Context context;
    public Window window;
    public int screenWidth;
    public CouponListDialogAdapter adapter;
    public FrameLayout mFlLayout;


    public CouponListDialog(@NonNull Context context) {
        this(context, R.style.Dialog_SetPay);
    }

    public CouponListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        listData = new ArrayList<>();
        this.window = getWindow();
        screenWidth = ScreenUtils.getScreenWidth(context);
        iniDialog(context);
    }

    private void iniDialog(Context context) {
        // The context must be an Activity because of the cast. When it is finishing, no content
        // view is set.
        if ((context != null) && !((Activity) context).isFinishing()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_list, null, false);

            TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
            RecyclerView recyclerView = view.findViewById(R.id.rv_goods_list);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            mFlLayout = view.findViewById(R.id.fl_layout);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Separates items with transparent 13 dp gaps.
            recyclerView.addItemDecoration(new LinearLayoutDivider(context, LinearLayout.VERTICAL, ScreenUtils.dpToPx(context, 13), context.getResources().getColor(R.color.transparent)));
            adapter = new CouponListDialogAdapter();
            recyclerView.setAdapter(adapter);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            setContentView(view);
            // Back presses and outside taps don't dismiss, leaving the close icon or a direct
            // dismiss() call.
            setCancelable(false);
        }
    }

    public void setListData(List<BaseBean> listData, OnItemViewClickListener<BaseBean> onItemViewClickListener) {
        // Null or empty lists are ignored and the earlier list is kept, so showDialog sizes by the
        // last list accepted.
        if (adapter != null && listData != null && !listData.isEmpty()) {
            this.listData = listData;
            adapter.setOnItemViewClickListener(onItemViewClickListener);
            adapter.setListData(listData);
        }
    }

    public void showDialog() {
        show();
        if (window == null) window = getWindow();
        if (context == null) return;
        if (mFlLayout != null) {
            // The cast requires the frame's parent to be a ConstraintLayout.
            ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.LayoutParams) mFlLayout.getLayoutParams();
            // More than three coupons fixes the list frame at 370 dp and the window at 550 dp.
            // Three or fewer lets both wrap their content.
            if (listData != null && listData.size() > 3) {
                params.height = ScreenUtils.dpToPx(context, 370);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mFlLayout.setLayoutParams(params);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (listData != null && listData.size() > 3) {
            params.height = ScreenUtils.dpToPx(context, 550);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Width is the screen width minus 60 dp, centered.
        params.width = screenWidth - ScreenUtils.dip2px(60);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

}
