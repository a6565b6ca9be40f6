/*
 * A fragment with two entrance images. One logs in through AppTIMManager and opens the voice room
 * list only when the login callback reports code 0; the other opens the feed screen directly.
 * Views are bound in initView from the layout given by getLayoutId. onBackPressed returns false
 * and nothing is done on resume.
 */
package com.dratavio.yj.ui.main;

import android.view.View;
import android.widget.ImageView;

import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.FeedMainActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.ui.tim.TimRoomListActivity;

public class MainTimFragment extends BaseFragement {

    public ImageView mIvEntranceRoom;
    public ImageView mIvEntranceFeed;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity mainActivity) {

    }

    @Override
    public void initView(View view) {
        mIvEntranceRoom = view.findViewById(R.id.ivEntranceRoom);
        mIvEntranceFeed = view.findViewById(R.id.ivEntranceFeed);
        mIvEntranceRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTIMManager.login(getActivity(), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // Any nonzero code stops here without a message, so a failed login leaves
                        // the user on this screen.
                        if (code != 0)
                            return;

                        TimRoomListActivity.show(getActivity());
                    }
                });

            }
        });
        mIvEntranceFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedMainActivity.show(getActivity());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tim;
    }
}
