package com.coloros.mcssdk.e;

/** Stand-in for the OPPO push SDK's message from its service: an id, title and content. */
public class d {
    public String messageId;
    public String title;
    public String content;
}
