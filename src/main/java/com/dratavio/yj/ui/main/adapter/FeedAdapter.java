/*
 * Binds feed posts to two layouts chosen by item type. Each post gets author, badges, text,
 * counters and either a video preview or an image grid, and child views are registered for the
 * host's child click listener. Forwarded posts show the original post's fields plus a label naming
 * who forwarded them. Each bind resets state left on recycled views, such as image tags, touch
 * listeners and one-shot animation flags. updateData merges fresh counters and content into
 * existing items by id and redraws the list.
 */
package com.dratavio.yj.ui.main.adapter;

import com.bumptech.glide.Glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.roundview.RoundTextView;
import com.telvanex.util.DeviceUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.widget.EllipsizeTextView;
import com.dratavio.yj.widget.FeedCollectView;
import com.dratavio.yj.widget.FeedLikeView;
import com.dratavio.yj.widget.ninegrid.FeedImageGridManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedAdapter extends BaseMultiItemQuickAdapter<FeedData, BaseViewHolder> {

    /**
     * Sizes in pixels for the video preview, computed once in the constructor. Landscape frames
     * use the first pair and portrait frames the second.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoWidthPortrait;
    public int mVideoHeightPortrait;

    public FeedAdapter() {
        // Starts with no data; items arrive later through the base adapter's data methods.
        super(null);
        addItemType(FeedData.FEED_TYPE_NORMAL, R.layout.item_feed_grid);

        addItemType(FeedData.FEED_TYPE_VOTE, R.layout.item_feed_share_grid);
        // Example on a 1080 px wide screen at density 3: 36 dp is 108 px, so the width is 972 and
        // the height is 972 / 2.217 truncated to 438. The portrait pair is then 360 by 540.
        mVideoWidth = DeviceUtils.deviceWidth(MyApplication.getInstance()) - DeviceUtils.dp2px(MyApplication.getInstance(), 36);
        mVideoHeight = (int) (mVideoWidth / 2.217);
        mVideoWidthPortrait = DeviceUtils.deviceWidth(MyApplication.getInstance()) / 3;
        mVideoHeightPortrait = (int) (mVideoWidthPortrait * 1.5);
    }


    @Override
    public void convert(final BaseViewHolder holder, final FeedData item) {
        String userName = item.getUserName();
        String userAvatar = item.getUserAvatar();
        String other = item.getOther();
        String comment = item.getContent();
        String time = item.getCreateTime();
        // A post counts as a forward when it carries a from id. In that case name, avatar, media,
        // text and time all come from the original post.
        boolean isShare = !TextUtils.isEmpty(item.getFromId());
        if (isShare) {
            userName = item.getFromUserName();
            userAvatar = item.getFromUserAvatar();
            other = item.getFromOther();
            comment = item.getFromContent();//评论内容
            time = item.getFromCreateTime();
            // The current user's id is made empty rather than left null, so the comparison below
            // can run. The label shows 我 when this user made the forward and the forwarder's name
            // otherwise.
            String userId = DeviceDataShare.getInstance().getUserInfo().getData().getUserId();
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }
            String promoterName = "我";
            if (!userId.equals(item.getMemberId())) {
                promoterName = item.getUserName();
            }
            holder.setText(R.id.tvPromoter, promoterName + " 转发了");
            holder.setGone(R.id.layout_forward, true);
        } else {
            holder.setGone(R.id.layout_forward, false);
        }

        //判断会员等级
        if (TextUtils.isEmpty(item.getLevelImg())) {
            holder.setGone(R.id.ivVip, false);
        } else {
            holder.setGone(R.id.ivVip, true);
            Glide.with(mContext).load(item.getLevelImg()).into((ImageView) holder.getView(R.id.ivVip));
        }

        //置顶 或者 推荐
        if (TextUtils.isEmpty(item.getTagImg()) && item.getIsTop() == 0) {
            holder.setGone(R.id.iv_tag, false);
        } else {
            holder.setGone(R.id.iv_tag, true);
            if (item.getIsTop() == 1 && !TextUtils.isEmpty(item.getTopImg())) {
                Glide.with(mContext).load(item.getTopImg()).into((ImageView) holder.getView(R.id.iv_tag));
            } else {
                Glide.with(mContext).load(item.getTagImg()).into((ImageView) holder.getView(R.id.iv_tag));
            }
        }

        //官方
        if (item.getIsOfficial() == 1 && !TextUtils.isEmpty(item.getOfficialImg())) {
            holder.setGone(R.id.ivOfficial, true);
            Glide.with(mContext).load(item.getOfficialImg()).into((ImageView) holder.getView(R.id.ivOfficial));
        } else {
            holder.setGone(R.id.ivOfficial, false);
        }

        holder.setGone(R.id.tvContent, !TextUtils.isEmpty(comment));

        final EllipsizeTextView tvContent = holder.getView(R.id.tvContent);
        final View expandView = holder.getView(R.id.expandLayout);
        tvContent.setText(comment);
        // Whether the text overflows is only known after layout. The check therefore runs in a
        // global layout listener that removes itself after its first pass, once per bind.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The expand control appears only for text that needs expanding and is still
                // collapsed. Tapping it expands the text and hides the control.
                if (tvContent.isRequireExpand() && !tvContent.getIsExpanded()) {
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (tvContent.getIsExpanded()) {
                                tvContent.collapse();
                            } else {
                                tvContent.expand();
                                expandView.setVisibility(View.GONE);
                            }
                        }
                    });
                } else
                    expandView.setVisibility(View.GONE);
                tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        holder.setText(R.id.tvName, userName);
        // Counts are capped by string length, not by value: "1000" or longer shows 999+, while
        // "999" stays as it is.
        holder.setText(R.id.tvTransmit, item.getTranNum().length() >= 4 ? "999+" : item.getTranNum());
        holder.setText(R.id.tv_transmit, item.getTranNum().length() >= 4 ? "999+" : item.getTranNum());
        holder.setText(R.id.tvComment, item.getCommentNum().length() >= 4 ? "999+" : item.getCommentNum());
        holder.setText(R.id.tvLike, item.getLikeNum().length() >= 4 ? "999+" : item.getLikeNum());
        holder.setText(R.id.tvTime, time);
        // The forwarded and liked states turn their counters red and switch to the pressed icons.
        holder.setTextColor(R.id.tv_transmit, Color.parseColor(item.getIsTran() == 1 ? "#FF0000" : "#121212"));
        holder.setTextColor(R.id.tvTransmit, Color.parseColor(item.getIsTran() == 1 ? "#FF0000" : "#121212"));
        holder.setTextColor(R.id.tvLike, Color.parseColor(item.getIsLike() == 1 ? "#FF0000" : "#121212"));
        holder.setImageResource(R.id.iv_transmit, item.getIsTran() == 1 ? R.mipmap.transfer_icon_p : R.mipmap.transfer_icon_n);
        holder.setImageResource(R.id.ivLike, item.getIsLike() == 1 ? R.mipmap.feed_like_p : R.mipmap.heart_icon_n);
        Glide.with(mContext)
                .load(userAvatar)
                .into((ImageView) holder.getView(R.id.ivHead));

        FeedCollectView collectView = holder.getView(R.id.iv_collect);
        // The collect view follows the forward flag and animates only when mCollectAnim was set
        // for this item.
        if (item.getIsTran() == 1) {
            collectView.like(item.mCollectAnim);
        } else {
            collectView.unlike();
        }

        FeedLikeView likeView = holder.getView(R.id.likeView);
        if (item.mLikeAnim && item.getIsLike() == 1) {
            likeView.like();
        }
        // Both animation flags are one-shot. They are cleared after this bind so that rebinding
        // the same item while scrolling does not replay them.
        item.mLikeAnim = false;
        item.mCollectAnim = false;

        if ("video".equals(item.getType())) {
            holder.setGone(R.id.layout_images, false);
            holder.setGone(R.id.layout_video, true);
            // The holder may be recycled from another post, so the old tag, picture and click
            // listener are cleared first.
            final ImageView ivVideo = holder.getView(R.id.ivVideo);
            ivVideo.setTag(R.id.ivVideo, null);
            ivVideo.setImageDrawable(null);
            ivVideo.setOnClickListener(null);

            if (!TextUtils.isEmpty(other)) {
                final String[] others = other.split(",");
                if (others.length > 0) {
                    // The URL array is stored as the view's tag and the callback compares it by
                    // identity. A frame that arrives after the view was rebound to another post is
                    // dropped.
                    ivVideo.setTag(R.id.ivVideo, others);
                    // Loads a still frame of the first URL, with a snapshot query appended, into a
                    // custom target so the view size can be chosen from the frame.
                    Glide.with(mContext)
                            .load(others[0] + "?x-oss-process=video/snapshot,t_1000,ar_auto,m_fast")
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(
                                        @NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                                    if (ivVideo.getTag(R.id.ivVideo) != others) {
                                        return;
                                    }
                                    ivVideo.setImageDrawable(resource);
                                    int videoWidth = resource.getIntrinsicWidth();
                                    int videoHeight = resource.getIntrinsicHeight();
                                    // A frame wider than it is tall gets the landscape size;
                                    // square or taller frames get the portrait size.
                                    if (videoWidth > videoHeight) {
                                        ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).height = mVideoHeight;
                                        ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).width = mVideoWidth;
                                    } else {
                                        ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).height = mVideoHeightPortrait;
                                        ((FrameLayout.LayoutParams) ivVideo.getLayoutParams()).width = mVideoWidthPortrait;
                                    }
                                }
                            });

                    // Only the first URL of the list is played.
                    holder.setOnClickListener(R.id.ivVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onVideoClick(v, others[0]);
                        }
                    });
                }
            }
        } else {
            holder.setGone(R.id.layout_video, false);
            if (!TextUtils.isEmpty(other)) {
                final String[] others = other.split(",");
                if (others.length > 0) {
                    holder.setGone(R.id.layout_images, true);
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);

                    // A new layout manager and image adapter are created on every bind, so the
                    // grid always shows this item's URLs.
                    FeedImageGridManager gridManager = new FeedImageGridManager(mContext);
                    recyclerView.setLayoutManager(gridManager);
                    FeedImageAdapter imageAdapter = new FeedImageAdapter(Arrays.asList(others));
                    imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            onImgClick(i, others);
                        }
                    });
                    recyclerView.setAdapter(imageAdapter);

                    // The touch listener from the previous bind is kept in the view's tag and
                    // removed here. Without this, each rebind of a recycled holder would add one
                    // more listener.
                    Object oldTouchListener = recyclerView.getTag(R.id.recyclerView);
                    if (oldTouchListener instanceof RecyclerView.OnItemTouchListener) {
                        recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouchListener);
                    }
                    RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {

                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            // The base class result is returned unchanged, so the listener only
                            // watches events and never takes them from the grid.
                            boolean handled = super.onInterceptTouchEvent(rv, e);
                            Log.e("FeedAdapter","onInterceptTouchEvent e:"+e.getAction());
                            // a tap on the empty area of the image grid counts as a click on the whole item
                            if (e.getAction() == MotionEvent.ACTION_UP) {
                                // When the finger lifts over no image cell, the tap goes to the
                                // adapter's item click listener, with the position adjusted for
                                // header views.
                                View child = rv.findChildViewUnder(e.getX(), e.getY());
                                if (child == null) {
                                    if (getOnItemClickListener() != null) {
                                        getOnItemClickListener()
                                                .onItemClick(FeedAdapter.this, holder.itemView, holder.getLayoutPosition() - getHeaderLayoutCount());
                                    }
                                }
                            }
                            return handled;
                        }

                    };
                    recyclerView.setTag(R.id.recyclerView, touchListener);
                    recyclerView.addOnItemTouchListener(touchListener);
                } else {
                    holder.setGone(R.id.layout_images, false);
                }
            } else {
                holder.setGone(R.id.layout_images, false);
            }
        }

        // These ids are reported through the adapter's item child click listener, which the host
        // sets.
        holder.addOnClickListener(R.id.layout_share);
        holder.addOnClickListener(R.id.layout_comment);
        holder.addOnClickListener(R.id.layout_like);
        holder.addOnClickListener(R.id.tvComment);
        holder.addOnClickListener(R.id.tv_img);
        holder.addOnClickListener(R.id.iv_member);
        holder.addOnClickListener(R.id.ivHead);
    }

    /**
     * Inflates a tag view without attaching it to the flow layout, which only supplies the layout
     * params, so the caller has to add it.
     */
    private View generateSelectTagView(String name, FlowLayout flowLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, flowLayout, false);
        ((RoundTextView) view.findViewById(R.id.tv_tag)).setText(name);
        return view;
    }

    /**
     * Example: position 10 with three new items checks existing indices 10, 11 and 12, skipping
     * any beyond the current size. Each one is matched by id against all the new items, and on a
     * match its counts, flags, type, content and media are copied over. Unmatched items stay as
     * they were.
     */
    public void updateData(int position, List<FeedData> data) {
        for (int i = position; i < data.size() + position; i++) {
            if (getData().size() > i) {
                FeedData old = getData().get(i);
                for (int j = 0; j < data.size(); j++) {
                    FeedData newItem = data.get(j);
                    if (newItem.getId().equals(old.getId())) {
                        old.setLikeNum(newItem.getLikeNum());
                        old.setIsLike(newItem.getIsLike());
                        old.setCommentNum(newItem.getCommentNum());
                        old.setHasUnread(newItem.getHasUnread());
                        old.setIsTran(newItem.getIsTran());
                        old.setTranNum(newItem.getTranNum());
                        old.setType(newItem.getType());
                        old.setContent(newItem.getContent());
                        old.setOther(newItem.getOther());
                        break;
                    }
                }
            }
        }
        // Redraws the whole list, not just the range that changed.
        notifyDataSetChanged();
    }


    /**
     * Hands the tapped index and every URL of the grid to ImagePreview.
     */
    private void onImgClick(int position, String... img) {
        // Copies the varargs array into an ArrayList for ImagePreview's image list.
        ArrayList<String> data = AppCollectionHelper.toArrayList(img);
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(data)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .start();
    }

    private void onVideoClick(View view, String url) {
        Context context = view.getContext();
        // Hands the URL to any app that can view video. If none is installed, the exception is
        // logged and the tap does nothing.
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        videoIntent.setDataAndType(Uri.parse(url), "video/*");
        try {
            context.startActivity(videoIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("FeedAdapter", "no activity to view video", e);
        }
    }
}
