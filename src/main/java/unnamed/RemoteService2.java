/*
 * Defines a Binder IPC contract with two calls, getText and isReady. Stub is the service side:
 * onTransact maps transaction codes 1 and 2 to the implementation and writes the results into the
 * reply parcel. Proxy2 is the client side: it writes the interface token, transacts with the
 * matching code and reads the reply back. asInterface returns the local object when the binder
 * lives in the same process and wraps it in Proxy2 otherwise. Interface descriptor strings are
 * produced at runtime by each class's own decodeString.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteService2 extends android.os.IInterface {

    /**
     * Transaction code 1; the result travels back as a parcel string.
     */
    public String getText() throws RemoteException;

    /**
     * Transaction code 2; the result travels back as an int, 1 for true and 0 for false.
     */
    public boolean isReady() throws RemoteException;

    /**
     * A concrete subclass supplies getText and isReady; this class only handles the parcel
     * plumbing around them.
     */
    public static abstract class Stub extends android.os.Binder implements RemoteService2 {

        static {
            // Runs decodeString once at class load and discards the result.
            decodeString("", 17);
        }

        // Turns a hex-encoded, xor-chained string back into text
        private static String decodeString(String encodedString, int keyValue) {
            // Each pair of characters becomes one byte, with the first character giving the high
            // nibble via indexOf in the alphabet string. An odd trailing character is ignored
            // because i rounds down. Any exception is printed and yields an empty string.
            try {
                int i = encodedString.length() / 2;
                char[] arrayChar = encodedString.toCharArray();
                byte[] arrayByte = new byte[i];
                for (int j = 0; j < i; j++) {
                    int high = "".indexOf(arrayChar[j << 1]) << 4;
                    arrayByte[j] = (byte) ("".indexOf(arrayChar[(j << 1) + 1]) | high);
                }

                // The key is mixed with a per-class constant. For example, keyValue 17 gives b2 =
                // 0x11 ^ 0x26 = 0x37 here, while Proxy2 uses 0x38 and 0x7A, so the same input
                // decodes differently in the two classes.
                byte b2 = (byte) (keyValue ^ 0x26);
                arrayByte[0] ^= 0x7C;

                byte k = arrayByte[0];
                // Each decoded byte becomes k for the next, so byte j depends on every byte before
                // it, and the bytes must be processed strictly left to right.
                for (int j = 1; j < i; j++) {
                    arrayByte[j] = (byte) (k ^ arrayByte[j] ^ b2);
                    k = arrayByte[j];
                }

                return new String(arrayByte, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder yields null. queryLocalInterface succeeds only for an in-process object
         * registered under the descriptor, and then calls skip parceling entirely; otherwise calls
         * go through a new Proxy2.
         */
        public static RemoteService2 asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(decodeString("", 69));
            if (((iin != null) && (iin instanceof RemoteService2))) {
                return ((RemoteService2) iin);
            }
            return new Proxy2(obj);
        }

        /**
         * Always returns null, so the fallback branches in Proxy2's methods never call a default
         * implementation.
         */
        public static RemoteService2 getDefaultImpl() {
            return null;
        }

        /**
         * enforceInterface checks the token that Proxy2 wrote first in the data parcel.
         * writeNoException must precede the result because the proxy calls readException before
         * reading the value. Unknown codes go to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = decodeString("", 121);
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case 1: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getText();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isReady();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side stub that turns each method call into a transact on the remote binder.
         */
        public static final class Proxy2 implements RemoteService2 {

            public Proxy2(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Target of every transact and the object returned by asBinder.
             */
            private android.os.IBinder mRemote;

            // Turns a hex-encoded, xor-chained string back into text
            private static String decodeString(String encodedString, int keyValue) {
                // Same scheme as Stub.decodeString but with its own constants, so the two are not
                // interchangeable.
                try {
                    int i = encodedString.length() / 2;
                    char[] arrayChar = encodedString.toCharArray();
                    byte[] arrayByte = new byte[i];
                    for (int j = 0; j < i; j++) {
                        int high = "".indexOf(arrayChar[j << 1]) << 4;
                        arrayByte[j] = (byte) ("".indexOf(arrayChar[(j << 1) + 1]) | high);
                    }

                    byte b2 = (byte) (keyValue ^ 0x38);
                    arrayByte[0] ^= 0x7A;

                    byte k = arrayByte[0];
                    for (int j = 1; j < i; j++) {
                        arrayByte[j] = (byte) (k ^ arrayByte[j] ^ b2);
                        k = arrayByte[j];
                    }

                    return new String(arrayByte, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Both parcels come from Parcel.obtain and are recycled in finally, even when transact
             * or readException throws. readException rethrows an exception that the service
             * reported through the reply.
             */
            @Override
            public final java.lang.String getText() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 124));
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getText();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final boolean isReady() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 27));
                    boolean _status = mRemote.transact(2, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isReady();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
