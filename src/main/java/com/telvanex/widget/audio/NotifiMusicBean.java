/*
 * An immutable holder for what the playback notification shows: an id, a title, image bytes, and
 * the extra key under which a tap delivers the id.
 */
package com.telvanex.widget.audio;

/**
 * What the playback notification shows; a tap delivers id under the extra key fieldName.
 */
public class NotifiMusicBean {
    private final String id;
    private final String title;
    /**
     * The array is stored as passed and returned as is, so later changes to it by the caller show
     * through the getter.
     */
    private final byte[] notifiImgByte;
    private final String fieldName;

    public NotifiMusicBean(String id, String title, byte[] notifiImgByte, String fieldName) {
        this.id = id;
        this.title = title;
        this.notifiImgByte = notifiImgByte;
        this.fieldName = fieldName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getNotifiImgByte() {
        return notifiImgByte;
    }

    public String getFieldName() {
        return fieldName;
    }
}
