/*
 * Lists three plain constants with no fields or behavior.
 */
package com.dalrevex.common.enums;

public enum RewardHelper {
    CONTEXT,
    FRAGMENT_TRANSACTION,
    CLICK
}
