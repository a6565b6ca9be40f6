/*
 * Static facade over Glide that passes each call straight to the matching static Glide method. The
 * `with` overloads cast Glide's returned request manager to GlideRequests, so a ClassCastException
 * is thrown if the manager Glide built for that host is not a GlideRequests. Each overload ties
 * the load to a different host (Activity, Context, support or platform Fragment, View), and that
 * host decides whose lifecycle pauses or clears the request. The `init` and `tearDown` methods
 * replace or reset Glide's process-wide singleton and are marked for tests only.
 */
package com.dratavio.yj;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

/**
 * The entry point for interacting with image loading, media management, etc
 * via the generated API.
 */

public final class GlideApp {

  @NonNull
  public static Glide get(@NonNull Context context) {
    // Returns the shared Glide singleton, which Glide builds lazily on first use.
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @Deprecated
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Must run before the first `get` or `with` call, because after that the singleton already
   * exists.
   */
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @VisibleForTesting
  public static void tearDown() {
    // Clears the singleton so a later call builds a fresh one.
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // For an Activity host, the request follows that Activity's start, stop and destroy events.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // For a View host, Glide finds the Fragment or Activity that holds the view and uses its
    // lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
