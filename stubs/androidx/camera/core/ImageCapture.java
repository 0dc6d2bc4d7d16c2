// Stand-in for CameraX (androidx.camera:camera-core, androidx.camera.core.ImageCapture): the
// stand-in device delivers a plain grey JPEG of the target size to the requested file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
  public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
  public static final int ERROR_FILE_IO = 1;

  private final Size resolution;

  ImageCapture(Size resolution) {
    this.resolution = resolution;
  }

  public void takePicture(OutputFileOptions options, Executor executor,
      OnImageSavedCallback callback) {
    executor.execute(() -> {
      // The bitmap is exactly the requested size, whereas CameraX picks the closest size the
      // camera supports.
      Bitmap picture = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(),
          Bitmap.Config.ARGB_8888);
      picture.eraseColor(Color.GRAY);
      try (OutputStream out = new FileOutputStream(options.file)) {
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
      } catch (IOException e) {
        callback.onError(new ImageCaptureException(ERROR_FILE_IO, e.getMessage(), e));
        return;
      }
      callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
    });
  }

  public interface OnImageSavedCallback {
    void onImageSaved(OutputFileResults outputFileResults);

    void onError(ImageCaptureException exception);
  }

  public static final class OutputFileResults {
    private final Uri savedUri;

    OutputFileResults(Uri savedUri) {
      this.savedUri = savedUri;
    }

    public Uri getSavedUri() {
      return savedUri;
    }
  }

  public static final class OutputFileOptions {
    final File file;

    OutputFileOptions(File file) {
      this.file = file;
    }

    public static final class Builder {
      private final File file;

      public Builder(File file) {
        this.file = file;
      }

      public OutputFileOptions build() {
        return new OutputFileOptions(file);
      }
    }
  }

  public static final class Builder {
    private Size resolution = new Size(640, 480);

    /**
     * Ignored here; in CameraX the mode trades capture latency against image quality.
     */
    public Builder setCaptureMode(int captureMode) {
      return this;
    }

    public Builder setTargetResolution(Size resolution) {
      this.resolution = resolution;
      return this;
    }

    /**
     * Ignored by this stub, unlike CameraX, where it sets the rotation of the saved image.
     */
    public Builder setTargetRotation(int rotation) {
      return this;
    }

    public ImageCapture build() {
      return new ImageCapture(resolution);
    }
  }
}
