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
 * GET v1/registration/user-info?user_id= answers the user's UserInfo (no profiles, the status
 * kept for that user, unconfirmed until set); GET v1/registration/idps answers the providers,
 * whose icons it serves under icons/.
 */
public final class RegistrationService {

    private final Map<String, Boolean> confirmed = new ConcurrentHashMap<>();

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

    private Reply userInfo(Call call) {
        String userId = StubServer.required(call.query.get("user_id"), "user_id");
        JsonObject status = new JsonObject();
        status.addProperty("codeIsValid", confirmed.getOrDefault(userId, false));
        status.add("biometries", new JsonArray());
        JsonObject info = new JsonObject();
        info.add("profiles", new JsonArray());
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
