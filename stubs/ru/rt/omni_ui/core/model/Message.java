// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): a chat message: its server id (null
// until the server has it), time, author (agentId 0: the client) and parts. Not the real SDK.
package ru.rt.omni_ui.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {
    private String id;
    private long time;
    private long agentId;
    private Agent agent;
    private List<MessageData> data = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public List<MessageData> getData() {
        return data;
    }

    public void setData(List<MessageData> data) {
        this.data = data;
    }
}
