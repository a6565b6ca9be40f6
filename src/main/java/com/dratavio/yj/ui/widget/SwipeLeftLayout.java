/*
 * Row that reveals a right-hand menu when dragged left: it inflates a content area and a menu side
 * by side in a horizontal LinearLayout and scrolls itself between 0 and mHolderWidth pixels.
 * onInterceptTouchEvent records the touch-down point and claims mostly horizontal leftward drags.
 * onTouchEvent then follows the finger and, on release, snaps open or closed through the Scroller
 * that computeScroll advances each frame. A static list shared by all instances records the last
 * opened row, so releasing one row first closes the recorded one. Listeners get SLIDE_STATUS_ON or
 * SLIDE_STATUS_OFF on release and when shrink closes an open row.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.dratavio.yj.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description:自定义滑动左侧详情菜单
 */
public class SwipeLeftLayout extends LinearLayout {
    public static final String TAG = "SwipeLayout";
    //x方向滑动距离小于y方向距离的TAN倍时，认为不是左右滑动
    public static final int TAN = 2;
    /**
     * Created lazily by shrinkByLeftList and null until the first release, so the attach and
     * detach handlers skip it until then.
     */
    public static List<SwipeLeftLayout> leftSwipeOpenList;
    public Context mContext;
    public Scroller mScroller; //动画实现器
    /**
     * Starts as 50 dp and is converted to pixels in initView, for example 150 at a density of 3.
     */
    public int mHolderWidth = 50; //菜单项宽度
    public int mLastX = 0;
    public int mLastY = 0;
    public LinearLayout mContentView; //主内容布局
    public RelativeLayout mRightView; //右边菜单布局
    /*滑动状态,默认为0*/
    public int mSlideState = 0;

    public OnSlideListener mOnSlideListener;  //滑动监听

    public SwipeLeftLayout(Context context) {
        super(context);
        initView();
    }

    public SwipeLeftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // Duration is two milliseconds per pixel of travel, so closing a fully open 150 px menu
        // takes 300 ms; invalidate leads to computeScroll, which drives the animation.
        mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Steps the Scroller on each draw and keeps posting redraws until it reports the scroll
        // finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public int getSideState() {
        return mSlideState;
    }

    public void initView() {
        mContext = getContext();

        mScroller = new Scroller(mContext);
        //root view  继承LinearLayout
        setOrientation(LinearLayout.HORIZONTAL);
        //inflate content and right view
        View.inflate(mContext, R.layout.layout_horizontal_item, this);

        //get content and right view obj
        mContentView = (LinearLayout) this.findViewById(R.id.ll_content);
        mRightView = (RelativeLayout) this.findViewById(R.id.ll_right_menu);
        //初始化目标像素值
        mHolderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHolderWidth,
                getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //若动画未结束,则结束之
                if (!mScroller.isFinished()) {
                    // Stops a running snap so the new gesture starts from where the row currently
                    // is.
                    mScroller.abortAnimation();
                }
                mLastX = (int) ev.getX();
                mLastY = (int) ev.getY();
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                //假设手指向左边滑动了一段有效的距离
                if (deltaX <= -5) {
                    // Claims the gesture only for a leftward move of 5 px or more whose horizontal
                    // distance is at least twice the vertical one: dx -20 with dy 8 is claimed
                    // since 20 is not under 16, while dy 12 is left to the children since 20 is
                    // under 24.
                    return Math.abs(deltaX) < Math.abs(deltaY) * TAN ? false : true;
                }
                return false;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        //根据之前onInterceptTouchEvent里 ACTION_MOVE 的返回值来决定是否执行
        int scrollX = getScrollX();
        switch (event.getAction()) {
            // Moves arrive here once a move has been intercepted; mLastX still holds the
            // touch-down x at that point, so the first move applies the whole drag so far.
            case MotionEvent.ACTION_MOVE: {
                //MoveX若小于0,则说明用户是想向右滑动,而此时菜单为关闭状态,所以不做处理;反之,则说明该向左滑动
                int deltaX = (x - mLastX);
                // Stops a scrolling parent from taking over the gesture while the row is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                int newScrollX = scrollX - deltaX;
                if (deltaX != 0) {
                    // Moving left makes deltaX negative and raises the scroll, which is clamped to
                    // the menu width: with a 150 px menu at scroll 100, a 30 px move left gives
                    // 130, and a further 40 px gives 170, clamped to 150.
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > mHolderWidth) {
                        newScrollX = mHolderWidth;
                    }
                    this.scrollTo(newScrollX, 0);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Snaps open only when more than three quarters of the menu shows: with 150 px the
                // threshold is 112.5, so 113 opens and 112 closes.
                if (scrollX - mHolderWidth * 0.75 > 0) {
                    //大于菜单宽度的0.75
                    scrollX = mHolderWidth;
                } else {
                    scrollX = 0;
                }
                // Runs before the new snap starts, because the recorded row may be this one, and
                // the later smoothScrollTo then replaces its close animation. The row is added to
                // the list even when it snaps closed.
                shrinkByLeftList();
                smoothScrollTo(scrollX, 0);
                mSlideState = scrollX == 0 ? OnSlideListener.SLIDE_STATUS_OFF : OnSlideListener.SLIDE_STATUS_ON;
                //添加动画状态监听
                if (mOnSlideListener != null) {
                    // This branch returns early, so the last-position update at the end of the
                    // method is done here instead.
                    mLastX = x;
                    mLastY = y;
                    if (scrollX == 0) {
                        mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_OFF);
                        mSlideState = OnSlideListener.SLIDE_STATUS_OFF;
                    } else {
                        mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_ON);
                        mSlideState = OnSlideListener.SLIDE_STATUS_ON;
                    }
                    return false;
                }
            }
            break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        return false;
    }

    /**
     * 添加内容区域
     *
     * @param view
     */
    public void setContentView(View view) {
        mContentView.addView(view);
    }

    /**
     * 设置滑动监听
     *
     * @param onSlideListener
     */
    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.mOnSlideListener = onSlideListener;
    }

    /**
     * 设置右侧区域
     *
     * @param view
     */
    public void setRightView(final View view) {
        if (null == view) {
            return;
        }
        //为包裹层设置高度
        mContentView.post(new Runnable() {

            @Override
            public void run() {
                // Posted so it runs after the content has been measured; the menu wrapper, the
                // given view and its first child all get that height. The view must be a ViewGroup
                // because it is cast below.
                int height = mContentView.getMeasuredHeight();
                ViewGroup.LayoutParams lp = mRightView.getLayoutParams();
                lp.height = height;
                mRightView.setLayoutParams(lp);
                //为_Delete设置高度
                view.setMinimumHeight(height);
                ViewGroup temp = (ViewGroup) view;
                View v = temp.getChildAt(0);
                if (null != v) {
                    v.setMinimumHeight(height);
                }
                mRightView.removeAllViews();
                mRightView.addView(view);
            }
        });
    }

    /**
     * 关闭菜单
     */
    public void shrink() {
        smoothScrollTo(0, 0);
        // Notifies only when the state actually changes, but always animates back to zero and
        // empties the shared list.
        if (mSlideState != OnSlideListener.SLIDE_STATUS_OFF) {
            mSlideState = OnSlideListener.SLIDE_STATUS_OFF;
            if (mOnSlideListener != null) {
                mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_OFF);
            }
        }
        if (null != leftSwipeOpenList && !leftSwipeOpenList.isEmpty()) {
            leftSwipeOpenList.clear();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers a row that is attached again while open, but only if no other row is
        // recorded.
        if (mSlideState == OnSlideListener.SLIDE_STATUS_ON && null != leftSwipeOpenList
                && leftSwipeOpenList.isEmpty()) {
            leftSwipeOpenList.add(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != leftSwipeOpenList) {
            leftSwipeOpenList.remove(this);
        }
    }

    public void shrinkByLeftList() {
        if (null == leftSwipeOpenList) {
            leftSwipeOpenList = new CopyOnWriteArrayList<SwipeLeftLayout>();
        }
        if (leftSwipeOpenList.size() >= 1) {
            // shrink clears the whole list, so after the first entry is shrunk the size drops to
            // zero and the loop ends; after this method the list holds just this row.
            for (int i = 0; i < leftSwipeOpenList.size(); i++) {
                SwipeLeftLayout view = leftSwipeOpenList.get(i);
                view.shrink();
            }
        }
        leftSwipeOpenList.add(this);
    }

    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        /**
         * @param view   current SwipeLayout
         * @param status SLIDE_STATUS_ON or SLIDE_STATUS_OFF
         */
        public void onSlide(View view, int status);
    }

}
