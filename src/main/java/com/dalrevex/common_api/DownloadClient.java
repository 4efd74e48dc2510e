/*
 * Defines the cross-process callback a download service uses to report task events by download id,
 * with a hand-written Binder stub and proxy. A client subclasses DownloadClientStub and passes its
 * binder to the service, which wraps the received binder with asInterface and calls these methods.
 * Across processes the proxy packs the id and arguments into a Parcel under a numbered
 * transaction. The stub's onTransact unpacks them in the same order and calls the matching method.
 * Both sides must agree on DESCRIPTOR, the codes and the argument order.
 */
package com.dalrevex.common_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 下载任务回调
 */
public interface DownloadClient extends IInterface {

    void onStart3(int downloadId) throws RemoteException;

    void onProgress2(int downloadId,long fileSize,long currentSize) throws RemoteException;

    void onFailed2(int downloadId,String message) throws RemoteException;

    void onWarning2(int downloadId,int warnCode) throws RemoteException;

    void onSuccess2(int downloadId) throws RemoteException;

    void onError(int downloadId,String message) throws RemoteException;

    public static abstract class DownloadClientStub extends Binder implements DownloadClient {

        /**
         * Interface token that every proxy call writes and that onTransact checks with
         * enforceInterface; if the tokens differ, the receiving side rejects the call.
         */
        private static final String DESCRIPTOR = "com.dalrevex.common_api.DownloadClientInterface";

        public DownloadClientStub() {
            // Registering the stub under DESCRIPTOR lets queryLocalInterface return this same
            // object when the binder is used inside its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local object itself when the binder lives in
         * this process. Otherwise it returns a proxy that forwards each call through transact.
         */
        public static DownloadClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof DownloadClient) {
                return (DownloadClient) iInterface;
            }
            return new DownloadClient.DownloadClientStub.DownloadClientProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard interface query with the descriptor, so a caller can check
                // which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // The codes map as 1 start, 2 progress, 3 failed, 4 success, 5 warning and 6
                // error. This numbering does not follow the declaration order, so 4 and 5 must
                // stay paired with the proxy's onSuccess2 and onWarning2.
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    this.onStart3(id);
                    // Writes the empty exception header that the proxy's readException expects to
                    // find first in the reply.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    id = data.readInt();
                    // Reads mirror the proxy's write order: the int id, then the file size, then
                    // the current size as longs.
                    long fileSize = data.readLong();
                    long currentSize = data.readLong();
                    this.onProgress2(id, fileSize, currentSize);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    id = data.readInt();
                    String error = data.readString();
                    this.onFailed2(id,error);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    id = data.readInt();
                    this.onSuccess2(id);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    id = data.readInt();
                    int code3 = data.readInt();
                    this.onWarning2(id, code3);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    id = data.readInt();
                    String message = data.readString();
                    this.onError(id, message);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DownloadClientProxy implements DownloadClient {

            private IBinder remote;

            DownloadClientProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStart3(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    // Flag 0 makes the call synchronous, so this thread blocks until the remote
                    // onTransact returns.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception that the remote side recorded in the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // Both parcels come from the shared pool through obtain and go back to it in
                    // finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress2(int downloadId, long fileSize, long currentSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    data.writeLong(fileSize);
                    data.writeLong(currentSize);
                    // The write order here fixes the read order in onTransact case 2.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailed2(int downloadId, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    data.writeString(message);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSuccess2(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWarning2(int downloadId, int warnCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    data.writeInt(warnCode);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int downloadId, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    data.writeString(message);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
