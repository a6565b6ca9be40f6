/*
 * Lists knowledge items with name, length, read count and a play or pause icon, and exposes the
 * icon as a child click target.
 */
package com.dratavio.yj.ui.main.adapter;

import com.dratavio.yj.R;
import com.dratavio.yj.data.KnowListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class KnowContentAdapter extends BaseQuickAdapter<KnowListData.DataBean, BaseViewHolder> {

    public KnowContentAdapter() {
        super(R.layout.item_know_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, final KnowListData.DataBean item) {
        holder.setText(R.id.tvKnowName, item.getName());
        holder.setText(R.id.tv_time, item.getLength());
        holder.setText(R.id.tv_read, String.valueOf(item.getReadNum()));
        // The icon follows each item's isPlay flag, so switching playback means updating the flag
        // and rebinding the item.
        holder.setImageResource(R.id.iv_play, item.isPlay() ? R.drawable.know_pause : R.drawable.know_player_icon);
        holder.addOnClickListener(R.id.iv_play);
    }
}
