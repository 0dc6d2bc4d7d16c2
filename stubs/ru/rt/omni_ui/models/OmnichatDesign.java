// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the chat screen's colours and
// texts, made by its builder and handed to its screens as a Serializable. Not the real SDK.
package ru.rt.omni_ui.models;

import android.content.Context;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import java.io.Serializable;

/**
 * Holds the chat screen's colours as ARGB ints, an avatar drawable id and four texts, each with
 * the default given on its field. Builder.builder ignores its context, so every design starts from
 * those defaults. Each colour setter resolves the resource through ContextCompat.getColor when it
 * is called, so the design stores the resolved colour, not the resource id. Builder mutates the
 * single design it holds, and build returns that same object, so setter calls made after build
 * still change the design already returned.
 */
public final class OmnichatDesign implements Serializable {

    private int mainBackgroundColor = 0xFF3F51B5;
    private int mainTextColor = 0xFFFFFFFF;
    private int chatBackgroundColor = 0xFFFFFFFF;
    private int chatBottomPanelColor = 0xFFF5F5F5;
    private int chatSendButtonColor = 0xFF212121;
    private int chatAttachmentButtonColor = 0xFF212121;
    private int incomingMessageTextColor = 0xFF212121;
    private int incomingMessageBubbleColor = 0xFFEEEEEE;
    private int outcomingMessageTextColor = 0xFFFFFFFF;
    private int outcomingMessageBubbleColor = 0xFF3F51B5;
    private int clientMessageDateColor = 0xFF212121;
    private int agentMessageDateColor = 0xFF212121;
    private int chatEditTextColor = 0xFF212121;
    private int chatEditTextLineColor = 0xFF212121;
    private int typingMessageTextColor = 0xFF212121;
    private int typingMessageSeparatorColor = 0xFF212121;
    private int messageAgentNameColor = 0xFF212121;
    private int chatAgentNameColor = 0xFF212121;
    private int chatAgentGroupColor = 0xFF212121;
    private int csiDialogBackgorungColor = 0xFFFFFFFF;
    private int csiDialogIdleRatingColor = 0xFFBDBDBD;
    private int csiDialogMarkedRatingColor = 0xFFFFC107;
    private int csiDialogTitleColor = 0xFF212121;
    private int csiSendButtonBackgroundColor = 0xFF3F51B5;
    private int csiSendButtonTextColor = 0xFFFFFFFF;
    private int agentAvatar;
    private String titleText = "";
    private String subtitleText = "";
    private String busyMessageTitle = "";
    private String busyMessageDescription = "";

    public int getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public int getMainTextColor() {
        return mainTextColor;
    }

    public int getChatBackgroundColor() {
        return chatBackgroundColor;
    }

    public int getChatBottomPanelColor() {
        return chatBottomPanelColor;
    }

    public int getChatSendButtonColor() {
        return chatSendButtonColor;
    }

    public int getChatAttachmentButtonColor() {
        return chatAttachmentButtonColor;
    }

    public int getIncomingMessageTextColor() {
        return incomingMessageTextColor;
    }

    public int getIncomingMessageBubbleColor() {
        return incomingMessageBubbleColor;
    }

    public int getOutcomingMessageTextColor() {
        return outcomingMessageTextColor;
    }

    public int getOutcomingMessageBubbleColor() {
        return outcomingMessageBubbleColor;
    }

    public int getClientMessageDateColor() {
        return clientMessageDateColor;
    }

    public int getAgentMessageDateColor() {
        return agentMessageDateColor;
    }

    public int getChatEditTextColor() {
        return chatEditTextColor;
    }

    public int getChatEditTextLineColor() {
        return chatEditTextLineColor;
    }

    public int getTypingMessageTextColor() {
        return typingMessageTextColor;
    }

    public int getTypingMessageSeparatorColor() {
        return typingMessageSeparatorColor;
    }

    public int getMessageAgentNameColor() {
        return messageAgentNameColor;
    }

    public int getChatAgentNameColor() {
        return chatAgentNameColor;
    }

    public int getChatAgentGroupColor() {
        return chatAgentGroupColor;
    }

    public int getCsiDialogBackgorungColor() {
        return csiDialogBackgorungColor;
    }

    public int getCsiDialogIdleRatingColor() {
        return csiDialogIdleRatingColor;
    }

    public int getCsiDialogMarkedRatingColor() {
        return csiDialogMarkedRatingColor;
    }

    public int getCsiDialogTitleColor() {
        return csiDialogTitleColor;
    }

    public int getCsiSendButtonBackgroundColor() {
        return csiSendButtonBackgroundColor;
    }

    public int getCsiSendButtonTextColor() {
        return csiSendButtonTextColor;
    }

    public int getAgentAvatar() {
        return agentAvatar;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBusyMessageTitle() {
        return busyMessageTitle;
    }

    public String getBusyMessageDescription() {
        return busyMessageDescription;
    }

    /** The default design; the context is what the real SDK reads its theme from. */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private final OmnichatDesign design = new OmnichatDesign();

        public Builder setMainBackgroundColor(Context context, @ColorRes int color) {
            design.mainBackgroundColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setMainTextColor(Context context, @ColorRes int color) {
            design.mainTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatBackgroundColor(Context context, @ColorRes int color) {
            design.chatBackgroundColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatBottomPanelColor(Context context, @ColorRes int color) {
            design.chatBottomPanelColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatSendButtonColor(Context context, @ColorRes int color) {
            design.chatSendButtonColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatAttachmentButtonColor(Context context, @ColorRes int color) {
            design.chatAttachmentButtonColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setIncomingMessageTextColor(Context context, @ColorRes int color) {
            design.incomingMessageTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setIncomingMessageBubbleColor(Context context, @ColorRes int color) {
            design.incomingMessageBubbleColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setOutcomingMessageTextColor(Context context, @ColorRes int color) {
            design.outcomingMessageTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setOutcomingMessageBubbleColor(Context context, @ColorRes int color) {
            design.outcomingMessageBubbleColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setClientMessageDateColor(Context context, @ColorRes int color) {
            design.clientMessageDateColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setAgentMessageDateColor(Context context, @ColorRes int color) {
            design.agentMessageDateColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatEditTextColor(Context context, @ColorRes int color) {
            design.chatEditTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatEditTextLineColor(Context context, @ColorRes int color) {
            design.chatEditTextLineColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setTypingMessageTextColor(Context context, @ColorRes int color) {
            design.typingMessageTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setTypingMessageSeparatorColor(Context context, @ColorRes int color) {
            design.typingMessageSeparatorColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setMessageAgentNameColor(Context context, @ColorRes int color) {
            design.messageAgentNameColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatAgentNameColor(Context context, @ColorRes int color) {
            design.chatAgentNameColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setChatAgentGroupColor(Context context, @ColorRes int color) {
            design.chatAgentGroupColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setCsiDialogBackgorungColor(Context context, @ColorRes int color) {
            design.csiDialogBackgorungColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setCsiDialogIdleRatingColor(Context context, @ColorRes int color) {
            design.csiDialogIdleRatingColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setCsiDialogMarkedRatingColor(Context context, @ColorRes int color) {
            design.csiDialogMarkedRatingColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setCsiDialogTitleColor(Context context, @ColorRes int color) {
            design.csiDialogTitleColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setCsiSendButtonBackgroundColor(Context context, @ColorRes int color) {
            design.csiSendButtonBackgroundColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setCsiSendButtonTextColor(Context context, @ColorRes int color) {
            design.csiSendButtonTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setAgentAvatar(@DrawableRes int avatar) {
            design.agentAvatar = avatar;
            return this;
        }

        public Builder setTitleText(String text) {
            design.titleText = text;
            return this;
        }

        public Builder setSubtitleText(String text) {
            design.subtitleText = text;
            return this;
        }

        public Builder setBusyMessageTitle(String text) {
            design.busyMessageTitle = text;
            return this;
        }

        public Builder setBusyMessageDescription(String text) {
            design.busyMessageDescription = text;
            return this;
        }

        public OmnichatDesign build() {
            return design;
        }
    }
}
