/*
 * Holds the main feed screen: one MainFeedFragment placed in the fragment container, and a back
 * button that closes the activity.
 */
package com.dratavio.yj.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.main.MainFeedFragment;

/**
 * 圈子主界面。
 */
public class FeedMainActivity extends BaseActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, FeedMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_main);
        // Because replace removes whatever the container already holds, a recreated activity swaps
        // its restored fragment for a new one.
        replaceFragment(R.id.fragment_container, new MainFeedFragment());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Ignores a null fragment. commit schedules the swap instead of running it at once.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerViewId, fragment);
            transaction.commit();
        }
    }
}
