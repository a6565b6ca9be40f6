package permission;

import android.Manifest;

/** Runtime permissions asked for together. */
public interface PermissionGroup {

    interface GROUP {
        String[] CAMERA = {Manifest.permission.CAMERA};
        String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Voice rooms need the microphone.
        String[] VOICE_ROOM = {Manifest.permission.RECORD_AUDIO};
    }
}
