/*
 * Shows a bottom-anchored dialog with a transparent background that collects one line of text and
 * hands it to an OnTextSendListener. The constructor wires up all of its behavior. A text watcher
 * forwards every edit, and the IME send action and the confirm area both send trimmed, non-empty
 * text. Several paths close the dialog: Done or Enter with text, a tap on the root layout, the
 * back key, and the soft keyboard going away. Keyboard visibility is inferred on each layout
 * change, and mLastDiff carries the previous keyboard height between those changes. The listener
 * must be set through setmOnTextSendListener before the user types or sends, because every edit
 * and every send calls it directly.
 */
package com.dratavio.yj.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;

public class InputTextMsgDialog extends Dialog  {
    /**
     * Keyboard height in pixels from the previous layout change. A positive value followed by zero
     * or less is what triggers the automatic dismiss, and dismiss resets it to 0.
     */
    public int mLastDiff = 0;
    public Context mContext;
    public EditText mEditMessage;
    public static final String TAG = "InputTextMsgDialog";
    public InputMethodManager mInputMethodManager;
    public RoundGradientLayout mConfirmArea;
    public OnTextSendListener mOnTextSendListener;


    /**
     * The theme goes straight to Dialog. setContentView must run before any findViewById below,
     * because every view comes from dialog_input_layout.
     */
    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setBackgroundDrawable(new ColorDrawable(0)); //将dialog的背景设置为透明
        setCancelable(true); // 设置是否可以通过点击Back键取消
        setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
        this.mContext = context;
        setContentView(R.layout.dialog_input_layout);
        mEditMessage = (EditText) findViewById(R.id.edit_message);
        mEditMessage.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit reaches the listener, including the setText("") calls after a send,
                // so the listener sees an empty string after each successful send.
                mOnTextSendListener.onTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Kept so that several handlers below can hide the keyboard using the EditText's window
        // token.
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        mEditMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //完成事件
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER: {
                        // Done or Enter only closes the keyboard and the dialog; it never sends
                        // the text. Empty text keeps the dialog open and shows a toast, and
                        // returning true consumes the action either way.
                        if (mEditMessage.getText().length() > 0) {
                            mInputMethodManager.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
                            dismiss();
                        }else{
                            Toast.makeText(mContext, 2131755515, Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                    // Non-empty trimmed text is sent first. The dialog then closes whatever the
                    // text is, and returning false lets the editor's default handling run afterwards.
                    case EditorInfo.IME_ACTION_SEND: {
                        String msg = mEditMessage.getText().toString().trim();
                        if (!TextUtils.isEmpty(msg)) {
                            mOnTextSendListener.onTextSend(msg);
                            mEditMessage.setText("");
                        }
                        dismiss();
                        return false;
                    }
                    default:
                        // Any other action returns false, so the editor's default handling runs.
                        return false;
                }
            }
        });


        mConfirmArea = (RoundGradientLayout) findViewById(R.id.confirmArea);
        mConfirmArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Trimming decides the branch. For example, "  hi " is sent as "hi" and closes the
                // dialog, while "   " trims to empty, so only the toast appears and the dialog
                // stays open.
                String msg = mEditMessage.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    mOnTextSendListener.onTextSend(msg);
                    mInputMethodManager.showSoftInput(mEditMessage, InputMethodManager.SHOW_FORCED);
                    mInputMethodManager.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
                    mEditMessage.setText("");
                    dismiss();
                }else{
                    Toast.makeText(mContext, 2131755515, Toast.LENGTH_LONG).show();
                }
                // Runs on both branches, so whitespace-only input is also wiped after the toast.
                mEditMessage.setText(null);
                // The click is reported to the analytics helper only after it has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mEditMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key events are only logged. Returning false leaves normal key handling to the
                // EditText.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });

        //监听键盘的状态
        View rootView = ((LinearLayout)findViewById(R.id.rl_comment));
        // Keyboard height is the root view height minus the bottom of the visible frame. For
        // example, with a root of 1920 and a visible bottom of 1200 the height is 720. When the
        // keyboard hides, the bottom becomes 1920 and the height 0; with mLastDiff at 720 the
        // dialog dismisses. While mLastDiff is still 0, a layout with no keyboard does not
        // dismiss.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //判断窗口可见区域大小
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //获取键盘高度
                int keyboardHeight = screenHeight - r.bottom;
                if (keyboardHeight<=0 &&  mLastDiff> 0){
                    dismiss();
                }
                // Stored after the check, so each comparison uses the previous layout's value.
                mLastDiff = keyboardHeight;
            }
        });


        // Tapping the root layout outside its clickable children hides the keyboard and closes the
        // dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mInputMethodManager.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        //dialog的onKey监听
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is handled on both key-down and key-up. Returning true stops the default
                // cancel from also running.
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    dismiss();
                    return true;
                }else {
                    return false; //默认返回 false
                }
            }
        });

    }

    @Override
    public void dismiss() {
        // Resetting after the close means the next show starts with no remembered keyboard. A
        // no-keyboard layout at that point therefore cannot dismiss the dialog at once.
        super.dismiss();
        mLastDiff = 0;
    }

    @Override
    public void show() {
        super.show();


    }

    public void setmOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
    }

    /**
     * onTextSend receives only trimmed, non-empty text. onTextChange receives the raw field
     * contents on every edit.
     */
    public interface OnTextSendListener {

        void onTextSend(String msg);

        void onTextChange(String msg);
    }


}
