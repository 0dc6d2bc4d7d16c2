// Stand-in for the PIN API (the app's IVerificationCodeApi, v1/pin): PINs kept in memory per
// user and identity provider. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * The app reads only status codes: GET v1/pin/status is 200 when a PIN is set and 204 when not;
 * the changing calls answer 200 on success.
 */
public final class PinService {

    private final Map<String, String> pins = new ConcurrentHashMap<>();

    void register(StubServer server, String base) {
        server.route("POST", base + "v1/pin", this::set);
        server.route("GET", base + "v1/pin/status", this::status);
        server.route("PATCH", base + "v1/pin", this::change);
        server.route("DELETE", base + "v1/pin", this::delete);
    }

    /** The PIN now set for the user at the IdP, or null; for tests and other stand-ins. */
    public String pin(String userId, String idp) {
        return pins.get(key(userId, idp));
    }

    private Reply set(Call call) {
        StubServer.requireSession(call);
        Body body = Body.of(call);
        // The app offers to set a PIN only while none is set; PATCH changes one.
        if (pins.putIfAbsent(body.key, body.pin) != null) {
            return Reply.error(409, "PIN_ALREADY_SET", "A PIN is already set for this user");
        }
        return Reply.status(200);
    }

    private Reply status(Call call) {
        StubServer.requireSession(call);
        String key = key(StubServer.required(call.query.get("user_id"), "user_id"), StubServer.required(call.query.get("idp"), "idp"));
        return Reply.status(pins.containsKey(key) ? 200 : 204);
    }

    private Reply change(Call call) {
        StubServer.requireSession(call);
        Body body = Body.of(call);
        if (pins.replace(body.key, body.pin) == null) return notSet();
        return Reply.status(200);
    }

    private Reply delete(Call call) {
        StubServer.requireSession(call);
        String key = key(StubServer.required(call.query.get("user_id"), "user_id"), StubServer.required(call.query.get("idp"), "idp"));
        if (pins.remove(key) == null) return notSet();
        return Reply.status(200);
    }

    private static Reply notSet() {
        return Reply.error(404, "PIN_NOT_SET", "No PIN is set for this user");
    }

    private static String key(String userId, String idp) {
        // A separator no login or IdP URL holds keeps the pairs apart.
        return userId + '\u0000' + idp;
    }

    /** The app's VerificationCodeBody: user_id, idp, pin. */
    private static final class Body {
        final String key;
        final String pin;

        private Body(String key, String pin) {
            this.key = key;
            this.pin = pin;
        }

        static Body of(Call call) {
            JsonObject json = call.json();
            String pin = StubServer.required(string(json, "pin"), "pin");
            if (!pin.chars().allMatch(Character::isDigit)) {
                throw Reply.error(400, "MALFORMED_PIN", "The PIN must be digits").asFailure();
            }
            return new Body(key(StubServer.required(string(json, "user_id"), "user_id"), StubServer.required(string(json, "idp"), "idp")), pin);
        }

        private static String string(JsonObject json, String name) {
            JsonElement value = json.get(name);
            return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
        }
    }
}
