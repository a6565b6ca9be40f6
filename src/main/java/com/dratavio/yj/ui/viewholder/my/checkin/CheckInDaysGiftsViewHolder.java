/*
 * Shows one reward step of the check-in day ladder. It loads the gift icon with Glide, using a
 * default placeholder, shows the day count followed by 天, and chooses a highlighted or a normal
 * background. Any item that is not a gift bean, including null, hides the whole frame instead.
 */
package com.dratavio.yj.ui.viewholder.my.checkin;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;

import com.bumptech.glide.request.RequestOptions;

public class CheckInDaysGiftsViewHolder extends BaseRecycleViewHolder {

    public LinearLayout llItemBg;
    public ImageView ivGift;
    public TextView tvDays;
    public FrameLayout flItem;

    public CheckInDaysGiftsViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        ivGift = itemView.findViewById(R.id.checkin_gifts_iv_gift);
        tvDays = itemView.findViewById(R.id.checkin_gifts_tv_days);
        flItem = itemView.findViewById(R.id.checkin_gifts_fl_item);
        llItemBg = itemView.findViewById(R.id.checkin_gifts_ll_item_bg);
    }

    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {
    }

    @Override
    public void updateData(BaseBean data, int position, RecyclerItemClickListener recyclerItemClickListener) {
        if (data != null && data instanceof CheckInIndexDataRespBean.DataBean.GiftBean) {
            // The frame is made visible again on every valid bind, because an earlier non-gift
            // item may have hidden this recycled holder.
            flItem.setVisibility(View.VISIBLE);
            CheckInIndexDataRespBean.DataBean.GiftBean giftBean = (CheckInIndexDataRespBean.DataBean.GiftBean) data;
            if (giftBean != null) {

                Glide.with(context).load(giftBean.getIcon()).apply(new RequestOptions().placeholder(R.drawable.icon_p0_all_imgdefault)).into(ivGift);
                tvDays.setText(giftBean.getDay()+"天");
                // The lambda captures this bind's listener, position and bean, so a tap reports
                // the gift from the most recent bind.
                flItem.setOnClickListener(v -> recyclerItemClickListener.onItemClick(v, position, giftBean));
                // Only an is_show value of exactly 1 selects the red background. Every other
                // value, 0 or anything else, gets the normal one.
                if (1 == giftBean.getIs_show()){
                    llItemBg.setBackgroundResource(R.drawable.icon_yj_checkin_days_red);
                }else{
                    llItemBg.setBackgroundResource(R.drawable.bg_checkin_gift_normal);
                }
            } else {
                flItem.setVisibility(View.GONE);
            }
        } else {
            flItem.setVisibility(View.GONE);
        }
    }
}
