/*
 * Builds and binds the header of a feed list, which holds an image banner, a two-row sideways grid
 * of topics and one vote post with its author, counters, images and vote options. Each set method
 * compares the incoming data with the last bound object by serialising both to JSON and returns
 * early when they match. Banner taps are routed by a type string either to an event on the default
 * EventBus or to an activity intent. The vote block sends collect, like, report and vote requests
 * through the shared FeedViewModel. The update methods patch the stored vote post in place and
 * rebind it with isRefresh set to true, which gets past the equality check.
 */
package com.dratavio.yj.ui.feed.holder;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavio.yj.helper.ForResultCode;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseViewHolder;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.FeedBannerListData;
import com.dratavio.yj.data.FeedCollectData;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedLikeData;
import com.dratavio.yj.data.FeedTopicListData;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.feed.FeedDetailActivity;
import com.dratavio.yj.ui.feed.FeedEditActivity;
import com.dratavio.yj.ui.feed.FeedListForTopicActivity;
import com.dratavio.yj.ui.feed.FeedTopic2Activity;
import com.dratavio.yj.ui.feed.FeedViewModel;
import com.dratavio.yj.ui.feed.adapter.FeedTopicAdapter1;
import com.dratavio.yj.ui.feed.adapter.FeedVoteAdapter;
import com.dratavio.yj.ui.feed.dialog.FeedMoreActionDialog;
import com.dratavio.yj.ui.feed.dialog.FeedReportDialog;
import com.dratavio.yj.ui.main.adapter.FeedImageAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.GridSpacingDecoration;
import com.dratavio.yj.widget.EllipsizeTextView;
import com.dratavio.yj.widget.FeedCollectView;
import com.dratavio.yj.widget.FeedLikeView;
import com.dratavio.yj.widget.RoundGradientLayout;
import com.dratavio.yj.widget.ninegrid.FeedImageGridManager;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Views come from the header layout and are looked up once in initView, so every set and update
 * method needs initView to have run first.
 */
public class FeedHeaderViewHolder extends BaseViewHolder {

    /**
     * Last topic data bound; it stays null until the first setTopicData, and isDataEqual never
     * treats null as equal, so the first call always binds.
     */
    public FeedTopicListData mFirstTopicListData;
    public FeedBannerListData mFirstBannerData;
    /**
     * Last vote post bound. The update methods change this same object in place and rebind it, so
     * the click listeners set up for it read the new values.
     */
    public FeedData mFirstVoteData;
    /**
     * Handles the collect, like, report and vote requests started from the vote block.
     */
    public FeedViewModel mViewModel;

//-----------------------------Banner--------------------------start
    public View mBannerView;
    public Banner mBanner;
    //-----------------------------Banner--------------------------end

//-----------------------------Topic--------------------------start
    public View mTopicView;
    public TextView mTvAllTopic;
    public RecyclerView mRvTopic;
    public FeedTopicAdapter1 mTopicAdapter;

//-----------------------------Topic--------------------------end

    //-----------------------------投票区域--------------------------start
    public View mVoteView;
    public TextView mTvVoted;//已投票
    public TextView mTvVoteTitle;//投票标题
    public TextView mTvVoteState;//投票状态
    public RoundGradientLayout mTvSubmit;


    public ImageView mIvTop;
    public ImageView mIvOfficial;
    public ImageView mIvMore;
    public RecyclerView mRvVote;

    public FrameLayout mFlImage;
    public RecyclerView mRvImage;

    public EllipsizeTextView mTvContent;//帖子内容
    public View mViewExpand;
    public TextView mTvName;//用户名称
    public TextView mTvCollect;//转发数量
    public LinearLayout mLlComment;//评论布局
    public TextView mTvComment;//评论数量
    public LinearLayout mLlGood;//点赞布局
    public TextView mTvGood;//点赞数量
    public TextView mTvTime;//时间
    public TextView mTvShare;//分享
    //收藏
    public FeedCollectView mIvCollect;
    //点赞
    public ImageView mIvGood;
    public FeedLikeView mLikeView;

    public ImageView mIvAvatar;//用户头像
    public ImageView mIvLevel;//用户等级
    public LinearLayout mLlCollect;

    //-----------------------------投票区域--------------------------end

    public FeedHeaderViewHolder(Fragment fragment, FeedViewModel viewModel) {
        super(fragment);
        mViewModel = viewModel;
        initLife(getLifecycle());
    }

    @Override
    public int getLayoutId() {
        // Every id looked up in initView must exist in this layout.
        return R.layout.feed_layout_header;
    }

    @Override
    public void initView() {
        mBannerView = mView.findViewById(R.id.cl_banner);
        mBanner = mView.findViewById(R.id.banner);
        mTopicView = mView.findViewById(R.id.layout_topic);
        mVoteView = mView.findViewById(R.id.ll_vote);

        mTvAllTopic = mView.findViewById(R.id.tv_all_topic);
        mRvTopic = mView.findViewById(R.id.rv_topic);
        // Two rows that scroll sideways, filled column by column: items 0 and 1 share the first
        // column, items 2 and 3 the second.
        mRvTopic.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false));
        mTopicAdapter = new FeedTopicAdapter1();
        mRvTopic.setAdapter(mTopicAdapter);
        mTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Opens the topic's own feed with the id and name of the tapped item.
                FeedListForTopicActivity.show(mContext, mTopicAdapter.getItem(position).getId(), mTopicAdapter.getItem(position).getName());
            }
        });
        mTvAllTopic.setOnClickListener(v -> {
            FeedTopic2Activity.show(mContext);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mTvVoted = mView.findViewById(R.id.tv_voted);
        mTvVoteTitle = mView.findViewById(R.id.tv_vote_title);
        mTvVoteState = mView.findViewById(R.id.tv_vote_state);
        // The submit button is a RoundGradientLayout rather than a TextView, despite its name.
        mTvSubmit = mView.findViewById(R.id.tv_vote);

        mIvTop = mView.findViewById(R.id.iv_top);
        mIvOfficial = mView.findViewById(R.id.iv_official);
        mIvMore = mView.findViewById(R.id.iv_more);
        mRvVote = mView.findViewById(R.id.rv_vote);
        mFlImage = mView.findViewById(R.id.fl_img);
        mRvImage = mView.findViewById(R.id.rv_img);
        mTvContent = mView.findViewById(R.id.tv_content);
        mViewExpand = mView.findViewById(R.id.view_expand);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvCollect = mView.findViewById(R.id.tv_collect);
        mLlComment = mView.findViewById(R.id.ll_comment);
        mTvComment = mView.findViewById(R.id.tv_comment);
        mLlGood = mView.findViewById(R.id.ll_like);
        mLlCollect = mView.findViewById(R.id.ll_collect);
        mTvGood = mView.findViewById(R.id.tv_like);
        mTvTime = mView.findViewById(R.id.tv_time);
        mTvShare = mView.findViewById(R.id.tv_share);
        mIvCollect = mView.findViewById(R.id.iv_collect);
        mIvGood = mView.findViewById(R.id.iv_like);
        mLikeView = mView.findViewById(R.id.like_view);
        mIvAvatar = mView.findViewById(R.id.iv_avatar);
        mIvLevel = mView.findViewById(R.id.iv_level);
    }

    public void setBannerData(FeedBannerListData feedBannerListData) {
        // An identical banner payload is skipped. The payload is stored before the emptiness
        // check, so an empty list is remembered too, and a later identical one leaves the banner
        // hidden without any work.
        if (isDataEqual(mFirstBannerData, feedBannerListData)) return;
        mFirstBannerData = feedBannerListData;

        List<String> bannerImg = new ArrayList<>();
        //为banner准备Images
        for (int i = 0; i < feedBannerListData.getData().size(); i++) {
            bannerImg.add(feedBannerListData.getData().get(i).getImgUrl());
        }
        // The banner hides only when there are zero entries; entries whose URL is null still take
        // a slot.
        if (AppCollectionHelper.isEmpty(bannerImg)) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object url, ImageView imageView) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.index_banner_default);
                options.error(R.mipmap.index_banner_default);
                Glide.with(context).load(url)
                        .apply(options)
                        .into(imageView);
            }
        });
        //设置样式（风格1）
        mBanner.setBannerStyle(1);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //设置时间
        mBanner.setDelayTime(5000);
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {//该item的position，从0到当前总Item个数（建议在此处理点击事件）
                // The position indexes the same list that supplied the images. The listener reads
                // the payload captured for this bind, not whatever mFirstBannerData later becomes.
                FeedBannerListData.Data data = feedBannerListData.getData().get(position);
                String value = data.getValue();
                String type = (String) data.getType();
                String name = data.getName();
                indexCourseJump(value, type, name);
            }

        });
        mBanner.setImages(bannerImg);//设置图片资源
        // Called only after the loader, style, listener and images are all set.
        mBanner.start();//banner设置方法全部调用完毕时最后调用
    }


    /**
     * A blank value only shows a toast. The type "info" posts a PageChangeEvent and returns
     * without starting anything. The other known types build an intent, and an unknown type leaves
     * the intent null so nothing starts. For example, type "course" with value "42" opens the
     * course description screen with courseID "42".
     */
    private void indexCourseJump(String value, String type, String name) {
        if (!StringUtils.isBlank(value)) {
            Intent intent = null;
            if ("info".equals(type)) {
                //资讯
                EventBus.getDefault().post(new PageChangeEvent(ForResultCode.AD_TYPE, value, type));
                return;
            }
            if ("category".equals(type)) {
                intent = new Intent();
                Bundle bundle = new Bundle();
                // The "category" and "index" branches differ only in showType, "course" here and
                // "courseColumn" below; both send value as column_id and name as the title.
                bundle.putString("showType", "course");
                bundle.putBoolean("showViewTitle", true);
                bundle.putString("column_id", value);
                bundle.putString("viewTitleName", name);
                intent.setClass(mContext, IndexCourseActivity.class);
                intent.putExtra("bundle", bundle);
            } else if ("course".equals(type)) {
                intent = new Intent();
                intent.setClass(mContext, CoordinatorCourseDescriptionActivity.class);
                intent.putExtra("courseID", value);
            } else if ("index".equals(type)) {
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("showType", "courseColumn");
                bundle.putBoolean("showViewTitle", true);
                bundle.putString("column_id", value);
                bundle.putString("viewTitleName", name);
                intent.setClass(mContext, IndexCourseActivity.class);
                intent.putExtra("bundle", bundle);
            } else if ("subject".equals(type)) {
                intent = new Intent();
                // In this branch subjectID and showType go straight onto the intent, and the
                // bundle carries only the title flag.
                Bundle bundle = new Bundle();
                bundle.putBoolean("showViewTitle", true);
                intent.putExtra("subjectID", value);
                intent.putExtra("showType", "specialList");
                intent.setClass(mContext, SpecialListActivity.class);
                intent.putExtra("bundle", bundle);
            } else if ("url".equals(type)) {
                intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("url", value);
            } else if ("card".equals(type)) {
                if (!TextUtils.isEmpty(value)) {
                    intent = new Intent();
                }
                intent.setClass(mContext, SpecialListActivity.class);
                intent.putExtra("subjectID", value);
                // The "card" branch opens the same list screen as "subject", but with showType
                // "buyStudyCard" and without the bundle.
                intent.putExtra("showType", "buyStudyCard");
            }
            // Stays null when the type matched none of the branches.
            if (intent != null) {
                mContext.startActivity(intent);
            }
        } else {
            ToastUtils.showToastPass("暂无内容");
        }
    }

    /**
     * Same early return as the banner, and the payload is stored before the emptiness check so an
     * empty result is also remembered.
     */
    public void setTopicData(FeedTopicListData topicListData) {
        if (isDataEqual(mFirstTopicListData, topicListData)) return;
        mFirstTopicListData = topicListData;
        if (AppCollectionHelper.isEmpty(topicListData.getData())) {
            mTopicView.setVisibility(View.GONE);
            return;
        }
        mTopicView.setVisibility(View.VISIBLE);
        // Replaces the adapter's items with the new list.
        mTopicAdapter.setNewData(topicListData.getData());

    }

    /**
     * Returns early only when the content is unchanged and no refresh is asked for. When the
     * update methods pass mFirstVoteData itself, the comparison is always true, so isRefresh is
     * what lets the rebind run. A null post or one with no options hides the whole vote block.
     */
    public void setVoteData(FeedData voteData, boolean isRefresh) {
        if (isDataEqual(mFirstVoteData, voteData) && !isRefresh) return;
        mFirstVoteData = voteData;
        if (mFirstVoteData == null || AppCollectionHelper.isEmpty(mFirstVoteData.getOptionList())) {
            mVoteView.setVisibility(View.GONE);
        } else {
            mVoteView.setVisibility(View.VISIBLE);
            mTvVoteTitle.setText(voteData.getVoteQuestion());
            // Participant count and remaining time, both used as the model returns them.
            mTvVoteState.setText(String.format("%s人参与  还有%s结束", voteData.getVoteNumber(), voteData.getVoteValidTime()));
            mTvContent.setVisibility(TextUtils.isEmpty(voteData.getContent()) ? View.GONE : View.VISIBLE);
            mTvContent.setText(voteData.getContent());
            mTvName.setText(voteData.getUserName());
            // Counts arrive as strings, and any of four or more characters shows as "999+": "1000"
            // becomes "999+", while "999" is shown as is.
            mTvCollect.setText(voteData.getTranNum().length() >= 4 ? "999+" : voteData.getTranNum());
            mTvComment.setText(voteData.getCommentNum().length() >= 4 ? "999+" : voteData.getCommentNum());
            mTvGood.setText(voteData.getLikeNum().length() >= 4 ? "999+" : voteData.getLikeNum());
            mTvTime.setText(voteData.getCreateTime());
            // Red when the current user has collected or liked the post, dark otherwise.
            mTvCollect.setTextColor(Color.parseColor(voteData.getIsTran() == 1 ? "#FF0000" : "#121212"));
            mTvGood.setTextColor(Color.parseColor(voteData.getIsLike() == 1 ? "#FF0000" : "#121212"));
            // The one-shot collect flag is passed through, so only a rebind started by
            // updateVoteCollect asks for an animated change.
            if (voteData.getIsTran() == 1) {
                //收藏
                mIvCollect.like(voteData.mCollectAnim);
            } else {
                mIvCollect.unlike();
            }
            // The like view is only ever told to like, and only when the flag is set and the post
            // is liked, so an unlike leaves it alone.
            if (voteData.mLikeAnim && voteData.getIsLike() == 1) {
                mLikeView.like();
            }
            // Both flags are cleared after use so later rebinds of the same object don't replay
            // them; the update methods set them again just before rebinding.
            voteData.mCollectAnim = false;
            voteData.mLikeAnim = false;
            mIvGood.setImageResource(voteData.getIsLike() == 1 ? R.mipmap.home_details_like_selected : R.mipmap.home_details_like_normal);

            Glide.with(mContext)
                    .load(voteData.getUserAvatar())
                    .into(mIvAvatar);
            //-----置顶还是精华----开始-----
            if (TextUtils.isEmpty(voteData.getTagImg()) && voteData.getIsTop() == 0) {
                mIvTop.setVisibility(View.GONE);
            } else {
                mIvTop.setVisibility(View.VISIBLE);
                if (voteData.getIsTop() == 1 && !TextUtils.isEmpty(voteData.getTopImg())) {
                    Glide.with(mContext)
                            .load(voteData.getTopImg())
                            .into(mIvTop);
                } else {
                    Glide.with(mContext)
                            .load(voteData.getTagImg())
                            .into(mIvTop);
                }

            }
            //-----置顶还是精华----结束-----
            //-----是否是官方标识----开始-
            if (voteData.getIsOfficial() == 1 && !TextUtils.isEmpty(voteData.getOfficialImg())) {
                mIvOfficial.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(voteData.getOfficialImg())
                        .into(mIvOfficial);
            } else {
                mIvOfficial.setVisibility(View.GONE);
            }

            // The level icon shows whenever a level image URL is present.
            if (TextUtils.isEmpty(voteData.getLevelImg())) {
                mIvLevel.setVisibility(View.GONE);
            } else {
                mIvLevel.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(voteData.getLevelImg())
                        .into(mIvLevel);
            }
            //-----九宫格图片展示处理----开始-
            String other = voteData.getOther();
            //是否有照片
            boolean hasPhoto = false;
            // other holds image URLs separated by commas, so "a.jpg,b.jpg" gives a grid of two
            // images.
            if (!TextUtils.isEmpty(other)) {
                String[] others = other.split(",");
                if (others.length > 0) {
                    // A new layout manager and adapter are made on each bind, replacing the old
                    // ones.
                    FeedImageGridManager manager = new FeedImageGridManager(mContext);
                    mRvImage.setLayoutManager(manager);
                    // 避免重复刷新时间距叠加
                    if (mRvImage.getItemDecorationCount() == 0) {
                        mRvImage.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dp2px(mContext, 7)));
                    }

                    // The grid adapter wraps the fixed-size list view of the split array.
                    BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> adapter = new FeedImageAdapter(Arrays.asList(others));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                            onImgClick(position, others);
                        }
                    });
                    mRvImage.setAdapter(adapter);
                    // Setting hasPhoto doesn't show the image frame by itself; the layout listener
                    // below decides that once the text has been measured.
                    hasPhoto = true;
                } else {
                    mFlImage.setVisibility(View.GONE);
                }
            } else {
                mFlImage.setVisibility(View.GONE);
            }

            //-----九宫格图片展示处理----结束-
            mRvVote.setLayoutManager(new LinearLayoutManager(mContext));
            FeedVoteAdapter adapter = new FeedVoteAdapter();
            mRvVote.setAdapter(adapter);
            adapter.setNewData(voteData.getOptionList());
            // Tells the option adapter whether the user has already voted.
            adapter.mVoted = voteData.getIsVote() == 1;
            //判断是否已经投票
            if (voteData.getIsVote() == 1) {
                //已经投过
                mTvVoted.setVisibility(View.VISIBLE);
                mTvVoteTitle.setVisibility(View.GONE);
                mTvVoteState.setVisibility(View.GONE);
                mTvSubmit.setVisibility(View.GONE);
            } else {
                //未投票
                mTvVoted.setVisibility(View.GONE);
                mTvVoteTitle.setVisibility(View.VISIBLE);
                mTvVoteState.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.VISIBLE);
            }

            //---------全文展开收起状态
            final boolean finalHasPhoto = hasPhoto;
            // Waits for a layout pass so the ellipsizing text view knows whether its text
            // overflows. The listener removes itself after the first callback, so it runs once per
            // bind.
            mTvContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            // Text that overflows and is collapsed shows the expand control and
                            // hides the images until the user expands it. Text that fits hides the
                            // control and shows the images if there are any.
                            if (mTvContent.isRequireExpand() && !mTvContent
                                    .getIsExpanded()) {
                                mViewExpand.setVisibility(View.VISIBLE);
                                mViewExpand.setOnClickListener(new View.OnClickListener() {

                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(View v) {

                                        // Collapsing hides the images again. Expanding hides the
                                        // expand control itself and shows the images when the post
                                        // has any.
                                        if (mTvContent.getIsExpanded()) {
                                            mTvContent.collapse();
                                            mFlImage.setVisibility(View.GONE);
                                        } else {
                                            mTvContent.expand();
                                            mViewExpand.setVisibility(View.GONE);
                                            if (finalHasPhoto) {
                                                mFlImage.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                if (!mTvContent.getIsExpanded()) {
                                    mFlImage.setVisibility(View.GONE);
                                } else {
                                    if (finalHasPhoto) {
                                        mFlImage.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                mViewExpand.setVisibility(View.GONE);
                                if (finalHasPhoto) {
                                    mFlImage.setVisibility(View.VISIBLE);
                                }
                            }
                            // Without this the check would run again on every later layout pass.
                            mTvContent.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    });
            ///-----------全文展开收起状态
            //-------跳转详情----开始-
            mVoteView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    FeedDetailActivity.show(mFragment, voteData.getOriginId(), 10);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //-------跳转详情----结束-
            //-------更多操作----开始-
            mIvMore.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // setSelf receives the post's member id and author name, while the edit action
                    // receives the whole post.
                    FeedMoreActionDialog dialog = new FeedMoreActionDialog(mContext);
                    dialog.setSelf(voteData.getMemberId(), voteData.getFromUserName());
                    dialog.setOnAction(new FeedMoreActionDialog.Action() {
                        @Override
                        public void onEdit() {
                            FeedEditActivity.show(mContext,
                                    voteData);
                        }

                        @Override
                        public void onDelete() {
                            // Delete only closes the dialog; no delete request is made here.
                            dialog.dismiss();
                        }

                        @Override
                        public void onReport() {
                            FeedReportDialog reportDialog = new FeedReportDialog
                                    (mContext);
                            reportDialog.setAction(new FeedReportDialog.OnAction() {
                                @Override
                                public void onConfirm(String info) {
                                    // The report is sent with the post id and the reason text from
                                    // the dialog, and the dialog closes without waiting for a
                                    // result.
                                    mViewModel.reportFeed(voteData.getId(), info);
                                    reportDialog.dismiss();
                                }
                            });
                            reportDialog.show();
                        }

                        @Override
                        public void onShare() {
                            share(voteData);
                        }
                    });
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //-------更多操作----结束-
            //------收藏帖子——开始--------
            mLlCollect.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Asks for the opposite of the current state: isTran 1 sends false
                    // (uncollect), any other value sends true.
                    mViewModel.collect(voteData.getId(), voteData.getIsTran() != 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //------收藏帖子——结束--------
            //-----点击评论——开始--------
            mLlComment.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    FeedDetailActivity.show(mFragment, voteData.getOriginId(), 10);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //-----点击评论——结束--------
            //----点赞——开始-------
            mLlGood.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The same toggle rule applies to likes: isLike 1 sends false, any other value
                    // sends true.
                    mViewModel.likeFeed(voteData.getId(), voteData.getIsLike() != 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //----点赞——结束-------
            //--------分享----开始-------
            mTvShare.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    share(voteData);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //--------分享----结束-------
            //投票 —————开始-------
            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Takes the chosen option from this bind's adapter and sends its noteId and
                    // option id.
                    FeedData.VoteData vote = adapter.getVoteData();
                    mViewModel.voteFeed(vote.getNoteId(), vote.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //投票 —————结束-------

        }
    }

    /**
     * Returns false when either side is null, so a null is never treated as unchanged. Otherwise
     * two objects are equal when Gson writes identical JSON for them, which always holds when both
     * arguments are the same object.
     */
    private boolean isDataEqual(Object data, Object secondData) {
        if (data != null && secondData != null) {
            boolean isSame = new Gson().toJson(data).equals(new Gson().toJson(secondData));
            return isSame;
        }
        return false;
    }

    /**
     * Opens the full-screen preview at the tapped index over every image in the post, with
     * download and drag-to-close turned on.
     */
    private void onImgClick(int position, String... others) {
        ArrayList<String> items = AppCollectionHelper.toArrayList(others);
        ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageList(items).setShowDownButton(true).setEnableDragClose(true).start();
    }

    /**
     * 分享
     */
    final void share(FeedData feedData) {
        JSONObject json = new JSONObject();
        try {
            boolean isForWord = !TextUtils.isEmpty(feedData.getFromId());
            String title = !isForWord ? TextUtils.isEmpty(feedData.getContent()) ? "帖子详情" :
                    feedData.getContent() : TextUtils.isEmpty(feedData.getFromContent()) ? "帖子详情" : feedData.getFromContent();//转发=获取转发内容，原创=帖子内容；内容为空显示默认文案
            String desc = !isForWord ? feedData.getUserName() + "的帖子" : feedData.getUserName() + "转发的帖子";
            String url = feedData.getShareImageUrl();
            json.put("title", title);
            json.put("desc", desc);
            json.put("shareLink", ConstantUrl.BASE_FEED_URL + feedData.getId());
            json.put("otherLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            json.put("imageUrl", url);
            json.put("msgtype", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.D("MainFeedFragment", "showNewShareDialog=share==audio===" + json);
        // Both item callbacks are left empty.
        DialogUtils.showNewShareDialog(false, mContext, json, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, BaseBean bean) {

            }

            @Override
            public void onItemLongClick(View v, int pos, BaseBean bean) {

            }
        });

    }

    /**
     * 更新收藏状态
     */
    public void updateVoteCollect(@Nullable FeedCollectData collectData) {
        if (mFirstVoteData == null || AppCollectionHelper.isEmpty(mFirstVoteData.getOptionList()))
            return;
        if (!mFirstVoteData.getId().equals(collectData.getData().getId())) {
            return;
        }

        int tranNum = collectData.getData().getTranNum();
        int isTran = collectData.getData().getIsTran();
        mFirstVoteData.setIsTran(isTran);
        mFirstVoteData.setTranNum(String.valueOf(tranNum));
        mFirstVoteData.mCollectAnim = true;
        setVoteData(mFirstVoteData, true);
    }

    /**
     * Mirrors updateVoteCollect for likes: same guards, copies isLike and likeNum, sets the like
     * animation flag and rebinds.
     */
    public void updateVoteLike(@Nullable FeedLikeData likeData) {
        if (mFirstVoteData == null || AppCollectionHelper.isEmpty(mFirstVoteData.getOptionList()))
            return;
        if (!mFirstVoteData.getId().equals(likeData.getData().getId())) {
            return;
        }
        int likeNum = likeData.getData().getLikeNum();
        int isLike = likeData.getData().getIsLike();
        mFirstVoteData.setIsLike(isLike);
        mFirstVoteData.setLikeNum(String.valueOf(likeNum));
        mFirstVoteData.mLikeAnim = true;
        setVoteData(mFirstVoteData, true);
    }

    /**
     * Each stored option takes the number and rate of the first result with the same id; options
     * with no match keep their old values. The post is then marked as voted, so the rebind hides
     * the submit controls and shows the "voted" label.
     */
    public void updateVoteResult(@Nullable List<FeedData.VoteData> voteDatas) {
        if (mFirstVoteData == null || AppCollectionHelper.isEmpty(mFirstVoteData.getOptionList()))
            return;
        for (int i = 0; i < mFirstVoteData.getOptionList().size(); i++) {
            FeedData.VoteData voteData = mFirstVoteData.getOptionList().get(i);
            for (int j = 0; j < voteDatas.size(); j++) {
                FeedData.VoteData secondVoteData = voteDatas.get(j);
                if (secondVoteData.getId().equals(voteData.getId())) {
                    voteData.setNumber(secondVoteData.getNumber());
                    voteData.setRate(secondVoteData.getRate());
                    break;
                }
            }
        }
        mFirstVoteData.setIsVote(1);
        setVoteData(mFirstVoteData, true);

    }
}
