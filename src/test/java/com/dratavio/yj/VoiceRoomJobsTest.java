/*
 * Exercises the voice-room features reached from the main screen: entering the lobby and choosing
 * interest tags, scheduling a room with an invited guest that another user then finds, and hosting
 * a room that starts at once. The helpers build each step in the order the app needs. They sign
 * in, certify the host on the server when needed and refresh the Me tab, open MainActivity, open
 * the lobby from the feed tab, and pass or skip the welcome page. They then fill the create form
 * through its pickers and popup. Screens left on the EventBus and the AppManager stack by earlier
 * tests are removed before each test.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.fragment.index.PersonalCenterThreeFragment;
import com.dratavio.yj.ui.main.MainTimFragment;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.ui.tim.TimCreateRoomActivity;
import com.dratavio.yj.ui.tim.dialog.TimGuestListDialog;
import com.dratavio.yj.ui.user.UserProfileActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.util.Collections;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.tim.TimRoomListActivity;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.ui.tim.TimWelcomeActivity;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.telvanex.AppManager;
import com.squareup.picasso.PicassoProvider;
import com.tencent.trtc.TRTCCloudDef;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.util.Calendar;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoiceRoomJobsTest extends AppTest {
    /** Screens left by earlier tests stay on the EventBus and the AppManager stack: take them off. */
    @Before
    public void dropOldScreens() {
        // The loop ends only when currentActivity returns null, so each pass must take the current
        // screen off the stack; unregistering first stops an old screen from receiving later
        // events.
        for (Activity a; (a = AppManager.getAppManager().currentActivity()) != null; ) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
            AppManager.getAppManager().removeActivity(a);
        }
    }

    /** MainActivity as the app opens it; the platform would create the MusicService it binds. */
    private static MainActivity main() {
        serveMusic();
        MainActivity main = launch(MainActivity.class);
        // MainActivity's own startup intents are dropped, so the next intent read is one that the
        // test's taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The voice-room lobby as the main screen's room entrance opens it (after the IM login). */
    private static TimRoomListActivity lobby(MainActivity main) {
        // The parent of the tab's custom view is the clickable tab itself.
        press((View) main.mTabLayout.getTabAt(2).getCustomView().getParent());  // the feed tab shows only its icon
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every attached MainTimFragment gets the click; the lobby intent is then read and
            // launched.
            if (f instanceof MainTimFragment) ((MainTimFragment) f).mIvEntranceRoom.performClick();
        }
        TimRoomListActivity lobby = launch(TimRoomListActivity.class, nextStarted("the lobby"));
        return lobby;
    }

    @Test
    public void enterTheLobbySetTagsAndSearch() {
        signIn();
        TimRoomListActivity lobby = lobby(main());
        // For a first-time user the lobby starts the welcome page at once.
        TimWelcomeActivity welcome = launch(TimWelcomeActivity.class, nextStarted("the welcome page"));
        // The page is ready once six tag views show; pressing enter before picking any tag only
        // shows the toast checked below.
        waitUntil("the tags", () -> welcome.mFlTag.getChildCount() == 6);
        press(welcome.mLlEnter);
        idle(50);
        assertEquals("请选择您感兴趣的学科", ShadowToast.getTextOfLatestToast());

        // a tag of the list and a tag of one's own
        welcome.mFlTag.getChildAt(0).performClick();
        // Position 5 opens a dialog for a custom tag; after confirming, the count is still six and
        // position 5 carries the new text.
        welcome.mFlTag.getChildAt(5).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("新生儿");
        add.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the new tag", () -> welcome.mFlTag.getChildCount() == 6 && "新生儿".equals(((TextView) welcome.mFlTag.getChildAt(5)).getText().toString()));
        // the tag picked before still shows as picked
        assertEquals(welcome.getResources().getColor(R.color.yj_color), ((TextView) welcome.mFlTag.getChildAt(0)).getCurrentTextColor());
        welcome.mFlTag.getChildAt(5).performClick();
        press(welcome.mLlEnter);
        // Entering with tags picked finishes the page with RESULT_OK and clears the first-time
        // flag.
        waitUntil("the tags bound", welcome::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        assertTrue(!DeviceDataShare.getInstance().isTIMFirst());

        // Robolectric does not hand a finished activity's result back to its caller, so the lobby
        // is given the welcome page's OK result here; the room list is awaited after it.
        shadowOf(lobby).receiveResult(new Intent(lobby, TimWelcomeActivity.class), Activity.RESULT_OK, null);
        waitUntil("the room list", () -> lobby.mTimViewModel.getRoomLiveData().getValue() != null);
        lobby.mEtSearch.setText("病例");
        // The search is submitted through the done action, as the keyboard would submit it.
        lobby.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(500);
        // The result is printed for inspection only; nothing is asserted about this search.
        System.out.println(Screens.visibleTexts(lobby.getWindow().getDecorView()));
    }

    /** A certified host, as the console would certify them; the Me tab's refresh brings the status to the app. */
    private static MainActivity certifiedHost() {
        signIn();
        MainActivity main = main();
        // The certification is set on the server only; the app learns of it through the Me tab
        // refresh below, which must store auth "1" in the user info.
        ServerHooks.certify(server, DeviceDataShare.getInstance().getUserId());
        // Page 4 is the Me tab that holds PersonalCenterThreeFragment.
        main.selectPage(4);
        idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterThreeFragment) ((PersonalCenterThreeFragment) f).mRefreshLayout.autoRefresh();
        }
        waitUntil("the certified user", () -> "1".equals(DeviceDataShare.getInstance().getUserInfo().getData().getAuth()));
        return main;
    }

    /** Picks a date and a time in the pickers a time field opens. */
    private static void pickTime(TextView field, Calendar at) {
        press(field);
        // The date dialog comes first and its confirm opens the time dialog, so each is taken as
        // the latest dialog right after the step that shows it.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes through
        // unchanged.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    /** Fills the create-room form: a room from start to start + 1 hour, of the first type and tag. */
    private static void fillRoom(TimCreateRoomActivity form, String name, Calendar start) {
        // The form loads a room id and its tags; more than one tag view means the tag list has
        // arrived.
        waitUntil("the room id and tags", () -> form.mRoomId != null && form.mFlTag.getChildCount() > 1);
        form.mEtRoomName.setText(name);
        form.mEtRoomDesc.setText("每周一次的病例讨论");
        press(form.mTvRoomType);
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The type popup's content holds the ListView as its second child; position 0 is the type
        // asserted later as 病例讨论.
        ListView list = (ListView) ((ViewGroup) types.getContentView()).getChildAt(1);
        list.performItemClick(null, 0, 0);
        form.mFlTag.getChildAt(0).performClick();
        pickTime(form.mTvStartTime, start);
        // Cloned so that adding the hour leaves start untouched; a start of 14:30 gives an end of
        // 15:30.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        pickTime(form.mTvEndTime, end);
    }

    /** The create screen as the lobby's create button opens it. */
    private static TimCreateRoomActivity createScreen(TimRoomListActivity lobby) {
        lobby.llCreate.performClick();
        return launch(TimCreateRoomActivity.class, nextStarted("the create screen"));
    }

    private static void skipWelcome() {
        launch(TimWelcomeActivity.class, nextStarted("the welcome page")).mTvSkip.performClick();
    }

    @Test
    public void scheduleARoomThatOthersSeeInTheLobby() {
        signIn();
        // The user from this first sign-in is kept as the guest; certifiedHost signs in again, and
        // that later user is the host.
        String guest = DeviceDataShare.getInstance().getUserId();
        MainActivity main = certifiedHost();
        // the host follows the guest, as the guest list offers the people one follows
        UserProfileActivity profile = launch(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra(UserProfileActivity.ARGUMENT_STRING_USER_ID, guest));
        // The follow button shows once the profile has loaded; after the press, the followed view
        // replaces it.
        waitUntil("the profile", () -> profile.ll_follow.getVisibility() == View.VISIBLE);
        press(profile.ll_follow);
        waitUntil("the follow", () -> profile.ll_followed.getVisibility() == View.VISIBLE);
        TimRoomListActivity lobby = lobby(main);
        skipWelcome();
        TimCreateRoomActivity form = createScreen(lobby);
        Calendar start = Calendar.getInstance();
        // Two hours ahead keeps the room waiting, which the other user's lobby reports below as
        // status wait.
        start.add(Calendar.HOUR_OF_DAY, 2);
        fillRoom(form, "儿科病例讨论", start);
        assertEquals("病例讨论", form.mTvRoomType.getText().toString());
        // the guest slot opens the list of the people one follows; the one picked joins the seats
        press(form.mRvGuest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_invite));
        TimGuestListDialog guests = (TimGuestListDialog) ShadowDialog.getLatestDialog();
        waitUntil("the people followed", () -> guests.mGuestListAdapter.getData().size() == 1);
        RecyclerView rows = guests.findViewById(R.id.rv);
        // The dialog's list is measured and laid out by hand so that its first row has a view
        // holder to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_tv).performClick();
        // The seat string equals the single guest id, so the picked person is the only seat
        // filled.
        assertEquals(guest, form.mGuestAdapter.getSelectSeatListStr());
        form.mLlCreate.performClick();
        waitUntil("the room", form::isFinishing);
        assertEquals("房间创建成功", ShadowToast.getTextOfLatestToast());

        // another user finds it in the lobby, by search too
        TimRoomListActivity other = lobbyOfAnotherUser();
        RoomData room = room(other, "儿科病例讨论");
        assertEquals("wait", room.getStatus());
        assertEquals(Collections.singletonList(guest), room.getGuestIdStr());
        // A pause lets the grid settle before the second search; a term that no room matches
        // leaves the adapter empty.
        idle(1000);
        other.mEtSearch.setText("心电");
        other.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("the search", () -> other.mRoomAdapter.getData().isEmpty());
    }

    /** The room of that name in the lobby's grid, once it shows. */
    private static RoomData room(TimRoomListActivity lobby, String name) {
        // A one-element array lets the lambda store what it finds; when several rooms share the
        // name, the last one in the adapter wins.
        RoomData[] found = new RoomData[1];
        waitUntil("the room in the grid", () -> {
            for (RoomData r : lobby.mRoomAdapter.getData()) if (name.equals(r.getName())) found[0] = r;
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs out of the rooms as the settings' logout does, then a new user opens the lobby. */
    private static TimRoomListActivity lobbyOfAnotherUser() {
        // The previous user's rooms login is ended before the next user signs in and opens the
        // lobby.
        AppTIMManager.logout(RuntimeEnvironment.getApplication());
        idle(100);
        signIn();
        TimRoomListActivity lobby = lobby(main());
        // The welcome page is skipped only when this user has not yet been through it.
        if (DeviceDataShare.getInstance().isTIMFirst()) skipWelcome();
        waitUntil("the room list", () -> lobby.mTimViewModel.getRoomLiveData().getValue() != null);
        return lobby;
    }

    @Test
    public void hostARoomThatStartsNow() {
        MainActivity main = certifiedHost();
        TimRoomListActivity lobby = lobby(main);
        skipWelcome();
        TimCreateRoomActivity form = createScreen(lobby);
        // Creating a room that starts now also starts the live room screen, which is picked out
        // below.
        fillRoom(form, "急诊夜谈", Calendar.getInstance());
        // the microphone permission, as the user grants it at the system prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Picasso's own manifest declares its provider, which the platform creates at start
        Robolectric.setupContentProvider(PicassoProvider.class);
        form.mLlCreate.performClick();
        waitUntil("the room", form::isFinishing);
        Intent live = null;
        // Every started intent is drained and the last one for VoiceRoomDetailActivity is kept,
        // since creation can start other screens too.
        for (Intent x; (x = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (x.getComponent().getClassName().equals(VoiceRoomDetailActivity.class.getName())) live = x;
        }
        VoiceRoomDetailActivity room = launch(VoiceRoomDetailActivity.class, live);
        idle(500);
        // The creator enters as anchor and owner, with ten seats.
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, room.mCurrentRole);
        assertEquals(DeviceDataShare.getInstance().getUserId(), room.mOwnerId);
        assertEquals("房间号：" + room.mRoomId, room.mTvRoomId.getText().toString());
        assertEquals(10, room.mSeatEntityList.size());
        // The room lasts one hour from its start, so with a few seconds gone the countdown reads
        // 00:59 and some seconds.
        assertTrue(room.mTvCountDown.getText().toString().startsWith("距结束 00:5"));
    }
}
