/*
 * Topic picker that FeedPostActivity starts for a result: it slides up from the bottom, lists and
 * searches topics through FeedViewModel, and returns the tapped topic. The id and name go back in
 * the result intent under ARGUMENT_TOPIC_ID and ARGUMENT_TOPIC with RESULT_OK. Closing without a
 * pick finishes with no result set. The full list loads on creation, and each change to the search
 * text reloads it.
 */
package com.dratavio.yj.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedTopicListData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.adapter.FeedTopicAdater;
import com.dratavio.yj.utils.AppSystemHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FeedTopicActivity extends BaseActivity {
    public RecyclerView mRvContent;
    public EditText mEditText;
    public FeedTopicAdater mAdapter;

    public FeedViewModel mViewModel;

    public static void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FeedTopicActivity.class), requestCode);
        // Called right after starting the activity so the slide-up enter animation applies to this
        // transition; 0 leaves the caller without an exit animation.
        activity.overridePendingTransition(R.anim.bottom_to_top_in, 0);
    }

    /**
     * FeedPostActivity.onActivityResult reads these two keys.
     */
    public static final String ARGUMENT_TOPIC_ID = "topic_id";
    public static final String ARGUMENT_TOPIC = "topic";

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);

        mViewModel.getTopicLiveData().observe(this, new Observer<FeedTopicListData>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable FeedTopicListData feedTopicListData) {
                // Each response replaces the list instead of appending to it.
                mAdapter.setNewData(feedTopicListData.getData());
            }
        });

        mViewModel.getTopicList("", 0);
    }

    @Override
    public void finish() {
        super.finish();
        AppSystemHelper.hideSoftKeyboard(this);
        // Called after super.finish() so the closing transition slides down for both the close
        // button and a picked topic.
        overridePendingTransition(0, R.anim.bottom_to_top_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_topic);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new FeedTopicAdater();
        mEditText = findViewById(R.id.et_search);
        mRvContent = findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mAdapter);

        // return the picked topic to the caller
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(ARGUMENT_TOPIC_ID, mAdapter.getItem(position).getId());
                intent.putExtra(ARGUMENT_TOPIC, mAdapter.getItem(position).getName());
                // The result is set before finish(), so the caller receives RESULT_OK together
                // with the id and name.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Runs before the watcher is attached, because onTextChanged uses mViewModel.
        initLife();

        // reload the topic list as the search text changes
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box sends "" to restore the unfiltered list; any other text is sent as
                // the keyword on each keystroke.
                if (!TextUtils.isEmpty(s)) {
                    mViewModel.getTopicList(s.toString(), 0);
                } else {
                    mViewModel.getTopicList("", 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
