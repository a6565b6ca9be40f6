/*
 * Connects OptionVideoActivity's player field and its exit button to the activity. The constructor
 * finds the player view and sends the exit button's clicks to onViewClicked. unbind drops the
 * player reference and detaches that click listener. The button is kept in a field so that unbind
 * can still reach it to remove the listener.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaza.yj_anser.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class OptionVideoActivity_ViewBinding implements Unbinder {
    public OptionVideoActivity target;

    public View viewIbVideoPlayExit;

    @UiThread
    public OptionVideoActivity_ViewBinding(OptionVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionVideoActivity_ViewBinding(final OptionVideoActivity target, View source) {
        this.target = target;

        View view;
        target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'ijkVideoView'", IjkVideoView.class);
        view = Utils.findRequiredView(source, R.id.ib_video_play_exit, "method 'onViewClicked'");
        viewIbVideoPlayExit = view;
        // Clicks pass through a debouncing listener, so taps arriving in quick succession trigger
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ijkVideoView = null;

        // The listener is removed through the kept view because the activity never holds a field
        // for this button.
        viewIbVideoPlayExit.setOnClickListener(null);
        viewIbVideoPlayExit = null;
    }
}
