package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's message (not served).
 */
public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
