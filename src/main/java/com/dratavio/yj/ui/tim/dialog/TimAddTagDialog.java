/*
 * Shows a bottom dialog with one text field for entering a tag, and keeps the soft keyboard
 * visible while the dialog is open. The keyboard's done action and the confirm view both read the
 * field. On empty input they show a short toast and stop; otherwise they hide the keyboard and
 * pass the text to the listener set through setTagListener. Neither path calls dismiss.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.utils.AppSystemHelper;
import com.dratavio.yj.utils.AppToastHelper;

public class TimAddTagDialog extends BottomBaseDialog<TimAddTagDialog> {

    public TimAddTagDialog(Context context) {
        super(context);
        // The input mode is set in the constructor, so the window flag is in place before the
        // dialog is first shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.tim_dialog_add_tag, null);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        EditText et = view.findViewById(R.id.et_content);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled. Other IME actions fall through to return false,
                // so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String s = et.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        AppToastHelper.showShort("请输入内容");
                        // Returning true consumes the done action on empty input, which skips the
                        // editor's default done handling.
                        return true;
                    }
                    AppSystemHelper.hideSoftKeyboard(mContext, et);
                    if (mTagListener != null) {
                        mTagListener.onTagAdd(s);
                    }
                }
                // A non-empty submit also returns false, so the editor may still run its default
                // done handling after the explicit hide and the listener call.
                return false;
            }
        });

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            String s = et.getText().toString();
            if (TextUtils.isEmpty(s)) {
                AppToastHelper.showShort("请输入内容");
                // The tracking call is made on both the empty path and the submit path, so every
                // click is recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            AppSystemHelper.hideSoftKeyboard(mContext, et);
            if (mTagListener != null) {
                mTagListener.onTagAdd(s);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface TagListener {
        void onTagAdd(String tag);
    }

    /**
     * This is null until setTagListener is called. Both submit paths check it, and without a
     * listener they only hide the keyboard.
     */
    public TagListener mTagListener;

    public void setTagListener(TagListener tagListener) {
        mTagListener = tagListener;
    }
}
