/*
 * Handles push broadcasts and, when the user opens a notification, picks a screen from the
 * notification's JSON extra. Registration, message and plain notification broadcasts are only
 * logged. For a room notification, getRoomStatus fetches the room by id and jumpChatRoom decides
 * whether the user may enter. startEnterExistRoom or enterRoom then asks for voice-room
 * permissions before opening the room screen. For a message notification, a logged-in user gets
 * the detail screen; otherwise the login screen opens with the message noted as a pending jump.
 */
package com.dratavio.yj.ui.service;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import callback.PermissionCallback;

import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.helper.AdvertisementHelper;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.my.MyMessageDetailActivity;
import com.dratavio.yj.ui.tim.TimRoomListActivity;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.widget.PermissionReminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    public String TAG = "MyReceiver";
    public AdvertisementHelper advertisementHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // a receiver has no task of its own: every screen it opens starts one
        context = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        // The wrapped context is what gets passed on, so any startActivity call made on it below
        // carries the new-task flag.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Bundle bundle = intent.getExtras();
        LogUtils.D(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.D(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            LogUtils.D(TAG, "收到了自定义消息.带的数据是：" + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.D(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.D(TAG, "用户点击打开了通知");
           // 在这里可以自己写代码去定义用户点击后的行为
            String extra = bundle.getString("cn.jpush.android.EXTRA", "{}");
            LogUtils.D(TAG,extra);
            try {
                // A missing extra becomes an empty JSON object, so optString returns empty strings
                // and neither branch below runs.
                JSONObject extraJson = new JSONObject(extra);
                String method = extraJson.optString("method");
                String id = extraJson.optString("id");
                String type = extraJson.optString("type");
                // type "room" is checked first, so a payload that has both type room and method
                // message goes to the room.
                if("room".equals(type)){
                    // A non-empty user id is enough to query the room; without one only a "please
                    // log in" toast shows and nothing opens.
                    if(!TextUtils.isEmpty(DeviceDataShare.getInstance().getUserId())){
                        getRoomStatus(context,id);
                    } else {
                        AppToastHelper.showShort("请先登录");
                    }
                }else if ("message".equals(method)) {
                    // Here being logged in means a non-null user info, which is a different test
                    // from the user id check in the room branch.
                    if(DeviceDataShare.getInstance().getUserInfo()!=null){
                        Intent intent1 = new Intent(context, MyMessageDetailActivity.class);
                        intent1.putExtra("messageID",id);
                        // The message id is passed to the detail screen together with is_read set
                        // to 0.
                        intent1.putExtra("is_read",0);
                        context.startActivity(intent1);
                    }else{
                        advertisementHelper = new AdvertisementHelper(context);
                        // Only the next line depends on this result: the "message-" plus id key is
                        // stored as the pending jump when clickAdvertisement returns non-null. The
                        // login screen opens either way.
                        if(advertisementHelper.clickAdvertisement("message", id)!=null)
                        DeviceDataShare.getInstance().settJumpAdPagere("message-"+id);
                        LoginActivity.startActivity(context);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and no screen opens.
                e.printStackTrace();
            }
        } else {
            LogUtils.D(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void enterRoom(final Context context, final String roomId){
        // Requests the voice-room permission group with a reminder. On success the room is joined
        // by its id parsed as an int; cancel does nothing.
        PermissionRequest.with(context).permissions(PermissionGroup.GROUP.VOICE_ROOM).reminder(new
                PermissionReminder(true)).callback(new
                PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        VoiceRoomDetailActivity.enterRoom(context, Integer.parseInt(roomId),
                                DeviceDataShare.getInstance().getUserId());
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .start();
    }

    /**
     * Owner (memberId equals the user id): may open only inside the scheduled window. Private room
     * ("1"): refused unless the user id is one of the ids in guestIdStr. Anyone
     * else: may join only while status is "going".
     */
    private void jumpChatRoom(final Context context, final RoomData roomData){
        if(roomData.getMemberId().equals(DeviceDataShare.getInstance().getUserId())) {
            String startTime = roomData.getStartTime();
            String endTime = roomData.getEndTime();
            long startTimeMills;
            long endTimeMills;
            try {
                // Both times must match "yyyy-MM-dd HH:mm" in the device's default time zone. The
                // window includes the start and excludes the end, so for 10:00 to 11:00 entry
                // works from 10:00:00.000 through 10:59:59.999.
                startTimeMills = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime).getTime();
                endTimeMills = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime).getTime();
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis >= startTimeMills && currentTimeMillis < endTimeMills) {
                    startEnterExistRoom(context, roomData);
                } else {
                    AppToastHelper.showShort("当前时间不在房间直播时间段");
                    TimRoomListActivity.show(context);
                }
            } catch (ParseException e) {
                // If either time fails to parse, the trace is printed and the owner gets neither a
                // toast nor a screen.
                e.printStackTrace();
            }
        } else if(roomData.getIsPrivate().equals("1") && !roomData.getGuestIdStr().contains(DeviceDataShare.getInstance().getUserId())){
            AppToastHelper.showShort("私密房间不可进入");
        } else {
            // Non-owners, including private-room guests found in guestIdStr, depend on the
            // server's status rather than the clock. Any status other than "going" shows the toast
            // and opens the room list.
            if(roomData.getStatus().equals("going")){
                enterRoom(context,roomData.getRoomId());
            } else {
                AppToastHelper.showShort("当前时间不在房间直播时间段");
                TimRoomListActivity.show(context);
            }
        }
    }
    private void startEnterExistRoom(final Context context, final RoomData roomData){
        PermissionRequest.with(context).permissions(PermissionGroup.GROUP.VOICE_ROOM).reminder(new
                PermissionReminder(true)).callback(new
                PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // The owner path opens the room through createRoom using every detail of
                        // the fetched room, rather than joining by id.
                        VoiceRoomDetailActivity.createRoom(context, roomData.getRoomId(), roomData.getName(), roomData.getUserId(), roomData.getGuestIdStr(), roomData.getDesc(), roomData.getStartTime(), roomData.getEndTime(), roomData.getIsPrivate(), roomData.getUserName(),roomData.getUserAvatar());

                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .start();
    }

    public void getRoomStatus(Context context, String roomId) {
        Map<String,String> params = new HashMap<>();
        params.put("room_id",roomId);
        // The room id is sent as a form field. Both callbacks use the context passed in, which,
        // when called from onReceive, is the new-task wrapper.
        Http.getInstance().putFormBody(params).request(RequestMethod.POST, ConstantUrl.POST_TIM_ROOM_DETAIL, new RequestListener<BaseResponse<RoomData>>() {
            @Override
            public void onFail(Call call, Exception e) {
                AppToastHelper.showShort(context.getString(R.string.room_fail_enter));
            }

            @Override
            public void onResponse(Call call, BaseResponse<RoomData> response, String raw) {
                // A successful response hands its RoomData to jumpChatRoom; otherwise the server's
                // message is shown as a toast.
                if (response.isRequestSuccess()) {
                    jumpChatRoom(context,response.getData());
                } else {
                    AppToastHelper.showShort(response.getMsg());
                }
            }
        });
    }
}
