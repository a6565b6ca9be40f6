/*
 * Edits an existing feed post: the text, topic and media are prefilled from the FeedData passed to
 * show, new media is uploaded, and the post is saved. Send shows a progress dialog and calls
 * upload, which chooses the picture path or the video path. Pictures upload one at a time; each
 * FeedViewModel result stores path to URL in mUploadUrlMap and calls uploadPic again, while a
 * video result calls edit directly. edit joins the URLs and calls FeedViewModel.edit, and the
 * post-edit LiveData finishes the screen. The topic row opens a picker whose result replaces
 * mTopicId.
 */
package com.dratavio.yj.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.DialogUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedUploadPicData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.adapter.FeedPostPicAdapter;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.GridSpacingDecoration;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FeedEditActivity extends BaseActivity {

    /**
     * Request code for the topic picker; onActivityResult reacts only to this code with RESULT_OK.
     */
    public static final int ARGUMENT_INT_REQUEST_TOPIC = 11;
    public static final String ARGUMENT_CLASS_FEED_DATA = "feed_data";

    public EditText mEditText;
    public ImageView nIvTopic;
    public TextView mTvTopic;
    public RecyclerView mRvGrid;

    public FeedViewModel mViewModel;
    /**
     * Maps each local media path to its uploaded URL, and each "http" path to itself. It is never
     * cleared, so on a second send the paths already uploaded are skipped.
     */
    public Map<String, String> mUploadUrlMap = new HashMap<>();
    public FeedPostPicAdapter mPicAdapter;
    public String mFeedId;
    /**
     * Sent with the edit; it comes from the feed and is replaced when the user picks a topic.
     */
    public String mTopicId;


    /**
     * Starts the screen without a result. The FeedData extra is required, because initViewData
     * reads its fields directly.
     */
    public static void show(Context context, FeedData feedData) {
        Intent intent = new Intent(context, FeedEditActivity.class);
        intent.putExtra(ARGUMENT_CLASS_FEED_DATA, feedData);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feed_edit);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FeedEditActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The progress dialog stays up while the upload chain runs.
                DialogUtils.showDialog(FeedEditActivity.this);
                upload();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FeedTopicActivity.show(FeedEditActivity.this, ARGUMENT_INT_REQUEST_TOPIC);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mEditText = findViewById(R.id.et_content);
        nIvTopic = findViewById(R.id.iv_topic);
        mTvTopic = findViewById(R.id.tv_topic);
        mRvGrid = findViewById(R.id.rv_grid_pic);

        mPicAdapter = new FeedPostPicAdapter(this);
        // Adds the add-picture slot to the grid.
        mPicAdapter.appendAddPic();
        mRvGrid.setLayoutManager(new GridLayoutManager(this, 3));
        mRvGrid.setAdapter(mPicAdapter);
        // Three columns, with a 7dp gap converted to pixels.
        mRvGrid.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dp2px(this, 7.0F)));

        initLife();
        initViewData();
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(FeedEditActivity.this)
                .get(FeedViewModel.class);

        // Each picture result records its URL and resumes the loop in uploadPic, which uploads the
        // next pending picture or sends the edit.
        mViewModel.getUploadPicLiveData().observe(this, new Observer<FeedUploadPicData>() {
            @Override
            public void onChanged(@Nullable FeedUploadPicData feedUploadPicData) {
                mUploadUrlMap.put(feedUploadPicData.path, feedUploadPicData.fileUrl);
                uploadPic();
            }
        });

        // A single video result goes straight to edit.
        mViewModel.getUploadVideoLiveData().observe(this, new Observer<FeedUploadPicData>() {
            @Override
            public void onChanged(@Nullable FeedUploadPicData feedUploadPicData) {
                mUploadUrlMap.put(feedUploadPicData.path, feedUploadPicData.fileUrl);
                edit();
            }
        });

        // The screen closes once the edit has gone through.
        mViewModel.getPostEditLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                finish();
            }
        });
    }

    private void initViewData() {
        FeedData feedData = (FeedData) getIntent().getSerializableExtra(ARGUMENT_CLASS_FEED_DATA);

        if (!TextUtils.isEmpty(feedData.getContent())) {
            mEditText.setText(feedData.getContent());
            // Puts the cursor after the prefilled text.
            mEditText.setSelection(feedData.getContent().length());
        }
        if (!TextUtils.isEmpty(feedData.getTopicName())) {
            nIvTopic.setImageResource(R.mipmap.icon_circle_check_on);
            mTvTopic.setText(feedData.getTopicName());
        }
        mFeedId = feedData.getId();
        // Kept so that edit can send them even when no new topic is picked.
        mTopicId = feedData.getTopicId();

        String pics = feedData.getOther();
        if (!TextUtils.isEmpty(pics)) {
            // The stored media field is comma-separated, so "a.jpg,b.jpg" gives two entries, shown
            // with the feed's type.
            String[] picArray = pics.split(",");
            ArrayList<String> urls = new ArrayList<>();
            urls.addAll(Arrays.asList(picArray));
            mPicAdapter.setSelectedPicUrl(urls, feedData.getType());
        }

    }

    /**
     * The first selected item decides the path: if its type contains "video", the whole selection
     * goes through uploadVideo. With nothing selected, the edit is sent at once.
     */
    public void upload() {
        ArrayList<Photo> selectedList = mPicAdapter.getSelectedList();
        if (!AppCollectionHelper.isEmpty(selectedList)) {
            if (selectedList.get(0).type.contains("video")) {
                uploadVideo();
            } else {
                uploadPic();
            }
        } else {
            edit();
        }
    }

    /**
     * Starts at most one upload, then returns; the upload callback calls this method again. A path
     * starting with "http" maps to itself and is not uploaded again. Once no item is pending, the
     * edit is sent.
     */
    public void uploadPic() {
        ArrayList<Photo> selectedList = mPicAdapter.getSelectedList();
        for (int i = 0; i < selectedList.size(); i++) {
            Photo photo = selectedList.get(i);
            if (photo.path.startsWith("http")) {
                mUploadUrlMap.put(photo.path, photo.path);
            } else if (!mUploadUrlMap.containsKey(photo.path)) {
                mViewModel.uploadPic(photo.type, photo.path);
                return;
            }
        }
        edit();
    }


    /**
     * Only the first selected path is used. An "http" path maps to itself and the edit is sent at
     * once; otherwise the result arrives through the video LiveData.
     */
    public void uploadVideo() {
        ArrayList<String> paths = mPicAdapter.getSelectPath();
        if (paths.size() > 0) {
            if (paths.get(0).startsWith("http")) {
                mUploadUrlMap.put(paths.get(0), paths.get(0));
                edit();
                return;
            }
            mViewModel.uploadVideo(paths.get(0));
        } else {
            edit();
        }
    }

    /**
     * Joins the uploaded URL of each selected item with commas, so two URLs u1 and u2 give
     * "u1,u2". The order follows the order of selection.
     */
    public void edit() {
        String content = mEditText.getText().toString();

        String mPicUrl = "";
        ArrayList<Photo> selectedList = mPicAdapter.getSelectedList();
        if (!AppCollectionHelper.isEmpty(selectedList)) {
            for (int i = 0; i < selectedList.size(); i++) {
                // Items with no mapped URL are left out rather than leaving an empty slot between
                // commas.
                String value = mUploadUrlMap.get(selectedList.get(i).path);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                if (!TextUtils.isEmpty(mPicUrl)) {
                    mPicUrl += ",";
                }
                mPicUrl += value;
            }
        }

        // The text may be empty; the adapter's isVideo flag is passed along with the URLs.
        mViewModel.edit(mFeedId, mTopicId, content, mPicUrl, mPicAdapter.isVideo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the id under "topic_id" and the name under "topic"; the id replaces
        // mTopicId for the next edit call.
        if (resultCode == RESULT_OK && requestCode == ARGUMENT_INT_REQUEST_TOPIC) {
            mTopicId = data.getStringExtra("topic_id");
            String topicName = data.getStringExtra("topic");
            nIvTopic.setImageResource(R.mipmap.icon_circle_check_on);
            mTvTopic.setText(topicName);
        }
    }
}
