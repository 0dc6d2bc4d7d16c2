// Stand-in for the bank services API (the app's IBankServicesApi, v1/bank-services): the partner
// banks' services kept in memory. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/bank-services/partners answers the services added so far, grouped into their sections
 * in the order the sections were first named; with none added the list of sections is empty.
 */
public final class BankServicesService {

    /** Section title to its services, each an id, name and icon. */
    private final Map<String, JsonArray> sections = new LinkedHashMap<>();

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/bank-services/partners", this::partners);
    }

    /** A partner bank's service offered from now on; for tests and other stand-ins. */
    public synchronized void addPartnerService(String section, String id, String name, String icon) {
        JsonObject service = new JsonObject();
        service.addProperty("id", id);
        service.addProperty("name", name);
        service.addProperty("icon", icon);
        sections.computeIfAbsent(section, key -> new JsonArray()).add(service);
    }

    private synchronized Reply partners(Call call) {
        JsonArray list = new JsonArray();
        sections.forEach((title, services) -> {
            JsonObject section = new JsonObject();
            section.addProperty("title", title);
            section.add("services", services.deepCopy());
            list.add(section);
        });
        JsonObject body = new JsonObject();
        body.add("sections", list);
        return Reply.json(200, body);
    }
}
