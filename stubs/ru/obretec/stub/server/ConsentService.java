// Stand-in for the consent API (the app's IConsentApi, v1/consent): the consents each user and
// app instance has given, kept in memory. Not the real service.
package ru.obretec.stub.server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * The app only withdraws consents so far (its dev menu), so a consent is given through
 * {@link #give} until the app's own giving call is served.
 */
public final class ConsentService {

    /** The consent kinds, as the path names them. */
    public static final String PERSONAL_DATA = "personal-data";
    public static final String SELF_REG = "self-reg";

    private final Set<String> given = ConcurrentHashMap.newKeySet();

    void register(StubServer server, String base) {
        for (String kind : new String[] {PERSONAL_DATA, SELF_REG}) {
            server.route("DELETE", base + "v1/consent/" + kind, call -> withdraw(kind, call));
        }
    }

    public void give(String kind, String userId, String instanceId) {
        given.add(key(kind, userId, instanceId));
    }

    public boolean isGiven(String kind, String userId, String instanceId) {
        return given.contains(key(kind, userId, instanceId));
    }

    private Reply withdraw(String kind, Call call) {
        String key = key(kind, StubServer.required(call.query.get("user_id"), "user_id"),
            StubServer.required(call.query.get("instance_id"), "instance_id"));
        // Withdrawing twice is no error (the app asks again either way); 204 says none stood.
        return Reply.status(given.remove(key) ? 200 : 204);
    }

    private static String key(String kind, String userId, String instanceId) {
        return kind + '\u0000' + userId + '\u0000' + instanceId;
    }
}
