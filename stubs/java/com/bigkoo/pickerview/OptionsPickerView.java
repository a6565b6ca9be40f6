// Stand-in for Android-PickerView 3.x's OptionsPickerView: a bottom dialog with two linked option wheels (the second
// lists the options under the first); "确定" reports the chosen indexes, "取消" closes it.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Builder mBuilder;
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2;

    public OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
    }

    public void show() {
        Context context = mBuilder.context;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        label("取消", 0xFF057DFF, bar).setOnClickListener(v -> dialog.dismiss());
        label(mBuilder.title, Color.BLACK, bar).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final TextView submit = label("确定", 0xFF057DFF, bar);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(mBuilder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker first = wheel(wheels), second = wheel(wheels);
        root.addView(wheels);
        fill(first, mOptions1);
        fillSecond(second, 0);
        first.setOnValueChangedListener((v, o, n) -> fillSecond(second, n));
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // Passes the confirm button as the view, unlike the library, which passes the view
            // given to show(View), and so null after a plain show().
            mBuilder.listener.onOptionsSelect(first.getValue(), second.getVisibility() == View.VISIBLE ? second.getValue() : 0, 0, submit);
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void fillSecond(NumberPicker second, int index) {
        List<T> items = mOptions2 != null && index < mOptions2.size() ? mOptions2.get(index) : null;
        second.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (second.getVisibility() == View.VISIBLE) fill(second, items);
    }

    private void fill(NumberPicker picker, List<T> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mBuilder.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The picker's text field shows the centre row.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                EditText centre = (EditText) picker.getChildAt(i);
                centre.setTextColor(mBuilder.textColorCenter);
                centre.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.textSize);
            }
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView label(String text, int color, LinearLayout parent) {
        TextView tv = new TextView(mBuilder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(40, 30, 40, 30);
        parent.addView(tv);
        return tv;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = 0xFFD5D5D5, textColorCenter = 0xFF2A2A2A, textSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
