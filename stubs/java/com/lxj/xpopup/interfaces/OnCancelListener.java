// Stand-in for XPopup 1.x's OnCancelListener.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {

    void onCancel();
}
