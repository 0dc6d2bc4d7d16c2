package norsavia.core;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the native stream feed: hands the engine the bytes of a scanned stream. */
public abstract class StreamRequest {
    public volatile IOException error;

    public abstract InputStream open() throws IOException;
}
