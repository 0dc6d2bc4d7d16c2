// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): turns chat messages into list rows.
// Not the real SDK.
package ru.rt.omni_ui.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import ru.rt.omni_ui.core.OmniChatService;
import ru.rt.omni_ui.core.model.Agent;
import ru.rt.omni_ui.core.model.FileMessageData;
import ru.rt.omni_ui.core.model.Message;
import ru.rt.omni_ui.core.model.MessageData;
import ru.rt.omni_ui.models.MessageDisplay;

/**
 * Turns messages into list rows. Each part gives a content row and a date row. Operator messages
 * (agentId not 0) add 4 to the row type. File parts become picture rows by file extension and are
 * given the service's media base URL.
 */
public final class MessageConverter {
    private MessageConverter() {
    }

    public static List<MessageDisplay> toMessageDisplayList(OmniChatService service, List<Message> messages) {
        List<MessageDisplay> rows = new ArrayList<>();
        for (Message message : messages) rows.addAll(toMessageDisplayList(service, message));
        return rows;
    }

    /** Each part becomes its row followed by a date row. */
    public static List<MessageDisplay> toMessageDisplayList(OmniChatService service, Message message) {
        if (message == null) return Collections.emptyList();
        boolean fromAgent = message.getAgentId() != 0;
        int offset = fromAgent ? 4 : 0;
        Date time = new Date(message.getTime() == 0 ? System.currentTimeMillis() : message.getTime());
        List<MessageDisplay> rows = new ArrayList<>();
        for (MessageData data : message.getData()) {
            int kind = 0;
            if (data instanceof FileMessageData) {
                kind = isPicture(((FileMessageData) data).getFileName()) ? 2 : 1;
                if (service != null) ((FileMessageData) data).setBaseUrl(service.getBaseMediaUrl());
            }
            rows.add(new MessageDisplay(offset + kind, message.getId(), time, message.getAgent(), data, data.getUuid()));
            rows.add(new MessageDisplay(offset + 3, message.getId(), time, message.getAgent(), null, data.getUuid()));
        }
        return rows;
    }

    public static MessageDisplay toAgentInfoItem(Agent agent) {
        return new MessageDisplay(8, null, new Date(), agent, null, null);
    }

    private static boolean isPicture(String fileName) {
        if (fileName == null) return false;
        String name = fileName.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif");
    }
}
