/*
 * Binds the user's own posts: text, time, and either a video thumbnail or an image grid taken from
 * a comma-separated media string. Reposts, meaning those with a non-empty fromId, show the source
 * post's content and media instead. The video thumbnail load is guarded by a view tag so late
 * results skip recycled rows, and it is sized as landscape or portrait from the drawable's shape;
 * tapping it hands the first URL to an external player. Image grids open a full-screen preview at
 * the tapped index, and taps on empty grid space are relayed to the adapter's item click listener.
 * The more-operation view is shown according to mShowMore and registered as a child click.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvanex.util.DeviceUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.ui.main.adapter.FeedImageAdapter;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.widget.ninegrid.FeedImageGridManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的动态的adapter
 */
public class FeedMyFeedAdapter extends BaseQuickAdapter<FeedData, BaseViewHolder> {

    /**
     * Landscape video size: width is the screen width minus 36dp, and height is width / 2.217. For
     * example, on a 1080px screen where 36dp is 108px, width is 972 and height is (int)(972 /
     * 2.217) = 438.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Portrait video size: a third of the screen width, with a height 1.5 times that. For example,
     * a 1080px screen gives 360 by 540.
     */
    public int mVideoWidthPortrait;
    public int mVideoHeightPortrait;
    /**
     * Read on every bind, so after setShowMore, rows already on screen change only once they are
     * bound again.
     */
    public boolean mShowMore = true;

    public FeedMyFeedAdapter() {
        super(R.layout.item_feed_my_feed);
        mVideoWidth = DeviceUtils.deviceWidth(MyApplication.getInstance()) - DeviceUtils.dp2px(MyApplication.getInstance(), 36.0F);
        mVideoHeight = (int) (mVideoWidth / 2.217);

        mVideoWidthPortrait = DeviceUtils.deviceWidth(MyApplication.getInstance()) / 3;
        mVideoHeightPortrait = (int) (mVideoWidthPortrait * 1.5);
    }

    @Override
    public void convert(BaseViewHolder helper, final FeedData item) {
        String content = item.getContent();
        String url = item.getOther();
        // A non-empty fromId marks a repost, so the source post's text and media replace the
        // post's own.
        if (!TextUtils.isEmpty(item.getFromId())) {
            content = item.getFromContent();
            url = item.getFromOther();
        }
        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(content));
        helper.setGone(R.id.line, helper.getAdapterPosition() != 0);
        if ("video".equals(item.getType())) {
            helper.setGone(R.id.fl_imgLayout, false);
            helper.setGone(R.id.rl_videoLayout, true);
            final ImageView ivVideo = helper.getView(R.id.iv_video);
            // Image, click listener and tag are cleared first, so a recycled row shows no stale
            // thumbnail or click target even when url is empty.
            ivVideo.setImageDrawable(null);
            ivVideo.setOnClickListener(null);
            ivVideo.setTag(R.id.iv_video, null);
            if (!TextUtils.isEmpty(url)) {
                final String[] split = url.split(",");
                // A string made only of commas splits into a zero-length array, so nothing is
                // loaded and no click is set.
                if (split.length > 0) {
                    // Only the first URL is used; query parameters are appended to it and the
                    // result is loaded as the thumbnail.
                    final String thumbUrl = split[0] + "?x-oss-process=video/snapshot,t_1000,ar_auto,m_fast";
                    // The tag records which URL this view expects, and the Glide callback compares
                    // against it.
                    ivVideo.setTag(R.id.iv_video, thumbUrl);
                    Glide.with(mContext).load(thumbUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // If the row has been bound again to another URL, or cleared to null,
                            // the late result is dropped.
                            if (!thumbUrl.equals(ivVideo.getTag(R.id.iv_video))) {
                                return;
                            }
                            ivVideo.setImageDrawable(resource);
                            // 根据比例更改视频区域大小
                            if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).height = mVideoHeight;
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).width = mVideoWidth;
                            } else {
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).height = mVideoHeightPortrait;
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).width = mVideoWidthPortrait;
                            }
                        }
                    });
                    helper.setOnClickListener(R.id.iv_video, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click passes the first media URL to onVideoClick, which lets the
                            // system choose a player.
                            onVideoClick(v, split[0]);
                        }
                    });
                }
            }
        } else {
            helper.setGone(R.id.rl_videoLayout, false);
            if (!TextUtils.isEmpty(url)) {
                final String[] split = url.split(",");
                // A string made only of commas gives no entries, so the image block is hidden in
                // the else branch.
                if (split.length > 0) {
                    helper.setGone(R.id.fl_imgLayout, true);
                    RecyclerView recyclerView = helper.getView(R.id.rv_imgs);
                    // A new grid manager and image adapter are built per bind; an image tap opens
                    // the preview at that index over all split URLs.
                    recyclerView.setLayoutManager(new FeedImageGridManager(mContext));
                    FeedImageAdapter feedImageAdapter = new FeedImageAdapter(Arrays.asList(split));
                    feedImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            onImgClick(position, split);
                        }
                    });
                    recyclerView.setAdapter(feedImageAdapter);
                    // The touch listener from an earlier bind is kept in the tag and removed here,
                    // so a recycled RecyclerView holds only the current row's listener.
                    Object oldTouchListener = recyclerView.getTag(R.id.rv_imgs);
                    if (oldTouchListener instanceof RecyclerView.OnItemTouchListener) {
                        recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouchListener);
                    }
                    RecyclerView.SimpleOnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            boolean intercept = super.onInterceptTouchEvent(rv, e);
                            Log.e("FeedAdapter", "onInterceptTouchEvent e:" + e.getAction());
                            // On ACTION_UP with no image under the finger, the tap counts as a tap
                            // on the whole row. Subtracting the header count turns the layout
                            // position into a data index.
                            if (e.getAction() == MotionEvent.ACTION_UP) {
                                if (rv.findChildViewUnder(e.getX(), e.getY()) == null) {
                                    // 如果点击范围不在image中，返回事件给item
                                    if (getOnItemClickListener() != null) {
                                        getOnItemClickListener().onItemClick(FeedMyFeedAdapter.this,
                                                helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount());
                                    }
                                }
                            }
                            // Returns the parent class's result instead of true, so events still
                            // reach the images and their own clicks keep working.
                            return intercept;
                        }
                    };
                    recyclerView.setTag(R.id.rv_imgs, touchListener);
                    recyclerView.addOnItemTouchListener(touchListener);
                } else {
                    helper.setGone(R.id.fl_imgLayout, false);
                }
            } else {
                helper.setGone(R.id.fl_imgLayout, false);
            }
        }
        // The unread dot is shown only when getHasUnread() is exactly 1.
        helper.setGone(R.id.iv_noReadFlag, item.getHasUnread() == 1);
        helper.setVisible(R.id.tv_moreOperation, mShowMore);
        // Taps on tv_moreOperation are delivered to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_moreOperation);
    }

    public void setShowMore(boolean showMore) {
        mShowMore = showMore;
    }

    /**
     * 图片点击浏览大图
     *
     * @param index  点击的图片位置
     * @param params 路径
     */
    private void onImgClick(int index, String... params) {
        // The varargs array is turned into a list for ImagePreview, which opens at index with a
        // page indicator and closes on tap.
        ArrayList<String> list = AppCollectionHelper.toArrayList(params);
        ImagePreview

                .getInstance()

                .setContext(mContext)

                .setIndex(index)

                .setImageList(list)

                .setShowIndicator(true)

                .setEnableClickClose(true)

                .start();

    }

    /**
     * 视频播放
     *
     * @param view 被点击的view
     * @param url  视频地址
     */
    private void onVideoClick(View view, String url) {
        Context ctx = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("FeedAdapter", "no activity to play video", e);
        }
    }
}
