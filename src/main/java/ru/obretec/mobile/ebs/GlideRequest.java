/*
 * Defines a RequestBuilder subclass that re-declares the builder's chainable methods so each
 * returns GlideRequest with the same TranscodeType. Callers reach it through GlideRequests, whose
 * as method is where instances are built, and then chain model, option and listener calls before
 * handing the request to a target. Each method calls the parent and casts the result; the cast
 * holds because the parent returns this builder or a clone of it. transformAll is the one added
 * name, and it forwards an array of bitmap transformations to the parent's transform.
 */
package ru.obretec.mobile.ebs;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * RequestBuilder whose chained calls return GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private; GlideRequests.as creates each instance and passes itself as the request
   * manager.
   */
  GlideRequest(
      Glide glide,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    // The transcode class fixes what the finished load yields, such as Drawable or Bitmap, and it
    // stays the same through every chained call.
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(
    RequestBuilder<TranscodeType> original) {
    // The given builder runs as a thumbnail request alongside this one, and its result is shown
    // until the main resource arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(
      original);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> listener) {
    // Appends to the listeners already set on this builder, unlike listener, which replaces them.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /**
   * @see RequestBuilder#apply(BaseRequestOptions)
   */
  @Override
  public GlideRequest<TranscodeType> apply(
       BaseRequestOptions<?> baseRequestOptions) {
    // Merges the given options into the ones already on this builder; settings made later in a
    // chain override earlier ones.
    return (GlideRequest<TranscodeType>) super.apply(baseRequestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The copy can be changed without affecting this builder, which lets one partly configured
    // request serve as a template for several loads.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * @see RequestBuilder#load(File)
   */
  @Override
  public GlideRequest<TranscodeType> load(
    File file) {
    // The file is the model; its path and modification time contribute to the cache key through
    // Glide's default handling.
    return (GlideRequest<TranscodeType>) super.load(
      file);
  }

  @Override
  public GlideRequest<TranscodeType> listener(
    RequestListener<TranscodeType> listener) {
    // Replaces any listeners added earlier, so a call after addListener leaves only this one.
    return (GlideRequest<TranscodeType>) super.listener(
      listener);
  }

  /**
   * @see RequestBuilder#load(Integer)
   */
  @Override
  public GlideRequest<TranscodeType> load(
    Integer resourceId) {
    // The Integer is read as an Android resource id, not as a number to display.
    return (GlideRequest<TranscodeType>) super.load(
      resourceId);
  }

  /**
   * @see RequestBuilder#load(Object)
   */
  @Override
  public GlideRequest<TranscodeType> load(
    Object model) {
    // Accepts any model type that a registered loader can handle; the type is checked when the
    // request runs, not when it is built.
    return (GlideRequest<TranscodeType>) super.load(
      model);
  }

  /**
   * @see RequestBuilder#load(String)
   */
  @Override
  public GlideRequest<TranscodeType> load(
    String string) {
    // The string is read as a URI, URL or file path, depending on the loaders Glide has
    // registered.
    return (GlideRequest<TranscodeType>) super.load(
      string);
  }

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(
    float value) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
  }

  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
    boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(
    boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
    DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @Override
  public GlideRequest<TranscodeType> priority(
    Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(
    int value) {
    return (GlideRequest<TranscodeType>) super.placeholder(value);
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @Override
  public GlideRequest<TranscodeType> override(
    int width, int height) {
    // Fixed pixel dimensions replace the target view's size, so override(100, 50) loads at 100 by
    // 50 whatever the view measures.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> override(
    int value) {
    return (GlideRequest<TranscodeType>) super.override(value);
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> error(
    int value) {
    return (GlideRequest<TranscodeType>) super.error(value);
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @Override
  public GlideRequest<TranscodeType> downsample(
    DownsampleStrategy strategy) {
    // The strategy decides how the source is scaled down toward the requested size before
    // transformations run.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @Override
  public <Y> GlideRequest<TranscodeType> set(
    Option<Y> option,
       Y value) {
    // Y ties the value to the option's declared type, so an option declared for Boolean cannot
    // receive a String.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @Override
  public GlideRequest<TranscodeType> signature(
    Key key) {
    // The key is added to the cache key, so changing it makes Glide skip entries cached under the
    // previous key for the same model.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public GlideRequest<TranscodeType> transform(
    Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * Applies the given bitmap transformations.
   */
  public final GlideRequest<TranscodeType> transformAll(
      final Transformation<Bitmap>... transformations) {
    // Not an override: a name of its own that passes the array on to the parent's transform.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @Override
  public GlideRequest<TranscodeType> decode(
    Class<?> resourceClass) {
    // Narrows decoding to the given resource class; a model that cannot be decoded to it fails the
    // load.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

}
