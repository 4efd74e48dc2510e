package com.qihoo360.accounts.api.request.model;

/**
 * Stand-in for the account SDK (not served): who signed in, and the Q and T cookies that prove it.
 */
public class UserTokenInfo {
    public String account;
    public String qid;
    public String q;
    public String t;
    public String nickname;
    public String headPic;
    public String platform;
}
