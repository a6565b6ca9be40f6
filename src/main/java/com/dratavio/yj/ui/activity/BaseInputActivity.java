/*
 * Places the caret at the end of form fields and shows or hides the soft keyboard through the
 * system InputMethodManager; the methods share no state and need no call order.
 */
package com.dratavio.yj.ui.activity;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Base of the form screens: caret and soft keyboard helpers.
 */
public class BaseInputActivity extends BaseActivity {

    /**
     * Puts the caret behind the text of each field.
     */
    public void moveCursorEnd(EditText... ets) {
        for (EditText et : ets) {
            if (et != null) {
                et.setSelection(et.getText().length());
            }
        }
    }

    public void showSoftInput(EditText et) {
        // Focusability is set first so that requestFocus can succeed on a field that was made
        // unfocusable.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the service or a window token there is nothing to hide, so the call does
        // nothing.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
