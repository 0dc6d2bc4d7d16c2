/*
 * Holds two fixed component name strings, a primary and an alternate, and has no instances.
 */
package norsavia.core;

public final class TargetedComponentNames {
    public static final String primaryName = "heur_targeted";
    public static final String alternateName = "heur_targeted_v2";

    private TargetedComponentNames() {
    }
}
