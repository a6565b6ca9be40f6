/*
 * Draws a round button whose look depends on the integer type field. Type 1 shows expanding rings
 * around two disks. Types 2, 3 and 6 show a larger disk with a centered caption. Any other value
 * draws the two still disks. A click handler reports the current type to an OnViewClickListener
 * and then moves type to the next state, while the public setters set type directly and request a
 * redraw. Ring offsets and alphas live in two parallel lists that onDraw both reads and advances,
 * so each type-1 frame changes state as well as drawing it, and while isShowAnimation is true
 * onDraw schedules its own next frame.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;

import java.util.ArrayList;
import java.util.List;

public class WaterRippleView extends View {

    public static final String TAG = "WaterRippleView";

    public Paint centerPaint;
    public Paint spreadPaint;//扩散圆画笔

    /**
     * Radius in pixels of the solid center disk, which XML can override. secondCircleRadius is
     * derived from it once in initView, so changing it later leaves the outer disk at its old
     * size.
     */
    public int radius = 100; //中心实心圆半径
    /**
     * Per-frame step: each ring's alpha drops by this much and its offset grows by this much. With
     * 3 and a 33 ms delay, a ring spreads about 90 px per second.
     */
    public int distance = 3;//圆透明度变化值
    /**
     * Recomputed at the start of every type-1 draw, so onDraw never reads the initial 80.
     */
    public int maxRadius = 80;//扩散圆 最大半径
    public int delayMilliseconds = 33;//View更新时间间隔

    /**
     * Parallel to alphas: index i of both lists describes one ring, as its offset beyond radius +
     * 40 and its alpha. onDraw adds and removes at matching indices so both lists keep the same
     * length.
     */
    public List<Integer> spreadRadius = new ArrayList<Integer>();//每个扩散圆半径
    public List<Integer> alphas = new ArrayList<Integer>();//每个扩散圆不透明度
    public int centerColor;//中心圆颜色
    public int spreadColor;//扩散圆颜色
    public float centerX;//中心圆x坐标
    public float centerY;//中心圆y坐标
    public boolean isShowAnimation = false;
    /**
     * State read by onDraw and the click handler: 1 animating, 2 stopped with textStr, 3 sending
     * with sendingTextStr, 6 showing reSendingTextStr, while 0, 4 and 5 draw the still disks and 4
     * and 5 ignore clicks.
     */
    public int type = 0;
    public OnViewClickListener listener;

    public Paint textPaint;
    /**
     * Fixed at radius + 60, which is 160 px with the default radius, and drawn as the outer disk
     * in type 1 and the default branch.
     */
    public int secondCircleRadius;

    public String textStr = "";
    public String sendingTextStr = "";
    public String reSendingTextStr = "重新发送";
    public Paint secondPaint;
    public Paint aCirclePaint;

    public boolean isShowAnimation() {
        return isShowAnimation;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int type);
    }

    /**
     * Passes a null attribute set on, so initView sets up the paints and ripple lists with the
     * default values.
     */
    public WaterRippleView(Context context) {
        this(context, null);
    }

    public WaterRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WaterRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr, context);
    }

    /**
     * Reads attributes by index from the WaterRippleView styleable array, falling back to the
     * field defaults or colorPrimary, then builds the paints, seeds the first ring and installs
     * the click state machine. The TypedArray is recycled right after the reads, so any new
     * attribute read must stay above the recycle call.
     */
    private void initView(@Nullable AttributeSet attrs, int defStyleAttr, Context context) {
        TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.WaterRippleView, defStyleAttr, 0);

        radius = ary.getDimensionPixelSize(5, radius);
        centerColor = ary.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary));
        spreadColor = ary.getColor(7, ContextCompat.getColor(context, R.color.colorPrimary));
        distance = ary.getInt(2, distance);
        // Keeps the empty-string default when the attribute is absent, which the draw branches
        // rely on because they call length() on these strings.
        textStr = ary.getString(3) != null ? ary.getString(3) : textStr;
        sendingTextStr = ary.getString(6) != null ? ary.getString(6) : sendingTextStr;
        delayMilliseconds = ary.getInt(1, delayMilliseconds);
        ary.recycle();

        secondCircleRadius = radius + 60;
        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);//无锯齿

        secondPaint = new Paint();
        secondPaint.setColor(spreadColor);
        secondPaint.setAntiAlias(true);//无锯齿

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DeviceUtils.dp2px(context, 14));

        // Seeds one ring at offset 0 and alpha 120. onDraw reads the first and last entries
        // without a size check.
        alphas.add(120);
        spreadRadius.add(0);

        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setAlpha(0XFF);
        spreadPaint.setColor(spreadColor);

        aCirclePaint = new Paint();
        aCirclePaint.setAntiAlias(true);
        aCirclePaint.setColor(spreadColor);
        aCirclePaint.setAlpha(55);

        // The state machine runs only when a listener is set; with no listener a click changes
        // nothing and is only tracked. The listener sees the type before the change, so a click in
        // type 0 reports 0 and then switches to 1.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    if (type == 0) {
                        listener.onViewClick(v, type);
                        startAnimation();
                    } else if (type == 1) {
                        listener.onViewClick(v, type);
                        stopAnimation();
                    } else if (type == 2) {
                        listener.onViewClick(v, type);
                    } else if (type == 3) {
                        listener.onViewClick(v, type);
                        reset();
                    } else if (type == 4) {

                    } else if (type == 5) {

                    } else if (type == 6) {
                        listener.onViewClick(v, type);

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed every frame so size changes take effect.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        LogUtils.D(TAG, "onDraw=" + type);
        if (type == 1) { // 动画状态
            //扩散波半径
            maxRadius = getWidth() / 2 - radius - 40;
            if (isShowAnimation) {
                for (int i = 0; i < spreadRadius.size(); i++) {
                    int alpha = alphas.get(i);
                    spreadPaint.setAlpha(alpha);
                    int radius = spreadRadius.get(i);
                    // The loop's local radius is the ring offset and shadows the field, hence the
                    // explicit outer reference for the disk radius.
                    canvas.drawCircle(centerX, centerY, WaterRippleView.this.radius + 40 + radius, spreadPaint);

                    // Alpha floors at 1 rather than 0, so the alpha test always passes and only
                    // the radius test stops growth. With distance 3, a ring at 159 still grows to
                    // 162 and then stays there.
                    if (alpha > 0 && radius <= maxRadius) {
                        alpha = (alpha - distance > 0 ? alpha - distance : 1);
                        alphas.set(i, alpha);
                        spreadRadius.set(i, radius + distance);
                        Log.d("waterRipple：", "ondraw:圆透明度递减:" + radius + distance);
                    }
                }
                // Adding before removing keeps the lists non-empty. With one ring, once it passes
                // maxRadius a new ring at offset 0 and alpha 100 is appended, and the old one,
                // still first and past the limit, is removed in the same frame.
                if (spreadRadius.get(spreadRadius.size() - 1) >= maxRadius) {
                    spreadRadius.add(0);
                    alphas.add(100);//透明度刚开始设为100
                }
                Log.d("waterRipple：", "ondraw:" + spreadRadius.size());
                // Drops at most one ring per frame, oldest first, when eight are held or the
                // oldest has reached the limit.
                if (spreadRadius.size() >= 8 || spreadRadius.get(0) >= maxRadius) {
                    alphas.remove(0);
                    spreadRadius.remove(0);
                }
            } else {
                // Without animation, one translucent circle 2 px inside the view edge replaces the
                // rings, and no next frame is scheduled.
                aCirclePaint.setAlpha(120);
                canvas.drawCircle(centerX, centerY, getWidth() / 2 - 2, aCirclePaint);
            }
            //绘制扩散圆
            canvas.drawCircle(centerX, centerY, secondCircleRadius, secondPaint);
            //绘制中心实心圆
            canvas.drawCircle(centerX, centerY, radius, centerPaint);
            //刷新界面
            if (isShowAnimation)
                postInvalidateDelayed(delayMilliseconds);
        } else if (type == 2) { // 停止状态
            spreadPaint.setAlpha(120);
            // Takes the outer disk's color; the default branch sets centerColor back, so returning
            // to type 0 restores it.
            centerPaint.setColor(secondPaint.getColor());
            // Integer division runs first: width 600 gives 600 / 16 = 37, times 6 = 222 px, with a
            // 10 px halo drawn around it.
            int secondRadius = getWidth() / 16 * 6;
            canvas.drawCircle(centerX, centerY, secondRadius + 10, spreadPaint);
            canvas.drawCircle(centerX, centerY, secondRadius, centerPaint);
            Rect bounds = new Rect();
            // Measures the caption so it can be centered: x starts half its width left of center,
            // and the baseline sits half its height below center.
            textPaint.getTextBounds(textStr, 0, textStr.length(), bounds);
            canvas.drawText(textStr, getWidth() / 2 - bounds.width() / 2, getHeight() / 2 + bounds.height() / 2, textPaint);
        } else if (type == 3) { // 发送状态
            spreadPaint.setAlpha(120);
            centerPaint.setColor(secondPaint.getColor());
            int secondRadius = getWidth() / 16 * 6;
            canvas.drawCircle(centerX, centerY, secondRadius + 10, spreadPaint);
            canvas.drawCircle(centerX, centerY, secondRadius, centerPaint);
            Rect bounds = new Rect();
            textPaint.getTextBounds(sendingTextStr, 0, sendingTextStr.length(), bounds);
            canvas.drawText(sendingTextStr, getWidth() / 2 - bounds.width() / 2, getHeight() / 2 + bounds.height() / 2, textPaint);
        } else if (type == 6) {
            spreadPaint.setAlpha(120);
            centerPaint.setColor(secondPaint.getColor());
            int secondRadius = getWidth() / 16 * 6;
            canvas.drawCircle(centerX, centerY, secondRadius + 10, spreadPaint);
            canvas.drawCircle(centerX, centerY, secondRadius, centerPaint);
            Rect bounds = new Rect();
            textPaint.getTextBounds(reSendingTextStr, 0, reSendingTextStr.length(), bounds);
            canvas.drawText(reSendingTextStr, getWidth() / 2 - bounds.width() / 2, getHeight() / 2 + bounds.height() / 2, textPaint);
            LogUtils.D(TAG, "onDraw=666==" + type);
        } else {
            //绘制中心实心圆
            centerPaint.setColor(centerColor);
            canvas.drawCircle(centerX, centerY, secondCircleRadius, secondPaint);
            canvas.drawCircle(centerX, centerY, radius, centerPaint);
        }
    }

    /**
     * Type 1 alone does not move the rings: setShowAnimation(true) is also needed, or onDraw draws
     * the still translucent circle.
     */
    public void startAnimation() {
        type = 1;
        this.invalidate();
    }

    public void stopAnimation() {
        type = 2;
        this.invalidate();
    }

    public void sendRecoerd() {
        type = 3;
        this.invalidate();
    }

    public void reset() {
        type = 0;
        this.invalidate();
    }

    public void setSendFinished() {
        reset();
        this.invalidate();
    }

    public void setSendFail() {
        type = 6;
        LogUtils.D(TAG, "setSendFail=" + type);
        this.invalidate();
    }

    /**
     * Stores the flag without a redraw, so it takes effect on the next draw. Setting it false
     * while in type 1 ends the self-scheduled frame loop after that draw.
     */
    public void setShowAnimation(boolean showAnimation) {
        isShowAnimation = showAnimation;
    }

}
