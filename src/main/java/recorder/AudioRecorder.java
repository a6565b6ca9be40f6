package recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** Records the microphone into one file; start() may be called again after stop() or release(). */
public class AudioRecorder {

    private final File mFile;
    private MediaRecorder mRecorder;
    private boolean mRecording;

    public AudioRecorder(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public void start() throws IOException {
        release();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFile.getAbsolutePath());
        mRecorder.prepare();
        mRecorder.start();
        mRecording = true;
    }

    public void stop() {
        if (!mRecording) return;
        mRecording = false;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came in: the file holds nothing usable.
            mFile.delete();
        }
    }

    public void release() {
        stop();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
