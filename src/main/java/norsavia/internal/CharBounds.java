package norsavia.internal;

/** Where one character of a measured text lies; ordered by its index in the text. */
public final class CharBounds implements Comparable<CharBounds> {
    private final int index;
    private final float left;
    private final float width;

    public CharBounds(int index, float left, float width) {
        this.index = index;
        this.left = left;
        this.width = width;
    }

    public static int getIndex(CharBounds bounds) {
        return bounds.index;
    }

    public static float getLeft(CharBounds bounds) {
        return bounds.left;
    }

    public static float getWidth(CharBounds bounds) {
        return bounds.width;
    }

    @Override
    public int compareTo(CharBounds other) {
        return Integer.compare(index, other.index);
    }
}
