/*
 * Immutable holder whose three fields are fixed at construction; nothing checks them, so any of
 * them may be null.
 */
package norsavia.core;

/** Three engine handles passed together. */
public final class UdsHandles {
    public final Object first;
    public final Object second;
    public final Object third;

    public UdsHandles(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
