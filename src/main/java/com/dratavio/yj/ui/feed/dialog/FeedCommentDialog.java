/*
 * Bottom-anchored, full-width comment input dialog. show() opens it and, 200 ms later, focuses the
 * text field and raises the soft keyboard. The send button passes non-empty text to the OnClick
 * listener set with setOnClick and then closes the dialog. dismiss() is overridden to hide the
 * keyboard first, so the send path and the back key both drop the keyboard before the window goes
 * away.
 */
package com.dratavio.yj.ui.feed.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.utils.AppSystemHelper;
import com.dratavio.yj.utils.AppToastHelper;

/**
 * 评论dialog
 */
public class FeedCommentDialog extends Dialog {
    public OnClick mOnClick;
    public EditText mEditText;
    public TextView mTvSend;

    public FeedCommentDialog(@NonNull Context context) {

        // The second argument is the Dialog theme resource id. The window animation, layout and
        // view lookups in onCreate also use raw resource ids.
        super(context, 2131820767);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while mEditText is still attached, then closes the window. mEditText
        // is only assigned in onCreate, so this relies on the dialog having been created by a
        // show().
        AppSystemHelper.hideSoftKeyboard(getContext(), mEditText);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(2131820766);
        setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // A transparent background lets the layout draw its own shape instead of the default
        // dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(2131493067);
        // Stretches the window to the device width so the input bar spans the screen.
        dialogWindow.getAttributes().width = DeviceUtils.deviceWidth(getContext());

        mEditText = findViewById(2131296552);
        mTvSend = findViewById(R.id.tv_send);

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String text = mEditText.getText().toString();
                // Empty input shows a toast and returns early. The click is tracked before the
                // return, so each tap is recorded exactly once on either path.
                if (TextUtils.isEmpty(text)) {
                    AppToastHelper.showShort("请输入内容");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // With no listener registered, the text is neither sent nor cleared, and the
                // dialog stays open.
                if (null != mOnClick) {
                    mOnClick.onClick(text);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed here so that it goes through the overridden dismiss() and hides
                // the keyboard. Any other key returns false and gets default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismiss();

                    return true;
                } else {

                    return false;
                }
            }
        });
    }

    public void setOnClick(OnClick onClick) {
        this.mOnClick = onClick;
    }

    @Override
    public void show() {

        super.show();

        // Focus and keyboard are requested 200 ms after show() rather than at once, so the dialog
        // window is already on screen when they run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                AppSystemHelper.showSoftKeyboard(FeedCommentDialog.this.getContext(), mEditText);
            }
        }, 200);
    }

    /**
     * Receives the text from the input field, which is never empty when this is called.
     */
    public interface OnClick {
        void onClick(String content);
    }
}
