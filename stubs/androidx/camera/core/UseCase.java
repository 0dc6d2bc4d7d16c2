// Stand-in for CameraX (androidx.camera:camera-core, androidx.camera.core.UseCase): the common
// base of Preview and ImageCapture.
package androidx.camera.core;

public abstract class UseCase {
}
