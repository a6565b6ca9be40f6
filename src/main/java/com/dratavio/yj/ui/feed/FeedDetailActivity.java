/*
 * Shows one feed post in full, with its comment thread, vote panel and like, collect, comment,
 * share and more-actions controls, and hands the possibly changed post back to the screen that
 * opened it. onCreate binds the views, subscribes to FeedViewModel's LiveData streams and then
 * loads the post, either from a serialized FeedData extra or by id through the view model. Each
 * server response reaches an observer that patches the shared mFeedData and usually calls
 * updateHeaderView again, which redraws the header and reattaches its click handlers from that one
 * object. User actions only call view model methods, so the screen changes when the matching
 * LiveData answers. finish always returns mFeedData as the result, so the caller can pick up new
 * counts, or the -1 id set after deletion.
 */
package com.dratavio.yj.ui.feed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.nex3z.flowlayout.FlowLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.FeedCollectData;
import com.dratavio.yj.data.FeedCommentListData;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedDeleteData;
import com.dratavio.yj.data.FeedDetailData;
import com.dratavio.yj.data.FeedLikeData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.adapter.FeedCommentAdapter;
import com.dratavio.yj.ui.feed.adapter.FeedVoteAdapter;
import com.dratavio.yj.ui.feed.dialog.FeedCommentDialog;
import com.dratavio.yj.ui.feed.dialog.FeedCommentOperateDialog;
import com.dratavio.yj.ui.feed.dialog.FeedMoreActionDialog;
import com.dratavio.yj.ui.feed.dialog.FeedReportDialog;
import com.dratavio.yj.ui.main.adapter.FeedImageAdapter;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.GridSpacingDecoration;
import com.dratavio.yj.widget.FeedCollectView;
import com.dratavio.yj.widget.FeedLikeView;
import com.dratavio.yj.widget.RoundGradientLayout;
import com.dratavio.yj.widget.ninegrid.FeedImageGridManager;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and are mostly view references bound once in setupViews. mFeedData is the
 * single post model that every observer and updateHeaderView read and write; it stays null until
 * the intent extra or the detail response supplies it.
 */
public class FeedDetailActivity extends BaseActivity {
    public ImageView mIvOfficial;
    public FrameLayout mFlToComment;
    public RecyclerView mRvComment;
    public ImageView mIvAvatar;
    public CoordinatorLayout coordinator;
    public TextView mTvTop;
    public ImageView mIvTag;
    public FlowLayout mTagLayout;
    public LinearLayout mLlIsRepost;
    public TextView mTvRepostName;
    public RecyclerView mRvImage;
    public FrameLayout mFlImage;
    public ImageView mIvLevel;
    public TextView mTvContent;
    public TextView mTvName;
    public RecyclerView mRvVote;
    public TextView mTvVoted;
    public ImageView mIvVideo;
    public FrameLayout mFlVideo;
    public TextView mTvComment;
    public LinearLayout mLlGood;
    public TextView mTvGood;
    public TextView mTvTime;
    public TextView mTvRepost;
    public TextView mTvShare;
    public ImageView mIvRepost;
    public ImageView mIvMore;
    public LinearLayout mLlCollect;
    public TextView mTvCollect;
    public FeedCollectView mIvCollect;
    public ImageView mIvGood;
    public FeedLikeView mLikeView;
    public FeedCommentAdapter mCommentAdapter;
    public View mVoteView;
    public TextView mTvVoteTitle;
    public TextView mTvVoteState;
    public RoundGradientLayout mTvSubmit;
    public FeedData mFeedData;
    public FeedViewModel mViewModel;
    /**
     * Landscape thumbnail size in pixels, computed once in setupViews and used when the loaded
     * video frame is wider than it is tall.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Portrait thumbnail size, used when the frame is not wider than tall, which includes square
     * frames.
     */
    public int mVideoWidthPortrait;
    public int mVideoHeightPortrait;
    /**
     * Feed id from the launch intent, read only when no FeedData extra was passed.
     */
    public String mFeedId;

    /**
     * Starts the screen for a post id without expecting a result. FLAG_ACTIVITY_CLEAR_TOP closes
     * the activities above an existing instance in the task instead of stacking another detail
     * screen on top of them.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_FEED_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Fragment variant, so the result built in finish reaches the fragment's onActivityResult
     * under requestCode.
     */
    public static void show(Fragment fragment, String id, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), FeedDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_FEED_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Activity variant: when this screen finishes, the caller receives RESULT_OK with the post
     * under ARGUMENT_CLASS_FEED_DATA.
     */
    public static void show(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, FeedDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_FEED_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail_layout);

        // The order matters. setupViews binds the views that updateHeaderView writes to, and
        // initLife creates mViewModel. loadFeedData needs both, because it either draws the header
        // at once or asks the view model for the post.
        setupViews();
        initLife();
        loadFeedData();
    }

    /**
     * Inflates a tag chip for a FlowLayout and sets its text. Passing the layout with attachToRoot
     * false gives the view the parent's layout params but leaves adding it to the caller.
     */
    private View generateSelectTagView(String text, FlowLayout layout) {
        View view = LayoutInflater.from(this).inflate(2131493334, layout, false);
        ((RoundTextView) view.findViewById(2131298138)).setText(text);
        return view;
    }

    /**
     * Opens the full-screen image viewer on the tapped image. The varargs are copied into an
     * ArrayList for the preview library, which starts at position, offers a download button and
     * closes on a drag.
     */
    private void onImgClick(int position, String... urls) {
        ArrayList<String> imgs = AppCollectionHelper.toArrayList(urls);
        ImagePreview.getInstance().setContext(this)
                .setIndex(position).setImageList(imgs).setShowDownButton(true).setEnableDragClose(true)
                .start();
    }

    private void setupViews() {
        // Landscape thumbnail: the screen width less 36dp, at a 2.217 width-to-height ratio. On a
        // 1080px screen at density 3, 36dp is 108px, so the width is 972 and the height is
        // (int)(972 / 2.217) = 438.
        mVideoWidth = DeviceUtils.deviceWidth(MyApplication.getInstance()) - DeviceUtils.dp2px(MyApplication.getInstance(), 36);
        mVideoHeight = (int) (mVideoWidth / 2.217);

        // Portrait thumbnail: a third of the screen width, 1.5 times as tall, so a 1080px screen
        // gives 360 by 540.
        mVideoWidthPortrait = DeviceUtils.deviceWidth(MyApplication.getInstance()) / 3;
        mVideoHeightPortrait = (int) (mVideoWidthPortrait * 1.50);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        mTvTop = (TextView) findViewById(R.id.tv_top);
        mIvTag = (ImageView) findViewById(R.id.iv_tag);
        mIvOfficial = (ImageView) findViewById(R.id.iv_official);
        mTagLayout = (FlowLayout) findViewById(R.id.tag_layout);
        mLlIsRepost = (LinearLayout) findViewById(R.id.ll_is_repost);
        mTvRepostName = (TextView) findViewById(R.id.tv_repost_name);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvRepost = (TextView) findViewById(R.id.tv_repost);
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mTvComment = (TextView) findViewById(R.id.tv_comment);
        mLlGood = (LinearLayout) findViewById(R.id.ll_good);
        mLlCollect = (LinearLayout) findViewById(R.id.ll_collect);
        mTvGood = (TextView) findViewById(R.id.tv_good);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mIvRepost = (ImageView) findViewById(R.id.iv_repost);
        mIvCollect = (FeedCollectView) findViewById(R.id.iv_collect);
        mIvGood = (ImageView) findViewById(R.id.iv_good);
        mLikeView = (FeedLikeView) findViewById(R.id.iv_good_anim);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mIvLevel = (ImageView) findViewById(R.id.iv_level);
        mFlImage = (FrameLayout) findViewById(R.id.fl_image);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        mFlVideo = (FrameLayout) findViewById(R.id.fl_video);
        mIvVideo = (ImageView) findViewById(R.id.iv_video);
        mRvComment = (RecyclerView) findViewById(R.id.rv_comment);
        mFlToComment = (FrameLayout) findViewById(R.id.fl_to_comment);
        mVoteView = findViewById(R.id.layout_vote);
        mRvVote = (RecyclerView) findViewById(R.id.rv_vote);
        mTvVoted = (TextView) findViewById(R.id.tv_voted);
        mTvVoteTitle = (TextView) findViewById(R.id.tv_vote_title);
        mTvVoteState = (TextView) findViewById(R.id.tv_vote_state);
        mTvSubmit = (RoundGradientLayout) findViewById(R.id.tv_submit);

        // Comment list. Tapping a top-level comment opens an operate dialog that shows its delete
        // entry according to the comment's allowOperation value. Reply opens the text dialog and
        // sends the text as a reply to that comment's id.
        mCommentAdapter = new FeedCommentAdapter();
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedCommentListData.Comment comment = mCommentAdapter.getItem(position);
                FeedCommentOperateDialog dialog = new FeedCommentOperateDialog(FeedDetailActivity.this);
                dialog.showDelete(comment.getAllowOperation());
                dialog.setOnRePostAction(new FeedCommentOperateDialog.OnRePostAction() {
                    @Override
                    public void onReply() {
                        FeedCommentDialog dialog = new FeedCommentDialog(FeedDetailActivity.this);
                        dialog.setOnClick(new FeedCommentDialog.OnClick() {
                            @Override
                            public void onClick(String content) {
                                mViewModel.replyComment(content, comment.getId());
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onDelete() {
                        // -1 marks a top-level delete. The delete observer removes by comment id
                        // when getParentPosition is -1, and otherwise treats the value as the
                        // parent row of a child comment.
                        mViewModel.deleteComment(-1, comment.getId());
                    }
                });
                dialog.show();
            }
        });
        // Paging hook: the adapter calls this as the list nears its end, and the more-list
        // observer appends the results. It reads mFeedData's id, so it relies on the post being
        // loaded.
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMoreCommentList(mFeedData.getId());
            }
        }, mRvComment);

        // Delete for a nested reply. The adapter supplies the parent row position, the dialog
        // hides reply and shows only delete, and the position goes to the view model so that the
        // delete observer can remove the child from the right parent.
        mCommentAdapter.setChildCommentDelete(new FeedCommentAdapter.ChildCommentDelete() {
            @Override
            public void onDelete(int position,FeedCommentListData.Comment comment) {
                FeedCommentOperateDialog dialog = new FeedCommentOperateDialog(FeedDetailActivity.this);
                dialog.showReply(false);
                dialog.showDelete(true);
                dialog.setOnRePostAction(new FeedCommentOperateDialog.OnRePostAction() {
                    // Reply is hidden for nested comments by showReply(false), so this callback
                    // has nothing to do.
                    @Override
                    public void onReply() {
                    }

                    @Override
                    public void onDelete() {
                        mViewModel.deleteComment(position, comment.getId());
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Subscribes to every view model stream with this activity as the lifecycle owner, so updates
     * arrive only while the screen is at least started and stop when it is destroyed. Observers
     * that change the post update mFeedData first and then redraw, which keeps the header derived
     * from one object.
     */
    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        mViewModel.getFeedDetailLiveData().observe(this, new Observer<FeedDetailData>() {
            @Override
            public void onChanged(@Nullable FeedDetailData feedDetailData) {
                // Detail response path: it stores the post, draws it and then requests the first
                // comment page, so comments are never requested before the post exists.
                mFeedData = feedDetailData.getFeedDetail();
                updateHeaderView();
                mViewModel.getCommentList(mFeedData.getId());
            }
        });
        mViewModel.getCommentListLiveData().observe(this, new Observer<FeedCommentListData>() {
            @Override
            public void onChanged(@Nullable FeedCommentListData feedCommentListData) {
                // A failed request keeps the comments on screen.
                if (!feedCommentListData.isRequestSuccess()) return;
                // The first page replaces the adapter contents. A page of fewer than 10 items ends
                // paging. For example, 7 comments disable the load-more footer, while exactly 10
                // leave it enabled for another request.
                mCommentAdapter.setNewData(feedCommentListData.getData());
                if (feedCommentListData.getData().size() < 10) {
                    mCommentAdapter.loadMoreEnd();
                }
            }
        });
        mViewModel.getCommentMoreListLiveData().observe(this, new Observer<FeedCommentListData>() {
            @Override
            public void onChanged(@Nullable FeedCommentListData feedCommentListData) {
                // Appends the next page and clears the loading state. The same fewer-than-10 rule
                // ends paging, so a final page of 3 stops further requests.
                mCommentAdapter.addData(feedCommentListData.getData());
                mCommentAdapter.loadMoreComplete();
                if (feedCommentListData.getData().size() < 10) {
                    mCommentAdapter.loadMoreEnd();
                }
            }
        });
        mViewModel.getLikeLiveData().observe(this, new Observer<FeedLikeData>() {
            @Override
            public void onChanged(@Nullable FeedLikeData feedLikeData) {
                // Like response. The server's count and state overwrite the local ones instead of
                // being changed locally, and mLikeAnim asks the next redraw to play the heart
                // animation once.
                int likeNum = feedLikeData.getData().getLikeNum();
                int isLike = feedLikeData.getData().getIsLike();

                mFeedData.setIsLike(isLike);
                mFeedData.setLikeNum(String.valueOf(likeNum));
                mFeedData.mLikeAnim = true;
                updateHeaderView();
            }
        });
        mViewModel.getCollectLiveData().observe(this, new Observer<FeedCollectData>() {
            @Override
            public void onChanged(@Nullable FeedCollectData feedCollectData) {
                // Collect response. It updates isTran and tranNum, which drive both the repost and
                // the collect controls in the header, and mCollectAnim requests the animated state
                // change.
                int tranNum = feedCollectData.getData().getTranNum();
                int isTran = feedCollectData.getData().getIsTran();

                mFeedData.setIsTran(isTran);
                mFeedData.setTranNum(String.valueOf(tranNum));
                mFeedData.mCollectAnim = true;

                updateHeaderView();
            }
        });
        mViewModel.getReplyFeedLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A new comment on the post raises the text count by one locally, with an empty
                // count read as 0 ("5" becomes "6", "" becomes "1"). The first comment page is
                // then fetched again so the new entry appears.
                int size = 0;
                if (!TextUtils.isEmpty(mFeedData.getCommentNum())) {
                    size = Integer.parseInt(mFeedData.getCommentNum());
                }
                size++;
                mFeedData.setCommentNum(String.valueOf(size));
                updateHeaderView();
                mViewModel.getCommentList(mFeedData.getId());
            }
        });

        mViewModel.getReplyCommentLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A reply to a comment counts toward the post's total in the same way, and it also
                // reloads the first page.
                int size = 0;
                if (!TextUtils.isEmpty(mFeedData.getCommentNum())) {
                    size = Integer.parseInt(mFeedData.getCommentNum());
                }
                size++;
                mFeedData.setCommentNum(String.valueOf(size));
                updateHeaderView();
                mViewModel.getCommentList(mFeedData.getId());
            }
        });

        mViewModel.getRepostLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The repost response only closes the progress dialog.
                DialogUtils.dismissDialog();
            }
        });
        mViewModel.getDeleteFeedLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Deletion result. The id is set to -1 before finish, so the result sent back to
                // the caller carries -1 instead of the deleted post's id.
                mFeedData.setId("-1");
                finish();
            }
        });
        mViewModel.getDeleteCommentLiveData().observe(this, new Observer<FeedDeleteData>() {
            @Override
            public void onChanged(@Nullable FeedDeleteData feedDeleteData) {
                // The comment count comes from the response, not from local arithmetic. Only the
                // comment label is refreshed here, with the same 999+ cap as the header.
                mFeedData.setCommentNum(feedDeleteData.getData().getComNum());
                mTvComment.setText("评论 (" + (mFeedData.getCommentNum().length() >= 4 ? "999+" : mFeedData.getCommentNum()) + ")");

                // -1 means a top-level comment removed by id; any other value is the parent row
                // that holds the deleted reply.
                if (feedDeleteData.getData().getParentPosition() == -1) {
                    mCommentAdapter.deleteComment(feedDeleteData.getData().getCommentId());
                } else {
                    mCommentAdapter.deleteChildComment(feedDeleteData.getData().getParentPosition(), feedDeleteData.getData().getCommentId());
                }

            }
        });


        mViewModel.getVoteResultLiveData().observe(this, new Observer<List<FeedData.VoteData>>() {
            @Override
            public void onChanged(@Nullable List<FeedData.VoteData> voteData) {
                // Vote submit response: the returned counts are merged into the options and the
                // vote panel is redrawn.
                updateVoteResult(voteData);
            }
        });
    }

    private void loadFeedData() {

        // The full FeedData is preferred because it can be drawn at once. instanceof is false for
        // a missing extra, so in that case the code falls back to the id extra. With neither
        // extra, nothing is loaded.
        if (getIntent().getSerializableExtra(ARGUMENT_CLASS_FEED_DATA) instanceof FeedData) {
            mFeedData = (FeedData) getIntent().getSerializableExtra(ARGUMENT_CLASS_FEED_DATA);
        } else {
            mFeedId = getIntent().getStringExtra(ARGUMENT_CLASS_FEED_ID);
        }

        boolean isShowComment = getIntent().getBooleanExtra(ARGUMENT_BOOLEAN_COMMENT, false);
        if (mFeedData != null) {
            updateHeaderView();
            mViewModel.getCommentList(mFeedData.getId());
        } else if (!TextUtils.isEmpty(mFeedId)) {
            // The progress dialog shows while the detail request runs. The detail observer then
            // fills mFeedData and draws the header.
            DialogUtils.showDialog(this);
            mViewModel.getFeedDetail(mFeedId);
        }
    }


    /**
     * Redraws the whole header from mFeedData and reattaches its click handlers. It runs on first
     * load and after each like, collect, comment and result update, so it must stay correct when
     * called repeatedly. Setters overwrite, click listeners replace the old ones, and the item
     * decoration is guarded so it is not stacked.
     */
    private void updateHeaderView() {
        String content = mFeedData.getContent();
        String userName = mFeedData.getUserName();
        String userAvatar = mFeedData.getUserAvatar();
        String other = mFeedData.getOther();
        String time = mFeedData.getCreateTime();

        // A non-empty fromId makes this a repost. The body then shows the original author's
        // content, name, avatar and media, and the bar above names the reposter, which is this
        // post's own user. Reposts made by the logged-in user get a fixed first-person label
        // instead of the name.
        if (!TextUtils.isEmpty(mFeedData.getFromId())) {
            content = mFeedData.getFromContent();
            userName = mFeedData.getFromUserName();
            userAvatar = mFeedData.getFromUserAvatar();
            other = mFeedData.getFromOther();
            time = mFeedData.getCreateTime();


            // The comparison uses the stored login's user id. An empty or null id becomes "", so
            // equals is always called on a non-null string.
            String user_id = DeviceDataShare.getInstance().getUserInfo().getData().getUserId();
            String currentUserId = TextUtils.isEmpty(user_id) ? "" : user_id;

            user_id = mFeedData.getMemberId();
            String name = mFeedData.getUserName();
            if (currentUserId.equals(user_id)) {
                name = "我";
            }

            mTvRepostName.setText(name + " 转发了");
            mLlIsRepost.setVisibility(View.VISIBLE);
        } else {
            mLlIsRepost.setVisibility(View.GONE);
        }

        // The tag icon is hidden only when there is no tag image and the post is not pinned. A
        // pinned post with a top image shows that image; in every other case the tag image is
        // loaded.
        if (TextUtils.isEmpty(mFeedData.getTagImg()) && mFeedData.getIsTop() == 0) {
            mIvTag.setVisibility(View.GONE);
        } else {
            mIvTag.setVisibility(View.VISIBLE);
            if (mFeedData.getIsTop() == 1 && !TextUtils.isEmpty(mFeedData.getTopImg())) {
                Glide.with(this).load(mFeedData.getTopImg()).into(mIvTag);
            } else {
                Glide.with(this).load(mFeedData.getTagImg()).into(mIvTag);
            }
        }
        // The official badge needs both the flag set to 1 and a non-empty image URL.
        if (mFeedData.getIsOfficial() == 1 && !TextUtils.isEmpty(mFeedData.getOfficialImg())) {
            mIvOfficial.setVisibility(View.VISIBLE);
            Glide.with(this).load(mFeedData.getOfficialImg()).into(mIvOfficial);
        } else {
            mIvOfficial.setVisibility(View.GONE);
        }
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content);
        mTvName.setText(userName);
        // Counts are strings capped by length: four or more characters show as 999+. So "999"
        // prints as it is and "1000" prints as 999+.
        mTvRepost.setText(mFeedData.getTranNum().length() >= 4 ? "999+" : mFeedData.getTranNum());
        mTvCollect.setText(mFeedData.getTranNum().length() >= 4 ? "999+" : mFeedData.getTranNum());
        mTvComment.setText("评论 (" + (mFeedData.getCommentNum().length() >= 4 ? "999+" : mFeedData.getCommentNum()) + ")");
        mTvGood.setText(mFeedData.getLikeNum().length() >= 4 ? "999+" : mFeedData.getLikeNum());
        mTvTime.setText(time);
        // The active state turns the text red. isTran governs both the repost and the collect
        // controls, and isLike governs the like control.
        mTvRepost.setTextColor(Color.parseColor(mFeedData.getIsTran() == 1 ? "#FF0000" : "#121212"));
        mTvCollect.setTextColor(Color.parseColor(mFeedData.getIsTran() == 1 ? "#FF0000" : "#121212"));
        mTvGood.setTextColor(Color.parseColor(mFeedData.getIsLike() == 1 ? "#FF0000" : "#121212"));

        mIvRepost.setImageResource(mFeedData.getIsTran() == 1 ? R.mipmap.ic_repost_select : R.mipmap.ic_repost);
        mIvCollect.setImageResource(mFeedData.getIsTran() == 1 ? R.mipmap.ic_collect_select : R.mipmap.ic_collect);
        mIvGood.setImageResource(mFeedData.getIsLike() == 1 ? R.mipmap.ic_good_heart : R.mipmap.ic_good);

        // The collect view animates only when a collect response has set mCollectAnim. The unliked
        // state is applied with unlike() and takes no flag.
        if (mFeedData.getIsTran() == 1) {
            mIvCollect.like(mFeedData.mCollectAnim);
        } else {
            mIvCollect.unlike();
        }

        // The heart animation plays only after a like response that leaves the post liked. It does
        // not play on the first draw or on an unlike.
        if (mFeedData.mLikeAnim && mFeedData.getIsLike() == 1) {
            mLikeView.like();
        }

        // The flags are cleared after use, so later redraws, such as the one after a new comment,
        // do not replay the animations.
        mFeedData.mCollectAnim = false;
        mFeedData.mLikeAnim = false;

        Glide.with(this).load(userAvatar).into(mIvAvatar);

        // The avatar opens the profile for this post's member id. Taps are ignored when the id is
        // empty.
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_id = mFeedData.getMemberId();
                if (TextUtils.isEmpty(user_id)) {
                    return;
                }
                UserProfileActivity.show(activity, mFeedData.getMemberId());
            }
        });

        updateVoteView();

        if (TextUtils.isEmpty(mFeedData.getLevelImg())) {
            mIvLevel.setVisibility(View.GONE);
        } else {
            mIvLevel.setVisibility(View.VISIBLE);
            Glide.with(this).load(mFeedData.getLevelImg()).into(mIvLevel);
        }

        // Video posts hide the image grid and show one thumbnail, for the first comma-separated
        // URL in other.
        if ("video".equals(mFeedData.getType())) {
            mFlImage.setVisibility(View.GONE);
            mFlVideo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(other)) {
                final String[] others = other.split(",");
                if (others.length > 0) {
                    // Loads the first URL, with a fixed query suffix appended, into a custom
                    // target, so that the drawable's own shape picks the box. A frame that is
                    // wider than tall gets the landscape size, and anything else gets the portrait
                    // size.
                    Glide.with(this).load(others[0] + "?x-oss-process=video/snapshot,t_1000,ar_auto,m_fast")
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    mIvVideo.setImageDrawable(resource);
                                    if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                                        ((FrameLayout.LayoutParams) mIvVideo.getLayoutParams()).height = mVideoHeight;
                                        ((FrameLayout.LayoutParams) mIvVideo.getLayoutParams()).width = mVideoWidth;
                                    } else {
                                        ((FrameLayout.LayoutParams) mIvVideo.getLayoutParams()).height = mVideoHeightPortrait;
                                        ((FrameLayout.LayoutParams) mIvVideo.getLayoutParams()).width = mVideoWidthPortrait;
                                    }
                                }
                            });
                    mIvVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setDataAndType(Uri.parse(others[0]), "video/*");
                            try {
                                startActivity(it);
                            } catch (ActivityNotFoundException e) {
                                LogUtils.D("FeedDetailActivity", "no activity to view video");
                            }
                        }
                    });
                }
            }
        } else {
            mFlVideo.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(other)) {
                // Image posts: each comma-separated URL becomes a grid cell. A value made only of
                // commas, such as ",", splits to an empty array and hides the grid through the
                // else branch.
                final String[] others = other.split(",");
                if (others.length > 0) {
                    mFlImage.setVisibility(View.VISIBLE);
                    // A new layout manager and a new adapter are set on each redraw.
                    mRvImage.setLayoutManager(new FeedImageGridManager(this));
                    // Decorations accumulate on a RecyclerView, so the 7dp spacing is added only
                    // the first time. Without this check, each redraw would widen the gaps.
                    if (mRvImage.getItemDecorationCount() == 0) {
                        mRvImage.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dp2px(this, 7)));
                    }
                    final BaseQuickAdapter<String, BaseViewHolder> adapter = new FeedImageAdapter(Arrays.asList(others));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The preview opens at the tapped index over the full URL array.
                            onImgClick(position, others);
                        }
                    });
                    mRvImage.setAdapter(adapter);
                } else {
                    mFlImage.setVisibility(View.GONE);
                }
            } else {
                mFlImage.setVisibility(View.GONE);
            }
        }

        // 点赞
        mLlGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current like state: liked (1) asks to unlike, and any
                // other value asks to like. The display changes only when the like observer
                // receives the response.
                mViewModel.likeFeed(mFeedData.getId(), mFeedData.getIsLike() != 1);
            }
        });

        mLlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for collect, based on isTran. The header updates when the collect
                // observer answers.
                mViewModel.collect(mFeedData.getId(), mFeedData.getIsTran() != 1);
            }
        });
        mFlToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment on the post itself. The count and the list update in the reply-feed
                // observer.
                FeedCommentDialog commentDialog = new FeedCommentDialog(FeedDetailActivity.this);
                commentDialog.setOnClick(new FeedCommentDialog.OnClick() {
                    @Override
                    public void onClick(String content) {
                        mViewModel.replyFeed(mFeedData.getId(), content, false);
                    }
                });
                commentDialog.show();
            }
        });
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(mFeedData);
            }
        });

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More-actions menu. Edit opens the editor with this post and closes the screen,
                // and report sends the chosen reason and then closes the report dialog. Delete
                // goes through the view model and ends in the delete observer, which finishes the
                // screen.
                final FeedMoreActionDialog moreActionDialog = new FeedMoreActionDialog(FeedDetailActivity.this);
                moreActionDialog.setSelf(mFeedData.getMemberId(), mFeedData.getFromUserName());
                moreActionDialog.setOnAction(new FeedMoreActionDialog.Action() {
                    @Override
                    public void onEdit() {
                        FeedEditActivity.show(FeedDetailActivity.this, mFeedData);
                        // finish here also returns the current post to the caller.
                        finish();
                    }

                    @Override
                    public void onShare() {
                        share(mFeedData);
                    }

                    @Override
                    public void onReport() {
                        final FeedReportDialog dialog = new FeedReportDialog(FeedDetailActivity.this);
                        dialog.setAction(new FeedReportDialog.OnAction() {
                            @Override
                            public void onConfirm(String reason) {
                                mViewModel.reportFeed(mFeedData.getId(), reason);
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }

                    @Override
                    public void onDelete() {
                        mViewModel.deleteFeed(mFeedData.getId());
                    }
                });
                moreActionDialog.show();
            }
        });
    }

    /**
     * Builds the vote panel from the option list and hides it when there are no options or no post
     * yet. A fresh adapter is made on each call.
     */
    private void updateVoteView() {
        if (mFeedData == null || AppCollectionHelper.isEmpty(mFeedData.getOptionList())) {
            mVoteView.setVisibility(View.GONE);
            return;
        }
        mVoteView.setVisibility(View.VISIBLE);

        mTvVoteTitle.setText(mFeedData.getVoteQuestion());
        // The state line puts the participant count and the remaining time into a fixed format.
        mTvVoteState.setText(String.format("%s人参与  还有%s结束", mFeedData.getVoteNumber(), mFeedData.getVoteValidTime()));

        mRvVote.setLayoutManager(new LinearLayoutManager(this));
        final FeedVoteAdapter adapter = new FeedVoteAdapter();
        mRvVote.setAdapter(adapter);
        adapter.setNewData(mFeedData.getOptionList());
        // Once the user has voted, the panel shows only the voted label and hides the title, the
        // state line and the submit button.
        adapter.mVoted = mFeedData.getIsVote() == 1;
        if (mFeedData.getIsVote() == 1) {
            mTvVoted.setVisibility(View.VISIBLE);
            mTvVoteTitle.setVisibility(View.GONE);
            mTvVoteState.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
        } else {
            mTvVoted.setVisibility(View.GONE);
            mTvVoteTitle.setVisibility(View.VISIBLE);
            mTvVoteState.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.VISIBLE);
        }

        // Submit sends the note id and option id of the option the adapter reports as selected.
        // The result comes back through the vote observer.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedData.VoteData voteData = adapter.getVoteData();
                mViewModel.voteFeed(voteData.getNoteId(), voteData.getId());
            }
        });
    }

    /**
     * Merges server vote results into the post's options by option id. Each matching option takes
     * the returned number and rate, and options with no match keep their previous values. For
     * example, with options A and B and a result only for B, only B changes. The post is then
     * marked as voted and the panel is redrawn in its voted form.
     */
    public void updateVoteResult(@Nullable List<FeedData.VoteData> voteResult) {
        if (mFeedData == null || AppCollectionHelper.isEmpty(mFeedData.getOptionList())) {
            return;
        }

        for (int i = 0; i < mFeedData.getOptionList().size(); i++) {
            FeedData.VoteData data = mFeedData.getOptionList().get(i);

            for (int j = 0; j < voteResult.size(); j++) {
                FeedData.VoteData result = voteResult.get(j);
                if (result.getId().equals(data.getId())) {
                    data.setNumber(result.getNumber());
                    data.setRate(result.getRate());
                    break;
                }
            }
        }

        mFeedData.setIsVote(1);
        updateVoteView();
    }

    /**
     * Builds the share payload. The title is the post text, or the original text for a repost,
     * with a fixed label used when that text is empty. desc names this post's user as author or
     * reposter, and the link is the feed base URL plus this post's id. A JSONException skips the
     * remaining fields, but the share dialog is still shown.
     */
    private void share(FeedData feedData) {
        JSONObject jsonObject = new JSONObject();
        try {
            boolean isFrom = !TextUtils.isEmpty(feedData.getFromId());
            String title = !isFrom ?
                    TextUtils.isEmpty(feedData.getContent()) ? "帖子详情" : feedData.getContent() :
                    TextUtils.isEmpty(feedData.getFromContent()) ? "帖子详情" : feedData.getFromContent();
            String desc = !isFrom ? feedData.getUserName() + "的帖子" : feedData.getUserName() + "转发的帖子";

            String image = feedData.getShareImageUrl();
            jsonObject.put("title", title);
            jsonObject.put("desc", desc);
            jsonObject.put("shareLink", ConstantUrl.BASE_FEED_URL + feedData.getId());
            jsonObject.put("otherLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            jsonObject.put("imageUrl", image);
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.D("MainFeedFragment", "showNewShareDialog=share==audio===" + jsonObject);
        // Click callbacks from the share dialog are not acted on here.
        DialogUtils.showNewShareDialog(false, this, jsonObject, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean bean) {

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {

            }
        });
    }

    @Override
    public void finish() {
        // Every exit, including back, edit and delete, returns RESULT_OK with the current
        // mFeedData, so the caller sees the updated counts and state. It is null if the post never
        // loaded.
        Intent intent = new Intent();
        intent.putExtra(ARGUMENT_CLASS_FEED_DATA, mFeedData);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment request code is handled. The returned post's collect state and its
        // repost and comment counts are copied into mFeedData, the header is redrawn and the first
        // comment page is fetched again.
        if (resultCode == RESULT_OK) {
            if (requestCode == ARGUMENT_INT_COMMENT_REQUEST_CODE) {
                FeedData feedData = (FeedData) data.getSerializableExtra(ARGUMENT_CLASS_FEED_DATA);
                mFeedData.setIsTran(feedData.getIsTran());
                mFeedData.setTranNum(feedData.getTranNum());
                mFeedData.setCommentNum(feedData.getCommentNum());
                updateHeaderView();
                mViewModel.getCommentList(mFeedData.getId());
            }
        }
    }

    /**
     * Intent extra keys shared with callers and with this screen's result handling.
     */
    public static final String ARGUMENT_CLASS_FEED_ID = "feed_id";
    public static final String ARGUMENT_CLASS_FEED_DATA = "feed_data";
    public static final String ARGUMENT_BOOLEAN_COMMENT = "comment";
    /**
     * Request code matched in onActivityResult to take back post counts from another screen.
     */
    public static final int ARGUMENT_INT_COMMENT_REQUEST_CODE = 11;
}
