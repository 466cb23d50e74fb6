/*
 * Defines a Binder IPC contract of five calls, one returning a boolean and four returning strings.
 * Stub is the service side: onTransact checks the interface token, dispatches by transaction code
 * to the abstract methods and writes a reply. Proxy2 is the client side: each method writes the
 * token and arguments into a Parcel, makes a synchronous transact with the matching code and reads
 * the reply. asInterface picks between the local object and a Proxy2 wrapper. Both sides get their
 * descriptor from a string-decoding helper, and the token written by Proxy2 must equal the
 * descriptor Stub checks.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Through Proxy2 any method can throw RemoteException when the remote process or the transaction
 * fails.
 */
public interface RemoteService extends IInterface{
    boolean checkReady(
    )throws RemoteException;

    String fetchInfo(
    )throws RemoteException;

    String getSessionId(
    )throws RemoteException;

    String lookupValue(
            String arg0
    )throws RemoteException;

    String resolveName(
            String arg0
    )throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {
        /**
         * Each code must match on both sides: Proxy2 sends it and onTransact dispatches on it.
         * Renumbering only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_checkReady = 1;
        static final int TRANSACTION_lookupValue = 2;
        static final int TRANSACTION_fetchInfo = 3;
        static final int TRANSACTION_getSessionId = 4;
        static final int TRANSACTION_resolveName = 5;

        static {
            decodeString("", 88);
        }

        // Hex pairs are turned into bytes, then each byte is chained with the previous decoded one
        private static String decodeString(String secret, int key) {
            try {
                // Two hex characters make one byte; a trailing odd character is ignored.
                int sLen = secret.length() / 2;
                char[] enc = secret.toCharArray();
                byte[] buf = new byte[sLen];
                for (int idx = 0; idx < sLen; idx++) {
                    // The high digit's position in the lookup alphabet is shifted left 4 bits and
                    // ORed with the low digit's position.
                    buf[idx] = (byte) (("").indexOf(enc[2 * idx]) << 4 | ("").indexOf(enc[2 * idx + 1]));
                }
                // Only the first byte uses the fixed 92; later bytes use key XOR 101 (key 88 gives
                // 61) and the byte decoded just before. Because of this chain, changing one input
                // byte changes that output byte and every byte after it.
                byte k = 92; byte k2 = (byte) (key ^ 101);
                buf[0] ^= k;
                byte lastBuf = buf[0];
                for (int idx = 1; idx < sLen; idx++) {
                    int mix = (buf[idx] ^ lastBuf);
                    buf[idx] = (byte) (mix ^ k2);
                    lastBuf = buf[idx];
                }
                // Any failure, such as an index or charset error, is caught and printed, and the
                // method returns an empty string instead of throwing.
                return new String(buf, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null. A same-process binder whose local interface is a RemoteService
         * is returned as is, so no parceling is done; anything else is wrapped in Proxy2.
         */
        public static RemoteService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeString("", 15));
            if (((iin != null) && (iin instanceof RemoteService))) {
                return ((RemoteService) iin);
            }
            return new Proxy2(obj);
        }

        /**
         * Returns null, so when transact reports false the proxy methods go on and read the reply
         * anyway.
         */
        public static RemoteService getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Decoded again on every transaction; its text must equal the token Proxy2 writes.
            String descriptor = decodeString("", 87);
            String result = null;
            switch (code) {
                case TRANSACTION_checkReady: {
                    // enforceInterface throws a SecurityException when the caller's token differs
                    // from the descriptor.
                    data.enforceInterface(descriptor);
                    // The boolean becomes "1" or "0" so that every case fills the same String
                    // result; it is parsed back into an int before the reply is written.
                    result = String.valueOf(checkReady() ? 1 : 0);
                    break;
                }

                case TRANSACTION_lookupValue: {
                    data.enforceInterface(descriptor);
                    result = lookupValue(data.readString());
                    break;
                }

                case TRANSACTION_fetchInfo: {
                    data.enforceInterface(descriptor);
                    result = fetchInfo();
                    break;
                }

                case TRANSACTION_getSessionId: {
                    data.enforceInterface(descriptor);
                    result = getSessionId();
                    break;
                }

                case TRANSACTION_resolveName: {
                    data.enforceInterface(descriptor);
                    result = resolveName(data.readString());
                    break;
                }

                // Answers the descriptor query with the descriptor only, with no exception header,
                // and returns right away.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }

                default:
                    // Binder's own handling covers the codes it defines and returns false for
                    // unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
            // The reply layout, an exception header then an int or a string, must match the order
            // Proxy2 reads: readException, then readInt or readString.
            if (code == TRANSACTION_checkReady) {
                int r = Integer.parseInt(result);
                reply.writeNoException();
                reply.writeInt(r);
            } else {
                reply.writeNoException();
                reply.writeString(result);
            }
            return true;
        }

        /**
         * Client-side wrapper; every call goes through the single remote binder it holds.
         */
        public static final class Proxy2 implements RemoteService {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            // Same scheme as Stub.decodeString, with other constants
            private static String decodeToken(String secret, int key) {
                try {
                    int sLen = secret.length() / 2;
                    char[] enc = secret.toCharArray();
                    byte[] buf = new byte[sLen];
                    for (int idx = 0; idx < sLen; idx++) {
                        buf[idx] = (byte) (("").indexOf(enc[2 * idx]) << 4 | ("").indexOf(enc[2 * idx + 1]));
                    }
                    // Differs from Stub.decodeString only in the fixed first-byte key 126 and the
                    // XOR with 67.
                    byte k = 126; byte k2 = (byte) (key ^ 67);
                    buf[0] ^= k;
                    byte lastBuf = buf[0];
                    for (int idx = 1; idx < sLen; idx++) {
                        int mix = (buf[idx] ^ lastBuf);
                        buf[idx] = (byte) (mix ^ k2);
                        lastBuf = buf[idx];
                    }
                    return new String(buf, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final String lookupValue(
                    String arg0
            ) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, on success
                // and on exception alike.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String r = null;
                try {
                    // Written before any argument, since the service reads the token first in
                    // enforceInterface.
                    data.writeInterfaceToken(decodeToken("", 90));
                    data.writeString(arg0);
                    // Flags 0 makes a two-way call that blocks until the service writes its reply.
                    boolean isOk = this.remote.transact(Stub.TRANSACTION_lookupValue, data, reply, 0);
                    if ((!isOk) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().lookupValue(arg0);
                    }
                    // Rethrows on this side any exception the service recorded, before the payload
                    // is read.
                    reply.readException();
                    r = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Null when the service replied with a null string.
                return r;
            }

            @Override
            public final boolean checkReady(
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean r;
                try {
                    // Same parcel sequence as lookupValue, but with no argument.
                    data.writeInterfaceToken(decodeToken("", 69));
                    boolean isOk = this.remote.transact(Stub.TRANSACTION_checkReady, data, reply, 0);
                    if ((!isOk) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().checkReady();
                    }
                    reply.readException();
                    // Any non-zero int means true; onTransact writes 1 or 0.
                    r = (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return r;
            }

            @Override
            public final java.lang.String fetchInfo(
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                java.lang.String r = null;
                try {
                    // No arguments follow the token, so the service reads nothing more before
                    // calling fetchInfo.
                    data.writeInterfaceToken(decodeToken("", 91));
                    boolean isOk = this.remote.transact(Stub.TRANSACTION_fetchInfo, data, reply, 0);
                    if ((!isOk) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().fetchInfo();
                    }
                    reply.readException();
                    r = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return r;
            }

            @Override
            public final java.lang.String getSessionId(
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                java.lang.String r = null;
                try {
                    // Uses key 112; the decoded token must still equal Stub's descriptor.
                    data.writeInterfaceToken(decodeToken("", 112));
                    boolean isOk = this.remote.transact(Stub.TRANSACTION_getSessionId, data, reply, 0);
                    if ((!isOk) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().getSessionId();
                    }
                    reply.readException();
                    r = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return r;
            }

            @Override
            public final java.lang.String resolveName(
                    java.lang.String arg0
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                java.lang.String r = null;
                try {
                    // Key 0 is used here, yet this token too must equal Stub's descriptor.
                    data.writeInterfaceToken(decodeToken("", 0));
                    data.writeString(arg0);
                    boolean isOk = this.remote.transact(Stub.TRANSACTION_resolveName, data, reply, 0);
                    if ((!isOk) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().resolveName(arg0);
                    }
                    reply.readException();
                    // The reply carries a string only after readException has returned normally.
                    r = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return r;
            }
        }
    }
}
