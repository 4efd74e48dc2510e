package com.coloros.mcssdk.e;

/** Stand-in for the OPPO push SDK's command result from its service: the command and its answer. */
public class a {
    public int command;
    public String content;
}
