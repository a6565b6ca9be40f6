/*
 * Shows a swipeable picture guide at startup and, when its button is tapped, either opens
 * AdPageActivity or goes to the main or login screen. onCreate reads adPageResult from the
 * launching intent and finds the button, pager and dot indicators in initView. It then builds one
 * stretched ImageView for each drawable in pics and hands them to the pager adapter. Page changes
 * move the highlighted dot and toggle the button, while jumpAD uses adPageResult and the static
 * AdPageActivity.showADStatus flag to pick the destination.
 */
package com.dratavio.yj.ui.activity.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.adapter.index.SplashViewPagerAdapter;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;

public class AndyViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public ViewPager vp;
    public SplashViewPagerAdapter vpAdapter;
    public List<View> views;
    // 底部小点
    public ImageView[] dots;
    public int currentIndex;
    /**
     * Sets the page count, the number of dots read from the layout and the range check in
     * setCurDot; with one entry, the dot row is hidden and the button is shown at once.
     */
    public static final int[] pics = {R.drawable.bg_test};
    public Button button;
    /**
     * Read from the launching intent. A value of 1 goes straight to the next page. A value of 2
     * opens the ad page if it is not already marked as shown. Any other value, including the
     * default 0, goes to the next page.
     */
    public int adPageResult = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andy_view_pager);
        ParallaxHelper.getInstance().disableParallaxBack(this);
        adPageResult = getIntent().getIntExtra("adPageResult", 0);
        initView();
        // 初始化引导图片列表
        views = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < pics.length; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ad_page_item, null, false);
            // Each page is a plain ImageView whose picture is stretched with FIT_XY.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(mParams);
            imageView.setImageResource(pics[i]);
            views.add(imageView);
        }
        vpAdapter = new SplashViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                jumpAD();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 初始化布局组件
     */
    @Override
    public void initView() {
        button = (Button) findViewById(R.id.button);
        vp = (ViewPager) findViewById(R.id.viewpager);
        // initDots must run after the button is found, because it sets the button's visibility.
        initDots();
        setCurDot(0);
    }

    /**
     * 初始化底部小点
     */
    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        dots = new ImageView[pics.length];
        // With a single picture there is nothing to swipe, so the dots are hidden and the button
        // is shown immediately.
        if (pics.length == 1) {
            ll.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        }
        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            // The dots are the existing children of the ll layout, so it must contain at least
            // pics.length ImageViews.
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);// 设置底部小点默认不选中
            dots[i].setTag(i);
        }
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);// 设置当前的底部小点为选中
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurDot(position);

        // The button is shown only when the page at index 2 is selected and hidden on every other
        // page.
        if (position == 2) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前的小点的位置
     */
    private void setCurDot(int positon) {
        // Out-of-range positions are ignored; with one picture, only position 0 passes.
        if (positon < 0 || positon > pics.length - 1) {
            return;
        }
        System.out.println("positon=" + positon);
        // The previous dot is reset to the unselected drawable and untinted before the new one is
        // highlighted. For example, moving from 0 to 1 clears dot 0, then enables and tints dot 1.
        if (positon != currentIndex) {
            dots[currentIndex].setColorFilter(0);
            dots[currentIndex].setImageResource(R.drawable.yd_page_vp_no_select); // 正常情况
            // 原来选中的小点
            dots[currentIndex].setEnabled(false);
        }

        dots[positon].setEnabled(true);

        System.out.println("currentIndex=" + currentIndex);

        currentIndex = positon;
        dots[currentIndex].setColorFilter(Color.parseColor("#F84E35"));//给选中的小点着色
    }

    private void jumpAD() {
        if (adPageResult == 1) {
            startActivityToNext();
        } else if (adPageResult == 2) {
            // The flag is set before launching. While it stays true, later calls go to the next
            // page instead of opening another ad page. AdPageActivity clears it in its finish.
            if (!AdPageActivity.showADStatus) {
                AdPageActivity.showADStatus = true;
                // The ad page is launched only from a live activity, and the transition animation
                // is turned off so the switch looks immediate.
                if (this.activity != null && !this.activity.isDestroyed()) {
                    Intent intent2 = new Intent(activity, AdPageActivity.class);
                    startActivity(intent2);
                    finish();//结束当前的Activity的生命周期
                    overridePendingTransition(0, 0);//关闭Activity切换动画
                }
            } else {
                startActivityToNext();
            }
        } else {
            startActivityToNext();
        }
    }

    /**
     * 跳转下一个页面
     */
    private void startActivityToNext() {
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean data = (userInfo == null ? null : userInfo.getData());
        Intent intent = new Intent();
        // Unlike AdPageActivity, a logged-in user goes directly to MainActivity without the role
        // or interest checks.
        if (data != null && !StringUtils.isBlank(data.getUserId())) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        LogUtils.D(TAG, "postDelayedMessage=启动后续=");
        startActivity(intent);
        // The guide closes after launching, so back navigation does not return to it.
        finish();
    }
}
