package norsavia.core;

/** Where updates come from when the caller names no address. */
public final class UpdateSource {
    public static final UpdateSource defaultSource = new UpdateSource(null);

    public final String url;

    public UpdateSource(String url) {
        this.url = url;
    }
}
