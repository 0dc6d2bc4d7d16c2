package norsavia.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the native UDS request writer: collects the request's fields in order. */
public final class ScanRequestBuilder {
    private final UdsProxy proxy;
    final List<Object> fields = new ArrayList<>();

    ScanRequestBuilder(UdsProxy proxy) {
        this.proxy = proxy;
    }

    public void put(int value) {
        fields.add(value);
    }

    public void put(long value) {
        fields.add(value);
    }

    public void put(boolean value) {
        fields.add(value);
    }

    public void put(String value) {
        fields.add(value);
    }

    public void put(ScanTask task) {
        fields.add(task);
    }

    public void writeInt(int value) {
        put(value);
    }

    public void writeString(String value) {
        put(value);
    }

    public void writeList(List<String> values) {
        fields.add(new ArrayList<>(values));
    }

    public void writeTask(ScanTask task) {
        put(task);
    }

    public ScanResponse execute() {
        return execute(null);
    }

    public ScanResponse execute(StreamRequest stream) {
        if (proxy.channel.closed) {
            return ScanResponse.failure();
        }
        return UdsEngine.getInstance().dispatch(proxy, new UdsEngine.Request(fields), stream);
    }

    public void send() {
        execute();
    }

    public void sendAsync() {
        execute();
    }
}
