// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the chat client. It talks to the
// chat server over HTTP (sign-in, history pages, messages, files, typing, ratings) and asks it
// every second for what the operators did. Not the real SDK.
package ru.rt.omni_ui.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import ru.rt.omni_ui.core.model.Agent;
import ru.rt.omni_ui.core.model.FileMessageData;
import ru.rt.omni_ui.core.model.Message;
import ru.rt.omni_ui.core.model.MessageData;
import ru.rt.omni_ui.core.model.State;
import ru.rt.omni_ui.core.model.TextMessageData;
import ru.rt.omni_ui.core.model.Token;
import ru.rt.omni_ui.data.ByteBufferImage;

public class OmniChat implements OmniChatService {
    private static final String PREFS = "omni_chat";
    private static final int PAGE = 20;
    private static final Gson GSON = new Gson();
    private static volatile OmniChat instance;

    private final String url;
    private final String clientId;
    private final String device;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "omni-chat");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Message> history = Collections.synchronizedList(new ArrayList<>());
    /** Messages whose sending failed, by their part's uuid, for a resend. */
    private final Map<String, Message> failed = new ConcurrentHashMap<>();
    private volatile OmniChatHandler handler;
    private volatile String token;
    private volatile boolean serviceState;
    private volatile State state = new State(false);
    private volatile long lastAgentId;
    private ScheduledFuture<?> polling;

    private OmniChat(String url, String clientId, String device, String token) {
        this.url = url.endsWith("/") ? url : url + "/";
        this.clientId = clientId;
        this.device = device;
        this.token = token;
    }

    /** Makes the chat of this client on the server at url the current one. */
    public static synchronized OmniChat initInstance(Context context, String url, String clientId, String device) {
        releaseInstance();
        instance = new OmniChat(url, clientId, device, prefs(context).getString("token", null));
        instance.saveChatParams(context);
        return instance;
    }

    public static OmniChat getInstance() {
        return instance;
    }

    /** The last chat again, from what saveChatParams kept; null when none was kept. */
    public static synchronized OmniChat rebuildInstance(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = prefs(context);
        String url = prefs.getString("url", null);
        String clientId = prefs.getString("client_id", null);
        if (url == null || clientId == null) return null;
        releaseInstance();
        instance = new OmniChat(url, clientId, prefs.getString("device", ""), prefs.getString("token", null));
        return instance;
    }

    /** Stops the current chat; its parameters stay kept. */
    public static synchronized void releaseInstance() {
        OmniChat current = instance;
        instance = null;
        if (current != null) {
            current.stopService();
            current.executor.shutdownNow();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void auth(OmniChatAuthHandler authHandler) {
        executor.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("client_id", clientId);
                body.addProperty("device", device);
                if (token != null) body.addProperty("token", token);
                JsonObject answer = call("POST", "auth", body);
                String newToken = answer.get("token").getAsString();
                // A kept token the server no longer took was replaced.
                boolean renewed = token != null && !newToken.equals(token);
                token = newToken;
                state = new State(answer.get("online").getAsBoolean());
                List<Message> page = messages(call("GET", "history?limit=" + PAGE, null));
                synchronized (history) {
                    history.clear();
                    history.addAll(page);
                }
                serviceState = true;
                startPolling();
                OmniChatHandler chatHandler = handler;
                if (renewed && chatHandler != null) chatHandler.onReceiveNewToken(new Token(newToken));
                if (authHandler != null) authHandler.onAuthSuccess();
            } catch (IOException | RuntimeException e) {
                if (authHandler != null) {
                    authHandler.onAuthError(e);
                } else if (handler != null) {
                    handler.onErrorSocketReConnection(e);
                }
            }
        });
    }

    @Override
    public void setHandler(OmniChatHandler handler) {
        this.handler = handler;
    }

    @Override
    public void saveChatParams(Context context) {
        if (context == null) return;
        prefs(context).edit().putString("url", url).putString("client_id", clientId).putString("device", device).apply();
    }

    @Override
    public void saveToken(Context context, Token token) {
        this.token = token.getValue();
        prefs(context).edit().putString("token", token.getValue()).apply();
    }

    @Override
    public boolean isNotificationEnabled() {
        return false;
    }

    @Override
    public String getPushToken() {
        return "";
    }

    @Override
    public void subscribePush(String pushToken) {
        // There are no pushes here; the chat asks the server itself.
    }

    @Override
    public List<Message> getMessageHistory() {
        synchronized (history) {
            return new ArrayList<>(history);
        }
    }

    @Override
    public void getMessageHistory(int startMessageId) {
        executor.execute(() -> {
            try {
                List<Message> older = messages(call("GET", "history?limit=" + PAGE + "&before=" + startMessageId, null));
                List<Message> all;
                synchronized (history) {
                    List<Message> merged = new ArrayList<>(older);
                    for (Message message : history) {
                        if (older.stream().noneMatch(o -> o.getId() != null && o.getId().equals(message.getId()))) merged.add(message);
                    }
                    history.clear();
                    history.addAll(merged);
                    all = new ArrayList<>(history);
                }
                OmniChatHandler chatHandler = handler;
                if (chatHandler != null) chatHandler.onHistoryUpdate(all);
            } catch (IOException | RuntimeException e) {
                OmniChatHandler chatHandler = handler;
                if (chatHandler != null) chatHandler.onError(e instanceof Exception ? (Exception) e : new IOException(e));
            }
        });
    }

    @Override
    public boolean getServiceState() {
        return serviceState;
    }

    @Override
    public State getChatState() {
        return state;
    }

    @Override
    public String getBaseMediaUrl() {
        return url;
    }

    @Override
    public void sendTextMessage(Message message) {
        executor.execute(() -> {
            MessageData part = message.getData().get(0);
            try {
                JsonObject body = new JsonObject();
                body.addProperty("uuid", part.getUuid());
                body.addProperty("text", ((TextMessageData) part).getText());
                delivered(message(call("POST", "messages", body)));
                failed.remove(part.getUuid());
            } catch (IOException | RuntimeException e) {
                failed.put(part.getUuid(), message);
                OmniChatHandler chatHandler = handler;
                if (chatHandler != null) chatHandler.sendMessageError(e, part.getUuid());
            }
        });
    }

    @Override
    public void reSendTextMessage(String uuid) {
        Message message = failed.get(uuid);
        if (message != null) sendTextMessage(message);
    }

    @Override
    public void sendFileMessage(File file) {
        FileMessageData part = new FileMessageData();
        part.setUuid(UUID.randomUUID().toString());
        part.setFileName(file.getName());
        part.setLocalImage(file);
        sendFile(part, () -> Files.readAllBytes(file.toPath()));
    }

    @Override
    public void sendFileMessage(ByteBufferImage image) {
        FileMessageData part = new FileMessageData();
        part.setUuid(UUID.randomUUID().toString());
        part.setFileName(image.getFileName());
        part.setLocalOmniImage(image);
        sendFile(part, image::getBytes);
    }

    @Override
    public void reSendFileMessage(File file, String uuid) {
        Message message = failed.get(uuid);
        if (message != null) sendFile((FileMessageData) message.getData().get(0), () -> Files.readAllBytes(file.toPath()));
    }

    @Override
    public void reSendFileMessage(ByteBufferImage image, String uuid) {
        Message message = failed.get(uuid);
        if (message != null) sendFile((FileMessageData) message.getData().get(0), image::getBytes);
    }

    private interface Content {
        byte[] read() throws IOException;
    }

    private void sendFile(FileMessageData part, Content content) {
        Message local = new Message();
        local.getData().add(part);
        executor.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("uuid", part.getUuid());
                body.addProperty("name", part.getFileName());
                body.addProperty("content", Base64.encodeToString(content.read(), Base64.NO_WRAP));
                delivered(message(call("POST", "files", body)));
                failed.remove(part.getUuid());
            } catch (IOException | RuntimeException e) {
                failed.put(part.getUuid(), local);
                OmniChatHandler chatHandler = handler;
                if (chatHandler != null) chatHandler.sendFileError(e, local);
            }
        });
    }

    private void delivered(Message message) {
        history.add(message);
        OmniChatHandler chatHandler = handler;
        if (chatHandler != null) chatHandler.sendMessageComplete(message);
    }

    @Override
    public void sendTyping() {
        executor.execute(() -> {
            try {
                call("POST", "typing", new JsonObject());
            } catch (IOException | RuntimeException ignored) {
                // typing is a hint only
            }
        });
    }

    @Override
    public void sendCSIPacket(int rating) {
        executor.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("rating", rating);
                call("POST", "csi", body);
            } catch (IOException | RuntimeException e) {
                OmniChatHandler chatHandler = handler;
                if (chatHandler != null) chatHandler.onError(e instanceof Exception ? (Exception) e : new IOException(e));
            }
        });
    }

    @Override
    public synchronized void stopService() {
        serviceState = false;
        if (polling != null) polling.cancel(false);
        polling = null;
    }

    private synchronized void startPolling() {
        if (polling == null) polling = executor.scheduleWithFixedDelay(this::poll, 1, 1, TimeUnit.SECONDS);
    }

    /** What happened since the last message this client has. */
    private void poll() {
        OmniChatHandler chatHandler = handler;
        try {
            String after = lastId();
            JsonObject events = call("GET", "events" + (after == null ? "" : "?after=" + after), null);
            boolean online = events.get("online").getAsBoolean();
            if (online != state.isOnline()) {
                state = new State(online);
                if (chatHandler != null) chatHandler.onStateChanged(state);
            }
            if (events.has("typing") && events.get("typing").getAsBoolean() && chatHandler != null) chatHandler.onAgentTyping();
            for (Message message : messages(events)) {
                history.add(message);
                if (chatHandler == null) continue;
                if (message.getAgentId() != lastAgentId) {
                    lastAgentId = message.getAgentId();
                    chatHandler.onAgentChanged(message.getAgent());
                }
                chatHandler.onMessageReceived(message);
            }
            if (events.has("csi") && events.get("csi").getAsBoolean() && chatHandler != null) chatHandler.onCSIReceiver();
        } catch (IOException | RuntimeException e) {
            if (chatHandler != null) chatHandler.onErrorSocketConnection(e);
        }
    }

    private String lastId() {
        synchronized (history) {
            for (int i = history.size() - 1; i >= 0; i--) {
                if (history.get(i).getId() != null) return history.get(i).getId();
            }
        }
        return null;
    }

    private JsonObject call(String method, String path, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // The session travels as a cookie.
            if (token != null) connection.setRequestProperty("Cookie", "omni_token=" + token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400) throw new IOException("Chat server answered " + code + ": " + text);
            JsonObject answer = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
            return answer == null ? new JsonObject() : answer;
        } finally {
            connection.disconnect();
        }
    }

    private List<Message> messages(JsonObject answer) {
        List<Message> list = new ArrayList<>();
        JsonArray array = answer.has("messages") ? answer.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement element : array) list.add(message(element.getAsJsonObject()));
        return list;
    }

    private Message message(JsonObject json) {
        Message message = new Message();
        message.setId(json.get("id").getAsString());
        message.setTime(json.get("time").getAsLong());
        long agentId = json.has("agent_id") ? json.get("agent_id").getAsLong() : 0;
        message.setAgentId(agentId);
        if (agentId != 0) {
            message.setAgent(new Agent(agentId, json.get("agent_name").getAsString(), json.has("agent_group") ? json.get("agent_group").getAsString() : ""));
        }
        MessageData part;
        if (json.has("file_name")) {
            FileMessageData file = new FileMessageData();
            file.setFileName(json.get("file_name").getAsString());
            file.setMediaUrlPath(json.get("media_path").getAsString());
            file.setMediaThumbPath(json.get("media_path").getAsString());
            file.setBaseUrl(url);
            part = file;
        } else {
            TextMessageData text = new TextMessageData();
            text.setText(json.get("text").getAsString());
            text.setType(1);
            part = text;
        }
        part.setUuid(json.get("uuid").getAsString());
        message.getData().add(part);
        return message;
    }
}
