// Stand-in for CameraX (androidx.camera:camera-lifecycle,
// androidx.camera.lifecycle.ProcessCameraProvider): hands out the stand-in device at once.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

  private ProcessCameraProvider() {
  }

  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return new ListenableFuture<ProcessCameraProvider>() {
      @Override
      public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
      }

      @Override
      public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
      }

      @Override
      public boolean isCancelled() {
        return false;
      }

      @Override
      public boolean isDone() {
        return true;
      }

      @Override
      public ProcessCameraProvider get() {
        return INSTANCE;
      }

      @Override
      public ProcessCameraProvider get(long timeout, TimeUnit unit) {
        return INSTANCE;
      }
    };
  }

  /**
   * Binds nothing and ignores every argument, unlike CameraX, which attaches the use cases to the
   * owner's lifecycle and opens the selected camera.
   */
  public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
      UseCase... useCases) {
    return new Camera() {
    };
  }

  public void unbindAll() {
  }
}
