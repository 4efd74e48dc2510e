package com.dalrevex.dj.business_api.app;

import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;

/**
 * Told when AccountManager switches the current account; null when the account is unknown.
 */
public interface AccountChangeListener {
    void onAccountChanged(DjLoginInfo loginInfo);
}
