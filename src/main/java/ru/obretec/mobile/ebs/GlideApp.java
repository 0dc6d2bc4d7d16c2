package ru.obretec.mobile.ebs;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that hands out the app's GlideRequests.
 */
public final class GlideApp {
  /**
   * The cast throws ClassCastException if the returned manager is not a GlideRequests.
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
