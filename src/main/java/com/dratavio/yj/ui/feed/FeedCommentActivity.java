/*
 * Lets the user comment on a feed item, optionally reposting it in the same step, and returns the
 * updated item to the screen that started it. show puts the FeedData and the repost flag into the
 * Intent and starts the screen for a result. onCreate binds the views, registers the reply
 * observer and then reads the extras. The send button hands the text to FeedViewModel.replyFeed.
 * When its LiveData fires, the activity raises the comment count, and the repost count if the
 * check is on, returns the item with RESULT_OK and finishes.
 */
package com.dratavio.yj.ui.feed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.utils.AppSystemHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

/**
 * Notes：评论或转发
 */
public class FeedCommentActivity extends BaseActivity {

    /**
     * Also the key of the result extra that carries the updated item back.
     */
    public static final String ARGUMENT_FEED_DATA = "feed_data";
    public static final String ARGUMENT_BOOLEAN_FEED_REPOST = "feed_repost";

    public ImageView mIvAvatar;
    public TextView mTvName;
    public TextView mTvContent;
    public ImageView mIvCheck;
    public LinearLayout mLLCheck;

    public EditText mEditText;
    public FeedViewModel mViewModel;
    public FeedData mData;
    /**
     * Toggled by the check row; read both when sending and when the reply result arrives.
     */
    public boolean mIsRepost;

    public ConstraintLayout mLLUserContent;

    /**
     * The views must be bound before this runs, since it writes to them.
     */
    private void iniData() {
        mData = (FeedData) getIntent().getSerializableExtra(ARGUMENT_FEED_DATA);
        mIsRepost = getIntent().getBooleanExtra(ARGUMENT_BOOLEAN_FEED_REPOST, false);
        // The check starts from the flag passed to show, or false when the extra is absent.
        mIvCheck.setImageResource(mIsRepost ? R.mipmap.icon_circle_check_on : R.mipmap.icon_circle_check_off);

        if (mData != null) {
            Glide.with(this).load(mData.getUserAvatar()).into(mIvAvatar);
            mTvName.setText(mData.getUserName());
            // Empty content hides the text view. With a topic the text becomes "#" + topic + " " +
            // content, so topic Yoga and content hi give "#Yoga hi".
            if (TextUtils.isEmpty(mData.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mData.getTopicName())) {
                    mTvContent.setText(mData.getContent());
                } else {
                    mTvContent.setText("#" + mData.getTopicName() + " " + mData.getContent());
                }
            }
        }

        mLLCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mIsRepost = !mIsRepost;
                mIvCheck.setImageResource(mIsRepost ? R.mipmap.icon_circle_check_on : R.mipmap.icon_circle_check_off);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(FeedCommentActivity.this).
                get(FeedViewModel.class);
        mViewModel.getReplyFeedLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                Intent intent = new Intent();
                // Counts are held as strings, and an empty count is taken as 0, so "" becomes "1"
                // and "5" becomes "6".
                int commentNum = TextUtils.isEmpty(mData.getCommentNum()) ? 0 : Integer.parseInt(mData.getCommentNum());
                mData.setCommentNum(String.valueOf(commentNum + 1));
                // With repost on, the repost count rises the same way and isTran is set to 1 on
                // the returned item.
                if (mIsRepost) {
                    int tranNum = TextUtils.isEmpty(mData.getTranNum()) ? 0 : Integer.parseInt(mData.getTranNum());
                    mData.setTranNum(String.valueOf(tranNum + 1));
                    mData.setIsTran(1);
                }
                intent.putExtra(ARGUMENT_FEED_DATA, mData);
                // The caller reads the changed item in its onActivityResult.
                setResult(RESULT_OK, intent);
                FeedCommentActivity.this.finish();
            }
        });
    }

    /**
     * Starts the screen for a result from a fragment; the result goes back to that fragment with
     * requestCode.
     */
    public static void show(Fragment fragment, FeedData feedData, boolean isRepost, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), FeedCommentActivity.class);
        intent.putExtra(ARGUMENT_FEED_DATA, feedData);
        intent.putExtra(ARGUMENT_BOOLEAN_FEED_REPOST, isRepost);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment variant, with the result delivered to the Activity.
     */
    public static void show(Activity activity, FeedData feedData, boolean isRepost, int requestCode) {
        Intent intent = new Intent(activity, FeedCommentActivity.class);
        intent.putExtra(ARGUMENT_FEED_DATA, feedData);
        intent.putExtra(ARGUMENT_BOOLEAN_FEED_REPOST, isRepost);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        // Every exit path (cancel, a successful reply, opening the detail) ends here, so the
        // keyboard is hidden after super.finish() each time.
        super.finish();
        AppSystemHelper.hideSoftKeyboard(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feed_comment);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                postComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEditText = findViewById(R.id.et_content);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvContent = findViewById(R.id.tv_content);
        mIvCheck = findViewById(R.id.iv_check);
        mLLCheck = findViewById(R.id.ll_check);
        mLLUserContent = findViewById(R.id.layout_user_content);

        mLLUserContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the detail of the original item via getOriginId and closes this screen; no
                // result is set on this path.
                FeedDetailActivity.show(FeedCommentActivity.this, mData.getOriginId(), -1);
                FeedCommentActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The reply observer is registered before the extras are read; both run after the views
        // are bound.
        initLife();
        iniData();
    }

    /**
     * Empty text only shows a toast. Otherwise the item id, the text and the current repost flag
     * go to the view model, and the screen stays open until the reply LiveData fires.
     */
    public void postComment() {
        String edit = mEditText.getText().toString();
        if (TextUtils.isEmpty(edit)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        mViewModel.replyFeed(mData.getId(), edit, mIsRepost);
    }


}
