// Stand-in for WenldBanner's AutoTurnViewPager: a ViewPager over a Holder and a data list that can turn its pages
// on a timer (wrapping to the first page when it may loop) and reports page taps.
package com.wenld.wenldbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wenld.wenldbanner.adapter.WenldPagerAdapter;
import com.wenld.wenldbanner.helper.Holder;

import java.util.List;

public class AutoTurnViewPager extends ViewPager {

    private final WenldPagerAdapter mAdapter = new WenldPagerAdapter();
    private boolean mCanTurn = true;
    private long mAutoTurnTime = 3000;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int next = getCurrentItem() + 1;
            if (next >= mAdapter.getCount()) {
                if (!mAdapter.isCanLoop()) return;
                next = 0;
            }
            setCurrentItem(next, next != 0);
            postDelayed(this, mAutoTurnTime);
        }
    };

    public AutoTurnViewPager(Context context) {
        this(context, null);
    }

    public AutoTurnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    public AutoTurnViewPager setPages(Holder holder) {
        mAdapter.setHolder(holder);
        return this;
    }

    @SuppressWarnings("unchecked")
    public AutoTurnViewPager setmDatas(List datas) {
        mAdapter.setmDatas(datas);
        restartTurning();
        return this;
    }

    public AutoTurnViewPager setCanTurn(boolean canTurn) {
        mCanTurn = canTurn;
        restartTurning();
        return this;
    }

    public AutoTurnViewPager setAutoTurnTime(long autoTurnTime) {
        mAutoTurnTime = autoTurnTime;
        restartTurning();
        return this;
    }

    public AutoTurnViewPager setCanLoop(boolean canLoop) {
        mAdapter.setCanLoop(canLoop);
        return this;
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    @Override
    public WenldPagerAdapter getAdapter() {
        return (WenldPagerAdapter) super.getAdapter();
    }

    private void restartTurning() {
        removeCallbacks(mTurn);
        if (mCanTurn && mAdapter.getCount() > 1) postDelayed(mTurn, mAutoTurnTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Turning waits while a finger is on the pager.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mTurn);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) restartTurning();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
