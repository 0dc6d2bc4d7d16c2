// Stand-in for the agreements API (the app's IAgreementApi, v1/agreement): the text of each
// agreement the app asks the user to accept. Not the real service; the texts are short stand-ins
// naming the agreement asked for.
package ru.obretec.stub.server;

import com.google.gson.JsonObject;
import java.util.Map;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/agreement?type= answers the agreement's title and its HTML text; 404 for a type the
 * server does not know.
 */
public final class AgreementService {

    static final Map<String, String> TITLES = Map.of(
        "personal_data", "Согласие на обработку персональных данных");

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/agreement", this::agreement);
    }

    private Reply agreement(Call call) {
        String type = StubServer.required(call.query.get("type"), "type");
        String title = TITLES.get(type);
        if (title == null) return Reply.error(404, "AGREEMENT_NOT_FOUND", "no agreement " + type);
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("text", "<html><body><h1>" + title + "</h1><p data-type=\"" + type + "\">"
            + title + ".</p></body></html>");
        return Reply.json(200, body);
    }
}
