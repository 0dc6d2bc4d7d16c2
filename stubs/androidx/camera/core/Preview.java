// Stand-in for CameraX (androidx.camera:camera-core, androidx.camera.core.Preview): the preview
// use case. The stand-in device shows no frames.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {

  /** Receives the preview's frames; PreviewView offers one. */
  public interface SurfaceProvider {
  }

  private SurfaceProvider surfaceProvider;

  Preview() {
  }

  public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    this.surfaceProvider = surfaceProvider;
  }

  public static final class Builder {
    public Builder setTargetResolution(Size resolution) {
      return this;
    }

    public Builder setTargetRotation(int rotation) {
      return this;
    }

    public Preview build() {
      return new Preview();
    }
  }
}
