/*
 * Binds one coupon row. The constructor finds the row's text views and attaches a single click
 * handler to the use button. onbindViewHolder must then run on each bind to store the listener and
 * bean that the handler reads. Views are filled only when the bean is a
 * MyCouponListRespBean.DataBean: name, expiry, threshold text and face value are shown, and the
 * use button is styled as disabled once DateUtils reports the expiry time as past.
 */
package com.dratavio.yj.ui.viewholder.coupon;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvanex.util.DateUtils;
import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.event.OnItemViewClickListener;

public class CouponListViewHolder extends RecyclerView.ViewHolder {
    /**
     * mData shows the expiry line and mUsed is the use button whose state depends on expiry.
     */
    public TextView mPrice, mName, mReduce, mData,mUsed;
    public OnItemViewClickListener<BaseBean> listener;
    public BaseBean bean;
    public CouponListViewHolder(View itemView) {
        super(itemView);
        mName = itemView.findViewById(R.id.name);
        mPrice = itemView.findViewById(R.id.price);
        mData = itemView.findViewById(R.id.data);
        mReduce = itemView.findViewById(R.id.reduce);
        mUsed = itemView.findViewById(R.id.used);
        // Attached once per holder, so a click reads whatever listener and bean the latest bind
        // stored; getAdapterPosition() can be NO_POSITION (-1) while the row is being removed.
        mUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemViewClick(v ,getAdapterPosition(),bean);
                }
                // Tracking runs after forwarding and also when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void onbindViewHolder(int position, final BaseBean baseBean, OnItemViewClickListener<BaseBean> listener){
        // Stored before the type check, so a null or other-typed bean replaces the old one while
        // the views keep the previous row's text.
        this.listener = listener;
        this.bean = baseBean;
        if (baseBean != null && baseBean instanceof MyCouponListRespBean.DataBean){
            MyCouponListRespBean.DataBean bean = (MyCouponListRespBean.DataBean) baseBean;
            mName.setText(bean.getName());
            mData.setText("有效期："+bean.getExpire_time());
            String reduce = bean.getReduce();
            String start = bean.getStart();
            // A start of "0" means there is no minimum spend; for example start "100" and reduce
            // "20" give the threshold text 满100减20 and the price 20元.
            if ("0".equals(start)){
                mReduce.setText("无门槛");
            }else{
                mReduce.setText("满"+start+"减"+reduce);
            }
            mPrice.setText(reduce+"元");
            // Disabling the button means a disabled view no longer fires its click handler for an
            // expired coupon.
            if (DateUtils.isExpireTime(bean.getExpire_time())){
                mUsed.setBackground(ContextCompat.getDrawable(itemView.getContext() , R.drawable.shape_bg_e5e5e5_2r));
                mUsed.setTextColor(Color.parseColor("#4e4e4e"));
                mUsed.setText("已过期");
                mUsed.setEnabled(false);
            }else{
                // Each branch sets background, color, text and enabled state, because a recycled
                // holder would otherwise keep the other branch's styling.
                mUsed.setBackground(ContextCompat.getDrawable(itemView.getContext() , R.drawable.shape_bg_ffa200_2r));
                mUsed.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                mUsed.setText("去使用");
                mUsed.setEnabled(true);
            }
        }
    }
}
