// Stand-in for the metrics service (the app's LoggingMetricsApi, POST v1/metrics): keeps each
// batch it received, in memory, to be read back. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * The app sends gzip-compressed JSON (its Metrics class: resources, then scopes with their
 * events); the server un-gzips it before this sees it.
 */
public final class MetricsService {

    private final List<JsonObject> batches = new ArrayList<>();

    void register(StubServer server, String base) {
        server.route("POST", base + "v1/metrics", this::receive);
    }

    /** Copies of the batches received, oldest first. */
    public synchronized List<JsonObject> batches() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject batch : batches) copies.add(batch.deepCopy());
        return copies;
    }

    /** All events received, in the order sent. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject batch : batches) {
            for (JsonElement scope : batch.getAsJsonArray("scopes")) {
                for (JsonElement event : scope.getAsJsonObject().getAsJsonArray("events")) {
                    events.add(event.getAsJsonObject().deepCopy());
                }
            }
        }
        return events;
    }

    private Reply receive(Call call) {
        JsonObject batch = call.json();
        int count = countEvents(batch);
        synchronized (this) {
            batches.add(batch);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accepted", count);
        return Reply.json(200, answer);
    }

    /** Checks the shape the app sends and counts its events; a 400 when it is not that shape. */
    private static int countEvents(JsonObject batch) {
        JsonArray scopes = array(batch, "scopes");
        array(batch, "resources");
        int count = 0;
        for (JsonElement scope : scopes) {
            if (!scope.isJsonObject()) throw malformed("a scope is not an object");
            count += array(scope.getAsJsonObject(), "events").size();
        }
        return count;
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || !value.isJsonArray()) throw malformed(name + " is not a list");
        return value.getAsJsonArray();
    }

    private static StubServer.Failure malformed(String why) {
        return Reply.error(400, "MALFORMED_BODY", "Not a metrics batch: " + why).asFailure();
    }
}
