/*
 * Keeps a registry from tag to the set of request objects, shared through a lazily created
 * singleton. RetrofitManager adds tagged results, cancelRequestByTag cancels and drops a whole
 * group, and ChxCall calls cancelRequest after each request to drop members already executed or
 * canceled, along with any tag left empty. All three methods lock the instance.
 */
package com.dalrevex.common_api.retrofit.call;

import com.dalrevex.common_api.retrofit.adapter.ChxCall;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 网络请求管理类
 */
public class CallManager {

    /**
     * Scratch sets used only inside cancelRequest, which holds the instance lock and empties them
     * before returning.
     */
    private final HashSet<Object> mObjectMapper = new HashSet<>();
    private final HashSet<String> mStringMapper = new HashSet<>();
    private final Map<String, HashSet<Object>> mCallMapper = Collections.synchronizedMap(new HashMap<>());

    private static class Factory {
        private static final CallManager mInstance = new CallManager();
    }

    public static CallManager getInstance() {
        return Factory.mInstance;
    }

    /**
     * 添加网络请求数据
     */
    synchronized public void addRequestWithTag(String tag, Object object) {
        Class clazz = object.getClass();
        // Only Retrofit Call objects or objects whose exact class is ChxCall are kept; other
        // return values are ignored. A null object throws at getClass above.
        if (object instanceof Call || clazz == ChxCall.class) {
            HashSet<Object> hashSet = mCallMapper.get(tag);
            if (hashSet == null) {
                hashSet = new HashSet<>();
            }
            hashSet.add(object);
            // A set is used, so adding the same object twice under one tag keeps a single entry.
            mCallMapper.put(tag, hashSet);
        }
    }

    /**
     * 取消tag请求
     */
    synchronized public void cancelRequestByTag(String tag) {
        HashSet<Object> hashSet = mCallMapper.get(tag);
        if (hashSet == null || hashSet.size() == 0) {
            return;
        }
        for (Object object : hashSet) {
            if (object instanceof Call) {
                try {
                    ((Call) object).cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (object instanceof ChxCall) {
                try {
                    ((ChxCall) object).cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        hashSet.clear();
        // Dropping the tag means a later add under it starts a new set.
        mCallMapper.remove(tag);
    }

    /**
     * 移除已取消或已执行的请求
     */
    synchronized public void cancelRequest() {
        Set<Map.Entry<String, HashSet<Object>>> allMapper = mCallMapper.entrySet();
        for (Map.Entry<String, HashSet<Object>> entry : allMapper) {
            // Emptied for each entry so each tag's removal uses only its own finished calls.
            mObjectMapper.clear();
            HashSet<Object> hashSet = entry.getValue();
            for (Object object : hashSet) {
                if (object instanceof Call) {
                    if (((Call) object).isCanceled() || ((Call) object).isExecuted()) {
                        mObjectMapper.add(object);
                    }
                } else if (object instanceof ChxCall) {
                    if (((ChxCall) object).isCanceled() || ((ChxCall) object).isExecuted()) {
                        mObjectMapper.add(object);
                    }
                }
            }
            hashSet.removeAll(mObjectMapper);
            if (hashSet.size() == 0) {
                mStringMapper.add(entry.getKey());
            }
        }
        // Keys are removed after the loop, since removing from the map while iterating its entry
        // set would throw ConcurrentModificationException; e.g. tag "home" with both calls
        // executed is dropped here.
        for (String key : mStringMapper) {
            mCallMapper.remove(key);
        }
        mObjectMapper.clear();
        mStringMapper.clear();
    }

}
