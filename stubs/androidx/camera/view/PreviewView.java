// Stand-in for CameraX (androidx.camera:camera-view, androidx.camera.view.PreviewView): the view
// that would show the camera frames; here a plain frame.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

  public enum ImplementationMode {
    PERFORMANCE,
    COMPATIBLE
  }

  private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
  private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
  };

  public PreviewView(Context context) {
    super(context);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ImplementationMode getImplementationMode() {
    return implementationMode;
  }

  public void setImplementationMode(ImplementationMode implementationMode) {
    this.implementationMode = implementationMode;
  }

  /**
   * No frames ever reach this provider, so the view stays blank; in CameraX the provider draws the
   * preview into the view.
   */
  public Preview.SurfaceProvider getSurfaceProvider() {
    return surfaceProvider;
  }
}
