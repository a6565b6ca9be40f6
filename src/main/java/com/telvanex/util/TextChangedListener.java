package com.telvanex.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input restrictions for EditTexts.
 */
public class TextChangedListener {
    /** Lets through only Chinese characters, letters and digits. */
    public static InputFilter chineseTypeFilter = (source, start, end, dest, dstart, dend) ->
            source.subSequence(start, end).toString().matches("[\\u4e00-\\u9fa5a-zA-Z0-9]*") ? null : "";
    /** Blocks spaces and line breaks. */
    public static InputFilter NumWrap = (source, start, end, dest, dstart, dend) ->
            source.subSequence(start, end).toString().matches("(?s).*\\s.*") ? "" : null;
    /** Blocks punctuation and other special characters. */
    public static InputFilter filterSpecialCharacters = (source, start, end, dest, dstart, dend) ->
            source.subSequence(start, end).toString().matches("(?s).*[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\"\\\\-].*") ? "" : null;
    private static final InputFilter PHONE = (source, start, end, dest, dstart, dend) ->
            source.subSequence(start, end).toString().matches("[0-9+]*") ? null : "";

    /** Phone numbers only: a phone keyboard, digits and '+'. */
    public static void InputLimitRegular(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{PHONE});
    }

    public static void InputLimitRegular(EditText first, EditText second) {
        InputLimitRegular(first);
        InputLimitRegular(second);
    }

    /** At most maxLength characters, no spaces or line breaks. */
    public static void inputLimitSpaceWrap(int maxLength, EditText editText) {
        inputLimitSpaceWrap(maxLength, new InputFilter[0], editText);
    }

    /** As above, plus the given filters. */
    public static void inputLimitSpaceWrap(int maxLength, InputFilter[] extra, EditText editText) {
        InputFilter[] filters = new InputFilter[extra.length + 2];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        filters[1] = NumWrap;
        System.arraycopy(extra, 0, filters, 2, extra.length);
        editText.setFilters(filters);
    }

    /** Removes any character outside printable ASCII as it is typed (password fields). */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String clean = s.toString().replaceAll("[^\\x21-\\x7e]", "");
                if (!clean.equals(s.toString())) {
                    editText.setText(clean);
                    editText.setSelection(clean.length());
                }
            }
        });
    }
}
