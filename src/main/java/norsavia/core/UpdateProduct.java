package norsavia.core;

/** A product that owns updated components and applies or restores them. */
public interface UpdateProduct {
    String[] getComponents();

    int getApplyResult();

    int getRestoreResult();
}
