package norsavia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native UDS response reader. The wire starts with the success flag: isSuccess
 * reads it (and reports it again later), readBoolean reads it when it is still unread.
 */
public final class ScanResponse {
    private final boolean success;
    private final List<Object> values;
    private boolean flagRead;
    private int position;

    ScanResponse(boolean success, List<Object> values) {
        this.success = success;
        this.values = values;
    }

    static ScanResponse failure() {
        return new ScanResponse(false, new ArrayList<>());
    }

    public boolean isSuccess() {
        flagRead = true;
        return success;
    }

    public boolean readBoolean() {
        if (!flagRead) {
            return isSuccess();
        }
        return (Boolean) next();
    }

    public byte readByte() {
        return ((Number) next()).byteValue();
    }

    public int readInt() {
        return ((Number) next()).intValue();
    }

    public long readLong() {
        return ((Number) next()).longValue();
    }

    public String readString() {
        return (String) next();
    }

    public Object readObject() {
        return next();
    }

    private Object next() {
        flagRead = true;
        if (position >= values.size()) {
            throw new IllegalStateException("Response has no more values");
        }
        return values.get(position++);
    }
}
