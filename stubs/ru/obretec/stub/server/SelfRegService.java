// Stand-in for the self-registration API (the app's ISelfRegApi, under the flavor's "selfreg/"):
// the samples a self-registration sends, judged from the request itself. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * POST v1/bio/samples {userId, selfRegType, bioType, photo, voice}: a photo-only simplified
 * biometry is registered at once; any other is queued for an operator's check (registered:
 * false). Either way the user's registration then shows the biometry (SUCCESS or PROCESSING).
 * A missing user or photo, a photo that is no JPEG, or a biometry needing voice sent without it
 * is refused with 400.
 */
public final class SelfRegService {

    private final RegistrationService registrations;
    private final Map<String, Integer> samplesSent = new ConcurrentHashMap<>();

    SelfRegService(RegistrationService registrations) {
        this.registrations = registrations;
    }

    void register(StubServer server, String base) {
        server.route("POST", base + "v1/bio/samples", this::samples);
    }

    /** How many sample sets the user has sent; for tests. */
    public int samplesSent(String userId) {
        return samplesSent.getOrDefault(userId, 0);
    }

    private Reply samples(Call call) {
        JsonObject body = call.json();
        String userId = StubServer.required(text(body, "userId"), "userId");
        String bioType = text(body, "bioType");
        byte[] photo = decode(text(body, "photo"));
        if (photo == null || photo.length < 3 || (photo[0] & 0xFF) != 0xFF || (photo[1] & 0xFF) != 0xD8) {
            return Reply.error(400, "BAD_PHOTO", "The photo is no JPEG");
        }
        boolean photoOnly = "SIMPLIFIED_ONLY_PHOTO".equals(bioType) || "STANDARD_PHOTO_AND_PASS".equals(bioType);
        if (!photoOnly && decode(text(body, "voice")) == null) {
            return Reply.error(400, "NO_VOICE", "This biometry needs a voice sample");
        }
        boolean registered = "SIMPLIFIED_ONLY_PHOTO".equals(bioType);
        String type = bioType != null ? bioType : ("STANDARD".equals(text(body, "selfRegType")) ? "STANDARD" : "SIMPLIFIED");
        registrations.setBiometry(userId, type, registered ? "SUCCESS" : "PROCESSING");
        samplesSent.merge(userId, 1, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("isRegistered", registered);
        return Reply.json(200, answer);
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static byte[] decode(String base64) {
        if (base64 == null) return null;
        try {
            return Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
