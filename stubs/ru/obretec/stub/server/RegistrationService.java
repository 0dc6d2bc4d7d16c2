// Stand-in for the registration API (the app's IRegistrationApi, v1/registration): each user's
// registration kept in memory. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/registration/user-info?user_id= answers the user's UserInfo (no profiles, the status
 * kept for that user, unconfirmed until set, with the biometries recorded for it); GET v1/registration/idps answers the providers.
 */
public final class RegistrationService {

    private final Map<String, Boolean> confirmed = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> biometries = new ConcurrentHashMap<>();

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/registration/user-info", this::userInfo);
        server.route("GET", base + "v1/registration/idps", call -> Reply.json(200, idps()));
    }

    /** Marks the user's code as confirmed or not; for tests and other stand-ins. */
    public void setConfirmed(String userId, boolean codeIsValid) {
        confirmed.put(userId, codeIsValid);
    }

    /** Records a biometry of the user's (type: BioType's name, status: BioRegStatus's name). */
    public void setBiometry(String userId, String type, String regStatus) {
        biometries.computeIfAbsent(userId, id -> new ConcurrentHashMap<>()).put(type, regStatus);
    }

    private JsonArray biometriesOf(String userId) {
        JsonArray list = new JsonArray();
        biometries.getOrDefault(userId, Map.of()).forEach((type, regStatus) -> {
            JsonObject biometry = new JsonObject();
            biometry.addProperty("idp", "ESIA");
            biometry.addProperty("userId", userId);
            biometry.addProperty("type", type);
            biometry.addProperty("regStatus", regStatus);
            list.add(biometry);
        });
        return list;
    }

    private Reply userInfo(Call call) {
        String userId = StubServer.required(call.query.get("user_id"), "user_id");
        JsonObject status = new JsonObject();
        status.addProperty("codeIsValid", confirmed.getOrDefault(userId, false));
        status.add("biometries", biometriesOf(userId));
        JsonObject info = new JsonObject();
        info.add("profiles", new JsonArray());
        info.add("registrationStatus", status);
        return Reply.json(200, info);
    }

    private static JsonArray idps() {
        JsonObject esia = new JsonObject();
        esia.addProperty("idp", "ESIA");
        esia.addProperty("isAvailable", true);
        esia.addProperty("idpDisplayName", "ESIA");
        esia.addProperty("idpImageLink", "");
        esia.addProperty("idpConnectType", "WEB");
        esia.addProperty("idpColorText", "#000000");
        esia.addProperty("idpColorBackground", "#FFFFFF");
        esia.addProperty("idpHeight", 48);
        esia.addProperty("idpImageRadius", 0);
        esia.addProperty("idpTextIndent", 0);
        esia.addProperty("iconHeight", 24);
        esia.addProperty("iconWidth", 24);
        JsonArray list = new JsonArray();
        list.add(esia);
        return list;
    }
}
