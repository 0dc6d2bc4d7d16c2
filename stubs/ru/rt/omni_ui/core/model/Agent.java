// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the operator who answers.
// Not the real SDK.
package ru.rt.omni_ui.core.model;

import java.io.Serializable;

public class Agent implements Serializable {
    private long agentId;
    private String agentName = "";
    private String groupName = "";
    private String agentPhoto;

    public Agent() {
    }

    public Agent(long agentId, String agentName, String groupName) {
        this.agentId = agentId;
        this.agentName = agentName;
        this.groupName = groupName;
    }

    public long getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getAgentPhoto() {
        return agentPhoto;
    }
}
