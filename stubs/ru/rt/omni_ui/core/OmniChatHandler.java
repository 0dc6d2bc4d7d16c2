// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): what a chat screen hears of the chat.
// Calls come on the SDK's own thread. Not the real SDK.
package ru.rt.omni_ui.core;

import java.util.List;
import ru.rt.omni_ui.core.model.Agent;
import ru.rt.omni_ui.core.model.Message;
import ru.rt.omni_ui.core.model.State;
import ru.rt.omni_ui.core.model.Token;

public interface OmniChatHandler {
    void sendMessageComplete(Message message);

    void sendMessageError(Throwable throwable, String uuid);

    void sendFileError(Throwable error, Message fileMessage);

    void onMessageReceived(Message message);

    void showImageMessage(Message message);

    void onErrorSocketConnection(Throwable error);

    void onErrorSocketReConnection(Throwable error);

    void onStateChanged(State state);

    void onHistoryUpdate(List<Message> messagelist);

    void onAgentChanged(Agent agent);

    void onAgentTyping();

    /** The operator asks the client to rate the chat. */
    void onCSIReceiver();

    void onError(Exception e);

    void onReceiveNewToken(Token token);

    void onSubscribePushComplete();

    void onSubscribePushError(Throwable error);

    void onUnsubscribePushComplete();

    void onUnsubscribePushError(Throwable error);
}
