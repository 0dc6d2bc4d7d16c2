/*
 * A public, singleton SIM watch factory built on GenericSimWatchFactory, with null passed for all
 * three constructor arguments.
 */
package com.norsavia.simwatch.android;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.simwatch.generic.GenericSimWatchFactory;

@PublicAPI
public class SimWatchFactoryImpl extends GenericSimWatchFactory
{

    protected SimWatchFactoryImpl()
    {
        super(null, null, null);
    }

    /**
     * Created once, eagerly, when the class loads; getInstance always returns this object.
     */
    private static final SimWatchFactoryImpl instance = new SimWatchFactoryImpl();

    /** The factory with the default storage and SIM reader. */
    public static SimWatchFactoryImpl getInstance() {
        return instance;
    }

}
