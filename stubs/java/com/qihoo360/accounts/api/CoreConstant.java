package com.qihoo360.accounts.api;

/**
 * Stand-in for the account SDK (not served): its constants.
 */
public class CoreConstant {
    /** How a reply's body is read. */
    public enum ResponseDataType {
        JSON
    }
}
