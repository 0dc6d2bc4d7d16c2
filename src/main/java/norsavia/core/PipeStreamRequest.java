package norsavia.core;

import com.norsavia.pipes.Pipe;

import java.io.InputStream;

/** Feeds a stream scan's input to the engine through the scanner's pipe. */
public final class PipeStreamRequest extends StreamRequest {
    public final Pipe pipe;
    private final InputStream input;

    public PipeStreamRequest(Pipe pipe, InputStream input) {
        this.pipe = pipe;
        this.input = input;
    }

    @Override
    public InputStream open() {
        return input;
    }
}
