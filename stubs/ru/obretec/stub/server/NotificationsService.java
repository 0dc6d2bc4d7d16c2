// Stand-in for the notifications API (the app's INotificationsApi, v1/notifications): each user's
// biometric operations, kept in memory. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/notifications?user_id= answers the user's operations, newest first, each as
 * {type, successful, date (ISO-8601 with offset)}. While the service is out of order it answers 503.
 */
public final class NotificationsService {

    private final Map<String, List<Object[]>> operations = new ConcurrentHashMap<>();
    private volatile boolean outOfOrder;

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/notifications", this::list);
    }

    /** Records an operation the user went through (REGISTRATION, ADAPTATION or VERIFICATION). */
    public void record(String userId, String type, boolean successful, OffsetDateTime at) {
        operations.computeIfAbsent(userId, id -> Collections.synchronizedList(new ArrayList<>()))
            .add(new Object[] {type, successful, at});
    }

    /** Puts the service out of order, or back in order. */
    public void setOutOfOrder(boolean outOfOrder) {
        this.outOfOrder = outOfOrder;
    }

    private Reply list(Call call) {
        String userId = StubServer.required(call.query.get("user_id"), "user_id");
        if (outOfOrder) {
            return Reply.error(503, "SERVICE_UNAVAILABLE", "the notifications service is out of order");
        }
        List<Object[]> held = new ArrayList<>(operations.getOrDefault(userId, Collections.emptyList()));
        held.sort(Comparator.comparing((Object[] op) -> (OffsetDateTime) op[2]).reversed());
        JsonArray list = new JsonArray();
        for (Object[] op : held) {
            JsonObject item = new JsonObject();
            item.addProperty("type", (String) op[0]);
            item.addProperty("successful", (Boolean) op[1]);
            item.addProperty("date", op[2].toString());
            list.add(item);
        }
        return Reply.json(200, list);
    }
}
