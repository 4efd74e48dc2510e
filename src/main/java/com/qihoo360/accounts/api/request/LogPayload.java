package com.qihoo360.accounts.api.request;

/**
 * The text of one log report.
 */
interface LogPayload {
    String build();
}
