/*
 * Binds top-level comments into item_feed_comment rows, showing author, time, content, avatar, an
 * optional official badge and, when the comment has children, a nested list driven by a new
 * FeedCommentChildAdapter. A tap on a child row reaches mChildCommentDelete with the parent row's
 * adapter position and the tapped child comment. The receiver can then pass that position and the
 * child's id to deleteChildComment. deleteComment removes a top-level comment by id, and tapping
 * an avatar opens the author's profile when a user id is present.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedCommentListData;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.utils.AppCollectionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 主评论的adapter
 */
public class FeedCommentAdapter extends BaseQuickAdapter<FeedCommentListData.Comment, BaseViewHolder> {

    /**
     * Receives taps on child rows; it stays null until setChildCommentDelete is called, and taps
     * that arrive while it is null are dropped.
     */
    public ChildCommentDelete mChildCommentDelete;

    public FeedCommentAdapter() {
        super(R.layout.item_feed_comment);
    }

    /**
     * 遍历删除子评论
     *
     * @param parentIndex 主评论位置
     * @param commentId   子评论id
     */
    public void deleteChildComment(int parentIndex, String commentId) {
        // Only the first child whose id equals commentId is removed before returning. An id with
        // no match changes nothing and sends no notification.
        for (int i = 0; i < getItem(parentIndex).getChildren().size(); i++) {
            if (getItem(parentIndex).getChildren().get(i).getId().equals(commentId)) {
                getItem(parentIndex).getChildren().remove(i);
                // A full refresh makes the parent row bind again, and convert then builds a new
                // child adapter from the shortened children list.
                notifyDataSetChanged();
                return;
            }
        }
    }


    /**
     * 删除主评论
     *
     * @param id 评论id
     */
    public void deleteComment(String id) {
        // Only the first comment with a matching id is removed. For example, if the match is at
        // index 1 of three, notifyItemRemoved(1) animates that row out.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(id)) {
                getData().remove(i);
                // When the removal empties the list, the whole list is refreshed instead of
                // sending a single-item removal.
                if (getData().size() == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(i);
                }
                return;
            }
        }
    }

    public void setChildCommentDelete(ChildCommentDelete childCommentDelete) {
        mChildCommentDelete = childCommentDelete;
    }

    /**
     * Called with the parent row's adapter position and the tapped child comment, which is the
     * pair deleteChildComment needs, as parentIndex and the child's id.
     */
    public interface ChildCommentDelete {
        void onDelete(int parentIndex, FeedCommentListData.Comment comment);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedCommentListData.Comment item) {
        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());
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
            // A new layout manager and child adapter are created on every bind, so a recycled row
            // never keeps the previous comment's children.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            FeedCommentChildAdapter feedCommentChildAdapter = new FeedCommentChildAdapter(R.layout.item_feed_comment_child);
            recyclerView.setAdapter(feedCommentChildAdapter);
            // mMaxItemCount is left at -1 here, so every child is shown with no expand footer.
            feedCommentChildAdapter.setNewData(item.getChildren());
            // 子评论删除操作
            feedCommentChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the child list, while the parent index is read from helper
                    // at tap time, so it reflects any row moves since the bind.
                    FeedCommentListData.Comment comment = ((FeedCommentListData.Comment) adapter.getItem(position));
                    if (mChildCommentDelete != null) {
                        mChildCommentDelete.onDelete(helper.getAdapterPosition(), comment);
                    }
                }
            });
        }
        // 点击头像进入个人空间
        helper.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comments without a user id make the avatar tap do nothing.
                if (TextUtils.isEmpty(item.getUserId())) {
                    return;
                }
                UserProfileActivity.show(mContext, item.getUserId());
            }
        });
    }
}
