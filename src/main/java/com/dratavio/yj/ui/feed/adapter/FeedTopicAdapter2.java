/*
 * Binds topic entries to a "#"-prefixed title, the read and comment counts, and a cover image
 * loaded with Glide; unlike FeedTopicAdapter1, it leaves card widths to the layout.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedTopicListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedTopicAdapter2 extends BaseQuickAdapter<FeedTopicListData.Data, BaseViewHolder> {

    public FeedTopicAdapter2() {
        super(R.layout.item_feed_topic2);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedTopicListData.Data item) {

        helper.setText(R.id.title, "#" + item.getName());
        helper.setText(R.id.yueduNum, "阅读" + String.valueOf(item.getReadNum()));
        helper.setText(R.id.taolunNum, "讨论" + item.getCommentNum());
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(2131296886));

    }
}
