/*
 * Reports whether the primary external storage state is exactly MEDIA_MOUNTED, so a read-only
 * mount gives false.
 */
package com.dalrevex.base.storage;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
