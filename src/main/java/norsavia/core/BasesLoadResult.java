package norsavia.core;

import java.util.Vector;

/** A failed bases load: the engine's code and its messages. */
public final class BasesLoadResult {
    public int code;
    public Vector<String> messages;
}
