// Stand-in for youth banner 1.4's Banner: pages through its images on a timer, in a loop, with a row of dots as
// indicator, and reports taps on a page to its OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mStyle = 1, mDelayTime = 2000;
    private boolean mPlaying;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int n = mImages.size();
            if (n < 2) return;
            // From the copy of the first image (page n+1) jump to the real first page, then go on at once.
            int next = mPager.getCurrentItem() % (n + 1) + 1;
            if (next == 1) {
                mPager.setCurrentItem(1, false);
                post(this);
            } else {
                mPager.setCurrentItem(next);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        // The attribute set reaches only FrameLayout. The library's own banner attributes, such as
        // its delay or indicator size, are not read, so the fields keep the defaults set above.
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    ((GradientDrawable) mIndicator.getChildAt(i).getBackground()).setColor(i == toReal(position) ? Color.WHITE : 0x88FFFFFF);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pages 0 and n+1 are copies of the last and first image: jump to the real one.
                int n = mImages.size(), cur = mPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && n > 1 && (cur == 0 || cur == n + 1)) {
                    mPager.setCurrentItem(cur == 0 ? n : 1, false);
                }
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private int toReal(int position) {
        int n = mImages.size();
        return n <= 1 ? 0 : (position - 1 + n) % n;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** 0 shows no indicator; the other styles show the dots. */
    public Banner setBannerStyle(int bannerStyle) {
        // Only 0 is treated apart here. Styles 2 to 5, which in the library show a page number or
        // a title, give the same dots as style 1.
        mStyle = bannerStyle;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        mIndicator.setGravity(type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        mImages.addAll(imageUrls);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        mIndicator.removeAllViews();
        mIndicator.setVisibility(mStyle != 0 && mImages.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < mImages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == 0 ? Color.WHITE : 0x88FFFFFF);
            View v = new View(getContext());
            v.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(v, lp);
        }
        mPager.setAdapter(new BannerPagerAdapter());
        mPager.setCurrentItem(mImages.size() > 1 ? 1 : 0, false);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(mTask);
        mPlaying = true;
        postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the timer; lifting it starts the timer again.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mTask);
        else if (mPlaying && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) postDelayed(mTask, mDelayTime);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size() > 1 ? mImages.size() + 2 : mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toReal(position);
            ImageView view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) mImageLoader.displayImage(getContext(), mImages.get(real), view);
            view.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
