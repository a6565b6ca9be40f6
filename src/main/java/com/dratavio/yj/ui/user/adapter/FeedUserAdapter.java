/*
 * Binds each FeedData into a feed row with its text, time and either a video thumbnail or an image
 * grid. When the item has a from-id, the text and media come from the from-fields instead. Media
 * is a comma-separated URL string: a video uses only the first URL, while images fill a nested
 * grid that opens a full-screen preview. Because rows are recycled, each branch clears listeners,
 * tags and visibility left by an earlier binding.
 */
package com.dratavio.yj.ui.user.adapter;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
 * 用户发布信息
 */
public class FeedUserAdapter extends BaseQuickAdapter<FeedData, BaseViewHolder> {

    /**
     * Landscape thumbnail size is the screen width less 36dp, with a height of width/2.217,
     * truncated. On a 1080px screen where 36dp is 108px, that gives 972 wide and about 438 high.
     */
    public int mVideoWidth = DeviceUtils.deviceWidth(MyApplication.getInstance()) - DeviceUtils.dp2px(MyApplication.getInstance(), 36.0F);
    public int mVideoHeight = (int) (mVideoWidth / 2.217);

    // 竖版视频
    public int mVideoWidthPortrait = DeviceUtils.deviceWidth(MyApplication.getInstance()) / 3;
    /**
     * Portrait thumbnail is a third of the screen width and 1.5 times as tall, for example 360 ×
     * 540 on a 1080px screen.
     */
    public int mVideoHeightPortrait = (int) (mVideoWidthPortrait * 1.5);

    public FeedUserAdapter() {
        super(R.layout.item_fragment_feed);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedData item) {

        String itemText = item.getContent();
        String itemImg = item.getOther();
        // A non-empty from-id marks a shared entry, so its text and media are read from the
        // from-fields rather than the item's own.
        if (!TextUtils.isEmpty(item.getFromId())) {
            itemText = item.getFromContent();
            itemImg = item.getFromOther();
        }

        helper.setText(R.id.txt_content, itemText);
        helper.setText(R.id.txt_time, item.getCreateTime());

        // setGone shows the view when the flag is true. The content is hidden when the text is
        // empty, and the divider is hidden only at adapter position 0.
        helper.setGone(R.id.txt_content, !TextUtils.isEmpty(itemText));
        helper.setGone(R.id.divider, helper.getAdapterPosition() != 0);

        // 视频
        if ("video".equals(item.getType())) {
            helper.setGone(R.id.rv_image, false);
            helper.setGone(R.id.fl_video, true);

            // The recycled ImageView may still hold the previous row's image, click listener and
            // tag, so all three are cleared before anything new loads.
            final ImageView ivVideo = helper.getView(R.id.iv_video);
            ivVideo.setImageDrawable(null);
            ivVideo.setOnClickListener(null);
            ivVideo.setTag(R.id.iv_video, null);
            if (!TextUtils.isEmpty(itemImg)) {
                final String[] others = itemImg.split(",");
                if (others.length > 0) {
                    // Only the first URL is used. A fixed processing query is appended to it to
                    // form the thumbnail address, which is also stored as the view's tag.
                    final String thumbUrl = others[0] + "?x-oss-process=video/snapshot,t_1000,ar_auto,m_fast";
                    ivVideo.setTag(R.id.iv_video, thumbUrl);
                    Glide.with(mContext).load(thumbUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Glide delivers the result asynchronously into a plain target, so by
                            // then the view may be bound to another row. A tag mismatch means the
                            // result is stale, and it is dropped.
                            if (!thumbUrl.equals(ivVideo.getTag(R.id.iv_video))) {
                                return;
                            }
                            ivVideo.setImageDrawable(resource);
                            // An image wider than it is tall gets the landscape size, and anything
                            // else, including a square, gets the portrait size. The cast requires
                            // the parent to be a FrameLayout.
                            if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {// 横版
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).height = mVideoHeight;
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).width = mVideoWidth;
                            } else { // 竖版
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).height = mVideoHeightPortrait;
                                ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).width = mVideoWidthPortrait;
                            }
                        }
                    });

                    // A tap passes the raw first URL, not the thumbnail address, to the system
                    // video player.
                    helper.setOnClickListener(R.id.iv_video, new View.OnClickListener() {
                      @Override
                      @SensorsDataInstrumented
                        public void onClick(View v) {
                            onVideoClick(v, others[0]);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        } else {
            helper.setGone(R.id.fl_video, false);

            //图片
            if (!TextUtils.isEmpty(itemImg)) {
                final String[] others = itemImg.split(",");
                if (others.length > 0) {
                    helper.setGone(R.id.rv_image, true);

                    RecyclerView rvImage = helper.getView(R.id.rv_image);
                    // A new layout manager and adapter are built on every bind, wrapping the split
                    // URL array directly.
                    rvImage.setLayoutManager(new FeedImageGridManager(mContext));
                    FeedImageAdapter imageAdapter = new FeedImageAdapter(Arrays.asList(others));
                    imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            onImgClick(position, others);
                        }
                    });
                    rvImage.setAdapter(imageAdapter);
                    // The previous touch listener is kept in the tag so it can be removed here.
                    // Without this, each rebind would add another listener and fire duplicate row
                    // clicks.
                    Object oldTouchListener = rvImage.getTag(R.id.rv_image);
                    if (oldTouchListener instanceof RecyclerView.OnItemTouchListener) {
                        rvImage.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouchListener);
                    }
                    RecyclerView.SimpleOnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            boolean handled = super.onInterceptTouchEvent(rv, e);
                            Log.e("FeedAdapter", "onInterceptTouchEvent e:" + e.getAction());
                            // An UP event with no child under it is a tap on empty grid space. It
                            // is reported to this adapter's item listener as a click on the whole
                            // row, with header rows subtracted from the position. The event is
                            // never consumed.
                            if (e.getAction() == MotionEvent.ACTION_UP) {// 点在空白区域：viewchild为null
                                View viewchild = rv.findChildViewUnder(e.getX(), e.getY());
                                if (viewchild == null) {
                                    if (getOnItemClickListener() != null) {
                                        getOnItemClickListener().onItemClick(FeedUserAdapter.this, helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount());
                                    }
                                }
                            }
                            return handled;
                        }
                    };
                    rvImage.setTag(R.id.rv_image, touchListener);
                    rvImage.addOnItemTouchListener(touchListener);
                } else {
                    helper.setGone(R.id.rv_image, false);
                }
            } else {
                helper.setGone(R.id.rv_image, false);
            }
        }

        // The red dot shows only when hasUnread equals 1.
        helper.setGone(R.id.iv_head_red, item.getHasUnread() == 1);
    }

    /**
     * Opens a full-screen preview of all of the entry's images, starting at the tapped index.
     */
    private void onImgClick(int position, String... images) {
        ArrayList<String> uris = AppCollectionHelper.toArrayList(images);
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(uris)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .start();
    }

    /**
     * Asks any installed app to play the URL as video. If no app can handle it, the failure is
     * only logged.
     */
    private void onVideoClick(View v, String videoUrl) {
        Context context = v.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("FeedAdapter", "no activity to play video", e);
        }
    }
}
