/*
 * Renders the horizontal list of membership packages, one card per VipListBean. VipBuyActivity
 * sets selectIndex when a card is tapped and then rebinds the list. convert compares each card's
 * layout position with selectIndex to choose a highlighted or grey background. Each card shows the
 * name, price, struck-through original price, a recommend badge and an optional first-purchase
 * tag. The first card gets a wider left margin than the others.
 */
package com.dratavio.yj.ui.activity.vip;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavio.yj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipBuyAdapter
        extends BaseQuickAdapter<VipBuyBean.VipListBean, BaseViewHolder> {

    /**
     * Compared against the layout position, not against VipListBean.isCheck. The default of 0
     * highlights the first card until the user taps another.
     */
    public int selectIndex = 0;

    public VipBuyAdapter() {
        // The card layout passed here supplies every id looked up in convert.
        super(R.layout.item_vip_list);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void convert(BaseViewHolder holder, VipBuyBean.VipListBean vipListBean) {

        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        if (holder.getLayoutPosition() == selectIndex) {//选中状态
            ll_container.setBackgroundResource(R.drawable.shape_rect_yellow_2);
        } else {//没有选中
            ll_container.setBackgroundResource(R.drawable.shape_rect_gray);
        }

        ImageView iv_recommand = (ImageView) holder.getView(R.id.iv_recommand);
        if (vipListBean.recommend == 1) {//推荐显示
            iv_recommand.setVisibility(View.VISIBLE);
        } else {//不显示推荐
            // INVISIBLE keeps the badge's space, so cards with and without it keep the same
            // layout.
            iv_recommand.setVisibility(View.INVISIBLE);
        }

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(vipListBean.name);

        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // price must be an integer string. parseInt turns "09" into 9 and throws
        // NumberFormatException on "19.9".
        tv_price.setText(Integer.parseInt(vipListBean.price) +"");

        TextView tv_original_price = (TextView) holder.getView(R.id.tv_original_price);
        tv_original_price.setText("￥" + Integer.parseInt(vipListBean.original_price));
        // setFlags replaces all the paint's flags, so anti-aliasing is set again together with
        // strike-through.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tv_topright_price = (TextView) holder.getView(R.id.tv_topright_price);
        //依据折扣状态是否显示或者折扣价格
        if(vipListBean.first_buy_discount == 1){
            tv_topright_price.setVisibility(View.VISIBLE);
            tv_topright_price.setText("首次购买" + vipListBean.first_buy_price + "元");
        }else{
            tv_topright_price.setVisibility(View.INVISIBLE);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_container.getLayoutParams();
        // Every card gets a big right margin and little vertical margins; only the first card also
        // gets a big left margin, so the row starts with the same gap it ends with.
        if (holder.getLayoutPosition() ==0 ) {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_big), (int) mContext.getResources().getDimension(R.dimen.margin_little), (int) mContext.getResources().getDimension(R.dimen.margin_big), (int) mContext.getResources().getDimension(R.dimen.margin_little));
            ll_container.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_little), (int) mContext.getResources().getDimension(R.dimen.margin_little), (int) mContext.getResources().getDimension(R.dimen.margin_big), (int) mContext.getResources().getDimension(R.dimen.margin_little));
            ll_container.setLayoutParams(layoutParams);
        }
    }
}
