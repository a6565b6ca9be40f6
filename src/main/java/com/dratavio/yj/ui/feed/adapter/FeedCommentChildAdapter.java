/*
 * Shows second-level comments with an optional collapse/expand footer row. setNewData keeps a full
 * copy in mOriginList. When mMaxItemCount is positive and the list is longer than that, setNewData
 * shows only the first mMaxItemCount items plus a synthetic COMMENT_TYPE_MORE row. The footer's
 * label and click action follow mShowOrigin, switching between shrink and expand, and both rebuild
 * the shown list from mOriginList. Normal rows bind author, time, content, avatar and badge, and
 * forward taps to the item-child click listener only when the comment allows operation.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedCommentListData;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.widget.RoundConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 二级评论的adapter
 */
public class FeedCommentChildAdapter extends BaseMultiItemQuickAdapter<FeedCommentListData.Comment, BaseViewHolder> {

    /**
     * True while the whole of mOriginList is on screen; the footer reads it to choose its label
     * and whether a click shrinks or expands.
     */
    public boolean mShowOrigin = true;
    /**
     * Any value of zero or below turns truncation off. For example, with 3 and five children, rows
     * 0–2 plus a footer are shown.
     */
    public int mMaxItemCount = -1;
    /**
     * Holds a copy of the last list given to setNewData; both shrink and expand rebuild the
     * visible list from it.
     */
    public List<FeedCommentListData.Comment> mOriginList = new ArrayList<>();

    public FeedCommentChildAdapter(int contentLayoutId) {
        // Starts empty; each comment's item type picks its layout, the caller's layout for normal
        // rows and item_feed_comment_release for the footer.
        super(null);
        addItemType(FeedCommentListData.Comment.COMMENT_TYPE_NORMAL, contentLayoutId);
        addItemType(FeedCommentListData.Comment.COMMENT_TYPE_MORE, R.layout.item_feed_comment_release);
    }

    private void shrink() {
        mShowOrigin = false;
        if (mOriginList != null) {
            // A copy is passed because setNewData clears mOriginList before adding the new data,
            // so passing mOriginList itself would empty it. Going through the override truncates
            // the list again and sets mShowOrigin back to false.
            setNewData(new ArrayList<>(mOriginList));
        }
    }

    private void expand() {
        mShowOrigin = true;
        if (mOriginList != null) {
            List<FeedCommentListData.Comment> expandDataList = new ArrayList<>(mOriginList);
            FeedCommentListData.Comment comment = new FeedCommentListData.Comment();
            comment.setCommentChildType(FeedCommentListData.Comment.COMMENT_TYPE_MORE);
            expandDataList.add(comment);
            // Calls super to skip the truncation in the override, showing every child plus a
            // footer so the list can be collapsed again; mOriginList itself is unchanged.
            super.setNewData(expandDataList);
        }
    }

    @Override
    public void setNewData(@Nullable List<FeedCommentListData.Comment> data) {
        mOriginList.clear();
        mOriginList.addAll(data);
        if (mMaxItemCount > 0 && data.size() > mMaxItemCount) {
            mShowOrigin = false;
            // The sublist is copied so adding the footer does not alter data. For example, with
            // five items and a maximum of 3, four rows are shown: items 0–2 and the footer.
            List<FeedCommentListData.Comment> shortList = new ArrayList<>(data.subList(0, mMaxItemCount));
            FeedCommentListData.Comment comment = new FeedCommentListData.Comment();
            comment.setCommentChildType(FeedCommentListData.Comment.COMMENT_TYPE_MORE);
            shortList.add(comment);
            super.setNewData(shortList);
        } else {
            mShowOrigin = true;
            super.setNewData(mOriginList);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, FeedCommentListData.Comment item) {
        // Footer rows are the synthetic comments built in this class with COMMENT_TYPE_MORE; all
        // other items bind as normal comments.
        if (item.getItemType() == FeedCommentListData.Comment.COMMENT_TYPE_MORE) {
            TextView tvContent = helper.getView(R.id.tv_expand);
            tvContent.getPaint().setUnderlineText(true);
            // "收起" collapses when everything is shown; "展开" expands when the list is truncated.
            tvContent.setText(mShowOrigin ? "收起" : "展开");

            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowOrigin) {
                        shrink();
                    } else {
                        expand();
                    }
                }
            });
        } else {
            helper.setText(R.id.tv_child_user_name, item.getUserName());
            helper.setText(R.id.tv_child_create_time, item.getCreateTime());
            helper.setText(R.id.tv_child_content, item.getContent());
            Glide.with(mContext).load(item.getUserAvatar()).into(((ImageView) helper.getView(R.id.iv_child_avatar)));
            // 是否是官方身份
            if (item.getIsOfficial() == 1 && !TextUtils.isEmpty(item.getOfficialImg())) {
                helper.setGone(R.id.iv_flag, true);
                Glide.with(mContext).load(item.getOfficialImg()).into(((ImageView) helper.getView(R.id.iv_flag)));
            } else {
                helper.setGone(R.id.iv_flag, false);
            }
            RoundConstraintLayout rclLayout = helper.getView(R.id.rcl_layout);
            // 允许操作时才可点击
            if (!item.getAllowOperation()) {
                rclLayout.setOnClickListener(null);
                rclLayout.setClickable(false);
                rclLayout.setEnabled(false);
            } else {
                rclLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getOnItemChildClickListener() != null) {
                            // Sent as an item-child click, which FeedCommentAdapter listens for to
                            // start a child deletion; the position is read at click time.
                            getOnItemChildClickListener().onItemChildClick(FeedCommentChildAdapter.this, view, helper.getAdapterPosition());
                        }
                    }
                });
                rclLayout.setClickable(true);
                rclLayout.setEnabled(true);
            }

            // 点击头像进入个人空间
            helper.setOnClickListener(R.id.iv_child_avatar, new View.OnClickListener() {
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
}
