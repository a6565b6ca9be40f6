/*
 * Shows one recharge amount in a card balance rule cell. The constructor looks up only three of
 * the five view fields, and only the String overload of updateData fills them; the BaseBean
 * overload and setUpView do nothing.
 */
package com.dratavio.yj.ui.viewholder.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;

public class CardBalanceRuleViewHolder extends BaseRecycleViewHolder {
    public LinearLayout llCardRuleGv;
    public TextView tvRechargePrice;
    public TextView tvGiftprice;//积分
    public TextView tvRecharge_price;
    public TextView tvRechargeprice;//售价


    public CardBalanceRuleViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
    }

    private void findViewById(View itemView) {
        llCardRuleGv = itemView.findViewById(2131297062);
        tvRechargePrice = itemView.findViewById(2131298066);
        tvRecharge_price = itemView.findViewById(2131298064);

    }

    @Override
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener recyclerItemClickListener) {

    }

    public void updateData(String recharge) {

        // The container is made visible on every bind, so a recycled cell that was hidden
        // elsewhere shows again.
        llCardRuleGv.setVisibility(View.VISIBLE);
        tvRechargePrice.setText(recharge);
        // The raw amount goes in one view and a yuan price in the other. For example, "50" becomes
        // "¥ 50.00", so an amount that already has decimals gets a second ".00".
        tvRecharge_price.setText("¥ " + recharge + ".00");

    }

    @Override
    public void setUpView(Object data, int adapterPosition, RecyclerView.Adapter adapter) {

    }
}
