/*
 * Shows a centered dialog on a transparent background with four text fields, a close view and a
 * bind view. onCreate inflates the layout, sizes the window, sends close clicks to dismiss and
 * gives the bind view the current mOnClickListener. show then focuses the name field and opens the
 * soft keyboard after a short delay.
 */
package com.dratavio.yj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.telvanex.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.utils.AppSystemHelper;

public class TestBindDialog extends Dialog {
    /**
     * Set this before the dialog is first shown: onCreate copies it onto actionView once, so a
     * later assignment does not reach the view, and a null leaves the bind view with no listener.
     */
    public View.OnClickListener mOnClickListener;
    public View closeView;
    //课程名
    public EditText etClass;
    //老师
    public EditText etName;
    //电话
    public EditText etPhone;
    //学号
    public EditText etNumber;
    public View actionView;

    public TestBindDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_animstyle);
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_test_bind);
        WindowManager.LayoutParams lp = window.getAttributes();
        // If deviceWidth returns 1080, the width becomes (int)(0.85 * 1080) = 918.
        lp.width = (int) (0.85 * DeviceUtils.deviceWidth(getContext()));
        closeView = findViewById(R.id.close_v);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etClass = (EditText) findViewById(R.id.et_class);
        etNumber = (EditText) findViewById(R.id.et_number);
        actionView = findViewById(R.id.bind);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // Reports the click to the Sensors analytics helper after the dialog has been
                // dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        actionView.setOnClickListener(mOnClickListener);
    }

    @Override
    public void show() {
        super.show();
        // Waits 200 ms so the window is on screen before focus and the keyboard are requested. new
        // Handler() binds to the calling thread's looper, so show must run on a thread that has
        // one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                AppSystemHelper.showSoftKeyboard(getContext(), etName);
            }
        }, 200);
    }
}
