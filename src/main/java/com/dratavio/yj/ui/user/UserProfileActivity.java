/*
 * Shows one user's profile page, with header details, follow, block and report actions, and a list
 * of that user's feed items. onCreate reads the user id from the launch Intent, which show() puts
 * there. It then wires the views, subscribes to UserViewModel's LiveData streams and asks the view
 * model for the profile and the first feed page. Taps on action buttons show a loading dialog and
 * call the view model. The results come back through the observers, which switch button visibility
 * and labels. When the id matches the device's stored user id, the follow, block and report
 * controls are hidden.
 */
package com.dratavio.yj.ui.user;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedListBean;
import com.dratavio.yj.data.user.UserProfileData;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.FeedDetailActivity;
import com.dratavio.yj.ui.user.adapter.FeedUserAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.dratavio.yj.widget.BaseAlertDialog;
import com.dratavio.yj.widget.RoundGradientLayout;
import com.dratavio.yj.widget.behavior.FixAppBarLayout;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class UserProfileActivity extends BaseActivity {
    /**
     * Intent extra key that show() writes and onCreate reads.
     */
    public static final String ARGUMENT_STRING_USER_ID = "user_id";

    public ImageView mIvAvatar;
    public TextView mTvName;
    public TextView mTvBlock;
    public TextView mTvReport;
    public ImageView mIvVerify;
    public TextView mTvVerify;
    public TextView mTvFanNum;
    public TextView mTvFollowNum;
    public RoundGradientLayout ll_follow;
    public RoundFrameLayout ll_followed;
    public SmartRefreshLayout mRefreshLayout;
    public FixAppBarLayout mAppBarLayout;
    public RecyclerView mRvList;
    public FeedUserAdapter mFeedAdapter;

    public UserViewModel mViewModel;

    public String mUserId;
    /**
     * Set by the profile observer. The block observer later flips the block flag on this same
     * object.
     */
    public UserProfileData mUserProfileData; // 个人资料

    /**
     * The launched page needs a non-empty id; with a null or empty id, onCreate shows an error
     * toast and finishes at once.
     */
    public static void show(Context context, String userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(ARGUMENT_STRING_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        mUserId = getIntent().getStringExtra(ARGUMENT_STRING_USER_ID);
        // Returning here, before any view or view model is set up, means every later step can rely
        // on mUserId being non-empty.
        if (TextUtils.isEmpty(mUserId)) {
            AppToastHelper.showShort("数据出错，请稍后重试");
            finish();
            return;
        }
        // Order matters: initLife creates mViewModel, which the refresh listener and initData1
        // use, and its observers write to views that initView1 must look up first.
        initView1();
        initLife();
        initData1();
    }

    public void initView1() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvBlock = findViewById(R.id.tv_block);
        mTvReport = findViewById(R.id.tv_report);
        mIvVerify = findViewById(R.id.iv_verify);
        mTvVerify = findViewById(R.id.tv_verify);
        mTvFanNum = findViewById(R.id.tv_fan_num);
        mTvFollowNum = findViewById(R.id.tv_follow_num);
        ll_follow = findViewById(R.id.ll_follow);
        ll_followed = findViewById(R.id.ll_followed);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mRvList = findViewById(R.id.rv_list);
        mFeedAdapter = new FeedUserAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mFeedAdapter.bindToRecyclerView(mRvList);
        // The adapter shows this layout whenever its data list is empty.
        mFeedAdapter.setEmptyView(R.layout.layout_empty);

        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the whole feed list; the result goes to the getMyFeedLiveData
                // observer, which also stops the refresh animation.
                mViewModel.getMyFeedList(mUserId);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new FixAppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(FixAppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. For example, collapsing by 120 px gives -120, so -(-120) = 120 > 0
                // and refresh is turned off. Pull-to-refresh is therefore only enabled while the
                // header is fully shown.
                if (-verticalOffset <= 0) {
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });

        mFeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedData data = mFeedAdapter.getItem(position);
                FeedDetailActivity.show(activity, data.getOriginId(), -1);
                // Clears the unread flag on the local item and redraws the list, so the marker
                // goes away without another fetch.
                mFeedAdapter.getItem(position).setHasUnread(0);
                mFeedAdapter.notifyDataSetChanged();
            }
        });

        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Follow sends true and unfollow sends false. The result arrives in the follow
                // observer, which swaps the two buttons.
                DialogUtils.showDialog(activity);
                mViewModel.followFriend(mUserId, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_followed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                DialogUtils.showDialog(activity);
                mViewModel.followFriend(mUserId, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Hides the controls for the user's own profile before any data arrives; the profile
        // observer repeats this check on each emission.
        if (mUserId.equals(DeviceDataShare.getInstance().getUserId())) {
            ll_follow.setVisibility(View.GONE);
            ll_followed.setVisibility(View.GONE);
            mTvBlock.setVisibility(View.GONE);
            mTvReport.setVisibility(View.GONE);
        }
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        // Runs on each profile emission and rebuilds the header; the code reads data without a
        // null check.
        mViewModel.getUserProfileLiveData().observe(this, new Observer<UserProfileData>() {
            @Override
            public void onChanged(@Nullable final UserProfileData data) {
                mUserProfileData = data;
                Glide.with(activity)
                        .load(data.getUserAvatar())
                        .into(mIvAvatar);
                mTvName.setText(data.getUserName());
                // Joins hospital and department with a hyphen, for example "X" and "Y" give "X-Y".
                mTvVerify.setText(data.getHospital() + "-" + data.getDepartment());
                if (data.getIsAuth() == 1) {
                    mIvVerify.setVisibility(View.VISIBLE);
                } else {
                    mIvVerify.setVisibility(View.GONE);
                }
                mTvFanNum.setText(data.getFansCount());
                mTvFollowNum.setText(data.getConcernCount());

                if (mUserId.equals(DeviceDataShare.getInstance().getUserId())) {
                    ll_follow.setVisibility(View.GONE);
                    ll_followed.setVisibility(View.GONE);
                    mTvBlock.setVisibility(View.GONE);
                    mTvReport.setVisibility(View.GONE);
                } else {
                    // isConcern == 1 means already followed, so only the followed button shows.
                    if (data.getIsConcern() == 1) {
                        ll_follow.setVisibility(View.GONE);
                        ll_followed.setVisibility(View.VISIBLE);
                    } else {
                        ll_follow.setVisibility(View.VISIBLE);
                        ll_followed.setVisibility(View.GONE);
                    }
                    // Colour and label both depend on isBlock == 1, and the block observer sets
                    // them the same way.
                    mTvBlock.setTextColor(Color.parseColor(data.getIsBlock() == 1 ? "#1C1C1C" : "#FD2B37"));
                    mTvBlock.setText(data.getIsBlock() == 1 ? "取消拉黑" : "拉黑");
                    // The listener captures this emission's data, which is the same object stored
                    // in mUserProfileData. When the block observer sets the flag on it, the next
                    // tap sends the opposite request. For example, isBlock 0 sends block=true, the
                    // result sets 1, and the next tap sends false.
                    mTvBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            DialogUtils.showDialog(activity);
                            if (data.getIsBlock() == 1) {
                                mViewModel.blockUser(mUserId, false);
                            } else {
                                mViewModel.blockUser(mUserId, true);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    mTvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Two-button confirm dialog. The first button only dismisses. The
                            // second dismisses, shows the loading dialog and sends the report.
                            AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(UserProfileActivity.this);
                            dialog.content("是否举报该用户");
                            dialog.btnText("否", "是");
                            dialog.btnNum(2);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick(BaseAlertDialog baseAlertDialog) {
                                            baseAlertDialog.dismiss();
                                        }
                                    },
                                    new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick(BaseAlertDialog baseAlertDialog) {
                                            baseAlertDialog.dismiss();
                                            DialogUtils.showDialog(activity);
                                            mViewModel.reportUser(mUserId);
                                        }
                                    });
                            dialog.show();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
        });

        // true means now following, so the follow button is hidden and the followed button is
        // shown.
        mViewModel.getFollowLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    ll_follow.setVisibility(View.GONE);
                    ll_followed.setVisibility(View.VISIBLE);
                } else {
                    ll_follow.setVisibility(View.VISIBLE);
                    ll_followed.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getMyFeedLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean listBean) {
                // Stops the pull-to-refresh animation before replacing the list contents.
                mRefreshLayout.finishRefresh();
                mFeedAdapter.setNewData(listBean.getData());
                // A page shorter than 10 items is treated as the last page. For example, 7 items
                // calls loadMoreEnd, while exactly 10 leaves loading open.
                if (listBean.getData().size() < 10) {
                    mFeedAdapter.loadMoreEnd();
                }
            }
        });

        mViewModel.getMyMoreFeedLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean listBean) {
                // Appends a further page and applies the same rule that fewer than 10 items means
                // the end.
                mFeedAdapter.addData(listBean.getData());
                if (listBean.getData().size() < 10) {
                    mFeedAdapter.loadMoreEnd();
                }
            }
        });

        mViewModel.getBlockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Stores the result as 1 or 0 on the shared profile object and redraws the label
                // from it, so the block listener reads the updated flag.
                mUserProfileData.setIsBlock(aBoolean ? 1 : 0);
                mTvBlock.setTextColor(Color.parseColor(mUserProfileData.getIsBlock() == 1 ? "#1C1C1C" : "#FD2B37"));
                mTvBlock.setText(mUserProfileData.getIsBlock() == 1 ? "取消拉黑" : "拉黑");
            }
        });
    }

    /**
     * Initial requests for the profile and the first feed page; each result reaches its observer
     * registered in initLife.
     */
    private void initData1() {
        mViewModel.loadUserProfile(mUserId);
        mViewModel.getMyFeedList(mUserId);
    }

}
