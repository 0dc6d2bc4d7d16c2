package com.norsavia.shared.iface;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Storage for service state.
 */
@PublicAPI
public interface ServiceStateStorage
{
    /**
     * load all serialized previous state into object
     *
     * @param state serialized previous state from storage
     */
    void read(ServiceState state);

    /**
     * write current state to storage
     *
     * @param state current state
     */
    void write(ServiceState state);
}
