/*
 * Shows one message row inside a swipe-left layout; it can also bind a detail layout through
 * fallback view ids. The constructor inflates a content view and a right-hand delete view, hands
 * them to SwipeLeftLayout, makes this holder their click handler and caches the current user id.
 * updateData stores the bean, position and listeners and fills the unread dot, time, title and
 * content. Tapping the content either opens the message detail screen or, when the message carries
 * a chat room, fetches that room and decides whether the user may create or join it, asking for
 * voice-room permissions before opening VoiceRoomDetailActivity. Tapping delete forwards to the
 * item listener, and slide events go to the scroll listener stored at bind time.
 */
package com.dratavio.yj.ui.viewholder.my;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.PermissionCallback;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyMessageDetailRespBean;
import com.dratavio.yj.bean.respbean.MyMessageListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.event.MessageDetailChangeEvent;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.activity.my.MyMessageDetailActivity;
import com.dratavio.yj.ui.tim.TimRoomListActivity;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.ui.widget.SwipeLeftLayout;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.widget.PermissionReminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyMsgViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    public RelativeLayout rlMessageContent;//item的正文区域所有的控件
    public TextView tvCreateTime;//消息创建时间
    public ImageView ivUnreadRed;//是否已读-未读标志
    public TextView tvContent;//消息标题
    public TextView tv_content_detail;//消息内容
    public SwipeLeftLayout swipeLeftLayout;//左滑按钮的父控件
    public View swipeLeftContent;//swipe控件的正文
    public View swipeRightContent;//swipe控件的右部布局

    public LinearLayout llDeleteMessage;//左滑需要显示的需要删除消息按钮
    public TextView tvOther;//其它的文字描述

    public MyMessageActivity.IOnChildScrollListener onChildScrollListener;//列表的滑动的监听
    public TextView tvMessageDetailTitle;//消息标题
    public TextView tvDetailContent;//消息内容
    /**
     * 消息详情Bean
     */
    public MyMessageDetailRespBean.DataBean dataBean;

    /**
     * 当前用户id
     */
    public String mSelfUserId;

    /**
     * findViewById must run before initListener, because the listeners are attached to views that
     * findViewById inflates and resolves.
     */
    public MyMsgViewHolder(View inflateView) {
        super(inflateView);
        findViewById(inflateView);
        initListener();
        // The user id is read only here, so a holder keeps the id it was created with.
        // jumpChatRoom and both room-entry paths compare against this value.
        mSelfUserId = DeviceDataShare.getInstance().getUserId();
    }

    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener) {
    }

    private void findViewById(View inflateView) {
        tvCreateTime = inflateView.findViewById(R.id.tv_create_time);
        // When the list layout has no time view, the detail layout's id is tried, which lets the
        // holder bind either layout.
        if (tvCreateTime == null) {
            tvCreateTime = inflateView.findViewById(R.id.tv_message_detail_create_time);
        }

        swipeLeftLayout = inflateView.findViewById(R.id.swipe_left_layout);
        // The swipe content and right-hand delete views are inflated without a parent. They only
        // become visible once they are handed to swipeLeftLayout below.
        swipeLeftContent = LayoutInflater.from(context).inflate(R.layout.item_swipe_left_content_layout, null);
        swipeRightContent = LayoutInflater.from(context).inflate(R.layout.item_swipe_right_content_layout, null);
        llDeleteMessage = swipeRightContent.findViewById(R.id.ll_delete_message);
        rlMessageContent = swipeLeftContent.findViewById(R.id.rl_message_content);
        ivUnreadRed = swipeLeftContent.findViewById(R.id.iv_unread_red);
        tvContent = swipeLeftContent.findViewById(R.id.tv_content);
        tv_content_detail = swipeLeftContent.findViewById(R.id.tv_content_detail);
        tvMessageDetailTitle = swipeLeftContent.findViewById(R.id.tv_message_detail_title);
        tvDetailContent = swipeLeftContent.findViewById(R.id.tv_message_detail_content);
        // If the swipe content has no detail title or content view, they are looked up in the
        // holder's own layout instead.
        if (tvMessageDetailTitle == null) {
            tvMessageDetailTitle = inflateView.findViewById(R.id.tv_message_detail_title);
        }
        if (tvDetailContent == null) {
            tvDetailContent = inflateView.findViewById(R.id.tv_message_detail_content);
        }
        if (swipeLeftLayout != null) {
            swipeLeftLayout.setContentView(swipeLeftContent);
            swipeLeftLayout.setRightView(swipeRightContent);
            swipeLeftLayout.setOnSlideListener(new SwipeLeftLayout.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    // The listener field is read at slide time, so slides go to whatever the
                    // latest updateData stored and are dropped while that is null.
                    if (onChildScrollListener != null) {
                        onChildScrollListener.scrollStatus(view, status);
                    }
                }
            });
        }
    }

    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {

    }

    private void initListener() {
        // Only these two views get this holder as click handler. The null checks cover layouts
        // whose swipe views lack them.
        if (rlMessageContent != null) {
            rlMessageContent.setOnClickListener(this);
        }
        if (llDeleteMessage != null) {
            llDeleteMessage.setOnClickListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_message_content://item正文消息整体
                // Taps before the first bind, or with another bean type, do nothing except the
                // analytics call at the end.
                if (null != baseBean && baseBean instanceof MyMessageListRespBean.DataBean) {
                    // The swiped-open row is closed before any navigation or request.
                    swipeLeftLayout.shrink();
                    final MyMessageListRespBean.DataBean dataBean = (MyMessageListRespBean.DataBean) baseBean;
                    if (dataBean.getChat_room() != null) {
                        // Two independent requests start here. The room lookup decides navigation,
                        // while the detail request runs only for its side effect and is not waited
                        // on, so their responses can arrive in either order.
                        getRoomStatus(String.valueOf(dataBean.getChat_room().getRoomId()));

                        RequestUtils.getMyMessageDetail(dataBean.getId(), new OkHttpRequestListener() {
                            //获取到消息对应的数据详情
                            @Override
                            public void onResponse(Call call, BaseRespBean response, String responseBody) {
                                // The read flag comes from the list bean captured at tap time, not
                                // from the response. For an unread message ("0"), an unread-change
                                // event is posted once the detail request responds.
                                if ("0".equals(dataBean.getIs_read())) {
                                    EventBus.getDefault().post(new MessageDetailChangeEvent(MessageDetailChangeEvent.UNREAD_MESSAGE_TYPE));
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e) {
                            }
                        });
                    } else {
                        //跳转至消息详情界面
                        Intent intent = new Intent(context, MyMessageDetailActivity.class);
                        intent.putExtra("messageID", dataBean.getId());
                        intent.putExtra("is_read", dataBean.getIs_read());
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.ll_delete_message://"删除"
                //滑动的删除按钮
                if (recyclerItemClickListener != null) {
                    // Without a listener, a delete tap does nothing and the row stays open. With
                    // one, the row closes and the delete view, bind position and bean are passed
                    // on.
                    swipeLeftLayout.shrink();
                    recyclerItemClickListener.onItemClick(llDeleteMessage, viewHolderPosition, baseBean);
                }
                break;
            default:
                break;
        }

        // Tracking runs for every click, including taps that were ignored above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 更新数据
     */
    public void updateData(BaseBean baseBean, int viewHolderPosition,
                           RecyclerItemClickListener itemClickListener,
                           MyMessageActivity.IOnChildScrollListener onChildScrollListener) {
        // A null item listener keeps the earlier one, but the scroll listener is always replaced,
        // even by null.
        if (itemClickListener != null) {
            recyclerItemClickListener = itemClickListener;
        }
        this.onChildScrollListener = onChildScrollListener;
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;
        // For other bean types only the stored state changes, and the texts keep whatever the
        // recycled row showed.
        if (baseBean instanceof MyMessageListRespBean.DataBean) {
            MyMessageListRespBean.DataBean dataBean = (MyMessageListRespBean.DataBean) baseBean;
            //未读标志的显示隐藏
            if (ivUnreadRed != null) {
                // Only the exact string "0" shows the unread dot; null or any other value hides
                // it.
                if ("0".equals(dataBean.getIs_read())) {
                    ivUnreadRed.setVisibility(View.VISIBLE);
                } else {
                    ivUnreadRed.setVisibility(View.GONE);
                }
            }
            tvCreateTime.setText(dataBean.getCreate_time());
            tvContent.setText(dataBean.getTitle());
            tv_content_detail.setText(dataBean.getContent());
        }
    }

    /**
     * Used for rooms owned by someone else. Once voice-room permissions are granted, it joins by
     * numeric id, so roomId must parse as an int or Integer.parseInt throws. Cancelling does
     * nothing.
     */
    private void enterRoom(final String roomId) {
        PermissionRequest.with(context)
                .permissions(PermissionGroup.GROUP.VOICE_ROOM)
                .reminder(new PermissionReminder(true))
                .callback(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        VoiceRoomDetailActivity.enterRoom(context, Integer.parseInt(roomId), mSelfUserId);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .start();
    }

    /**
     * Sends room_id as a form field to the room-detail URL by POST. A failed call shows a retry
     * toast, and a response that is not a request success shows the server's message. A successful
     * response hands its RoomData to jumpChatRoom.
     */
    public void getRoomStatus(String roomId) {
        Map<String, String> par = new HashMap<>();
        par.put("room_id", roomId);

        String url = ConstantUrl.POST_TIM_ROOM_DETAIL;
        Http.getInstance().putFormBody(par)
                .request(RequestMethod.POST, url, new RequestListener<BaseResponse<RoomData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        AppToastHelper.showShort(context.getString(R.string.error_please_retry));
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<RoomData> response, String responseBody) {
                        if (response.isRequestSuccess()) {
                            jumpChatRoom(response.getData());
                        } else {
                            AppToastHelper.showShort(response.getMsg());
                        }
                    }
                });
    }

    private void jumpChatRoom(RoomData room) {
        // The owner (memberId equals the current user) is admitted by the room's own time window.
        // Everyone else is admitted by privacy rules and the server status.
        if (room.getMemberId().equals(mSelfUserId)) {
            String beginTimeStamp = room.getStartTime();
            String endTimeStamp = room.getEndTime();
            long start;
            long end;
            try {
                // Both times are parsed to the minute in the device's default time zone. A
                // ParseException on either one is only printed, so no toast appears and no screen
                // opens.
                start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(beginTimeStamp).getTime();
                end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTimeStamp).getTime();
                long current = System.currentTimeMillis();
                // The window includes the start and excludes the end. With start 20:00 and end
                // 21:00, a tap at 20:00 enters, while one at 21:00 gets the toast and the room
                // list.
                if (current >= start && current < end) {
                    startEnterExistRoom(room);
                } else {
                    AppToastHelper.showShort("当前时间不在房间直播时间段");
                    TimRoomListActivity.show(context);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A private room ("1") admits a non-owner only when the guest id string contains the
            // user id as a substring. Otherwise a toast is shown and nothing else happens.
            if (room.getIsPrivate().equals("1") && !room.getGuestIdStr().contains(mSelfUserId)) {
                AppToastHelper.showShort("私密房间不可进入");
                return;
            }

            // On this path entry depends only on the server reporting status "going"; the start
            // and end times are not checked.
            if (room.getStatus().equals("going"))
                enterRoom(room.getRoomId());
            else {
                AppToastHelper.showShort("当前时间不在房间直播时间段");
                TimRoomListActivity.show(context);
            }
        }
    }

    /**
     * For the owner, opens the room through createRoom with all its fields once voice-room
     * permissions are granted. Cancelling does nothing.
     */
    private void startEnterExistRoom(final RoomData room) {
        PermissionRequest.with(context)
                .permissions(PermissionGroup.GROUP.VOICE_ROOM)
                .reminder(new PermissionReminder(true))
                .callback(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        VoiceRoomDetailActivity.createRoom(context, room.getRoomId(), room.getName(), room.getUserId(), room.getGuestIdStr(), room.getDesc()
                                , room.getStartTime(), room.getEndTime(), room.getIsPrivate(), room.getUserName(), room.getUserAvatar());
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .start();
    }
}
