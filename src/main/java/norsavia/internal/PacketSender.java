/*
 * A reputation request either returns the cloud's result or throws IOException; a statistics
 * report instead answers with a boolean and throws nothing checked.
 */
package norsavia.internal;

import com.norsavia.wifi.impl.ReputationRequestPacket;
import com.norsavia.wifi.impl.ReputationRequestResult;
import com.norsavia.wifi.impl.StatPacket;

import java.io.IOException;

/** Sends Wi-Fi packets to the reputation cloud. */
public interface PacketSender {
    ReputationRequestResult requestReputation(ReputationRequestPacket packet) throws IOException;

    boolean reportStatistics(StatPacket packet);
}
