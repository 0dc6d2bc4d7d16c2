// Stand-in for the stories API (the app's IStoriesApi, v1/stories): the sections, and which ones
// the user opened, kept in memory. Not the real service.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import ru.obretec.stub.server.StubServer.Call;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/stories answers the sections added so far, each viewed once POST
 * v1/stories/{id}/viewed named it; marking a section that does not exist answers 404.
 */
public final class StoriesService {

    private final Map<Integer, JsonObject> sections = new LinkedHashMap<>();
    private StubServer server;
    private String base;

    void register(StubServer server, String base) {
        this.server = server;
        this.base = base;
        server.route("GET", base + "v1/stories", this::sections);
    }

    /** A section of stories, one story per title, offered from now on; for tests. */
    public synchronized void addSection(int id, String title, String... storyTitles) {
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("title", title);
        section.addProperty("viewed", false);
        JsonArray stories = new JsonArray();
        for (int i = 0; i < storyTitles.length; i++) {
            JsonObject story = new JsonObject();
            story.addProperty("id", id * 100 + i);
            story.addProperty("title", storyTitles[i]);
            stories.add(story);
        }
        section.add("stories", stories);
        sections.put(id, section);
        // The path names the section: one route per section added.
        server.route("POST", base + "v1/stories/" + id + "/viewed", call -> markViewed(id));
    }

    /** Whether the user has opened the section; for tests. */
    public synchronized boolean isViewed(int id) {
        JsonObject section = sections.get(id);
        return section != null && section.get("viewed").getAsBoolean();
    }

    private synchronized Reply sections(Call call) {
        JsonArray list = new JsonArray();
        sections.values().forEach(section -> list.add(section.deepCopy()));
        return Reply.json(200, list);
    }

    private synchronized Reply markViewed(int id) {
        JsonObject section = sections.get(id);
        if (section == null) return Reply.error(404, "NO_SECTION", "No stories section " + id);
        section.addProperty("viewed", true);
        return Reply.status(200);
    }
}
