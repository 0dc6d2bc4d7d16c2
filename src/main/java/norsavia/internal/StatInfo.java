package norsavia.internal;

import java.util.BitSet;

/** What the product learned of a Wi-Fi network, for its statistics. */
public final class StatInfo {
    public BitSet flags0 = new BitSet();
    public BitSet flags1 = new BitSet();
    public BitSet flags2 = new BitSet();
    public BitSet flags3 = new BitSet();
    public BitSet flags4 = new BitSet();
    public int productCategory;
    public int productSecurity;
}
