package app.prelogin;

import android.media.MediaPlayer;

/**
 * When the first video frame renders, sets the view's background to fully transparent. It returns
 * true for every info event, including ones it ignores.
 */
public class VideoRenderStartListener implements MediaPlayer.OnInfoListener {
    public final VideoPreparedListener videoPreparedListener;

    public VideoRenderStartListener(VideoPreparedListener videoPreparedListener) {
        this.videoPreparedListener = videoPreparedListener;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            videoPreparedListener.videoView.setBackgroundColor(0x00000000);
        }
        return true;
    }
}
