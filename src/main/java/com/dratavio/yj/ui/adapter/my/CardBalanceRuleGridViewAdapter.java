/*
 * Backs a grid view with a list of strings. It inflates one cell layout per new cell and hands
 * each string to a CardBalanceRuleViewHolder, and recycled cells reuse the holder kept in the
 * view's tag, so only new cells pay for inflation and view lookup.
 */
package com.dratavio.yj.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dratavio.yj.ui.viewholder.my.CardBalanceRuleViewHolder;

import java.util.List;

public class CardBalanceRuleGridViewAdapter extends BaseAdapter {
    public Context context;
    public final List<String> baseBeanList;

    public CardBalanceRuleGridViewAdapter(Context context, List<String> baseBeanList) {
        this.context = context;
        this.baseBeanList = baseBeanList;
    }

    @Override
    public int getCount() {
        // Both branches give the list size. The list must be non-null, because isEmpty() is called
        // on it directly.
        return baseBeanList.isEmpty() ? 0 : baseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return baseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardBalanceRuleViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131493157, parent, false);
            mViewHolder = new CardBalanceRuleViewHolder(convertView);
            // The tag ties the cell to its holder. The else branch casts the tag back, so it
            // relies on every cell having been tagged here.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (CardBalanceRuleViewHolder) convertView.getTag();
        }
        mViewHolder.updateData((String) getItem(position));
        return convertView;
    }
}
