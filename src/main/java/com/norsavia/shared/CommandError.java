package com.norsavia.shared;

/**
 * What a command could not do, with the detail it names (for SimWatch, the missing permission).
 */
public final class CommandError<T> {
    private final T detail;

    public CommandError(T detail) {
        this.detail = detail;
    }

    public T getDetail() {
        return detail;
    }
}
