package com.coloros.mcssdk.e;

/** Stand-in for the OPPO push SDK's list entry (a tag, alias or account), with its text. */
public class e {
    public String content;
}
