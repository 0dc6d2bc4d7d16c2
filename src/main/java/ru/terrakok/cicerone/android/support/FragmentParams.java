package ru.terrakok.cicerone.android.support;

import android.os.Bundle;

public final class FragmentParams {
    private Class a;
    private Bundle b;

    /**
     * The names are crossed: a() returns field b, the Bundle.
     */
    public final Bundle a() {
        return this.b;
    }

    public final Class b() {
        return this.a;
    }
}
