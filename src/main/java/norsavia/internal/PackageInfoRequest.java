package norsavia.internal;

/** A package's application info, asked with these PackageManager flags. */
public final class PackageInfoRequest {
    public final String packageName;
    public final int flags;

    public PackageInfoRequest(String packageName, int flags) {
        this.packageName = packageName;
        this.flags = flags;
    }
}
