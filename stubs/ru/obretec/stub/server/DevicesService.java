// Stand-in for the devices API (the app's IDevicesApi, v1/devices): the devices bound to each
// user, kept in memory. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/devices?user_id=&device_id= answers the user's bound devices, in binding order; the
 * asking device is bound on first sight (it is signed in) and marked current. DELETE
 * v1/devices?user_id=&device_id= unbinds one; 404 if it is not bound.
 */
public final class DevicesService {

    private final Map<String, Map<String, String[]>> devices = new ConcurrentHashMap<>();

    void register(StubServer server, String base) {
        server.route("GET", base + "v1/devices", this::list);
        server.route("DELETE", base + "v1/devices", this::unbind);
    }

    /** Binds a device to the user, as a sign-in from it would; for tests and other stand-ins. */
    public void bind(String userId, String deviceId, String name, String platform) {
        of(userId).put(deviceId, new String[] {name, platform});
    }

    public boolean isBound(String userId, String deviceId) {
        return of(userId).containsKey(deviceId);
    }

    private Map<String, String[]> of(String userId) {
        return devices.computeIfAbsent(userId, id -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    private Reply list(Call call) {
        String userId = StubServer.required(call.query.get("user_id"), "user_id");
        String current = StubServer.required(call.query.get("device_id"), "device_id");
        Map<String, String[]> bound = of(userId);
        bound.putIfAbsent(current, new String[] {"Android " + current, "Android"});
        JsonArray list = new JsonArray();
        synchronized (bound) {
            bound.forEach((id, info) -> {
                JsonObject device = new JsonObject();
                device.addProperty("id", id);
                device.addProperty("name", info[0]);
                device.addProperty("platform", info[1]);
                device.addProperty("isCurrent", id.equals(current));
                list.add(device);
            });
        }
        return Reply.json(200, list);
    }

    private Reply unbind(Call call) {
        String userId = StubServer.required(call.query.get("user_id"), "user_id");
        String deviceId = StubServer.required(call.query.get("device_id"), "device_id");
        return of(userId).remove(deviceId) != null ? Reply.status(200)
            : Reply.error(404, "DEVICE_NOT_FOUND", "the device is not bound to this user");
    }
}
