/*
 * Immutable package-name and flags pair that PackageInfoLoader passes to getPackageInfo.
 */
package norsavia.core;

public final class PackageRequest {
    public final String packageName;
    public final int flags;

    public PackageRequest(String packageName, int flags) {
        this.packageName = packageName;
        this.flags = flags;
    }
}
