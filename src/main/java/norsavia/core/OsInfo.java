/*
 * Splits a dotted release string into three ints; null, missing or non-numeric parts become 0.
 */
package norsavia.core;

/** The Android release split into the numbers the statistics take, e.g. "12.1" -> 12, 1, 0. */
public final class OsInfo {
    public final int kind;
    public final int version;
    public final int codeName;

    public OsInfo(String release) {
        int[] parts = new int[3];
        String[] split = release == null ? new String[0] : release.split("\\.");
        for (int i = 0; i < parts.length && i < split.length; i++) {
            try {
                // Cuts everything from the first non-digit onward, so "12b" gives 12, while "rc1"
                // gives an empty string, which parseInt rejects, leaving 0.
                parts[i] = Integer.parseInt(split[i].replaceAll("\\D.*", ""));
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
        kind = parts[0];
        version = parts[1];
        codeName = parts[2];
    }
}
