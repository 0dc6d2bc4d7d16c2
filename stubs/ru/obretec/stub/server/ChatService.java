// Stand-in for the support chat's server (the one the OmniChat SDK talks to): each client's
// conversation, kept in memory, and the operators' side of it (online or not, their replies,
// their requests for a rating), driven through this class's methods. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

public final class ChatService {

    /** Where the chat hangs on the server. */
    public static final String BASE = "chat/";

    /** One message of a conversation; agentId 0 is the client. */
    public static final class ChatMessage {
        public final long id;
        public final String uuid;
        public final long time;
        public final long agentId;
        public final String agentName;
        public final String text;
        public final String fileName;
        public final byte[] content;

        ChatMessage(long id, String uuid, long agentId, String agentName, String text, String fileName, byte[] content) {
            this.id = id;
            this.uuid = uuid;
            this.time = System.currentTimeMillis();
            this.agentId = agentId;
            this.agentName = agentName;
            this.text = text;
            this.fileName = fileName;
            this.content = content;
        }

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("uuid", uuid);
            json.addProperty("time", time);
            json.addProperty("agent_id", agentId);
            if (agentId != 0) {
                json.addProperty("agent_name", agentName);
                json.addProperty("agent_group", "Поддержка");
            }
            if (fileName != null) {
                json.addProperty("file_name", fileName);
                json.addProperty("media_path", "media/" + id + "/" + fileName);
            } else {
                json.addProperty("text", text);
            }
            return json;
        }
    }

    private static final class Conversation {
        final List<ChatMessage> messages = new ArrayList<>();
        final List<Integer> ratings = new ArrayList<>();
        boolean ratingRequested;
        int typing;
    }

    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    /** Session tokens, each naming its client. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private volatile boolean operatorsOnline = true;
    private long lastId;

    void register(StubServer server, String base) {
        server.route("POST", base + BASE + "auth", this::auth);
        server.route("GET", base + BASE + "history", this::history);
        server.route("POST", base + BASE + "messages", this::message);
        server.route("POST", base + BASE + "files", this::file);
        server.route("POST", base + BASE + "typing", this::typing);
        server.route("POST", base + BASE + "csi", this::csi);
        server.route("GET", base + BASE + "events", this::events);
    }

    // The operators' side.

    public void setOperatorsOnline(boolean online) {
        operatorsOnline = online;
    }

    /** An operator answers this client; the client hears it when it next asks for events. */
    public void reply(String clientId, long agentId, String agentName, String text) {
        Conversation conversation = conversation(clientId);
        synchronized (conversation) {
            conversation.messages.add(new ChatMessage(nextId(), UUID.randomUUID().toString(), agentId, agentName, text, null, null));
        }
    }

    public void requestRating(String clientId) {
        Conversation conversation = conversation(clientId);
        synchronized (conversation) {
            conversation.ratingRequested = true;
        }
    }

    /** The clients that signed in so far. */
    public List<String> clients() {
        return new ArrayList<>(conversations.keySet());
    }

    public List<ChatMessage> messages(String clientId) {
        Conversation conversation = conversation(clientId);
        synchronized (conversation) {
            return new ArrayList<>(conversation.messages);
        }
    }

    public List<Integer> ratings(String clientId) {
        Conversation conversation = conversation(clientId);
        synchronized (conversation) {
            return new ArrayList<>(conversation.ratings);
        }
    }

    // The client's side.

    private Reply auth(Call call) {
        JsonObject body = call.json();
        String clientId = StubServer.required(body.has("client_id") ? body.get("client_id").getAsString() : null, "client_id");
        String token = body.has("token") ? body.get("token").getAsString() : null;
        // A token of another client, or none, gets a new session.
        if (token == null || !clientId.equals(tokens.get(token))) {
            token = UUID.randomUUID().toString();
            tokens.put(token, clientId);
        }
        conversation(clientId);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("online", operatorsOnline);
        return Reply.json(200, answer);
    }

    private Reply history(Call call) {
        Conversation conversation = conversation(client(call));
        int limit = number(call.query.get("limit"), 20);
        long before = number(call.query.get("before"), Long.MAX_VALUE);
        List<ChatMessage> page = new ArrayList<>();
        synchronized (conversation) {
            for (ChatMessage message : conversation.messages) {
                if (message.id < before) page.add(message);
            }
        }
        // The newest `limit` of them, oldest first.
        return Reply.json(200, messages(page.subList(Math.max(0, page.size() - limit), page.size())));
    }

    private Reply message(Call call) {
        Conversation conversation = conversation(client(call));
        JsonObject body = call.json();
        String uuid = StubServer.required(string(body, "uuid"), "uuid");
        String text = string(body, "text");
        if (text == null || text.isBlank()) throw Reply.error(400, "EMPTY_MESSAGE", "A message has a text").asFailure();
        return Reply.json(200, add(conversation, uuid, text, null, null).json());
    }

    private Reply file(Call call) {
        Conversation conversation = conversation(client(call));
        JsonObject body = call.json();
        String uuid = StubServer.required(string(body, "uuid"), "uuid");
        String name = StubServer.required(string(body, "name"), "name");
        byte[] content;
        try {
            content = Base64.getDecoder().decode(StubServer.required(string(body, "content"), "content"));
        } catch (IllegalArgumentException e) {
            throw Reply.error(400, "MALFORMED_CONTENT", "The content is not Base64").asFailure();
        }
        if (content.length == 0) throw Reply.error(400, "EMPTY_FILE", "The file is empty").asFailure();
        return Reply.json(200, add(conversation, uuid, null, name, content).json());
    }

    private Reply typing(Call call) {
        Conversation conversation = conversation(client(call));
        synchronized (conversation) {
            conversation.typing++;
        }
        return Reply.status(204);
    }

    private Reply csi(Call call) {
        Conversation conversation = conversation(client(call));
        JsonObject body = call.json();
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw Reply.error(400, "INVALID_RATING", "A rating is 1 to 5 stars").asFailure();
        synchronized (conversation) {
            conversation.ratings.add(rating);
        }
        return Reply.status(204);
    }

    /** The operators' messages after the given one, and whether a rating is asked for (once). */
    private Reply events(Call call) {
        Conversation conversation = conversation(client(call));
        long after = number(call.query.get("after"), 0);
        List<ChatMessage> news = new ArrayList<>();
        boolean csi;
        synchronized (conversation) {
            for (ChatMessage message : conversation.messages) {
                if (message.id > after && message.agentId != 0) news.add(message);
            }
            csi = conversation.ratingRequested;
            conversation.ratingRequested = false;
        }
        JsonObject answer = messages(news);
        answer.addProperty("online", operatorsOnline);
        answer.addProperty("csi", csi);
        return Reply.json(200, answer);
    }

    private ChatMessage add(Conversation conversation, String uuid, String text, String fileName, byte[] content) {
        synchronized (conversation) {
            // The same part sent again (a resend) is the message already kept.
            for (ChatMessage message : conversation.messages) {
                if (message.uuid.equals(uuid)) return message;
            }
            ChatMessage message = new ChatMessage(nextId(), uuid, 0, null, text, fileName, content);
            conversation.messages.add(message);
            return message;
        }
    }

    private synchronized long nextId() {
        return ++lastId;
    }

    private Conversation conversation(String clientId) {
        return conversations.computeIfAbsent(clientId, id -> new Conversation());
    }

    /** The client of the session the call carries (Cookie: omni_token=...), or a 401. */
    private String client(Call call) {
        String cookie = call.cookie == null ? "" : call.cookie;
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("omni_token")) {
                String clientId = tokens.get(pair[1]);
                if (clientId != null) return clientId;
            }
        }
        throw Reply.error(401, "NO_SESSION", "Sign in to the chat first").asFailure();
    }

    private static JsonObject messages(List<ChatMessage> list) {
        JsonArray array = new JsonArray();
        for (ChatMessage message : list) array.add(message.json());
        JsonObject answer = new JsonObject();
        answer.add("messages", array);
        return answer;
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static long number(String value, long fallback) {
        if (value == null || value.isBlank()) return fallback;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw Reply.error(400, "MALFORMED_NUMBER", value + " is not a number").asFailure();
        }
    }

    private static int number(String value, int fallback) {
        return (int) Math.min(Integer.MAX_VALUE, number(value, (long) fallback));
    }
}
