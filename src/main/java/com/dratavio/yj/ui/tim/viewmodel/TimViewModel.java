/*
 * Calls the room-related server endpoints and hands each result to the UI through its own
 * MutableLiveData field. Every public request method follows the same path: it builds a form map,
 * posts it through the Http singleton, and then handles the reply in an anonymous RequestListener.
 * A successful reply becomes a setValue on one LiveData. A transport failure or a failed server
 * result usually closes the shared dialog and shows a toast instead, and no LiveData changes. The
 * field mRoomPage carries paging state between the first-page and next-page list calls, and
 * checkUserStatus chains into addRoomCheck only when the account status is "normal".
 */
package com.dratavio.yj.ui.tim.viewmodel;

import android.text.TextUtils;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.base.BaseListResponse;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.NewTag;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.data.tim.RoomDelay;
import com.dratavio.yj.data.tim.RoomId;
import com.dratavio.yj.data.tim.RoomInvitedData;
import com.dratavio.yj.data.tim.RoomStatus;
import com.dratavio.yj.data.tim.RoomTag;
import com.dratavio.yj.data.tim.Status;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every method returns at once and reports only through the LiveData fields or toasts. The results
 * are published with setValue, which LiveData allows only on the main thread, so these listener
 * callbacks must be delivered on that thread.
 */
public class TimViewModel extends ViewModel {
    /**
     * Holds the data from the last successful loadRoomId reply. Nothing is set when that call
     * fails.
     */
    public MutableLiveData<RoomId> mRoomIdLiveData = new MutableLiveData<>();
    /**
     * Works as a bare signal. bindTag sets an empty string on success, so observers react to the
     * change itself and not to the value.
     */
    public MutableLiveData<String> mBindTagLiveData = new MutableLiveData<>();
    /**
     * Works as a signal in the same way: addRoomCheck sets an empty string once the server accepts
     * the check.
     */
    public MutableLiveData<String> mAddRoomCheckLiveData = new MutableLiveData<>();
    /**
     * Receives an empty RoomData when the server rejects createRoom, and a filled one when it
     * accepts. Observers must inspect the content to tell the two outcomes apart.
     */
    public MutableLiveData<RoomData> mCreateRoomLiveData = new MutableLiveData<>();
    /**
     * Carries the tag that newTag just created: the name the caller typed, paired with the id the
     * server returned.
     */
    public MutableLiveData<RoomTag> mNewTagLiveData = new MutableLiveData<>();
    /**
     * Replaced as a whole list each time loadRoomTagList succeeds.
     */
    public MutableLiveData<List<RoomTag>> mRoomTagLiveData = new MutableLiveData<>();
    /**
     * Receives page 1 from both loadRoomList and loadHistoryRoomList. The value says nothing about
     * which endpoint produced it.
     */
    public MutableLiveData<List<RoomData>> mRoomLiveData = new MutableLiveData<>();
    /**
     * Receives each later page from both load-more methods, one page per emission. The observer is
     * the one that appends it to the list already shown.
     */
    public MutableLiveData<List<RoomData>> mMoreRoomLiveData = new MutableLiveData<>();
    /**
     * Each value carries the RoomData it was requested for, which getRoomStatus attaches before
     * publishing.
     */
    public MutableLiveData<RoomStatus> mRoomStatusLiveData = new MutableLiveData<>();
    /**
     * Only updated when the invite request succeeds. Failures leave it untouched without any
     * message.
     */
    public MutableLiveData<RoomInvitedData> mRoomInvitedLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful dismissal.
     */
    public MutableLiveData<Boolean> mRoomDismissLiveData = new MutableLiveData<>();
    /**
     * Carries the room_id field of the RoomDelay that checkDelay received.
     */
    public MutableLiveData<Integer> mCheckDelayLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after delay succeeds.
     */
    public MutableLiveData<Boolean> mDelayLiveData = new MutableLiveData<>();

    /**
     * One counter shared by the normal list and the history list. A first-page load of either kind
     * sets it to 1, a load-more raises it before sending, and a network failure in a load-more
     * lowers it again. For example, loadRoomList leaves it at 1, and loadMoreRoomList sends page
     * 2. If that request fails, the counter drops back to 1, so the next load-more asks for page 2
     * again.
     */
    public int mRoomPage;

    /**
     * Sends the tags string unchanged as the tag_ids field, so the caller decides its format.
     * Success is reported through mBindTagLiveData.
     */
    public void bindTag(String tags) {
        Map<String, String> params= new HashMap<>();
        params.put("tag_ids", tags);
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_BIND_TAG, new RequestListener<BaseResponse<String>>() {
                    // On a transport failure, the dialog is closed and the retry toast is shown.
                    // No LiveData is touched, so observers are not notified.
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String rawData) {
                        DialogUtils.dismissDialog();
                        // A null parsed response is treated like a network failure and gets the
                        // same toast.
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        // When the server returns a failed result, its own message is shown to the
                        // user and nothing is published.
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        mBindTagLiveData.setValue("");
                    }
                });
    }

    /**
     * Sends the new tag name. The reply supplies only the new id, so the published RoomTag is
     * built from both.
     */
    public void newTag(String tag) {
        Map<String, String>params= new HashMap<>();
        params.put("name", tag);
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_NEW_TAG, new RequestListener<BaseResponse<NewTag>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<NewTag> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        // Builds the tag locally instead of reloading the tag list. The name is
                        // the method argument, which the callback captures.
                        RoomTag tagData = new RoomTag();
                        tagData.setName(tag);
                        // Reads newId from the reply data, which this code expects to be present
                        // whenever the result is successful.
                        tagData.setId(response.getData().newId);
                        mNewTagLiveData.setValue(tagData);
                    }
                });
    }

    /**
     * Posts with no form body. The room id it receives is published unchanged.
     */
    public void loadRoomId() {
        Http.getInstance()
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_ID, new RequestListener<BaseResponse<RoomId>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<RoomId> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        mRoomIdLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Posts with no form body and publishes the returned tag list as it stands.
     */
    public void loadRoomTagList() {
        Http.getInstance()
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_TAG_LIST, new RequestListener<BaseResponse<List<RoomTag>>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<List<RoomTag>> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        mRoomTagLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Restarts paging at page 1 with a page size of 20 and the given keyword. The result goes to
     * mRoomLiveData, so observers replace what they are showing.
     */
    public void loadRoomList(String keyword) {
        mRoomPage = 1;
        Map<String, String> params= new HashMap<>();
        params.put("page", String.valueOf(mRoomPage));
        // String.valueOf on a String literal gives back the same text, so the field is simply
        // "20".
        params.put("size", String.valueOf("20"));
        params.put("keyword", keyword);
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_LIST, new RequestListener<BaseListResponse<RoomData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        // Logs the exception message at debug level before showing the toast.
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseListResponse<RoomData> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        // Publishes page 1 as the full new list.
                        mRoomLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Raises mRoomPage before building the request, so the page sent is the one after the last
     * page asked for. It uses the same keyword and size as loadRoomList and the same endpoint.
     */
    public void loadMoreRoomList(String keyword) {
        mRoomPage++;
        Map<String, String> params= new HashMap<>();
        params.put("page", String.valueOf(mRoomPage));
        params.put("size", String.valueOf("20"));
        params.put("keyword", keyword);
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_LIST, new RequestListener<BaseListResponse<RoomData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        // Undoes the increment so that a retry asks for the same page again. This
                        // happens only on a transport failure. A failed server result returns
                        // below without lowering the counter.
                        mRoomPage--;
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseListResponse<RoomData> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        // Publishes only the new page, through the separate next-page LiveData.
                        mMoreRoomLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Works like loadRoomList but calls the history endpoint and sends no keyword. It also resets
     * the shared mRoomPage to 1.
     */
    public void loadHistoryRoomList() {
        mRoomPage = 1;
        Map<String, String> params= new HashMap<>();
        params.put("page", String.valueOf(mRoomPage));
        params.put("size", String.valueOf("20"));
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_HISTORY_LIST, new RequestListener<BaseListResponse<RoomData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseListResponse<RoomData> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        // Shares mRoomLiveData with the keyword list, so the history page 1
                        // replaces whatever that observer is showing.
                        mRoomLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Works like loadMoreRoomList against the history endpoint. It uses the same shared counter
     * and the same rollback on network failure.
     */
    public void loadMoreHistoryRoomList() {
        mRoomPage++;
        Map<String, String> params= new HashMap<>();
        params.put("page", String.valueOf(mRoomPage));
        params.put("size", String.valueOf("20"));
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_HISTORY_LIST, new RequestListener<BaseListResponse<RoomData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        mRoomPage--;
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseListResponse<RoomData> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        mMoreRoomLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Posts every argument unchanged as a form field. The reply data is not read. On success, the
     * RoomData published is put together from the arguments plus the current user's name and
     * avatar.
     */
    public void createRoom(String userId, String roomId, String roomName, String roomDesc, String type, String startTime, String endTime, String tagIds, String isPrivate, String guestIds) {
        Map<String, String> params= new HashMap<>();
        params.put("user_id", userId);
        params.put("room_id", roomId);
        params.put("name", roomName);
        params.put("desc", roomDesc);
        params.put("type", type);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("tag_ids", tagIds);
        params.put("is_private", isPrivate);
        params.put("guest_ids", guestIds);
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ADD_ROOM, new RequestListener<BaseResponse<String>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            // Publishes an empty RoomData even on rejection, so an observer
                            // waiting for the result still gets an event.
                            mCreateRoomLiveData.setValue(new RoomData());
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        // Takes the user profile stored on the device at the moment the reply
                        // arrives. This code expects it and its getData() to be non-null.
                        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
                        RoomData roomData = new RoomData();
                        roomData.setUserId(userId);
                        roomData.setUserName(userInfo.getData().getUserName());
                        roomData.setUserAvatar(userInfo.getData().getHead_img());
                        roomData.setRoomId(roomId);
                        roomData.setName(roomName);
                        roomData.setDesc(roomDesc);
                        roomData.setStartTime(startTime);
                        roomData.setEndTime(endTime);
                        roomData.setTagIds(tagIds);
                        roomData.setIsPrivate(isPrivate);
                        // guestIds is a comma-separated list of integers; for example, "12,7"
                        // becomes [12, 7]. A null or empty value leaves the guest list unset. A
                        // piece that is not a plain integer, such as " 7", makes Integer.parseInt
                        // throw NumberFormatException, and setValue is then never reached.
                        if (!TextUtils.isEmpty(guestIds)) {
                            List<Integer> iteams = new ArrayList<>();
                            String[] strInteams = guestIds.split(",");
                            for (int i = 0; i < strInteams.length; i++) {
                                iteams.add(Integer.parseInt(strInteams[i]));
                            }
                            roomData.setGuestIds(iteams);
                        }
                        mCreateRoomLiveData.setValue(roomData);
                    }
                });
    }

    /**
     * Asks the server to dismiss the room. On success it shows a confirmation toast and emits
     * true.
     */
    public void dismissRoom(String roomId) {
        Map<String, String> params= new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_DISMISS_ROOM, new RequestListener<BaseResponse<String>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        AppToastHelper.showShort("房间已解散");
                        mRoomDismissLiveData.setValue(true);
                    }
                });
    }

    /**
     * Sends type "1" to make an appointment and "0" to cancel one. The same flag picks which
     * success toast appears. No LiveData is updated, so the toast is the only feedback.
     */
    public void appointRoom(String roomId, boolean appoint) {
        Map<String, String> params= new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        params.put("type", appoint ? "1" : "0");
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_APPOINT, new RequestListener<BaseResponse<String>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        AppToastHelper.showShort(appoint ? "预约成功" : "取消预约成功");
                    }
                });
    }

    /**
     * Runs silently. It neither closes the dialog nor shows toasts, does nothing on failure, and
     * publishes the invite data only on success.
     */
    public void getBeingInvited() {
        Map<String, String> params = new HashMap<>();
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_NEW_INVITE, new RequestListener<BaseResponse<RoomInvitedData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<RoomInvitedData> response, String rawData) {
                        if (response.isRequestSuccess()) {
                            RoomInvitedData data = response.getData();
                            mRoomInvitedLiveData.setValue(data);
                        }
                    }
                });
    }

    /**
     * Sends the room id of the given RoomData and publishes the returned status with that same
     * RoomData attached. An observer can therefore act on the room without keeping its own
     * reference.
     */
    public void getRoomStatus(RoomData roomData) {
        Map<String, String> params= new HashMap<>();
        params.put("room_id", String.valueOf(roomData.getRoomId()));
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_UPDATE_ROOM_STATUS, new RequestListener<BaseResponse<RoomStatus>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<RoomStatus> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        RoomStatus status = response.getData();
                        // Links the status back to the room the request was made for. This matters
                        // because several requests may be waiting for replies at once.
                        status.mRoomData = roomData;
                        mRoomStatusLiveData.setValue(status);
                    }
                });
    }

    /**
     * Returns the same object as the public field mRoomLiveData.
     */
    public MutableLiveData<List<RoomData>> getRoomLiveData() {
        return mRoomLiveData;
    }

    /**
     * Returns the same object as the public field mMoreRoomLiveData.
     */
    public MutableLiveData<List<RoomData>> getMoreRoomLiveData() {
        return mMoreRoomLiveData;
    }

    /**
     * Checks whether the account is allowed to act before the room check runs. Only the status
     * "normal" moves on to addRoomCheck; any other status closes the dialog and shows the
     * account-disabled toast.
     */
    public void checkUserStatus() {
        Map<String, String> params= new HashMap<>();
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_USER_STATUS, new RequestListener<BaseResponse<Status>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<Status> response, String rawData) {
                        // Unlike the other callbacks, this one dismisses the dialog only where it
                        // ends here. On the "normal" path, the callbacks of addRoomCheck dismiss it.
                        if (response == null) {
                            DialogUtils.dismissDialog();
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            DialogUtils.dismissDialog();
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        Status status = response.getData();
                        // Calling equals on the constant means a null status.status falls through
                        // to the disabled branch instead of throwing.
                        if ("normal".equals(status.status)) {
                            addRoomCheck();
                            return;
                        }
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("您的账号已被禁用 暂时无法操作");
                    }
                });
    }

    /**
     * Can be reached through checkUserStatus or called directly. Success emits an empty string on
     * mAddRoomCheckLiveData, and this callback closes the dialog.
     */
    public void addRoomCheck() {
        Map<String, String>params= new HashMap<>();
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_ADD_CHECK, new RequestListener<BaseResponse<String>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        mAddRoomCheckLiveData.setValue("");
                    }
                });
    }

    /**
     * Posts with no form body. A null parsed reply closes the dialog and returns without a toast,
     * unlike most of the other methods.
     */
    public void checkDelay() {
        Map<String, String> params = new HashMap<>();
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_CHECK_DELAY, new RequestListener<BaseResponse<RoomDelay>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<RoomDelay> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        RoomDelay data = response.getData();
                        // Publishes only the room_id from the reply. This code expects the reply
                        // data to be present once the result succeeds.
                        mCheckDelayLiveData.setValue(data.room_id);
                    }
                });
    }

    /**
     * Sends the given room id to the delay endpoint. A null reply returns quietly, as in
     * checkDelay.
     */
    public void delay(String rooId) {
        Map<String, String>params= new HashMap<>();
        params.put("room_id", rooId);
        Http.getInstance()
                .putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_DELAY, new RequestListener<BaseResponse<String>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String rawData) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                            return;
                        }
                        // Emits true before the confirmation toast, so observers are notified even
                        // if they never see the toast.
                        mDelayLiveData.setValue(true);
                        AppToastHelper.showShort("房间已延迟");
                    }
                });
    }
}
