/*
 * Lets the user browse and search topics, and opens FeedListForTopicActivity for the tapped topic
 * instead of returning a result. It is started with a plain startActivity from any Context. On
 * creation it requests the full list with an empty keyword, and each change to the search text
 * sends a new request. Every LiveData result replaces the whole adapter list.
 */
package com.dratavio.yj.ui.feed;

import android.content.Context;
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
import com.dratavio.yj.ui.feed.adapter.FeedTopicAdapter2;
import com.dratavio.yj.utils.AppSystemHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FeedTopic2Activity extends BaseActivity {
    public RecyclerView mRvContent;
    public EditText mEditText;
    public FeedTopicAdapter2 mAdapter;

    public FeedViewModel mViewModel;

    public static void show(Context context) {
        context.startActivity(new Intent(context, FeedTopic2Activity.class));
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);

        mViewModel.getTopicLiveData().observe(this, new Observer<FeedTopicListData>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable FeedTopicListData feedTopicListData) {
                // setNewData swaps in the latest response, so the list always shows the last
                // request that returned.
                mAdapter.setNewData(feedTopicListData.getData());
            }
        });

        // Same arguments the watcher sends when the search box is cleared.
        mViewModel.getTopicList("", 0);
    }

    @Override
    public void finish() {
        super.finish();
        AppSystemHelper.hideSoftKeyboard(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_topic_2);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new FeedTopicAdapter2();
        mEditText = findViewById(R.id.et_search);
        mRvContent = findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped topic's id and name, both read from the adapter at the clicked
                // position.
                FeedListForTopicActivity.show(FeedTopic2Activity.this, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getName());
            }
        });

        // Must run before the watcher is added, since the watcher calls mViewModel, which initLife
        // creates.
        initLife();

        // reload the topic list as the search text changes
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends a request; clearing the box sends "" and brings back the
                // unfiltered list.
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
