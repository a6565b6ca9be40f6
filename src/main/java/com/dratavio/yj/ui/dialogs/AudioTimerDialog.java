/*
 * Shows the same bottom-sheet layout as the speed dialog, retitled for a timer, with
 * AudioSpeedBean entries matched by title instead of speed. The list starts empty, and the caller
 * supplies entries through setDataList(List). Like setCurrentSpeedForList and setSpeedListItem,
 * that method acts only once showSpeedDialog has created the adapter. Each showSpeedDialog call
 * builds a new dialog and adapter and reloads dataList into it, so entries and selection survive
 * reopening, but the click listener must be set again.
 */
package com.dratavio.yj.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.AudioSpeedBean;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.ui.adapter.course.AudioTimerListAdapter;
import com.dratavio.yj.util.LinearLayoutDivider;
import com.dratavio.yj.util.ScreenUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音频控制的定时弹框类
 */
public class AudioTimerDialog {
    public static final String TAG = "AudioTimerDialog";
    /**
     * Starts as an empty CopyOnWriteArrayList; setDataList(List) replaces it with the caller's
     * list.
     */
    public List<AudioSpeedBean> dataList;
    public AudioTimerListAdapter speedListAadapter;

    public AudioTimerDialog() {
        dataList = new CopyOnWriteArrayList<>();
    }


    public List<AudioSpeedBean> getDataList() {
        return dataList;
    }

    public AudioTimerListAdapter getSpeedListAadapter() {
        return speedListAadapter;
    }

    /**
     * 设置选择的定时，把对应的选中定时项flag设置成true
     */
    public void setCurrentSpeedForList(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // A title that matches no entry clears every flag; because empty titles return above, an
        // entry with a null title is never selected.
        if (null != speedListAadapter && dataList != null && !dataList.isEmpty()) {
            AudioSpeedBean bean;
            for (int i = 0; i < dataList.size(); i++) {
                bean = dataList.get(i);
                if (TextUtils.equals(bean.getTitle(), title)) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                dataList.set(i, bean);
            }
            speedListAadapter.setDataListNotifiyAll(dataList);
        }
        // Logged even when no adapter exists and nothing changed.
        LogUtils.D(TAG, "onItemViewClick==定时=" + title);
    }

    public void setDataList() {
        setDataList(dataList);
    }

    /**
     * Before showSpeedDialog the adapter is null, so the passed list is dropped rather than
     * stored; a null list is also ignored.
     */
    public void setDataList(List<AudioSpeedBean> data) {
        if (data != null && speedListAadapter != null) {
            dataList = data;
            speedListAadapter.setDataListNotifiyAll(dataList);
        }
    }

    public void setSpeedListItem(OnItemViewClickListener listItem) {
        if (speedListAadapter == null || listItem == null) {
            return;
        }
        speedListAadapter.setOnItemViewClickListener(listItem);
    }

    public void showSpeedDialog(Context mContext) {
        // The context is cast to Activity, so it must be one; a finishing Activity gets no dialog.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.TransDialogBg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_audio_control, null, false);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        // Replaces the tip text of the layout shared with the speed dialog.
        tvTip.setText("定时关闭");
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        RecyclerView speedRv = contentView.findViewById(R.id.speed_rv);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        speedRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Timer entries reuse the speed-list item layout.
        speedListAadapter = new AudioTimerListAdapter(mContext, R.layout.item_course_audiospeed);
        speedRv.addItemDecoration(new LinearLayoutDivider(mContext, LinearLayoutManager.VERTICAL, 1, mContext.getResources().getColor(R.color.common_line_color)));
        speedRv.setAdapter(speedListAadapter);
        // Reloads the stored list, so an empty list shows an empty sheet until setDataList(List)
        // is called.
        setDataList();
        //设置contentView
        dialog.setContentView(contentView);
        dialog.setCancelable(true);           //设置可以用"返回键"关闭dialog
        dialog.show();

        // Full screen width, height following the content, pinned to the bottom edge; applied
        // after show().
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = screenWidth;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

}
