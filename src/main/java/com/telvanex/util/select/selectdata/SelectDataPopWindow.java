/*
 * Builds a bottom popup list picker in code: a "取消" row that dismisses it, above a single-choice
 * ListView. The list's height is set once from the first list's size, and each row tap goes to
 * pick(). pick() either swaps the adapter to the second list and waits for a second tap, or
 * dismisses and reports. firstPick is the only state kept between the two taps.
 */
package com.telvanex.util.select.selectdata;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;

import java.util.List;

/**
 * A bottom list picker. With a second list, picking an item of the first shows the second for a
 * second pick; the listener gets both picks (the second null without a second list).
 */
public class SelectDataPopWindow extends PopupWindow {
    private final Activity activity;
    private final List<String> items;
    private final List<String> secondItems;
    private final ListView listView;
    private OnClickButtonListener listener;
    /**
     * Stays null until a first tap made while a non-empty second list exists; after that, taps are
     * read against secondItems.
     */
    private String firstPick;

    public SelectDataPopWindow(Activity activity, List<String> items, List<String> secondItems) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.secondItems = secondItems;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.END);
        int pad = DeviceUtils.dp2px(activity, 14);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        // Height is 48dp per row, from one to six rows: 10 items give 288dp and 0 items give 48dp.
        // It is not recomputed when the second list is shown.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dp2px(activity, 48 * Math.max(1, Math.min(items.size(), 6)))));
        show(items);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void show(List<String> list) {
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, list));
    }

    private void pick(int position) {
        // A null or empty second list makes it a one-tap picker: the first pick is reported with a
        // null second value.
        if (firstPick == null && secondItems != null && !secondItems.isEmpty()) {
            firstPick = items.get(position);
            show(secondItems);
            return;
        }
        String first = firstPick == null ? items.get(position) : firstPick;
        // position now indexes secondItems, because show(secondItems) replaced the adapter.
        String second = firstPick == null ? null : secondItems.get(position);
        // The window is closed before the listener runs.
        dismiss();
        if (listener != null) {
            listener.onClick(first, second);
        }
    }

    /** target's current text is shown checked. */
    public void setOnClickButtonListener(OnClickButtonListener listener, TextView target) {
        this.listener = listener;
        // Exact text match against the first list only; a null target or unmatched text leaves
        // nothing checked.
        int index = target == null ? -1 : items.indexOf(target.getText().toString());
        if (index >= 0) {
            listView.setItemChecked(index, true);
            // Scrolls the checked row into view as well.
            listView.setSelection(index);
        }
    }

    public interface OnClickButtonListener {
        void onClick(String result, String secondValue);
    }
}
