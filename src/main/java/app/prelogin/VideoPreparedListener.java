/*
 * When the player is prepared, installs a VideoRenderStartListener, which reaches the a_2 view
 * through this listener's field.
 */
package app.prelogin;

import android.media.MediaPlayer;

import com.chuanglan.shanyan_sdk.view.a_2;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final a_2 videoView;

    public VideoPreparedListener(a_2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener(new VideoRenderStartListener(this));
    }
}
