/*
 * Plays a short burst of five like icons that fly out from near the bottom centre of the view and
 * fade. The constructor renders each drawable in mSpreadRes into a 30dp square bitmap. like()
 * shows the view and animates mRidusRate from 0.1 to 1.0 over 650 ms, redrawing on each frame, and
 * onDraw places every bitmap on a half circle scaled by that rate.
 */
package com.dratavio.yj.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.telvanex.util.DeviceUtils;
import com.dratavio.yj.R;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：动态点赞的自定义view.
 */
public class FeedLikeView extends View {
    public Context mContext;
    /**
     * Current spread fraction, from 0.1 to 1.0, which onDraw uses both as the radius factor and to
     * pick the alpha.
     */
    public float mRidusRate = 0.1f;
    public int mIconWidth;

    public Paint mPaint;

    // 点赞icon的集合
    public List<Bitmap> mSpreadViewList = new ArrayList<>();
    // 每个icon的扩散距离比例
    public float[] mSpreadRate = {1.2f, 0.8f, 1.2f, 1.3f, 0.7f};
    // 点赞的icon
    public int[] mSpreadRes = {R.drawable.spread1, R.drawable.spread2, R.drawable.spread3,
            R.drawable.spread4, R.drawable.spread5};

    public FeedLikeView(Context context) {
        this(context, null);
    }

    public FeedLikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // 得到icon天的尺寸
        mIconWidth = DeviceUtils.dp2px(mContext, 30);
        // 获得点赞效果的icon的bitmap
        for (int i = 0; i < mSpreadRes.length; i++) {
            int resId = mSpreadRes[i];
            mSpreadViewList.add(drawableToBitmap(resId, mIconWidth, mIconWidth));
        }
        // 画笔,抗锯齿
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 参数①：资源id；参数②：指定位图的宽度；参数③：指定位图的高度
     */
    public Bitmap drawableToBitmap(int id, int width, int height) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        int w = drawable.getIntrinsicWidth(); // drawable固有的尺寸
        int h = drawable.getIntrinsicHeight();

        // A width or height of zero or less falls back to the drawable's intrinsic size.
        width = width <= 0 ? w : width; // 未指定时使用固有尺寸
        height = height <= 0 ? h : height;

        // Opaque drawables get RGB_565 without alpha; all others use ARGB_8888 to keep
        // transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height); // 设置绘制区域
        drawable.draw(canvas); // 把Drawable内容画到画布上
        return bitmap;
    }

    public void like() {
        setVisibility(VISIBLE);
        // 点击之后放大动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.1f, 0.8f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRidusRate = (float) animation.getAnimatedValue(); // 0.1 -1
                // On the final frame the rate goes back to its start value and the view hides
                // itself, so the next like() starts from a small radius.
                if (mRidusRate == 1.0f) {
                    mRidusRate = 0.1f;
                    setVisibility(GONE); // 隐藏自己
                }
                invalidate(); // 重新绘制view
            }
        });
        valueAnimator.setDuration(650);
        valueAnimator.start();
    }


    /**
     * 要求：外部容器必需控制FeedLikeView的自身大小
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int x = (int) ((float) width / 2);
        // The spread centre is horizontally centred, one icon width above the bottom edge; bitmaps
        // are drawn from their top-left corner.
        int y = height - mIconWidth;

        // 画emoji,排布
        for (int i = 0; i < mSpreadViewList.size(); i++) {
            Bitmap bitmap = mSpreadViewList.get(i);
            // Icon i sits at 180+45*i degrees (180, 225, 270, 315, 360), which on screen, where y
            // grows downward, runs from left over the top to right. The radius is half the width
            // times mSpreadRate[i] times mRidusRate; with width 200 and rate 1.0, icon 0 moves 120
            // px left.
            int bitmapX = (int) (x + (x * mSpreadRate[i] * mRidusRate) * Math.cos((180 + 45 * i) * 3.14 / 180));
            int bitmapY = (int) (y + (x * mSpreadRate[i] * mRidusRate) * Math.sin((180 + 45 * i) * 3.14 / 180));

            // 透明度渐变0.x-1, 1-0.y
            if (mRidusRate > 0.8f) {
                mPaint.setAlpha((int) (255 * (1.0f - mRidusRate)));
            } else if (mRidusRate < 0.2f) {
                mPaint.setAlpha((int) (255 * mRidusRate));
            } else {
                mPaint.setAlpha(255);
            }
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, mPaint);
        }
    }
}
