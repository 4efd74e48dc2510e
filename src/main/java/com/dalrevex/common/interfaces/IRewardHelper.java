/*
 * Callback contract: fetch returns a caller-typed value for a Get key, and dispatch sends Set
 * events with an index and content.
 */
package com.dalrevex.common.interfaces;

public interface IRewardHelper {

    enum Get {
        CONTEXT,
        FRAGMENT_TRANSACTION,
        SELECT_INDEX
    }

    enum Set {
        UI_EVENT,
        CLICK
    }

    <T> T fetch(Get option);

    void dispatch(Set option, int index, Object content);
}
