package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

/** Stand-in for Xiaomi's push message (a push service, not served), with what the app reads. */
public class MiPushMessage implements Serializable {
    private final String messageId;
    private final String title;
    private final String description;
    private final String alias;
    private final String content;
    private final Map<String, String> extra;

    public MiPushMessage(String messageId, String title, String description, String alias, String content, Map<String, String> extra) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.alias = alias;
        this.content = content;
        this.extra = extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAlias() {
        return alias;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
