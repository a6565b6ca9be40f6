/*
 * Shows the feed item being answered (avatar, name, content) and sends a reply to the comment id
 * passed in the intent. The FeedData and comment id arrive as extras from either show() overload
 * and are read in iniData(). When the ViewModel's reply LiveData emits, the feed's comment count
 * is raised by one, and the updated FeedData is returned to the caller under the same extra key
 * with RESULT_OK.
 */
package com.dratavio.yj.ui.feed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.DialogUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.utils.AppSystemHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

public class FeedReplyCommentActivity extends BaseActivity {
    /**
     * The same key carries the FeedData in and the updated copy back out; the value is read with
     * getSerializableExtra, so FeedData travels as a Serializable.
     */
    public static final String ARGUMENT_FEED_DATA = "feed_data";
    public static final String ARGUMENT_STRING_COMMENT_ID = "comment_id";

    public EditText mEditText;
    public ImageView mIvAvatar;
    public TextView mTvName;
    public TextView mTvContent;

    public FeedViewModel mViewModel;

    public FeedData mData;
    public String mCommentId;

    public static void show(Activity activity, FeedData data, String commentId, int requestCode) {
        Intent intent = new Intent(activity, FeedReplyCommentActivity.class);
        intent.putExtra(ARGUMENT_FEED_DATA, data);
        intent.putExtra(ARGUMENT_STRING_COMMENT_ID, commentId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void show(Fragment fragment, FeedData data, String commentId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), FeedReplyCommentActivity.class);
        intent.putExtra(ARGUMENT_FEED_DATA, data);
        intent.putExtra(ARGUMENT_STRING_COMMENT_ID, commentId);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void iniData() {
        mData = (FeedData) getIntent().getSerializableExtra(ARGUMENT_FEED_DATA);
        mCommentId = getIntent().getStringExtra(ARGUMENT_STRING_COMMENT_ID);

        if (mData != null) {
            Glide.with(this)
                    .load(mData.getUserAvatar())
                    .into(mIvAvatar);
            mTvName.setText(mData.getUserName());
            // Empty content hides the text view; the topic prefix is not shown on its own.
            if (TextUtils.isEmpty(mData.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mData.getTopicName())) {
                    mTvContent.setText(mData.getContent());
                } else {
                    // For topic "Travel" and content "hello" the view shows "#Travel hello".
                    mTvContent.setText("#" + mData.getTopicName() + " " + mData.getContent());
                }
            }
        }
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);

        // on a successful reply, bump the comment count and hand the updated feed back
        mViewModel.getReplyCommentLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable String feedComment) {
                Intent intent = new Intent();
                // An empty count counts as 0, so "" becomes "1" and "4" becomes "5";
                // Integer.parseInt throws NumberFormatException on a non-numeric count.
                int num = TextUtils.isEmpty(mData.getCommentNum())? 0 : Integer.parseInt(mData.getCommentNum());
                mData.setCommentNum(String.valueOf(++num));
                intent.putExtra(ARGUMENT_FEED_DATA, mData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Every close path, back or after a reply, goes through here, so the soft keyboard is hidden
     * each time.
     */
    @Override
    public void finish() {
        super.finish();
        AppSystemHelper.hideSoftKeyboard(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_reply_comment);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.vQuote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown only for non-empty text, because postComment() returns early
                // with a toast when the text is empty.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    DialogUtils.showDialog(FeedReplyCommentActivity.this);
                }
                postComment();
            }
        });

        mEditText = findViewById(R.id.vEditText);
        mIvAvatar = findViewById(R.id.vIcon);
        mTvName = findViewById(R.id.vName);
        mTvContent = findViewById(R.id.tvContent);

        // The observer is registered before iniData() loads mData, which the observer later reads
        // and updates.
        initLife();
        iniData();
    }

    public void postComment() {
        String content = mEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        mViewModel.replyComment(content, mCommentId);
    }
}
