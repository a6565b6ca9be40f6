/*
 * Holds the VideoCompletionListener that installed it and returns false for every info event,
 * leaving all of them unhandled.
 */
package app.prelogin;

import android.media.MediaPlayer;

public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoCompletionListener videoCompletionListener;

    public VideoInfoListener(VideoCompletionListener videoCompletionListener) {
        this.videoCompletionListener = videoCompletionListener;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
