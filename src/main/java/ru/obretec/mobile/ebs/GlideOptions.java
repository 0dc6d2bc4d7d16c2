/*
 * Defines a RequestOptions subclass that re-declares Glide's chainable option setters so each
 * returns GlideOptions instead of the parent type. Every method delegates to the parent and casts
 * the result, so a chain like centerCrop().placeholder(...).override(...) keeps the subtype to its
 * end. Each cast relies on the parent returning this object or a copy made with clone, and a copy
 * keeps the runtime class. GlideRequests wraps plain default options in a GlideOptions through
 * apply, so the request manager's defaults also stay this type.
 */
package ru.obretec.mobile.ebs;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose chained calls return GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideOptions clone() {
    // Object.clone keeps the runtime class, so the copy is still a GlideOptions and the cast
    // holds.
    return (GlideOptions) super.clone();
  }

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @Override
  public GlideOptions sizeMultiplier(float value) {
    // The value scales the target size when loading; 0.5 asks for half the width and height.
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  /**
   * The int is a drawable resource id that is shown while the load is in progress.
   */
  @Override
  public GlideOptions placeholder(int value) {
    return (GlideOptions) super.placeholder(value);
  }

  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  /**
   * The single value is used as both width and height, so override(200) matches override(200,
   * 200).
   */
  @Override
  public GlideOptions override(int value) {
    return (GlideOptions) super.override(value);
  }

  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  public GlideOptions error(int value) {
    // The int is a drawable resource id that is shown if the load fails.
    return (GlideOptions) super.error(value);
  }

  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @Override
  public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @Override
  public <Y> GlideOptions set(Option<Y> option, Y y) {
    // The type parameter Y ties the value to the option's type, so the compiler rejects a value of
    // the wrong type.
    return (GlideOptions) super.set(option, y);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @Override
  public GlideOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  /**
   * The transformations are applied as one combined step in array order, so centerCrop followed by
   * circleCrop crops first and rounds the cropped result.
   */
  @Override
  public final GlideOptions transform(Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    // Merging plain RequestOptions into this object still yields a GlideOptions, and
    // GlideRequests.setRequestOptions relies on that when it stores defaults.
    return (GlideOptions) super.apply(options);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    // Restricts decoding to resources of the given class, for example Bitmap.class.
    return (GlideOptions) super.decode(resourceClass);
  }

}
