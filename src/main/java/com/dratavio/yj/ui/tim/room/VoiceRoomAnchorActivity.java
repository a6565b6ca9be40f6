/*
 * Opens the host's room screen, built on VoiceRoomBaseActivity, by packing a room's details into
 * Intent extras under fixed string keys. The caller then starts the screen with that intent.
 */
package com.dratavio.yj.ui.tim.room;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 开启房间页
 */
public class VoiceRoomAnchorActivity extends VoiceRoomBaseActivity {
    public static final int ERROR_ROOM_ID_EXIT = -1301;
    public boolean mIsEnterRoom;

    public VoiceRoomAnchorActivity() {
    }

    /**
     * The room id is converted with Integer.parseInt before anything starts, so a non-numeric id
     * throws here. The guest list travels as a string ArrayList, and needRequest is stored as the
     * boolean "need_request".
     */
    public static void createRoom(Context context, String roomId, String name, String userId, ArrayList<String> guestIdStr, String desc, String startTime, String finishTime, String isPrivate, String userName, String userAvatar, boolean needRequest) {
        Intent intent = new Intent(context, VoiceRoomAnchorActivity.class);
        intent.putExtra("room_id", Integer.parseInt(roomId));
        intent.putExtra("room_name", name);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("room_cover", userAvatar);
        intent.putExtra("need_request", needRequest);

        intent.putExtra("room_desc", desc);
        intent.putExtra("room_start_time", startTime);
        intent.putExtra("room_end_time", finishTime);
        intent.putExtra("room_is_private", isPrivate);

        intent.putStringArrayListExtra("guest_list", guestIdStr);

        context.startActivity(intent);
    }
}
