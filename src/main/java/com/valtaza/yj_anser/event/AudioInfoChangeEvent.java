package com.valtaza.yj_anser.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * Audio state of an answer page item: audioStatus 0 stopped, 1 playing, 2 paused; (-1, 0, -1)
 * resets every item.
 */
public class AudioInfoChangeEvent extends InfoChangeEvent {
    // Receivers act on play events only while this is true; a reset clears it.
    public static boolean isAllowExecution = true;

    private final int audioType, position, audioStatus;

    public AudioInfoChangeEvent(int audioType, int position, int audioStatus) {
        this.audioType = audioType;
        this.position = position;
        this.audioStatus = audioStatus;
    }

    public int getAudioType() {
        return audioType;
    }

    public int getPosition() {
        return position;
    }

    public int getAudioStatus() {
        return audioStatus;
    }
}
