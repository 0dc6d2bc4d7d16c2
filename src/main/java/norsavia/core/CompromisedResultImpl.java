/*
 * An immutable CompromisedResult that reports the flag fixed at construction.
 */
package norsavia.core;

import com.norsavia.antivirus.CompromisedResult;

public final class CompromisedResultImpl implements CompromisedResult {
    /**
     * Set once in the constructor and never changed.
     */
    private final boolean compromised;

    public CompromisedResultImpl(boolean compromised) {
        this.compromised = compromised;
    }

    @Override
    public boolean isCompromised() {
        return compromised;
    }
}
