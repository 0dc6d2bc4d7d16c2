// Stand-in for the offers API (the app's IOffersApi, v1/offers): the offers kept in memory. Not the
// real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/offers?limit=N answers the first N offers added so far, in the order added, and how many
 * there are in all.
 */
public final class OffersService {

    private final List<JsonObject> offers = new ArrayList<>();

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/offers", this::offers);
    }

    /** An offer shown from now on; bioTypes are the app's BioType names. For tests. */
    public synchronized void addOffer(int id, String title, String provider, String... bioTypes) {
        JsonObject offer = new JsonObject();
        offer.addProperty("id", id);
        offer.addProperty("title", title);
        offer.addProperty("provider", provider);
        JsonArray types = new JsonArray();
        for (String type : bioTypes) types.add(type);
        offer.add("bioTypes", types);
        offers.add(offer);
    }

    private synchronized Reply offers(Call call) {
        int limit;
        try {
            limit = Integer.parseInt(StubServer.required(call.query.get("limit"), "limit"));
        } catch (NumberFormatException e) {
            return Reply.error(400, "BAD_LIMIT", "limit is not a number");
        }
        if (limit < 0) return Reply.error(400, "BAD_LIMIT", "limit is negative");
        JsonArray page = new JsonArray();
        offers.stream().limit(limit).forEach(offer -> page.add(offer.deepCopy()));
        JsonObject body = new JsonObject();
        body.add("offers", page);
        body.addProperty("total", offers.size());
        return Reply.json(200, body);
    }
}
