/*
 * Share result callback: success reports the SHARE_MEDIA platform used, and cancel carries
 * nothing.
 */
package com.dratavio.yj.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareDialogCallBack {

    /**
     * 分享成功的情况
     */
    void onSuccessClick(SHARE_MEDIA share_media);

    /**
     * 取消分享
     */
    void onCancalClick();
}
