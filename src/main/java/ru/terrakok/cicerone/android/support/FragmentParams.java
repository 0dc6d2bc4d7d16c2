/*
 * Holds a fragment class and an argument Bundle, each exposed through a getter.
 */
package ru.terrakok.cicerone.android.support;

import android.os.Bundle;

public final class FragmentParams {
    private Class a;
    private Bundle b;

    public final Bundle getArguments() {
        return this.b;
    }

    public final Class getFragmentClass() {
        return this.a;
    }
}
