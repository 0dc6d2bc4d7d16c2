package ru.obretec.mobile.ebs;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * RequestManager that hands out GlideRequest builders.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  // Default options are always stored as GlideOptions so chained calls keep the generated type.
  @Override
  protected void setRequestOptions(RequestOptions defaultRequestOptions) {
    if (defaultRequestOptions instanceof GlideOptions) {
      super.setRequestOptions(defaultRequestOptions);
    } else {
      // A null argument lands here too, since instanceof is false for null, and is then passed to
      // apply.
      super.setRequestOptions(new GlideOptions().apply(defaultRequestOptions));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // This is the only place builders are created with this manager. The casts in asBitmap,
    // asDrawable and the load methods hold only while the parent builds through here.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest asBitmap() {
    return (GlideRequest) super.asBitmap();
  }

  @Override
  public GlideRequest asDrawable() {
    return (GlideRequest) super.asDrawable();
  }

  @Override
  public GlideRequest<android.graphics.drawable.Drawable> load(
    File file) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(
      file);
  }

  @Override
  public GlideRequest<android.graphics.drawable.Drawable> load(
    Integer resourceId) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(
      resourceId);
  }

  @Override
  public GlideRequest load(
    Object model) {
    return (GlideRequest) super.load(
      model);
  }

  @Override
  public GlideRequest<android.graphics.drawable.Drawable> load(
    String string) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(
      string);
  }

}
