package com.norsavia.urlchecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Contains UrlSource enums
 */
@PublicAPI
public enum UrlSourceEnum {
    /**
     * The URL is checked when loading a web browser page.
     */
    WebClient(1),

    /**
     * The URL is checked when loading a sms(smishing) message.
     */
    SmsClient(2);

    /**
     * WebClient is 1 and SmsClient is 2. toCheckerClient maps by constant, not by this id.
     */
    private final int clientId;

    UrlSourceEnum(int id) {
        this.clientId = id;
    }

    public final int getClientId() {
        return clientId;
    }
}
