/*
 * Composes a feed post from free text, an optional topic and the pictures or single video picked
 * in the grid adapter, then uploads the media and publishes the post. Sending shows a dialog and
 * calls upload(), which chooses the video path or the picture path by the first selected item.
 * Pictures are uploaded one per round trip: each LiveData result stores its url in mUploadUrlMap
 * and calls uploadPic() again until every photo has a url, then post() joins the urls and calls
 * the ViewModel. A successful post clears the draft, returns RESULT_OK and finishes. Unsent text
 * is kept as a draft on back or hide and restored on the next create.
 */
package com.dratavio.yj.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedUploadPicData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.adapter.FeedPostPicAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.GridSpacingDecoration;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedPostActivity extends BaseActivity {
    public static final String ARGUMENT_STRING_TOPIC_ID = "topicId";
    public static final String ARGUMENT_STRING_TOPIC_NAME = "topicName";
    /**
     * Request code used to launch FeedTopicActivity, and the only one onActivityResult reacts to.
     */
    public static final int ARGUMENT_INT_REQUEST_TOPIC = 11;

    public EditText mEditText;
    public ImageView nIvTopic;
    public TextView mTvTopic;
    public RecyclerView mRvGrid;
    public FeedPostPicAdapter mPicAdapter;

    public FeedViewModel mViewModel;

    public String mTopicId;
    /**
     * Maps a local file path to its uploaded url, and is shared by the upload observers,
     * uploadPic() and post(). It is never cleared here, so sending again after a failed post skips
     * the photos already uploaded.
     */
    public Map<String, String> mUploadUrlMap = new HashMap<>();

    /**
     * Preselects a topic: onCreate shows topicName and the checked icon only when the id is
     * non-empty.
     */
    public static void show(Activity activity, String TopicId, String topicName, int requestCode) {
        Intent intent = new Intent(activity, FeedPostActivity.class);
        intent.putExtra(ARGUMENT_STRING_TOPIC_ID, TopicId);
        intent.putExtra(ARGUMENT_STRING_TOPIC_NAME, topicName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes no topic extras, so mTopicId stays null until one is picked through
     * FeedTopicActivity.
     */
    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), FeedPostActivity.class), requestCode);
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);

        // each finished picture upload triggers the next one, or the post when all are done
        mViewModel.getUploadPicLiveData().observe(this, new Observer<FeedUploadPicData>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable FeedUploadPicData feedUploadPicData) {
                // The key must be the same Photo.path that uploadPic() checks with containsKey;
                // without this put, uploadPic() would upload the same photo again on every result.
                mUploadUrlMap.put(feedUploadPicData.path, feedUploadPicData.fileUrl);
                uploadPic();
            }
        });

        mViewModel.getUploadVideoLiveData().observe(this, new Observer<FeedUploadPicData>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable FeedUploadPicData feedUploadPicData) {
                mUploadUrlMap.put(feedUploadPicData.path, feedUploadPicData.fileUrl);
                // A single video goes straight to post() with no loop, unlike pictures.
                post();
            }
        });

        mViewModel.getPostLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable String s) {
                // Saving an empty string makes the TextUtils.isEmpty check in onCreate skip
                // restoring a draft next time.
                DeviceDataShare.getInstance().saveDraft("");
                FeedPostActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Only non-empty text is saved, so hiding with an empty box leaves any earlier draft in place.
     */
    @Override
    public void hideActivity() {
        super.hideActivity();

        String content = mEditText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            DeviceDataShare.getInstance().saveDraft(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the previous topic and icon unchanged.
        if (resultCode == RESULT_OK && requestCode == ARGUMENT_INT_REQUEST_TOPIC) {
            mTopicId = data.getStringExtra(FeedTopicActivity.ARGUMENT_TOPIC_ID);
            String topic = data.getStringExtra(FeedTopicActivity.ARGUMENT_TOPIC);
            mTvTopic.setText(topic);
            nIvTopic.setImageResource(R.drawable.feed_topic_icon_check_yes);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_post);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    DeviceDataShare.getInstance().saveDraft(content);
                }

                FeedPostActivity.this.finish();
            }
        });

        findViewById(R.id.vQuote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears before upload() starts, covering the whole upload-then-post
                // sequence.
                DialogUtils.showDialog(FeedPostActivity.this);
                upload();
            }
        });

        findViewById(R.id.topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedTopicActivity.show(FeedPostActivity.this, ARGUMENT_INT_REQUEST_TOPIC);
            }
        });

        mEditText = findViewById(R.id.vEditText);
        nIvTopic = findViewById(R.id.icon);
        mTvTopic = findViewById(R.id.tvTitle);
        mRvGrid = findViewById(R.id.rv_grid);

        mPicAdapter = new FeedPostPicAdapter(this);
        mPicAdapter.appendAddPic();
        mRvGrid.setLayoutManager(new GridLayoutManager(this, 3));
        mRvGrid.setAdapter(mPicAdapter);
        // The 7dp gap is converted to pixels for the current screen density.
        mRvGrid.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dp2px(this, 7.0F)));

        if (getIntent() != null) {
            mTopicId = getIntent().getStringExtra(ARGUMENT_STRING_TOPIC_ID);
            String topicName = getIntent().getStringExtra(ARGUMENT_STRING_TOPIC_NAME);
            if (!TextUtils.isEmpty(mTopicId)) {
                mTvTopic.setText(topicName);
                nIvTopic.setImageResource(R.drawable.feed_topic_icon_check_yes);
            }
        }

        String content = DeviceDataShare.getInstance().getDraft();
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            // Puts the cursor after the restored draft so typing continues at its end.
            mEditText.setSelection(mEditText.getText().length());
        }

        // Runs last because the observers use mEditText and mPicAdapter, which must already be
        // bound.
        initLife();
    }

    public void post() {
        String content = mEditText.getText().toString();
        String imgs = "";

        // comma-separated list of the uploaded file urls
        ArrayList<Photo> selectedList = mPicAdapter.getSelectedList();
        if (!AppCollectionHelper.isEmpty(selectedList)) {
            // The order follows the selection; only the urls of the selected items are joined.
            for (Photo photo : selectedList) {
                // Items without a url are skipped; for selections A, B and C where only A and C
                // have urls, imgs becomes "urlA,urlC".
                String url = mUploadUrlMap.get(photo.path);
                if (TextUtils.isEmpty(url)) continue;
                if (!TextUtils.isEmpty(imgs)) imgs += ",";
                imgs += url;
            }
        }

        // imgs stays "" when nothing is selected, so a text-only post is sent.
        mViewModel.post(mTopicId, content, imgs, mPicAdapter.isVideo());
    }

    public void upload() {
        ArrayList<Photo> selectedList = mPicAdapter.getSelectedList();
        if (!AppCollectionHelper.isEmpty(selectedList)) {
            // Only the first item's type picks the path; any type string containing "video" takes
            // the video branch.
            Photo photo = selectedList.get(0);
            if (photo.type.contains("video")) {
                uploadVideo();
            } else {
                uploadPic();
            }
        } else {
            post();
        }
    }

    public void uploadPic() {
        // uploads the first photo not uploaded yet; posts once every photo has a url
        ArrayList<Photo> selectedList = mPicAdapter.getSelectedList();
        // Rescans from the start on each call: with 3 photos this runs 4 times, 3 uploading one
        // photo each and the last finding all paths in the map and posting.
        for (int i=0; i<selectedList.size(); i++) {
            Photo photo = selectedList.get(i);
            if (!mUploadUrlMap.containsKey(photo.path)) {
                mViewModel.uploadPic(photo.type, photo.path);
                return;
            }
        }

        post();
    }

    public void uploadVideo() {
        ArrayList<String> paths = mPicAdapter.getSelectPath();
        // Only the first selected path is uploaded; with no paths the post goes out without media.
        if (paths.size() > 0) {
            mViewModel.uploadVideo(paths.get(0));
        } else {
            post();
        }
    }
}
