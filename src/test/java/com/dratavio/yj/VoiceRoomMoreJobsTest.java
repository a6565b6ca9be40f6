/*
 * Covers the remaining voice-room features, with rooms made directly through TimViewModel instead
 * of the create form: invitations, booking and dismissing, lobby paging, raised hands, guest
 * seats, muting, kicking, handing over and extending a live room. Most tests sign in several users
 * in turn. Each value that signIn returns lets signIn(value) come back as that user later, and the
 * app's rooms login is ended between users. Other participants are played by TRTCVoiceRoom
 * instances built in the test, and the host's or listener's screen is then checked for their
 * hands, seats and chat lines. Dialogs and rooms are found by waiting until they show.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.main.MainTimFragment;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.ui.tim.TimRoomListActivity;
import com.dratavio.yj.ui.tim.TimWelcomeActivity;
import com.dratavio.yj.ui.tim.dialog.TimAppointDialog;
import com.dratavio.yj.ui.tim.dialog.TimHandListDialog;
import com.dratavio.yj.ui.tim.dialog.TimInvitedDialog;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.ui.tim.dialog.TimAudienceListDialog;
import com.dratavio.yj.ui.tim.dialog.TimGuestListDialog;
import com.dratavio.yj.ui.tim.dialog.TimKickConfirmDialog;
import com.dratavio.yj.ui.tim.dialog.TimMuteKickDialog;
import com.dratavio.yj.ui.tim.dialog.TimTransferDialog;
import com.dratavio.yj.ui.tim.room.MsgListAdapter;
import com.dratavio.yj.ui.tim.room.VoiceHistoryRoomActivity;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.squareup.picasso.PicassoProvider;
import com.telvanex.AppManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService;
import com.tencent.trtc.TRTCCloudDef;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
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
        // The loop ends only when no current activity remains, so each pass takes one screen off
        // the EventBus and then off the stack.
        for (Activity a; (a = AppManager.getAppManager().currentActivity()) != null; ) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
            AppManager.getAppManager().removeActivity(a);
        }
        AppTIMManager.logout(RuntimeEnvironment.getApplication());  // the room service outlives each test
    }

    /** A certified host's room from now + minutes for an hour, with that guest, made through the app's view model. */
    private static String hostRoom(String name, int minutes, String guestId) {
        // Rooms are made with isPrivate "0" unless a caller passes "1", as the paging test does.
        return hostRoom(name, minutes, guestId, "0");
    }

    private static String hostRoom(String name, int minutes, String guestId, String isPrivate) {
        // The room belongs to whoever is signed in now, and that user is certified on the server
        // first.
        String host = DeviceDataShare.getInstance().getUserId();
        ServerHooks.certify(server, host);
        TimViewModel vm = new TimViewModel();
        // createRoom needs both the new room id and the type list that loadRoomId brings, so it
        // waits for that data.
        vm.loadRoomId();
        waitUntil("the room id", () -> vm.mRoomIdLiveData.getValue() != null);
        String id = vm.mRoomIdLiveData.getValue().roomId;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // minutes may be negative. -57 puts the start 57 minutes back, leaving three minutes of
        // the hour, and 120 puts it two hours ahead. 60000L makes the product a long.
        long start = System.currentTimeMillis() + minutes * 60000L;
        // The end is always one hour after the start, both in the yyyy-MM-dd HH:mm:ss form of the
        // formatter above.
        vm.createRoom(host, id, name, "病例讨论", vm.mRoomIdLiveData.getValue().typeList.get(0).getId(),
                f.format(new Date(start)), f.format(new Date(start + 3600000L)), "", isPrivate, guestId);
        waitUntil("the room", () -> vm.mCreateRoomLiveData.getValue() != null);
        // The id returned is the one from loadRoomId, which the lobby grid and the room screen
        // carry.
        return id;
    }

    private static MainActivity main() {
        serveMusic();
        MainActivity main = launch(MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Enters the room the invitation names, as the guest taps it. */
    private static VoiceRoomDetailActivity acceptInvitation(String roomName) {
        // MainActivity is opened so the signed-in guest's screen can show the invitation dialog.
        main();
        TimInvitedDialog[] shown = new TimInvitedDialog[1];
        waitUntil("the invitation", () -> {
            // Of the shown dialogs, the last TimInvitedDialog is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof TimInvitedDialog) shown[0] = (TimInvitedDialog) d;
            return shown[0] != null;
        });
        TimInvitedDialog dialog = shown[0];
        assertEquals(roomName, dialog.mTvName.getText().toString());
        // The room started now and lasts an hour, so it reads as in progress with a duration of
        // one hour and zero minutes.
        assertEquals("进行中", dialog.mTvStatus.getText().toString());
        assertEquals("1小时0分钟", dialog.mTvDuration.getText().toString());
        // The microphone grant and Picasso's provider are set before the press that starts the
        // live room screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(PicassoProvider.class);
        press(dialog.llAction);
        return launch(VoiceRoomDetailActivity.class, nextStarted("the room"));
    }

    @Test
    public void receiveAnInvitationAndEnter() {
        // The first user is the guest; guestPhone lets signIn(guestPhone) come back as that user
        // after the second user has hosted.
        String guestPhone = signIn();
        String guest = DeviceDataShare.getInstance().getUserId();
        signIn();
        String id = hostRoom("夜班交接", 0, guest);
        signIn(guestPhone);
        VoiceRoomDetailActivity room = acceptInvitation("夜班交接");
        idle(500);
        assertEquals(TRTCCloudDef.TRTCRoleAudience, room.mCurrentRole);
        // The room screen receives the room id as an int extra, so the string id is parsed to
        // compare.
        assertEquals(Integer.parseInt(id), room.getIntent().getIntExtra("room_id", 0));
        assertEquals(guest, room.getIntent().getStringExtra("user_id"));
    }

    /** The lobby as the main screen's room entrance opens it, for the user now logged in. */
    private static TimRoomListActivity lobby() {
        MainActivity main = main();
        // Page 2 holds MainTimFragment; it is selected directly here instead of pressed.
        main.selectPage(2);
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTimFragment) ((MainTimFragment) f).mIvEntranceRoom.performClick();
        }
        TimRoomListActivity lobby = launch(TimRoomListActivity.class, nextStarted("the lobby"));
        // The welcome page is only skipped for a user who has not been through it.
        if (DeviceDataShare.getInstance().isTIMFirst()) launch(TimWelcomeActivity.class, nextStarted("the welcome page")).mTvSkip.performClick();
        waitUntil("the room list", () -> lobby.mTimViewModel.getRoomLiveData().getValue() != null);
        return lobby;
    }

    /** Taps the room of that id in the lobby's grid, once it shows. */
    private static void tapRoom(TimRoomListActivity lobby, String id) {
        // A one-element array carries the index out of the lambda; -1 means not found yet, and
        // with duplicate ids the last position wins.
        int[] at = {-1};
        waitUntil("the room in the grid", () -> {
            for (int i = 0; i < lobby.mRoomAdapter.getData().size(); i++) if (id.equals(String.valueOf(lobby.mRoomAdapter.getData().get(i).getRoomId()))) at[0] = i;
            return at[0] >= 0;
        });
        // The adapter's listener is called directly with a null view, so the tap depends only on
        // the position.
        lobby.mRoomAdapter.getOnItemClickListener().onItemClick(lobby.mRoomAdapter, null, at[0]);
    }

    private static <T extends Dialog> T latest(Class<T> cls) {
        return latest(cls, d -> true);
    }

    /** The latest dialog of that class showing that holds, once it shows. */
    private static <T extends Dialog> T latest(Class<T> cls, Predicate<T> which) {
        Dialog[] found = new Dialog[1];
        waitUntil("the dialog", () -> {
            // Dialogs shown earlier and since dismissed stay in Robolectric's shown list, so
            // isShowing filters them out; of those left, the last match wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing() && which.test(cls.cast(d))) found[0] = d;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    @Test
    public void bookCancelAndDismissARoomThenSeeTheHistory() {
        String hostPhone = signIn();
        // Two hours ahead keeps the room bookable; it has no guest.
        String id = hostRoom("周末读片会", 120, "");
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        signIn();
        TimRoomListActivity lobby = lobby();
        tapRoom(lobby, id);
        // Tapping a room that has not started opens the booking dialog, whose action books it.
        latest(TimAppointDialog.class).llAction.performClick();
        waitUntil("the booking", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        tapRoom(lobby, id);
        TimAppointDialog cancel = latest(TimAppointDialog.class);
        // The second tap shows the booked state, with the room's count at one, and the same action
        // now cancels.
        assertEquals("1", cancel.mRoomData.getNumber());
        cancel.llAction.performClick();
        waitUntil("the cancel", () -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // the host dismisses it before it starts; it stays in the host's history
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        signIn(hostPhone);
        TimRoomListActivity own = lobby();
        tapRoom(own, id);
        // A host tapping their own room before it starts is offered dismissal.
        AppBaseConfirmDialog confirm = latest(AppBaseConfirmDialog.class);
        assertEquals("是否确认解散房间", confirm.mTvContent.getText().toString());
        // Child 1 of the button row confirms.
        confirm.mLlBtns.getChildAt(1).performClick();
        waitUntil("the dismissal", () -> "房间已解散".equals(ShadowToast.getTextOfLatestToast()));
        own.mTvHistory.performClick();
        VoiceHistoryRoomActivity history = launch(VoiceHistoryRoomActivity.class, nextStarted("my history"));
        // A dismissed room is still listed in its host's history.
        waitUntil("the room in the history", () -> hasRoom(history.mRoomAdapter.getData(), id));
    }

    private static boolean hasRoom(List<RoomData> rooms, String id) {
        for (RoomData r : rooms) if (id.equals(String.valueOf(r.getRoomId()))) return true;
        return false;
    }

    @Test
    public void theLobbyPagesItsRooms() {
        String memberPhone = signIn();
        String member = DeviceDataShare.getInstance().getUserId();
        for (int i = 0; i < 21; i++) {  // a host has one open room at a time; private ones show to their guests only
            signIn();
            hostRoom("读书会" + i, 60, member, "1");
        }
        signIn(memberPhone);
        TimRoomListActivity lobby = lobby();
        // The first page holds 20 of the 21 rooms the member is a guest of, leaving one for the
        // next page.
        waitUntil("the first page", () -> lobby.mRoomAdapter.getData().size() == 20);
        lobby.mListRv.scrollToPosition(lobby.mRoomAdapter.getItemCount() - 1);  // the end of the page asks for the next
        waitUntil("the second page", () -> lobby.mRoomAdapter.getData().size() > 20);
    }

    /** The host enters their own live room from the lobby. */
    private static VoiceRoomDetailActivity hostsRoom(String id) {
        // The grant and the provider come before the tap, since the tap starts the live room
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(PicassoProvider.class);
        tapRoom(lobby(), id);
        VoiceRoomDetailActivity hosting = launch(VoiceRoomDetailActivity.class, nextStarted("the host's room"));
        idle(500);
        return hosting;
    }

    /** Another user's phone, logged in to the voice-room cloud. */
    private static TRTCVoiceRoom phoneOf(String userId, String name) {
        // Each phone gets a new TXRoomService instance of its own.
        TRTCVoiceRoom phone = new TRTCVoiceRoom(new TXRoomService());
        phone.login(0, userId, "sig", null);
        // The name set here is what the host's screen shows for this person, as in the handover
        // prompt checked later.
        phone.setSelfProfile(name, "", null);
        return phone;
    }

    /** Another user's phone in the room, as the voice-room cloud sees it. */
    private static TRTCVoiceRoom phoneIn(String roomId, String userId, String name) {
        TRTCVoiceRoom phone = phoneOf(userId, name);
        // The cloud takes the room id as a number, so the string from hostRoom is parsed.
        phone.enterRoom(Integer.parseInt(roomId), null, null);
        idle(100);
        return phone;
    }

    /** The view of that id in a row of a list dialog, once it shows. */
    private static View rowView(Dialog dialog, int row, int id) {
        idle(100);
        // Rows of dialogs whose list is R.id.recyclerview are read after a short pause, once the
        // dialog has laid them out.
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Row i of a dialog's people list (R.id.rv), laid out as the dialog shows it. */
    private static View laidOutRow(Dialog dialog, int row) {
        RecyclerView list = dialog.findViewById(R.id.rv);
        // The list is measured and laid out by hand at 720 by 1000 so that its rows get view
        // holders; without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void aListenerEntersALiveRoomAndRaisesAHand() {
        signIn();
        String id = hostRoom("午间答疑", 0, "");
        // The host's own tap on a live room enters it as anchor.
        VoiceRoomDetailActivity hosting = hostsRoom(id);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, hosting.mCurrentRole);

        // a listener, not among the guests, enters from the lobby and raises a hand
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        // A new user who is not among the guests enters as audience.
        signIn();
        String listener = DeviceDataShare.getInstance().getUserId();
        tapRoom(lobby(), id);
        VoiceRoomDetailActivity room = launch(VoiceRoomDetailActivity.class, nextStarted("the room"));
        idle(500);
        assertEquals(TRTCCloudDef.TRTCRoleAudience, room.mCurrentRole);
        room.mIvHandBottom.performClick();
        // The hand button turns selected once the raise is accepted, and the room's hand list then
        // starts with this listener.
        waitUntil("the raised hand", () -> room.mIvHandBottom.isSelected());
        assertEquals(listener, room.mHandList.get(0).userId);
        room.onBackPressed();
        latest(AppBaseConfirmDialog.class).mLlBtns.getChildAt(1).performClick();  // 离开房间
        // Leaving through the confirm dialog finishes the listener's screen.
        assertTrue(room.isFinishing());
    }

    @Test
    public void theHostPicksUpAHandMutesAGuestAndHandsTheRoomOver() {
        // Three users sign in in turn: the guest, the listener (whose sign-in value is kept to
        // come back later) and the host, who stays signed in.
        signIn();
        String guest = DeviceDataShare.getInstance().getUserId();
        String listenerPhone = signIn();
        String listener = DeviceDataShare.getInstance().getUserId();
        signIn();
        String id = hostRoom("周三病例会", 0, guest);
        VoiceRoomDetailActivity host = hostsRoom(id);
        phoneIn(id, guest, "张医生").enterSeat(guest, null);  // as the guest's screen takes its seat
        // The listener's phone raises a hand, which must reach the host's hand list.
        phoneIn(id, listener, "李同学").handUp(null);

        // the raised hand: picked up, the listener followed, then hung up
        waitUntil("the raised hand", () -> host.mHandList.size() == 1);
        // The effect button opens the raised-hands list.
        host.mBtnEffect.performClick();
        TimHandListDialog hands = latest(TimHandListDialog.class);
        rowView(hands, 0, R.id.invite_tv).performClick();
        // Inviting the hand marks its entry used and makes the listener the current hand in the
        // TXRoomService singleton.
        waitUntil("the call", () -> host.mHandList.get(0).isUsed);
        assertEquals(listener, TXRoomService.getInstance().getCurrentHandInfo().userId);
        rowView(hands, 0, R.id.follow_tv).performClick();
        // The follow on this row is what later gives the host someone to invite from an empty
        // seat.
        waitUntil("the follow", () -> hands.mSelectGuestList.get(0).isFollow);
        rowView(hands, 0, R.id.iv_audience).performClick();
        assertEquals(listener, nextStarted("the listener's profile").getStringExtra(UserProfileActivity.ARGUMENT_STRING_USER_ID));
        rowView(hands, 0, R.id.hang_tv).performClick();
        // Hanging up removes the only hand.
        waitUntil("the hang-up", () -> host.mHandList.isEmpty());

        // the online count lists the audience, whose avatars open their profiles
        host.mTvMemberCount.performClick();
        // The audience dialog's list is laid out by hand before its first avatar is clicked.
        laidOutRow(latest(TimAudienceListDialog.class), 0).findViewById(R.id.iv_audience).performClick();
        assertEquals(UserProfileActivity.class.getName(), nextStarted("a profile").getComponent().getClassName());

        // an empty seat invites one of the people the host follows: the listener just followed
        host.mGuestViewHolder.mViewHolderList.get(1).mRootView.performClick();
        TimGuestListDialog invite = latest(TimGuestListDialog.class);
        waitUntil("the people followed", () -> invite.mGuestListAdapter.getData().size() == 1);
        laidOutRow(invite, 0).findViewById(R.id.follow_tv).performClick();
        waitUntil("the invitation", () -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));

        // the guest's seat: its microphone closed, then the room handed to the guest
        View seat = host.mGuestViewHolder.mViewHolderList.get(0).mRootView;
        // The guest takes seat 0 from their phone, so the test waits for that before tapping the
        // seat.
        waitUntil("the guest on the seat", () -> guest.equals(host.mSeatEntityList.get(0).userId));
        seat.performClick();
        // The transfer dialog's microphone control mutes the seat, shown by isSeatMute and the
        // toast.
        rowView(latest(TimTransferDialog.class), 0, R.id.iv_mic).performClick();
        waitUntil("the muted seat", () -> host.mSeatEntityList.get(0).isSeatMute);
        assertEquals("已关闭嘉宾麦克风", ShadowToast.getTextOfLatestToast());
        seat.performClick();
        rowView(latest(TimTransferDialog.class), 0, R.id.tv_transfer).performClick();
        AppBaseConfirmDialog confirm = latest(AppBaseConfirmDialog.class);
        // The prompt uses the display name that the guest's phone set in phoneIn.
        assertEquals("确定将主持人转让给张医生吗？", confirm.mTvContent.getText().toString());
        confirm.mLlBtns.getChildAt(1).performClick();
        waitUntil("the transfer", () -> "主持人已转让".equals(ShadowToast.getTextOfLatestToast()));

        // the invited listener is asked in on their phone
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        // The listener comes back, and the invitation sent from the empty seat shows once
        // MainActivity opens; the name filter picks this room's dialog.
        signIn(listenerPhone);
        main();
        latest(TimInvitedDialog.class, d -> "周三病例会".equals(d.mTvName.getText().toString()));
    }

    /** Taps the chat line at that position of the host's room. */
    private static void tapLine(VoiceRoomDetailActivity room, int at) {
        // The pause lets the chat list lay out the line before its view holder is read.
        idle(100);
        ((MsgListAdapter.ViewHolder) room.mRvMsg.findViewHolderForAdapterPosition(at)).mTvMsgContent.performClick();
    }

    @Test
    public void theHostMutesAndKicksAListenerFromTheChat() {
        signIn();
        String listener = DeviceDataShare.getInstance().getUserId();
        signIn();
        String id = hostRoom("周四答疑", 0, "");
        VoiceRoomDetailActivity host = hostsRoom(id);
        TRTCVoiceRoom phone = phoneIn(id, listener, "李同学");
        phone.sendRoomTextMsg("老师好", null);
        waitUntil("the chat line", () -> "老师好".equals(host.mMsgEntityList.get(host.mMsgEntityList.size() - 1).content));
        // The line's position is kept before the mute notice is appended below it, so later taps
        // still hit the listener's line.
        int line = host.mMsgEntityList.size() - 1;

        tapLine(host, line);
        // Muting from the chat line marks the listener muted and appends a notice, read at the
        // last position.
        latest(TimMuteKickDialog.class).findViewById(R.id.action_mute).performClick();
        assertTrue(host.isMute(listener));
        idle(100);
        MsgListAdapter.ViewHolder notice = (MsgListAdapter.ViewHolder) host.mRvMsg.findViewHolderForAdapterPosition(host.mMsgEntityList.size() - 1);
        assertEquals("李同学已被主持人禁言30分钟", notice.muteView.getText().toString());

        // Kicking is checked through the hand list, so a hand is raised first.
        phone.handUp(null);
        waitUntil("the raised hand", () -> host.mHandList.size() == 1);
        tapLine(host, line);
        latest(TimMuteKickDialog.class).findViewById(R.id.action_kick).performClick();
        latest(TimKickConfirmDialog.class).findViewById(R.id.btn_confirm).performClick();
        // The kick confirmed in the second dialog empties the hand list.
        waitUntil("the kick", () -> host.mHandList.isEmpty());
        assertEquals("已将其移出麦位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMutedListenerCannotRaiseAHandAndLeavesWhenTheHostClosesTheRoom() {
        signIn();
        String hostId = DeviceDataShare.getInstance().getUserId();
        String id = hostRoom("周五读片", 0, "");
        // The host enters through the app; then the app's rooms login ends and a phone logged in
        // as the host creates the room again in the cloud, so the host messages below come from
        // that phone.
        hostsRoom(id);
        // the host goes on from another phone
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        TRTCVoiceRoom host = phoneOf(hostId, "王主任");
        host.createRoom(Integer.parseInt(id), new TRTCVoiceRoomDef.RoomParam(), null);

        signIn();
        String listener = DeviceDataShare.getInstance().getUserId();
        tapRoom(lobby(), id);
        VoiceRoomDetailActivity room = launch(VoiceRoomDetailActivity.class, nextStarted("the room"));
        idle(500);
        // a listener's line shaped like the notice mutes no one and shows as a chat line
        phoneIn(id, "u-other", "赵同学").sendRoomTextMsg("赵同学##禁言##李同学##" + listener, null);
        waitUntil("the listener's line", () -> room.mMsgEntityList.get(room.mMsgEntityList.size() - 1).content.startsWith("赵同学"));
        assertFalse(room.isMute(listener));
        idle(100);
        MsgListAdapter.ViewHolder line = (MsgListAdapter.ViewHolder) room.mRvMsg.findViewHolderForAdapterPosition(room.mMsgEntityList.size() - 1);
        // Only notice lines fill muteView; this line leaves it hidden.
        assertEquals(View.GONE, line.muteView.getVisibility());
        host.sendRoomTextMsg("王主任##禁言##李同学##" + listener, null);  // the notice a host's screen sends
        // The same shape from the host's phone does mute the listener.
        waitUntil("the mute notice", () -> room.isMute(listener));
        // A muted listener's hand is refused with a toast naming the 30 minutes, and the hand list
        // stays empty.
        room.mIvHandBottom.performClick();
        waitUntil("the refusal", () -> "您被禁言30分钟，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(room.mHandList.isEmpty());

        // Closing the room from the host's phone finishes the listener's screen.
        host.destroyRoom(null);
        waitUntil("the room closed", room::isFinishing);
    }

    @Test
    public void theHostExtendsARoomAboutToEndAndSharesIt() {
        signIn();
        // A start 57 minutes ago leaves three minutes of the hour, so the room is about to end
        // when the host enters.
        String id = hostRoom("晨间交班", -57, "");
        VoiceRoomDetailActivity host = hostsRoom(id);
        // the lobby behind offers its own extension too
        AppBaseConfirmDialog ask = latest(AppBaseConfirmDialog.class, d -> "聊天室即将结束，是否延长30分钟？".equals(d.mTvContent.getText().toString()));
        ask.mLlBtns.getChildAt(1).performClick();
        waitUntil("the extension", () -> "聊天室已延长30分钟".equals(ShadowToast.getTextOfLatestToast()));
        idle(1000);
        // Three minutes left plus 30 gives about 33, so the countdown reads 00:3 followed by more
        // digits.
        assertTrue(host.mTvCountDown.getText().toString().startsWith("距结束 00:3"));

        host.mTvRoomDesc.performClick();
        // The room description opens a share dialog; its WeChat item answers with a toast when no
        // client is installed.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_item).performClick();
        waitUntil("the share answer", () -> "请先下载微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        host.onBackPressed();
        AppBaseConfirmDialog leave = latest(AppBaseConfirmDialog.class);
        assertEquals("确定离开吗？", leave.mTvContent.getText().toString());
        leave.mLlBtns.getChildAt(2).performClick();  // 解散房间
        // Dismissing the room finishes the host's screen.
        waitUntil("the room closed", host::isFinishing);
    }
}
