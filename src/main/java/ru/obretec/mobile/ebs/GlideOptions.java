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
  /**
   * Every override here only narrows the return type so chained calls keep GlideOptions. The casts
   * hold because the parent returns this object or a copy of it, and Object.clone keeps the
   * runtime class.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @Override
  public GlideOptions sizeMultiplier(float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @Override
  public GlideOptions i0(boolean flag) {
    return (GlideOptions) super.i0(flag);
  }

  @Override
  public GlideOptions p0(boolean flag) {
    return (GlideOptions) super.p0(flag);
  }

  @Override
  public GlideOptions U() {
    return (GlideOptions) super.U();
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
  public GlideOptions m() {
    return (GlideOptions) super.m();
  }

  @Override
  public GlideOptions j(int value) {
    return (GlideOptions) super.j(value);
  }

  @Override
  public GlideOptions R() {
    return (GlideOptions) super.R();
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions Z(int value) {
    return (GlideOptions) super.Z(value);
  }

  @Override
  public GlideOptions S() {
    return (GlideOptions) super.S();
  }

  @Override
  public GlideOptions l(int value) {
    return (GlideOptions) super.l(value);
  }

  @Override
  public GlideOptions T() {
    return (GlideOptions) super.T();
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
    // Y ties the value's type to the option's, so a mismatched value does not compile.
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
  public GlideOptions j0(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.j0(transformation);
  }

  @Override
  public GlideOptions b() {
    return (GlideOptions) super.b();
  }

  @Override
  public GlideOptions d() {
    return (GlideOptions) super.d();
  }

  @Override
  public final GlideOptions o0(Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.o0(transformations);
  }

  /**
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    // Merging plain RequestOptions into this object still yields a GlideOptions, and
    // GlideRequests.y relies on that when it stores defaults.
    return (GlideOptions) super.apply(options);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

}
