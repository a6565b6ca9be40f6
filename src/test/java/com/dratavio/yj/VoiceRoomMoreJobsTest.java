package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.main.MainTimFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.ui.tim.TimRoomListActivity;
import com.dratavio.yj.ui.tim.TimWelcomeActivity;
import com.dratavio.yj.ui.tim.dialog.TimAppointDialog;
import com.dratavio.yj.ui.tim.dialog.TimInvitedDialog;
import com.dratavio.yj.ui.tim.room.VoiceHistoryRoomActivity;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.squareup.picasso.PicassoProvider;
import com.telvanex.AppManager;
import com.tencent.trtc.TRTCCloudDef;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoiceRoomMoreJobsTest extends AppTest {
    @Before
    public void dropOldScreens() {
        for (Activity a; (a = AppManager.getAppManager().currentActivity()) != null; ) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
            AppManager.getAppManager().removeActivity(a);
        }
        AppTIMManager.logout(RuntimeEnvironment.getApplication());  // the room service outlives each test
    }

    /** A new user logged in; returns the phone. */
    private static String login() {
        String before = DeviceDataShare.getInstance().getUserId(), phone = null;
        try {
            phone = signIn();
        } catch (android.util.AndroidRuntimeException e) {
        }
        waitUntil("the login", () -> !before.equals(DeviceDataShare.getInstance().getUserId()));
        waitForRequests();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return phone;
    }

    /** Logs back in as the user of that phone, with a new SMS code. */
    private static void loginAs(String phone) {
        String before = DeviceDataShare.getInstance().getUserId();
        RequestUtils.getVerificationCode(phone, false, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String raw) {
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
        waitForRequests();
        try {
            RequestUtils.userLogin(phone, server.smsCode(phone), 0);
            waitUntil("the login", () -> !before.equals(DeviceDataShare.getInstance().getUserId()));
            waitForRequests();
        } catch (android.util.AndroidRuntimeException e) {
            waitUntil("the login", () -> !before.equals(DeviceDataShare.getInstance().getUserId()));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A certified host's room from now + minutes for an hour, with that guest, made through the app's view model. */
    private static String hostRoom(String name, int minutes, String guestId) {
        String host = DeviceDataShare.getInstance().getUserId();
        server.certify(host);
        TimViewModel vm = new TimViewModel();
        vm.loadRoomId();
        waitUntil("the room id", () -> vm.mRoomIdLiveData.getValue() != null);
        String id = vm.mRoomIdLiveData.getValue().roomId;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = System.currentTimeMillis() + minutes * 60000L;
        vm.createRoom(host, id, name, "病例讨论", vm.mRoomIdLiveData.getValue().typeList.get(0).getId(),
                f.format(new Date(start)), f.format(new Date(start + 3600000L)), "", "0", guestId);
        waitUntil("the room", () -> vm.mCreateRoomLiveData.getValue() != null);
        return id;
    }

    private static MainActivity main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        MusicService music = Robolectric.buildService(MusicService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), music.onBind(intent));
        MainActivity main = launch(MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Enters the room the invitation names, as the guest taps it. */
    private static VoiceRoomDetailActivity acceptInvitation(String roomName) {
        main();
        TimInvitedDialog[] shown = new TimInvitedDialog[1];
        waitUntil("the invitation", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof TimInvitedDialog) shown[0] = (TimInvitedDialog) d;
            return shown[0] != null;
        });
        TimInvitedDialog dialog = shown[0];
        assertEquals(roomName, dialog.mTvName.getText().toString());
        assertEquals("进行中", dialog.mTvStatus.getText().toString());
        assertEquals("1小时0分钟", dialog.mTvDuration.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(PicassoProvider.class);
        dialog.llAction.performClick();
        return launch(VoiceRoomDetailActivity.class, nextStarted("the room"));
    }

    @Test
    public void receiveAnInvitationAndEnter() {
        String guestPhone = login();
        String guest = DeviceDataShare.getInstance().getUserId();
        login();
        String id = hostRoom("夜班交接", 0, guest);
        loginAs(guestPhone);
        VoiceRoomDetailActivity room = acceptInvitation("夜班交接");
        idle(500);
        assertEquals(TRTCCloudDef.TRTCRoleAudience, room.mCurrentRole);
        assertEquals(Integer.parseInt(id), room.getIntent().getIntExtra("room_id", 0));
        assertEquals(guest, room.getIntent().getStringExtra("user_id"));
    }

    /** The lobby as the main screen's room entrance opens it, for the user now logged in. */
    private static TimRoomListActivity lobby() {
        MainActivity main = main();
        main.selectPage(2);
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTimFragment) ((MainTimFragment) f).mIvEntranceRoom.performClick();
        }
        TimRoomListActivity lobby = launch(TimRoomListActivity.class, nextStarted("the lobby"));
        if (DeviceDataShare.getInstance().isTIMFirst()) launch(TimWelcomeActivity.class, nextStarted("the welcome page")).mTvSkip.performClick();
        waitUntil("the room list", () -> lobby.mTimViewModel.getRoomLiveData().getValue() != null);
        return lobby;
    }

    /** Taps the room of that id in the lobby's grid, once it shows. */
    private static void tapRoom(TimRoomListActivity lobby, String id) {
        int[] at = {-1};
        waitUntil("the room in the grid", () -> {
            for (int i = 0; i < lobby.mRoomAdapter.getData().size(); i++) if (id.equals(String.valueOf(lobby.mRoomAdapter.getData().get(i).getRoomId()))) at[0] = i;
            return at[0] >= 0;
        });
        lobby.mRoomAdapter.getOnItemClickListener().onItemClick(lobby.mRoomAdapter, null, at[0]);
    }

    private static <T extends Dialog> T latest(Class<T> cls) {
        Dialog[] found = new Dialog[1];
        waitUntil("the dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    @Test
    public void bookCancelAndDismissARoomThenSeeTheHistory() {
        String hostPhone = login();
        String id = hostRoom("周末读片会", 120, "");
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        login();
        TimRoomListActivity lobby = lobby();
        tapRoom(lobby, id);
        latest(TimAppointDialog.class).llAction.performClick();
        waitUntil("the booking", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        tapRoom(lobby, id);
        TimAppointDialog cancel = latest(TimAppointDialog.class);
        assertEquals("1", cancel.mRoomData.getNumber());
        cancel.llAction.performClick();
        waitUntil("the cancel", () -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // the host dismisses it before it starts; it stays in the host's history
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        loginAs(hostPhone);
        TimRoomListActivity own = lobby();
        tapRoom(own, id);
        AppBaseConfirmDialog confirm = latest(AppBaseConfirmDialog.class);
        assertEquals("是否确认解散房间", confirm.mTvContent.getText().toString());
        confirm.mLlBtns.getChildAt(1).performClick();
        waitUntil("the dismissal", () -> "房间已解散".equals(ShadowToast.getTextOfLatestToast()));
        own.mTvHistory.performClick();
        VoiceHistoryRoomActivity history = launch(VoiceHistoryRoomActivity.class, nextStarted("my history"));
        waitUntil("the room in the history", () -> hasRoom(history.mRoomAdapter.getData(), id));
    }

    private static boolean hasRoom(List<RoomData> rooms, String id) {
        for (RoomData r : rooms) if (id.equals(String.valueOf(r.getRoomId()))) return true;
        return false;
    }

    @Test
    public void aListenerEntersALiveRoomAndRaisesAHand() {
        login();
        String id = hostRoom("午间答疑", 0, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(PicassoProvider.class);
        tapRoom(lobby(), id);
        VoiceRoomDetailActivity hosting = launch(VoiceRoomDetailActivity.class, nextStarted("the host's room"));
        idle(500);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, hosting.mCurrentRole);

        // a listener, not among the guests, enters from the lobby and raises a hand
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        login();
        String listener = DeviceDataShare.getInstance().getUserId();
        tapRoom(lobby(), id);
        VoiceRoomDetailActivity room = launch(VoiceRoomDetailActivity.class, nextStarted("the room"));
        idle(500);
        assertEquals(TRTCCloudDef.TRTCRoleAudience, room.mCurrentRole);
        room.mIvHandBottom.performClick();
        waitUntil("the raised hand", () -> room.mIvHandBottom.isSelected());
        assertEquals(listener, room.mHandList.get(0).userId);
    }
}
