// Stand-in for the support API (the app's ISupportApi, v1/support): the marks users give support
// employees, kept in memory, and the address of the support chat. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

public final class SupportService {

    /** One mark: the employee and the stars, 1 to 5. */
    public static final class Rating {
        public final int employeeId;
        public final int stars;

        Rating(int employeeId, int stars) {
            this.employeeId = employeeId;
            this.stars = stars;
        }
    }

    private final List<Rating> ratings = new CopyOnWriteArrayList<>();
    private StubServer server;

    void register(StubServer server, String base) {
        this.server = server;
        server.route("POST", base + "v1/support/rating", this::rate);
        server.route("GET", base + "v1/support/chat", call -> chat());
    }

    public List<Rating> ratings() {
        return ratings;
    }

    private Reply rate(Call call) {
        JsonObject body = call.json();
        int employeeId = number(body, "employee_id");
        int stars = number(body, "rating");
        // An employee is known by a positive id; a mark is one to five stars.
        if (employeeId <= 0) throw Reply.error(400, "UNKNOWN_EMPLOYEE", "No employee " + employeeId).asFailure();
        if (stars < 1 || stars > 5) throw Reply.error(400, "INVALID_RATING", "A rating is 1 to 5 stars").asFailure();
        ratings.add(new Rating(employeeId, stars));
        return Reply.status(204);
    }

    private Reply chat() {
        JsonObject body = new JsonObject();
        // The chat server is this one, under its own folder.
        body.addProperty("url", server.url() + ChatService.BASE);
        return Reply.json(200, body);
    }

    private static int number(JsonObject body, String name) {
        if (!body.has(name) || !body.get(name).isJsonPrimitive()) {
            throw Reply.error(400, "MISSING_" + name.toUpperCase(), name + " is required").asFailure();
        }
        try {
            return body.get(name).getAsInt();
        } catch (NumberFormatException e) {
            throw Reply.error(400, "MALFORMED_" + name.toUpperCase(), name + " is not a number").asFailure();
        }
    }
}
