// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): a picture held in memory, with its
// file name. Not the real SDK.
package ru.rt.omni_ui.data;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class ByteBufferImage implements Serializable {
    private final String fileName;
    private final transient ByteBuffer buffer;

    public ByteBufferImage(String fileName, ByteBuffer buffer) {
        this.fileName = fileName;
        this.buffer = buffer;
    }

    public String getFileName() {
        return fileName;
    }

    /** The picture's bytes, from the start of the buffer to its limit or position. */
    public byte[] getBytes() {
        ByteBuffer copy = buffer.duplicate();
        int end = copy.position() > 0 ? copy.position() : copy.limit();
        byte[] bytes = new byte[end];
        copy.rewind();
        copy.get(bytes, 0, end);
        return bytes;
    }
}
