package com.qihoo.manufacturer;

import java.io.Serializable;

/**
 * Stand-in for the push SDK's message model (the SDK is a push service, not served): one token,
 * alias or message as the push service hands it to the app, with the fields the app reads and sets.
 */
public class PushMessageModel implements Serializable {
    public String messageSource;
    public String messageType;
    public String messageId;
    public String title;
    public String description;
    public String content;
    public String alias;
    public String token;
    public String jumpData;
    public String jumpTo;
    public int passThrough;
    public int laterAction;
}
