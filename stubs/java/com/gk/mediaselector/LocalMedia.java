// Stand-in for com.gk.mediaselector.LocalMedia (a PictureSelector-style media item): the original path
// plus the optional compressed and cropped copies.
package com.gk.mediaselector;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** What a preview shows: the cropped copy, else the compressed one, else the original. */
    String getShownPath() {
        if (cutPath != null && !cutPath.isEmpty()) return cutPath;
        return compressPath != null && !compressPath.isEmpty() ? compressPath : path;
    }
}
