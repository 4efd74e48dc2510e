package com.qihoo.pushsdk.filter;

import com.qihoo.manufacturer.PushMessageModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the push SDK's message filter (the SDK is a push service, not served): a message is
 * taken once per source and id, as a maker may hand the same one over twice.
 */
public class MessageFilter {
    private static final Set<String> SEEN = new HashSet<>();

    public static boolean accept(PushMessageModel message) {
        return message.messageId == null || SEEN.add(message.messageSource + "/" + message.messageType + "/" + message.messageId);
    }

    public static boolean acceptOppo(PushMessageModel message) {
        return accept(message);
    }

    public static String processJumpData(String jumpData) {
        return jumpData == null ? "" : jumpData;
    }
}
