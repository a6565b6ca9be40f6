/*
 * Sends a room's delay check, delay request, stay-duration report and the user-status check to the
 * backend, and turns the replies into LiveData events, toasts or a callback. checkDelay is guarded
 * by two flags, so at most one check is in flight, and after the first successful reply no more
 * checks are sent from this ViewModel. A true on mCheckDelayLiveData follows a successful check
 * for the same room, and a true on mDelayLiveData follows a successful delay request.
 */
package com.dratavio.yj.ui.tim.viewmodel;

import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.RoomDelay;
import com.dratavio.yj.data.tim.Status;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.utils.AppToastHelper;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TimRoomViewModel extends ViewModel {

    public MutableLiveData<Boolean> mCheckDelayLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mDelayLiveData = new MutableLiveData<>();
    /**
     * Cleared by the first successful check reply, whatever room it names, so later checkDelay
     * calls return at once; null or failed replies leave it set so the check can be retried.
     */
    public boolean mShouldCheckDelay = true;
    /**
     * True while a check request is in flight; both callbacks reset it, so a later call is not
     * blocked for good.
     */
    public boolean mProcessing = false;

    public void checkDelay(String roomId, long roomExistTime) {
        if (!mShouldCheckDelay || mProcessing) return;
        // 5 * 60 * 1000 = 300,000, which is five minutes when roomExistTime is in milliseconds:
        // 299,999 and exactly 300,000 proceed, while 300,001 returns.
        if (roomExistTime > 5 * 60 * 1000) return;
        mProcessing = true;
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_CHECK_DELAY, new RequestListener<BaseResponse<RoomDelay>>() {
            @Override
            public void onResponse(Call call, BaseResponse<RoomDelay> response, String message) {
                DialogUtils.dismissDialog();
                mProcessing = false;
                if (response == null) {
                    return;
                }
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    mShouldCheckDelay = false;
                    // A reply for another room is dropped without an event, even though
                    // mShouldCheckDelay was already cleared above.
                    if (!String.valueOf(response.getData().room_id).equals(roomId)) return;
                    // setValue, not postValue, so this callback must run on the main thread.
                    mCheckDelayLiveData.setValue(true);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                mProcessing = false;
            }
        });
    }

    public void recordEnterDuration(String roomId, long duration) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("duration", String.valueOf(duration));
        // Fire and forget: both callbacks are empty, so a failed report is neither retried nor
        // shown.
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_ENTER_DURATION, new RequestListener<BaseResponse<String>>() {
            @Override
            public void onResponse(Call call, BaseResponse<String> response, String message) {
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }

    public void delay(String roomId) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_DELAY, new RequestListener<BaseResponse<String>>() {
            @Override
            public void onResponse(Call call, BaseResponse<String> response, String message) {
                // The progress dialog is dismissed on every outcome, including onFail, before the
                // result is reported.
                DialogUtils.dismissDialog();
                if (response == null) {
                    return;
                }
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    mDelayLiveData.setValue(true);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }
        });
    }

    public void checkUserStatus(Runnable action) {
        HashMap<String, String> map = new HashMap<>();
        // Posts an empty form, so the request carries no parameters of its own.
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_STATUS, new RequestListener<BaseResponse<Status>>() {
            @Override
            public void onResponse(Call call, BaseResponse<Status> response, String message) {
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                    return;
                }
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    String status = response.getData().status;
                    // Only the exact string normal runs the action; any other value, null
                    // included, shows the disabled-account toast.
                    if ("normal".equals(status)) {
                        // The action runs inside the response callback, on whatever thread Http
                        // delivers it.
                        action.run();
                    } else {
                        AppToastHelper.showShort("您的账号已被禁用 暂时无法操作");
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }
        });
    }
}
