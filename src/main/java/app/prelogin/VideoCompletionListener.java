/*
 * On playback completion, calls start() on the held a_2 object and installs a VideoInfoListener on
 * the player.
 */
package app.prelogin;

import android.media.MediaPlayer;

import com.chuanglan.shanyan_sdk.view.a_2;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final a_2 videoView;

    public VideoCompletionListener(a_2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.start();
        mp.setOnInfoListener(new VideoInfoListener(this));
    }
}
