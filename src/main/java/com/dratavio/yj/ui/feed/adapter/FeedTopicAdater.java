/*
 * Binds topic entries to their plain name, the read and comment counts, and a cover image loaded
 * with Glide into a view of its own layout.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedTopicListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 话题
 */
public class FeedTopicAdater extends BaseQuickAdapter<FeedTopicListData.Data, BaseViewHolder> {

    public FeedTopicAdater() {
        super(R.layout.item_feed_topic);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedTopicListData.Data item) {

        // Unlike the other topic adapters, the name is shown without a "#" prefix.
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.yueduNum, "阅读" + String.valueOf(item.getReadNum()));
        helper.setText(R.id.taolunNum, "讨论" + item.getCommentNum());
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(2131296981));
    }
}
