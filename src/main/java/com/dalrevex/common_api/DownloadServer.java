/*
 * Defines the cross-process control interface that clients use to register and unregister a
 * DownloadClient callback and to cancel a task by id. It is built with a Binder stub and proxy in
 * the same way as the client callback. The service side extends DownloadServerStub. A client wraps
 * the binder it gets from binding with asInterface and calls through the proxy. Callbacks travel
 * as strong binders, so the service receives a DownloadClient it can call back.
 */
package com.dalrevex.common_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 下载任务管理
 */
public interface DownloadServer extends IInterface {

    void registerCallback(DownloadClient callback) throws RemoteException;

    void unregisterCallback(DownloadClient callback) throws RemoteException;

    void cancelTask(int id) throws RemoteException;

    public static abstract class DownloadServerStub extends Binder implements DownloadServer{

        /**
         * Construct the stub and attach it to the interface.
         */
        public DownloadServerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a DownloadServer interface,
         * generating a proxy if needed.
         */
        public static DownloadServer asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof DownloadServer))) {
                return ((DownloadServer) iin);
            }
            return new DownloadServer.DownloadServerStub.DownloadServerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Codes 1 register, 2 unregister and 3 cancel must match the numbers the proxy
                // passes to transact.
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadClient _arg00;
                    // The received binder is rewrapped as a DownloadClient. It becomes a proxy
                    // when the client lives in another process and the client's own stub when it
                    // is in-process. It is null when the proxy sent a null binder.
                    _arg00 = DownloadClient.DownloadClientStub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg00);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadClient _arg01;
                    _arg01 = DownloadClient.DownloadClientStub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg01);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg02;
                    _arg02 = data.readInt();
                    this.cancelTask(_arg02);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DownloadServerProxy implements DownloadServer{
            private IBinder remote;

            DownloadServerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(DownloadClient callback) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback goes out as a null binder; on the service side asInterface
                    // then yields null, so registerCallback receives null.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Synchronous call: the thread waits until the service's onTransact finishes.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(DownloadClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void cancelTask(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Token shared by the proxy and the stub; it is static, so declaring it at the end of the
         * class does not affect its use in the constructor.
         */
        private static final String DESCRIPTOR = "com.dalrevex.common_api.DownloadSeverInterface";
    }
}
