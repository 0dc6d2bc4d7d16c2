// Stand-in for the registration API (the app's IRegistrationApi, v1/registration): each user's
// registration kept in memory. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/registration/user-info?user_id= answers the user's UserInfo (the ESIA profile, if a name
 * was given, unconfirmed unless marked trusted, and the status kept for that user, unconfirmed until set, with the biometries
 * recorded for it); GET v1/registration/idps answers the providers, whose icons it serves under
 * icons/.
 */
public final class RegistrationService {

    private final Map<String, Boolean> confirmed = new ConcurrentHashMap<>();
    private final Map<String, String[]> names = new ConcurrentHashMap<>();
    private final Map<String, Boolean> trusted = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> biometries = new ConcurrentHashMap<>();

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/registration/user-info", this::userInfo);
        String iconBase = server.url() + "icons/";
        server.route("GET", base + "v1/registration/idps", call -> Reply.json(200, idps(iconBase)));
        // The providers' button icons, which the app pre-loads before sign-in.
        server.route("GET", "icons/esia.png", call -> icon(0x0D4CD3));
        server.route("GET", "icons/yandex.png", call -> icon(0xFC3F1D));
    }

    /** Marks the user's code as confirmed or not; for tests and other stand-ins. */
    public void setConfirmed(String userId, boolean codeIsValid) {
        confirmed.put(userId, codeIsValid);
    }

    /** Gives the user an ESIA profile with this name, as an ESIA sign-in would; for tests and other stand-ins. */
    public void setEsiaName(String userId, String firstName, String lastName) {
        names.put(userId, new String[] {firstName, lastName});
    }

    /** Marks the user's ESIA account as confirmed (trusted) or not; for tests and other stand-ins. */
    public void setEsiaTrusted(String userId, boolean isTrusted) {
        trusted.put(userId, isTrusted);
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
        JsonArray profiles = new JsonArray();
        String[] name = names.get(userId);
        if (name != null) {
            JsonObject esia = new JsonObject();
            esia.addProperty("user_id", userId);
            esia.addProperty("idp", "ESIA");
            esia.addProperty("first_name", name[0]);
            esia.addProperty("last_name", name[1]);
            esia.addProperty("trusted", trusted.getOrDefault(userId, false));
            profiles.add(esia);
        }
        info.add("profiles", profiles);
        info.add("registrationStatus", status);
        return Reply.json(200, info);
    }

    private static JsonArray idps(String iconBase) {
        JsonArray list = new JsonArray();
        list.add(idp("ESIA", "ESIA", iconBase + "esia.png", "#FFFFFF", "#0D4CD3"));
        list.add(idp("YANDEX", "Yandex ID", iconBase + "yandex.png", "#FFFFFF", "#000000"));
        return list;
    }

    private static JsonObject idp(String type, String name, String icon, String text, String background) {
        JsonObject idp = new JsonObject();
        idp.addProperty("idp", type);
        idp.addProperty("isAvailable", true);
        idp.addProperty("idpDisplayName", name);
        idp.addProperty("idpImageLink", icon);
        idp.addProperty("idpConnectType", "WEB");
        idp.addProperty("idpColorText", text);
        idp.addProperty("idpColorBackground", background);
        idp.addProperty("idpHeight", 48);
        idp.addProperty("idpImageRadius", 0);
        idp.addProperty("idpTextIndent", 0);
        idp.addProperty("iconHeight", 24);
        idp.addProperty("iconWidth", 24);
        return idp;
    }

    /** A plain square of the provider's colour, as a PNG. */
    private static Reply icon(int rgb) {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes(200, "image/png", out.toByteArray());
    }
}
