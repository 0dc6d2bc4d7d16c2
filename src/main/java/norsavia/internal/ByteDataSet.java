package norsavia.internal;

/** Six byte fields a Wi-Fi packet carries as they are. */
public final class ByteDataSet {
    public byte[] bytes0 = new byte[0];
    public byte[] bytes1 = new byte[0];
    public byte[] bytes2 = new byte[0];
    public byte[] bytes3 = new byte[0];
    public byte[] bytes4 = new byte[0];
    public byte[] bytes5 = new byte[0];
}
