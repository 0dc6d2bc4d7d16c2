// Stand-in for CameraX (androidx.camera:camera-core, androidx.camera.core.Camera), which no
// registry serves here: the handle bindToLifecycle returns.
package androidx.camera.core;

public interface Camera {
}
