package com.dratavio.yj.ui.feed.adapter;

import Ga.e_2;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedTopicListData;

import nb.l_2;
import nb.p_2;

public class FeedTopicAdapter2 extends l_2<FeedTopicListData.Data, p_2> {

    public FeedTopicAdapter2() {
        super(R.layout.item_feed_topic2);
    }

    @Override
    public void convert(p_2 helper, FeedTopicListData.Data item) {

        // Same text as FeedTopicAdapter1, with the name prefixed by "#", but no width adjustment.
        helper.setText(R.id.title, "#" + item.getName());
        helper.setText(R.id.yueduNum, "阅读" + String.valueOf(item.getReadNum()));
        helper.setText(R.id.taolunNum, "讨论" + item.getCommentNum());
        e_2.f(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(2131296886));

    }
}
