package norsavia.core;

/** Positional arguments for a native call. */
public final class ParamArray {
    public final Object[] values;

    public ParamArray(int size) {
        values = new Object[size];
    }
}
