/*
 * Binds topic entries to cards showing a "#"-prefixed name, the read and comment counts, and a
 * cover image loaded with Glide. Every card except the last is given a fixed width computed once
 * in the constructor, and the last card fills its parent.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvanex.util.DeviceUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.FeedTopicListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedTopicAdapter1 extends BaseQuickAdapter<FeedTopicListData.Data, BaseViewHolder> {

    public int itemWidth;

    public FeedTopicAdapter1() {
        super(R.layout.item_feed_topic1);
        // Screen width less 40dp, in pixels. For example, on a 1080px-wide screen with density 3
        // this gives 1080-120=960.
        itemWidth = DeviceUtils.deviceWidth(MyApplication.getInstance()) - DeviceUtils.dp2px(MyApplication.getInstance(), 40.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedTopicListData.Data item) {

        //最后一项占满宽度，其余为屏幕宽度减去 40dp
        if (helper.getAdapterPosition() == getData().size() - 1) {
            // The width is set on every bind, not only on first creation, because a recycled
            // holder may have last shown the final card or another card.
            helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            helper.itemView.getLayoutParams().width = itemWidth;

        }
        helper.setText(R.id.title, "#" + item.getName());
        helper.setText(R.id.yueduNum, "阅读" + String.valueOf(item.getReadNum()));
        helper.setText(R.id.taolunNum, "讨论" + item.getCommentNum());
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(2131296886));

    }
}
