/*
 * A callback that BaseMusicService runs with its current player when a track completes.
 */
package com.telvanex.widget.audio;

import android.media.MediaPlayer;

public interface OnMediaPlayerFinishInterface {
    void finish(MediaPlayer mp);
}
