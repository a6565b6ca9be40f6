/*
 * Scroller whose scroll length is decided by this object, not by the caller. Both startScroll
 * overloads pass animDuration (800 ms unless changed), or 0 when instant is set so the scroll
 * finishes at once.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

  public int     animDuration = 800;
  public boolean instant;

  public DurationScroller(Context context) {
    super(context);
  }

  public DurationScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
    super(context, interpolator, flywheel);
  }

  public int getAnimDuration() {
    return animDuration;
  }

  public boolean isInstant() {
    return instant;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // The caller's duration is ignored. For example, a request for 250 ms with instant false still
    // runs for animDuration.
    int duration2 = instant ? 0 : animDuration;
    super.startScroll(startX, startY, dx, dy, duration2);
  }

  public void setAnimDuration(int animDuration) {
    this.animDuration = animDuration;
  }

  public void setInstant(boolean instant) {
    this.instant = instant;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    int duration = instant ? 0 : animDuration;
    super.startScroll(startX, startY, dx, dy, duration);
  }
}
