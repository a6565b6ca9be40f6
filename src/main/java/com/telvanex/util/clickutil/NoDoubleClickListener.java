package com.telvanex.util.clickutil;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a click or item click on only when at least a second has gone by since the last one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -1;

    @Override
    public void onClick(View v) {
        if (pass()) {
            onNoDoubleClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pass()) {
            onNoDoubleClick(parent, view, position, id);
        }
    }

    private boolean pass() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public abstract void onNoDoubleClick(View v);

    public abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
