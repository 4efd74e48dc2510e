/*
 * Keeps one process-wide list of account change listeners and registers each one with
 * AccountManager as it is added. On every intent delivered through IntentCallback, it calls
 * AccountManager.addListener again for each kept listener. Removal unregisters from AccountManager
 * before dropping the listener from the list.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import android.content.Intent;

import com.dalrevex.base.log.Logger;
import com.dalrevex.dj.business_api.app.AccountChangeListener;
import com.dalrevex.dj.business_api.callback.IntentCallback;
import com.dalrevex.dj.business_api.utils.AccountManager;

import java.util.ArrayList;

public class AccountChangeManager implements IntentCallback {
    private ArrayList<AccountChangeListener> accountListeners = new ArrayList<>();

    private AccountChangeManager() {
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and class
     * initialization guarantees it is created once.
     */
    private static class InstanceHolder {
        private static final AccountChangeManager INSTANCE = new AccountChangeManager();
    }

    public static AccountChangeManager getInstance() {
        return AccountChangeManager.InstanceHolder.INSTANCE;
    }



    @Override
    public void onIntent(Intent intent) {
        Logger.logError("mainActivityOnNewIntent-->      AccountChangeListenerUtils");
        for (AccountChangeListener listener : accountListeners) {
            registerListener(listener);
        }
    }

    /**
     * If AccountManager.addListener throws, the exception is swallowed and the listener is not
     * kept, so later intents will not register it either.
     */
    public void addListener(AccountChangeListener listener) {
        try {
            registerListener(listener);
            accountListeners.add(listener);
        } catch (Exception e) {
            e.toString();
        }
    }

    public void removeListener(AccountChangeListener listener) {
        try {
            unregisterListener(listener);
            accountListeners.remove(listener);
        } catch (Exception e) {
            e.toString();
        }
    }

    private void registerListener(AccountChangeListener listener) {
        AccountManager.addListener(listener);
    }

    private void unregisterListener(AccountChangeListener listener) {
        AccountManager.removeListener(listener);
    }

}
