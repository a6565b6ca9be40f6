/*
 * Binds the user's own comments into item_feed_my_comment rows: a divider on every row but the
 * first, an unread dot when getHasUnread() is 1, author, time, content, avatar and official badge.
 * When the comment has children, a nested child list capped at three entries is shown, with an
 * expand footer. No click handlers are attached in this adapter.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedCommentListData;
import com.dratavio.yj.utils.AppCollectionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的评论数据的adapter
 */
public class FeedMyCommentAdapter extends BaseQuickAdapter<FeedCommentListData.Comment, BaseViewHolder> {

    public FeedMyCommentAdapter() {
        super(R.layout.item_feed_my_comment);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedCommentListData.Comment item) {
        // The line view is shown for every row except adapter position 0.
        helper.setGone(R.id.line, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setGone(R.id.iv_noReadFlag, item.getHasUnread() == 1);
        Glide.with(mContext).load(item.getUserAvatar()).into(((ImageView) helper.getView(R.id.iv_avatar)));
        // 是否是官方身份
        if (item.getIsOfficial() == 1 && !TextUtils.isEmpty(item.getOfficialImg())) {
            helper.setGone(R.id.iv_flag, true);
            Glide.with(mContext).load(item.getOfficialImg()).into(((ImageView) helper.getView(R.id.iv_flag)));
        } else {
            helper.setGone(R.id.iv_flag, false);
        }
        if (AppCollectionHelper.isEmpty(item.getChildren())) {
            helper.setGone(R.id.ll_children, false);
        } else {
            helper.setGone(R.id.ll_children, true);
            RecyclerView recyclerView = helper.getView(R.id.rv_children);
            // A new layout manager and child adapter are built on every bind, so recycled rows
            // never show stale replies.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            FeedCommentChildAdapter feedCommentChildAdapter = new FeedCommentChildAdapter(R.layout.item_feed_my_comment_child);
            // This must be set before setNewData, because that is where truncation is decided. For
            // example, five replies show three rows plus the 展开 footer.
            feedCommentChildAdapter.mMaxItemCount = 3;
            recyclerView.setAdapter(feedCommentChildAdapter);
            feedCommentChildAdapter.setNewData(item.getChildren());
        }
    }
}
