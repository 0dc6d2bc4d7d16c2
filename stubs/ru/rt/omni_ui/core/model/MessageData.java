// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): one part of a chat message.
// Not the real SDK.
package ru.rt.omni_ui.core.model;

import java.io.Serializable;

/** type: 1 text, 2 file. uuid is given by the sender and names the part until the server answers. */
public class MessageData implements Serializable {
    private String uuid;
    private int type;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
