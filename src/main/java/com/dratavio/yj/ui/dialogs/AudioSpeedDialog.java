/*
 * Shows a bottom sheet listing five fixed playback speeds, from 0.75x to 2.0x, with 1.0x
 * preselected, and keeps their selection flags in dataList. Each showSpeedDialog call builds the
 * dialog and a new adapter, then pushes dataList into it. setSpeedListItem and
 * setCurrentSpeedForList act on that adapter and do nothing while it is null, so they must be
 * called after showSpeedDialog. A listener set on one adapter is not carried over to the adapter
 * made by a later showSpeedDialog call.
 */
package com.dratavio.yj.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.AudioSpeedBean;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.ui.adapter.course.AudioSpeedListAadapter;
import com.dratavio.yj.util.LinearLayoutDivider;
import com.dratavio.yj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频控制的功能弹框类
 */
public class AudioSpeedDialog {

    /**
     * Handed to the adapter through setDataListNotifiyAll; the beans are changed in place when the
     * selection moves.
     */
    public List<AudioSpeedBean> dataList;
    /**
     * Null until showSpeedDialog runs, and replaced on every call.
     */
    public AudioSpeedListAadapter speedListAadapter;

    public AudioSpeedDialog() {
        dataList = new ArrayList<>();
        dataList.add(new AudioSpeedBean(0.75f, false));
        dataList.add(new AudioSpeedBean(1.0f, true));
        dataList.add(new AudioSpeedBean(1.25f, false));
        dataList.add(new AudioSpeedBean(1.5f, false));
        dataList.add(new AudioSpeedBean(2.0f, false));
    }

    public AudioSpeedListAadapter getSpeedListAadapter() {
        return speedListAadapter;
    }


    /**
     * Values outside 0 to 2 are ignored. Matching uses exact float equality: 1.5f selects the
     * fourth entry and clears the others; 0.5f passes the range check but matches nothing, so
     * every flag is cleared; 2.5f returns before any flag changes.
     */
    public void setCurrentSpeedForList(float speed) {
        if (speed < 0.0f || speed > 2.0f) {
            return;
        }
        if (null != speedListAadapter && dataList != null && !dataList.isEmpty()) {
            AudioSpeedBean bean;
            for (int i = 0; i < dataList.size(); i++) {
                bean = dataList.get(i);
                if (bean.getSpeed() == speed) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                dataList.set(i, bean);
            }
            // Redraws the whole list after the flags change.
            speedListAadapter.setDataListNotifiyAll(dataList);
        }
    }

    public void setDataList() {
        if (dataList != null && speedListAadapter != null) {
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
        // A new adapter on every opening; it starts without a click listener.
        speedListAadapter = new AudioSpeedListAadapter(mContext, R.layout.item_course_audiospeed);
        speedRv.addItemDecoration(new LinearLayoutDivider(mContext, LinearLayoutManager.VERTICAL, 1, mContext.getResources().getColor(R.color.common_line_color)));
        speedRv.setAdapter(speedListAadapter);
        // Loads the current flags into the new adapter, so a selection made earlier survives
        // reopening.
        setDataList();
        //设置contentView
        dialog.setContentView(contentView);
        dialog.setCancelable(true);           //设置可以用"返回键"关闭dialog
        dialog.show();

        // Stretches the window to the screen width, lets its height follow the content and pins it
        // to the bottom edge; these attributes are applied after show().
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = screenWidth;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

}
