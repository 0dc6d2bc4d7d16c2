/*
 * Hands out one lazily created provider shared by the whole process, built under double-checked
 * locking on the volatile instance field. The constructor runs a NetworkStateInitializer and
 * registers a single DefaultNetworkStateNotifierSource. getNetworkStateNotifier asks that first
 * source for its notifier.
 */
package com.norsavia;

import androidx.annotation.NonNull;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.impl.NetworkStateNotifier;

import java.util.ArrayList;
import java.util.List;

import norsavia.internal.NetworkStateInitializer;
import norsavia.internal.DefaultNetworkStateNotifierSource;
import norsavia.internal.NetworkStateNotifierSource;

@NotObfuscated
public final class NetworkStateNotifierProvider {

    @NonNull
    public static NetworkStateNotifierProvider getInstance() {
        // Reading the volatile field once into a local means a provider already built costs one
        // volatile read and no lock.
        NetworkStateNotifierProvider local = instance;
        if (local == null) {
            synchronized (NetworkStateNotifierProvider.class) {
                local = instance;
                if (local == null) {
                    local = new NetworkStateNotifierProvider();
                    instance = local;
                }
            }
        }
        return local;
    }

    private NetworkStateNotifierProvider() {
        new NetworkStateInitializer();
        notifiers = new ArrayList<>();
        notifiers.add(new DefaultNetworkStateNotifierSource());
    }

    public final NetworkStateNotifier getNetworkStateNotifier() {
        // Index 0 always exists because the constructor adds exactly one source and nothing else
        // changes the list.
        return notifiers.get(0).getNotifier();
    }

    private static volatile NetworkStateNotifierProvider instance;
    private final List<NetworkStateNotifierSource> notifiers;
}
