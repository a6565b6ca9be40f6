/*
 * Sends the user-related POST requests (profile, follow, block, report, the follow, fan and block
 * lists, and one user's feed) and publishes each successful result into its own public
 * MutableLiveData for views to observe. Each method builds a form map, usually with the logged-in
 * user's id from DeviceDataShare, and passes a callback. Every callback dismisses the DialogUtils
 * dialog, shows a toast on failure, and calls setValue on success. The first-page list methods
 * reset a page counter to 1 and fill one LiveData, while the "more" methods advance that counter
 * and fill a separate LiveData, so observers can tell a fresh list from a page to append. The
 * three user lists share the counter `page`; the feed uses `myFeedPage`.
 */
package com.dratavio.yj.ui.user;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.FeedListBean;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.data.user.UserProfileData;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Extends ViewModel, so one instance and its counters and LiveData last across configuration
 * changes of the screen that owns it. All LiveData writes use setValue, which LiveData accepts
 * only on the main thread, so the request callbacks must run there.
 */
public class UserViewModel extends ViewModel {

    /**
     * Holds the follow state the caller asked for, set only after the server accepts the request;
     * it is not read back from the server.
     */
    public MutableLiveData<Boolean> mFollowLiveData = new MutableLiveData<>();
    public MutableLiveData<UserProfileData> mUserProfileLiveData = new MutableLiveData<>();
    /**
     * Holds the block state the caller asked for, set only when the block request succeeds.
     */
    public MutableLiveData<Boolean> mBlockLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, once for each successful report.
     */
    public MutableLiveData<Boolean> mReportLiveData = new MutableLiveData<>();
    /**
     * Receives page 1 of the follow list; later pages go to mMoreFollowListLiveData so the first
     * page is replaced and later pages are appended.
     */
    public MutableLiveData<List<TimUserData>> mFollowListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<TimUserData>> mMoreFollowListLiveData = new MutableLiveData<>();
    /**
     * Receives page 1 of the fan list; pages after it go to mMoreFansListLiveData.
     */
    public MutableLiveData<List<TimUserData>> mFansListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<TimUserData>> mMoreFansListLiveData = new MutableLiveData<>();
    /**
     * Receives page 1 of the block list. Like mMoreBlockListLiveData, it has no getter and is read
     * through the public field.
     */
    public MutableLiveData<List<TimUserData>> mBlockListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<TimUserData>> mMoreBlockListLiveData = new MutableLiveData<>();
    /**
     * Receives the parsed first feed page; later pages go to mMyMoreFeedLiveData.
     */
    public MutableLiveData<FeedListBean> mMyFeedLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mMyMoreFeedLiveData = new MutableLiveData<>();

    //分页页码
    public int page = 1;
    /**
     * Feed page counter, kept apart from `page` so paging the feed does not shift the list paging.
     * getMyFeedList resets it to 1 and getMyMoreFeedList advances it.
     */
    public int myFeedPage = 1;

    /**
     * 获取用户资料
     * @param userId 用户id
     */
    public void loadUserProfile(String userId){
        // login_id is the viewer and user_id is the profile owner, so the server can answer from
        // the viewer's side.
        Map<String, String> map = new HashMap<>();
        // Chains getUserInfo().getData(); if either returned null this would throw before any
        // request is sent, so it needs a logged-in user.
        map.put("login_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("user_id", userId);
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_PROFILE, new RequestListener<BaseResponse<UserProfileData>>() {
            @Override
            public void onFail(Call call, Exception e) {
                // Dismissed on failure as well as on response, so a dialog shown before the call
                // does not stay open.
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<UserProfileData> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // Publishes the data object as the server returned it; observers get whatever
                    // getData() holds.
                    mUserProfileLiveData.setValue(response.getData());
                }
            }
        });
    }

    public MutableLiveData<UserProfileData> getUserProfileLiveData() {
        return mUserProfileLiveData;
    }

    /**
     * 用户关注
     * @param userId 被关注人id
     * @param setFollow 关注or取关
     */
    public void followFriend(String userId, boolean setFollow) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        // Here user_id is the current user and unactive_id is the user being followed or
        // unfollowed; blockUser uses different key names for the same roles.
        map.put("unactive_id", userId);
        // setFollow true sends type "1" and false sends "0"; e.g. followFriend(id, false) posts
        // type=0.
        map.put("type", setFollow ? "1" : "0");
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW, new RequestListener<BaseResponse<String>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<String> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // Echoes the setFollow argument, so after an accepted unfollow observers see
                    // false.
                    mFollowLiveData.setValue(setFollow);
                }
            }
        });
    }

    public MutableLiveData<Boolean> getFollowLiveData() {
        return mFollowLiveData;
    }

    /**
     * 屏蔽
     * @param userId 被拉黑人id
     * @param setBlock 拉黑or取消
     */
    public void blockUser(String userId, boolean setBlock) {
        Map<String, String> map = new HashMap<>();
        // Unlike followFriend, the current user goes under login_id and the target under user_id.
        map.put("login_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("user_id", userId);
        // setBlock true sends "1" and false sends "0".
        map.put("type", setBlock ? "1" : "0");
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_BLOCK, new RequestListener<BaseResponse<Object>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<Object> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // Publishes the requested block state only when the server accepts it; a
                    // rejected request shows the server message instead.
                    mBlockLiveData.setValue(setBlock);
                }
            }
        });
    }

    public MutableLiveData<Boolean> getBlockLiveData() {
        return mBlockLiveData;
    }

    /**
     * 举报
     * @param userId 用户id
     */
    public void reportUser(String userId) {
        Map<String, String> map = new HashMap<>();
        // Only the reported user's id is sent; the current user's id is not added to the form.
        map.put("user_id", userId);
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_REPORT, new RequestListener<BaseResponse<Object>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<Object> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // The success toast is shown here, before observers are notified through
                    // mReportLiveData.
                    AppToastHelper.showShort("举报成功");
                    mReportLiveData.setValue(true);
                }
            }
        });
    }

    /**
     * 获取用户粉丝列表(10条)
     */
    public void getFansList(){
        // Resetting to 1 restarts paging, so the next getMoreFansList asks for page 2. Because
        // `page` is shared, this also resets follow and block list paging.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10 here and in every other list request.
        map.put("size", "10");
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_FANS_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseBody) {
                DialogUtils.dismissDialog();
                // A null response is reported with the same toast as a network failure.
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // A successful response without data is published as an empty list, so
                    // observers can show an empty list without checking for null.
                    if (response.getData() == null) {
                        mFansListLiveData.setValue(new ArrayList<>());
                    }else {
                        mFansListLiveData.setValue(response.getData());
                    }
                }
            }
        });
    }

    public MutableLiveData<List<TimUserData>> getFansListLiveData() {
        return mFansListLiveData;
    }

    /**
     * 获取用户关注列表(10条)
     */
    public void getFollowList(){
        // Resets the shared counter; the first getMoreFollowList after this requests page 2.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // Null data becomes an empty list, the same as in the fan list.
                    if (response.getData() == null) {
                        mFollowListLiveData.setValue(new ArrayList<>());
                    }else {
                        mFollowListLiveData.setValue(response.getData());
                    }
                }
            }
        });
    }

    public MutableLiveData<List<TimUserData>> getFollowListLiveData() {
        return mFollowListLiveData;
    }

    /**
     * 获取用户屏蔽列表(10条)
     */
    public void getBlockList(){
        // Resets the shared counter to 1 before requesting the first block-list page.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        // The block list is read from POST_TIM_ROOM_BLACK_LIST, the same endpoint getMoreBlockList
        // pages through.
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_BLACK_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // Null data is published as an empty list.
                    if (response.getData() == null) {
                        mBlockListLiveData.setValue(new ArrayList<>());
                    }else {
                        mBlockListLiveData.setValue(response.getData());
                    }
                }
            }
        });
    }

    /**
     * 更多关注列表
     */
    public void getMoreFollowList(){
        // The counter is advanced before the request is sent, and onFail steps it back, so
        // the next call asks for the failed page again. Starting from getFollowList, the
        // first call here requests page 2 with size 10.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        // Same endpoint as getFollowList; only the page value differs.
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                page--;
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    if (response.getData() == null) {
                        // Results go to the "more" LiveData, never to mFollowListLiveData, so a
                        // later page does not replace the first one.
                        mMoreFollowListLiveData.setValue(new ArrayList<>());
                    }else {
                        mMoreFollowListLiveData.setValue(response.getData());
                    }
                }
            }
        });
    }

    public MutableLiveData<List<TimUserData>> getMoreFollowListLiveData() {
        return mMoreFollowListLiveData;
    }

    /**
     * 更多粉丝列表
     */
    public void getMoreFansList(){
        // Advances the counter shared with the follow and block lists. E.g. after getFansList
        // (page 1) and one getMoreFollowList (page 2), this call requests fans page 3.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_USER_FANS_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // Rolls the counter back on a network failure so a retry asks for the same page
                // again.
                page--;
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    if (response.getData() == null) {
                        // An empty list is published when a later page has no data.
                        mMoreFansListLiveData.setValue(new ArrayList<>());
                    }else {
                        mMoreFansListLiveData.setValue(response.getData());
                    }
                }
            }
        });
    }

    public MutableLiveData<List<TimUserData>> getMoreFansListLiveData() {
        return mMoreFansListLiveData;
    }

    /**
     * 更多黑名单列表
     */
    public void getMoreBlockList(){
        // Advances the shared counter; after getBlockList the first call requests page 2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_BLACK_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // Undoes the increment on a network failure so the next call retries this page.
                page--;
                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess()) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    if (response.getData() == null) {
                        // Null data on a later page is published as an empty list.
                        mMoreBlockListLiveData.setValue(new ArrayList<>());
                    }else {
                        mMoreBlockListLiveData.setValue(response.getData());
                    }
                }
            }
        });
    }

    /**
     * 获取我的用户帖子列表(10条)
     * @param userId 用户id
     */
    public void getMyFeedList(String userId){
        // Resets only the feed counter; `page` for the user lists is not touched.
        myFeedPage = 1;
        // Uses the MyRequest instance rather than Http; the form body is attached to it first and
        // the request is then sent with it.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(myFeedPage));
        map.put("size", "10");
        // The user id comes from the argument rather than DeviceDataShare, so the caller picks
        // whose feed is loaded.
        map.put("user_id", userId);
        request.putFormBody(map);
        // FeedListBean.class sets the type the response is parsed into, which is why the
        // BaseRespBean in onResponse can be cast back to FeedListBean.
        request.request(RequestMethod.POST, ConstantUrl.POST_FEED_MY_LIST_URL, FeedListBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getMyFeedList , e=" + e.getMessage());
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess() && (!response.getMsg().equals("SUCCESS"))) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // The cast depends on the class passed at the request call; changing that
                    // class needs a matching change here.
                    mMyFeedLiveData.setValue((FeedListBean) response);
                }
            }
        });
    }

    public MutableLiveData<FeedListBean> getMyFeedLiveData() {
        return mMyFeedLiveData;
    }

    /**
     * 获取更多的我的用户帖子列表(10条)
     * @param userId 用户id
     */
    public void getMyMoreFeedList(String userId){
        // Advanced before the request and stepped back on failure, so after getMyFeedList and
        // one call here the request asks for page 2 with size 10.
        myFeedPage++;
        MyRequest request = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(myFeedPage));
        map.put("size", "10");
        map.put("user_id", userId);
        request.putFormBody(map);
        // Same endpoint and parse type as getMyFeedList; only the page value differs.
        request.request(RequestMethod.POST, ConstantUrl.POST_FEED_MY_LIST_URL, FeedListBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("MainFeedFragment", "getMyMoreFeedList , e=" + e.getMessage());
                // Steps the feed counter back after a network failure; a null or rejected response
                // keeps the advanced value.
                myFeedPage--;
                AppToastHelper.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String responseBody) {
                DialogUtils.dismissDialog();
                if (response == null) {
                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                }else if (!response.isRequestSuccess() && (!response.getMsg().equals("SUCCESS"))) {
                    AppToastHelper.showShort(response.getMsg());
                } else {
                    // Later feed pages go to mMyMoreFeedLiveData, so observers append them rather
                    // than replace the first page.
                    mMyMoreFeedLiveData.setValue((FeedListBean) response);
                }
            }
        });
    }

    public MutableLiveData<FeedListBean> getMyMoreFeedLiveData() {
        return mMyMoreFeedLiveData;
    }
}
