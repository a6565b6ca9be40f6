package com.dratavio.yj.ui.feed.adapter;

import Ga.e_2;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedTopicListData;

import nb.l_2;
import nb.p_2;

/**
 * 话题
 */
public class FeedTopicAdater extends l_2<FeedTopicListData.Data, p_2> {

    public FeedTopicAdater() {
        super(R.layout.item_feed_topic);
    }

    @Override
    public void convert(p_2 helper, FeedTopicListData.Data item) {

        // Unlike the other topic adapters, the name has no "#" prefix and the image goes into a
        // different view id.
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.yueduNum, "阅读" + String.valueOf(item.getReadNum()));
        helper.setText(R.id.taolunNum, "讨论" + item.getCommentNum());
        e_2.f(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(2131296981));
    }
}
