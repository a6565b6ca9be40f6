/*
 * Declares a disk cache keyed by strings: a bitmap or a stream (with a copy listener) is stored
 * under a key, and getFile, remove, clear and close work on that same keyed store inside
 * getDirectory.
 */
package app.disk;

import com.nostra13.universalimageloader.utils.IoUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract interface DiskCache
{
  public abstract void clear();

  public abstract void close();

  public abstract File getDirectory();

  public abstract File getFile(String key);

  public abstract boolean putBitmap(String key, Bitmap bitmap)
    throws IOException;

  public abstract boolean putStream(String key, InputStream stream, IoUtils.CopyListener listener)
    throws IOException;

  public abstract boolean remove(String key);
}
