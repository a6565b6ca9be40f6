/*
 * Binds one coupon to a swipe-to-delete list row, or shows an empty-state panel when given no
 * data. updateData stores the listener, position and bean in fields of the base class. The holder
 * itself is the click handler for both the delete control and the coupon body, and onClick reports
 * the values stored by the latest bind. initListener and setUpView do nothing, because the
 * listeners are attached during binding.
 */
package com.dratavio.yj.ui.viewholder.my.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.util.DateUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;

public class CouponContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener{

    public Context context;
    public LinearLayout llDeleteCoupon;
    public SwipeMenuLayout swipeMenuLayout;
    public RelativeLayout rlEmptyData;
    public TextView tvCouponReduce;
    public TextView tvCouponDec;
    public TextView tvCouponDecSummary;
    public TextView tvCouponName;
    public TextView tvCouponExpireTime;
    public RelativeLayout rlCouponContent;
    public TextView tvCouponStatus;

    public CouponContentViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View itemView){
        context = itemView.getContext();
        swipeMenuLayout = itemView.findViewById(R.id.sml_contain);
        rlEmptyData = itemView.findViewById(R.id.rl_empty);
        tvCouponReduce = itemView.findViewById(R.id.tv_coupon_reduce);
        tvCouponDec = itemView.findViewById(R.id.tv_coupon_dec);
        tvCouponDecSummary = itemView.findViewById(R.id.tv_coupon_decSummary);
        tvCouponName = itemView.findViewById(R.id.tv_coupon_name);
        tvCouponExpireTime = itemView.findViewById(R.id.tv_coupon_expire_time);
        rlCouponContent = itemView.findViewById(R.id.rl_coupon_content);
        llDeleteCoupon = itemView.findViewById(R.id.ll_delete_coupon);
        tvCouponStatus = itemView.findViewById(R.id.tv_coupon_status);
    }

    private void initListener(){

    }


    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean data, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {
        // A null listener does not clear one stored by an earlier bind, so a recycled holder keeps
        // reporting clicks to the previous listener.
        if (recyclerItemClickListener != null) {
            super.recyclerItemClickListener = recyclerItemClickListener;
        }
        // Position and bean are stored on every bind, even a null one, because onClick reads these
        // stored values rather than values captured at bind time.
        super.viewHolderPosition = viewHolderPosition;
        super.baseBean = data;
        // The null branch uses rlEmptyData without the null check that the other branch applies.
        // The layout therefore has to contain that view wherever null items are bound.
        if (data == null) {
            if (swipeMenuLayout != null) {
                swipeMenuLayout.setVisibility(View.GONE);
            }
            rlEmptyData.setVisibility(View.VISIBLE);
        } else {
            if (swipeMenuLayout != null) {
                swipeMenuLayout.setVisibility(View.VISIBLE);
            }
            if (rlEmptyData != null) {
                rlEmptyData.setVisibility(View.GONE);
            }
            // A non-null bean of another type leaves the content visible but not refilled, so it
            // shows whatever text and listeners the holder last had.
            if (!(data instanceof MyCouponListRespBean.DataBean)) {
                return;
            }
            MyCouponListRespBean.DataBean dataBean = (MyCouponListRespBean.DataBean)data;
            tvCouponName.setText(dataBean.getName());
            tvCouponExpireTime.setText("有效期："+dataBean.getExpire_time());
            tvCouponReduce.setText(dataBean.getReduce());
            String start = dataBean.getStart();
            // A start of "0" means the coupon has no spending threshold. Otherwise, for example,
            // start "100" with reduce "20" reads 满100减20.
            if ("0".equals(start)){
                tvCouponDec.setText("无门槛");
            }else{
                tvCouponDec.setText("满"+start+"减"+dataBean.getReduce());
            }
            // The summary copies whichever rule text was just set, so both views always match.
            tvCouponDecSummary.setText(tvCouponDec.getText());
            // The expiry test runs on the raw expire_time string. An expired coupon gets the grey
            // style and the 已过期 label, and any other coupon gets the orange go-use style.
            if (DateUtils.isExpireTime(dataBean.getExpire_time())){
                tvCouponStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_shape_coupon_expired));
                tvCouponStatus.setTextColor(Color.parseColor("#4e4e4e"));
                tvCouponStatus.setText("已过期");
            }else {
                tvCouponStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_shape_coupon_go_use));
                tvCouponStatus.setTextColor(Color.parseColor("#ffff4400"));
                tvCouponStatus.setText("去使用");
            }
            llDeleteCoupon.setOnClickListener(this);
            // Whether the coupon body is clickable follows the status label that was just set. The
            // delete control stays clickable whether or not the coupon has expired.
            if (!"已过期".equals(tvCouponStatus.getText().toString())){
                rlCouponContent.setOnClickListener(this);
            } else {
                // a recycled holder must not keep the listener of a valid coupon
                rlCouponContent.setOnClickListener(null);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both ids fall through to the same call, so the listener tells delete from open by the
        // view it receives. Clicks on any other id are only tracked.
        switch (v.getId()){
            case R.id.ll_delete_coupon:
            case R.id.rl_coupon_content:
                if (recyclerItemClickListener!=null){
                    recyclerItemClickListener.onItemClick(v,super.viewHolderPosition,super.baseBean);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
