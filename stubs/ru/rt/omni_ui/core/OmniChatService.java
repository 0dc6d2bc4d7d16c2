// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): what a chat screen can ask of the
// chat. Not the real SDK.
package ru.rt.omni_ui.core;

import android.content.Context;
import java.io.File;
import java.util.List;
import ru.rt.omni_ui.core.model.Message;
import ru.rt.omni_ui.core.model.State;
import ru.rt.omni_ui.core.model.Token;
import ru.rt.omni_ui.data.ByteBufferImage;

public interface OmniChatService {
    /** Signs in; the handler (none: the chat's handler) hears how it went. */
    void auth(OmniChatAuthHandler handler);

    void setHandler(OmniChatHandler handler);

    void saveChatParams(Context context);

    void saveToken(Context context, Token token);

    boolean isNotificationEnabled();

    String getPushToken();

    void subscribePush(String pushToken);

    /** The messages loaded so far, oldest first. */
    List<Message> getMessageHistory();

    /** Loads the messages older than this one; the handler hears onHistoryUpdate. */
    void getMessageHistory(int startMessageId);

    boolean getServiceState();

    State getChatState();

    String getBaseMediaUrl();

    void sendTextMessage(Message message);

    void reSendTextMessage(String uuid);

    void sendFileMessage(File file);

    void sendFileMessage(ByteBufferImage image);

    void reSendFileMessage(File file, String uuid);

    void reSendFileMessage(ByteBufferImage image, String uuid);

    void sendTyping();

    void sendCSIPacket(int rating);

    void stopService();
}
