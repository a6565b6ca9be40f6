/*
 * Returns true for every player error, so MediaPlayer treats it as handled and skips the
 * completion callback.
 */
package app.prelogin;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
