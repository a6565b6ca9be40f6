/*
 * Two-button dialog callback; each handler receives the clicked dialog instance.
 */
package com.dratavio.yj.event;

import android.app.Dialog;

public interface AppUpDataCallBack {
    void onBottonNoClick(Dialog dialog);

    void onBottonYesClick(Dialog dialog);
}
