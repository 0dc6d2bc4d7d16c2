package norsavia.internal;

/** Hears the outcome of a screen that was started for a result. */
public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode);
}
