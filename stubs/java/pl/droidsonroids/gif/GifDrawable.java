// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable (whose decoder is native code):
// animates a GIF resource with the platform's android.graphics.Movie; where no GIF decoder is at hand,
// or the resource is a still image, it shows the first frame through BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Movie mMovie;
    private final Bitmap mFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mLoopCount; // 0 loops forever
    private boolean mRunning;
    private long mStartTime;
    private int mPosition;
    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            data = out.toByteArray();
        } catch (Resources.NotFoundException e) {
            // This stub wraps a missing resource in an IOException, unlike the library's
            // constructor, which lets Resources.NotFoundException through as it is.
            throw new IOException(e);
        }
        Movie movie = null;
        try {
            movie = Movie.decodeByteArray(data, 0, data.length);
        } catch (LinkageError e) {
            // no native GIF decoder in this runtime
        }
        mMovie = movie != null && movie.width() > 0 ? movie : null;
        mFrame = mMovie == null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (mMovie == null && mFrame == null) throw new IOException("not an image: resource " + id);
        mRunning = mMovie != null;
        mStartTime = SystemClock.uptimeMillis();
    }

    /** How many times the animation plays before it stops; 0 is forever. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    /** Moves the animation to this time (ms) from its start. */
    public void seekTo(int position) {
        mPosition = position;
        mStartTime = SystemClock.uptimeMillis() - position;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (mRunning || mMovie == null) return;
        mRunning = true;
        mStartTime = SystemClock.uptimeMillis() - mPosition;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(mNextFrame);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (mMovie == null) {
            canvas.drawBitmap(mFrame, null, b, mPaint);
            return;
        }
        int duration = Math.max(mMovie.duration(), 1);
        if (mRunning) {
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            if (mLoopCount > 0 && elapsed >= (long) duration * mLoopCount) {
                mRunning = false;
                mPosition = duration - 1;
            } else {
                mPosition = (int) (elapsed % duration);
            }
        }
        mMovie.setTime(mPosition);
        int save = canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(b.width() / (float) mMovie.width(), b.height() / (float) mMovie.height());
        mMovie.draw(canvas, 0, 0, mPaint);
        canvas.restoreToCount(save);
        if (mRunning) scheduleSelf(mNextFrame, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public int getIntrinsicWidth() {
        return mMovie != null ? mMovie.width() : mFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mMovie != null ? mMovie.height() : mFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
