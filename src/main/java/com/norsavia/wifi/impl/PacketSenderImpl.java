/*
 * Sends wifi packets to the cloud by passing their five arrays, together with the ServiceLocator
 * native handle, to WifiCloud; requestReputation returns the reputation result, and
 * reportStatistics returns the boolean WifiCloud gives back.
 */
package com.norsavia.wifi.impl;

import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;

import norsavia.core.WifiCloud;
import norsavia.internal.PacketSender;

public class PacketSenderImpl implements PacketSender {

    /**
     * Arrays go in the fixed order boolean, int, long, String, byte, which both WifiCloud calls
     * share.
     */
    @Override
    public final ReputationRequestResult requestReputation(ReputationRequestPacket reputationRequestPacket)
            throws IOException {
        // The native library is not loaded here; its stand-in asks the cloud.
        return WifiCloud.sendRequest(ServiceLocator.getInstance().nativeHandle,
                reputationRequestPacket.getBooleanData(),
                reputationRequestPacket.getIntData(),
                reputationRequestPacket.getLongData(),
                reputationRequestPacket.getStringData(),
                reputationRequestPacket.getByteData());
    }

    @Override
    public final boolean reportStatistics(StatPacket statPacket) {
        // The handle is read from ServiceLocator on each call, not kept in a field.
        final long serviceLocatorPointer = ServiceLocator.getInstance().nativeHandle;
        return WifiCloud.sendStatistics(serviceLocatorPointer, statPacket.getBooleanData(), statPacket.getIntData(), statPacket.getLongData(), statPacket.getStringData(),
                statPacket.getByteData());
    }

    /**
     * Native entry points declared with the same argument order as the WifiCloud calls.
     */
    private native ReputationRequestResult sendRequest(long servicelocatorNativeHandle, boolean[] boolFields, int[] intFields, long[] longFields, String[] stringFields, byte[][] byteDataFields);

    private native boolean sendStatistics(long serviceLocatorNativeHandle, boolean[] boolFields, int[] intFields, long[] longFields, String[] stringFields, byte[][] byteDataFields);
}
