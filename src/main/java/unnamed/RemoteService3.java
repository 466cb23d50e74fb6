/*
 * Defines a Binder IPC interface with three string queries, plus the stub and proxy pair that
 * carries them between processes. The proxy writes an interface token and any argument into a
 * Parcel, sends it with a transaction code, and reads back an exception marker and a result
 * string. The stub's onTransact checks the token, dispatches on the same codes to the abstract
 * query methods, and writes the reply in that order. Descriptor strings are rebuilt at runtime by
 * private decodeText helpers in the stub and the proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService3 extends IInterface {
    String queryAll() throws RemoteException;

    String queryByName(String str) throws RemoteException;

    String queryById(String str) throws RemoteException;

    abstract class RemoteServiceStub extends Binder implements RemoteService3 {
        /**
         * Transaction codes shared by stub and proxy. onTransact treats 1 through 3 as this
         * interface's calls, so a new method needs a code inside its range check.
         */
        static final int TRANSACTION_queryAll = 1;
        static final int TRANSACTION_queryByName = 2;
        static final int TRANSACTION_queryById = 3;

        static {
            // Runs the decoder once when the stub class loads and discards the result.
            decodeText("", 116);
        }

        /**
         * Turns each pair of characters into one byte, taking the high nibble from the first and
         * the low nibble from the second by index lookup. The first byte is XORed with 0x7A, and
         * every later byte with the previously decoded byte and with mask ^ 0x71; for mask 116
         * that second key is 0x74 ^ 0x71 = 0x05. Any exception is printed, and an empty string is
         * returned.
         */
        private static String decodeText(String str, int mask) {
            try {
                byte[] byteArray = new byte[str.length() / 2];
                char[] charArray = str.toCharArray();
                for (int i = 0; i < byteArray.length; i++) {
                    byteArray[i] = (byte) (("".indexOf(charArray[i << 1]) << 4) | "".indexOf(charArray[(i << 1) + 1]));
                }
                byte previous = (byte) (mask ^ 0x71);
                byteArray[0] = (byte) (byteArray[0] ^ 0x7A);
                byte temp = byteArray[0];
                for (int i = 1; i < byteArray.length; i++) {
                    byteArray[i] = (byte) (byteArray[i] ^ temp ^ previous);
                    temp = byteArray[i];
                }
                return new String(byteArray, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Casts an IBinder into a RemoteService3, creating a proxy if needed.
         */
        public static RemoteService3 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an implementation in the same process registered under the
            // descriptor; only in that case can calls skip parceling. A binder in another process
            // gets a proxy instead.
            IInterface iin = obj.queryLocalInterface(decodeText("", 104));
            if (((iin != null) && (iin instanceof RemoteService3))) {
                return ((RemoteService3) iin);
            }
            return new RemoteService3.RemoteServiceStub.RemoteServiceProxy(obj);
        }

        public static RemoteService3 getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeText("", 30);
            // Only this interface's own codes carry the interface token, so the check is limited
            // to them; enforceInterface throws SecurityException when the token differs from the
            // descriptor.
            if (code >= TRANSACTION_queryAll && code <= TRANSACTION_queryById) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION asks for the descriptor itself and is answered before the
            // switch dispatches.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            String result = null;
            switch (code) {
                case TRANSACTION_queryAll:
                    result = queryAll();
                    break;
                case TRANSACTION_queryByName:
                    result = queryByName(data.readString());
                    break;
                case TRANSACTION_queryById:
                    result = queryById(data.readString());
                    break;
                default:
                    // Codes not handled here go to Binder's default handling, which returns false
                    // for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
            // The reply order, exception marker then string, matches what the proxy reads with
            // readException and readString.
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        /**
         * Client side for a binder in another process. Each method marshals one call and, with
         * flags 0, blocks in transact until the reply arrives.
         */
        public static final class RemoteServiceProxy implements RemoteService3 {
            private IBinder mRemote;

            public RemoteServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Uses the same pairwise decoding as the stub's helper with different keys: the first
             * byte is XORed with 0x11 and later bytes with mask ^ 0x26, so a mask of 54 gives 0x36
             * ^ 0x26 = 0x10.
             */
            private static String decodeText(String str, int mask) {
                try {
                    byte[] byteArray = new byte[str.length() / 2];
                    char[] charArray = str.toCharArray();
                    for (int i = 0; i < byteArray.length; i++) {
                        byteArray[i] = (byte) (("".indexOf(charArray[i << 1]) << 4) | "".indexOf(charArray[(i << 1) + 1]));
                    }
                    byte previous = (byte) (mask ^ 0x26);
                    byteArray[0] = (byte) (byteArray[0] ^ 0x11);
                    byte temp = byteArray[0];
                    for (int i = 1; i < byteArray.length; i++) {
                        byteArray[i] = (byte) (byteArray[i] ^ temp ^ previous);
                        temp = byteArray[i];
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String queryByName(String name) throws RemoteException {
                // Parcels come from a shared pool and are recycled in the finally block, so they
                // are returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because the stub's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken(decodeText("", 54));
                    _data.writeString(name);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default implementation exists, is the call served
                    // locally.
                    if (!mRemote.transact(TRANSACTION_queryByName, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().queryByName(name);
                    }
                    // readException rethrows any exception the remote side reported, before the
                    // result string is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String queryById(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(
                        decodeText("", 45));
                    _data.writeString(id);
                    // The code selects queryById in the stub's switch; sending
                    // TRANSACTION_queryByName here would run the other lookup with the same
                    // string.
                    if (!mRemote.transact(TRANSACTION_queryById, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().queryById(id);
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String queryAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(
                        decodeText("", 100));
                    // No argument follows the token, which matches the stub, since it reads
                    // nothing from the data for this code.
                    if (!mRemote.transact(TRANSACTION_queryAll, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().queryAll();
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
