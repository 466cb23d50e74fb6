/*
 * Defines a Binder interface in the AIDL style for passing download MessageSnapshot objects
 * between processes. Stub is the receiving side: it unpacks incoming transactions and calls
 * onMessage. Proxy2 is the sending side: it packs the snapshot into a Parcel and sends it one way.
 * asInterface picks between the local object and a new proxy. Both sides must agree on the
 * descriptor string and the parcel layout: an interface token, then an int flag, then the snapshot
 * if the flag is 1.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public abstract interface FileDownloadCallback extends IInterface {
    public abstract void onMessage(MessageSnapshot snapshot) throws RemoteException;


    public static abstract class Stub extends Binder implements FileDownloadCallback {

        public static final int TRANSACTION_onMessage = 1;
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object inside the
            // same process, so calls there skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local binder in the same process is returned as itself;
         * otherwise the remote binder is wrapped in a new Proxy2.
         */
        public static FileDownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof FileDownloadCallback) {
                return (FileDownloadCallback) iInterface;
            }
            return new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMessage:
                    // enforceInterface checks the token the proxy wrote and throws if the
                    // descriptors differ.
                    data.enforceInterface(DESCRIPTOR);

                    // A nonzero int means a snapshot parcel follows; zero stands for a null
                    // snapshot, matching what Proxy2 writes.
                    onMessage(data.readInt() != 0 ? (MessageSnapshot) MessageSnapshot.CREATOR.createFromParcel(data) : null);
                    return true;
            }

            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements FileDownloadCallback {

            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMessage(MessageSnapshot snapshot) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    if (snapshot != null) {
                        _data.writeInt(1);
                        snapshot.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // FLAG_ONEWAY makes transact return without waiting for the receiver, so no
                    // reply parcel is needed and null is passed.
                    this.remote.transact(TRANSACTION_onMessage, _data, null, FLAG_ONEWAY);

                } finally {

                    // Recycling in finally returns the parcel to the pool even when writing or
                    // transact throws.
                    _data.recycle();
                }
            }
        }
    }
}
