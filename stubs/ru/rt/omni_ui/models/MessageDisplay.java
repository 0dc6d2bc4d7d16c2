// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): one row of the chat list. Types: 0-3
// the client's text, file, picture and date; 4-7 the same for an operator; 8 an operator's card.
// Not the real SDK.
package ru.rt.omni_ui.models;

import java.util.Date;
import java.util.Objects;
import ru.rt.omni_ui.core.model.Agent;
import ru.rt.omni_ui.core.model.MessageData;

public class MessageDisplay {
    private final int type;
    private final String id;
    private final Date time;
    private final Agent agent;
    private final MessageData data;
    /** The part a row stands for: a date row carries its message's part's uuid. */
    private final String uuid;
    private boolean sendingError;
    private boolean sended;

    public MessageDisplay(int type, String id, Date time, Agent agent, MessageData data, String uuid) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.agent = agent;
        this.data = data;
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Date getTime() {
        return time;
    }

    public Agent getAgent() {
        return agent;
    }

    public MessageData getData() {
        return data;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSendingError() {
        return sendingError;
    }

    public void setSendingError(boolean sendingError) {
        this.sendingError = sendingError;
    }

    public boolean isSended() {
        return sended;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    /** Rows are the same when they show the same kind of row of the same part. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MessageDisplay)) return false;
        MessageDisplay that = (MessageDisplay) other;
        if (type != that.type) return false;
        if (uuid != null || that.uuid != null) return Objects.equals(uuid, that.uuid);
        return Objects.equals(id, that.id) && Objects.equals(agent == null ? null : agent.getAgentId(),
            that.agent == null ? null : that.agent.getAgentId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, uuid);
    }
}
