/*
 * Defines a Binder IPC contract of five calls: two string reads, two string-to-string transforms
 * and a readiness flag. Stub runs in the serving process and dispatches each incoming transaction
 * by its code to the abstract methods. Proxy2 runs in the caller: it packs arguments into a
 * Parcel, sends them with the matching code and unpacks the reply. asInterface chooses between the
 * local object and a Proxy2. Each side derives the interface descriptor at run time through its
 * own decodeString, and the token the proxy writes must match the one the stub enforces.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    String readCode() throws RemoteException;

    String readName() throws RemoteException;

    String transformInput(String str) throws RemoteException;

    String transformOutput(String str) throws RemoteException;

    boolean isReady() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteService {
        /**
         * Turns a string of character pairs into bytes. Each pair gives a high and a low nibble
         * from its position in the alphabet string. The first byte is XORed with a fixed constant,
         * and each later byte with its decoded predecessor and k. An odd trailing character is
         * ignored because the length is halved. Any exception is printed and yields an empty
         * result.
         */
        private static String decodeString(String encryptedText, int bp_key) {
            try {
                int length = encryptedText.length() / 2;
                char[] charArray = encryptedText.toCharArray();
                String keyAsHex = "";
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int index = i << 1;
                    bytes[i] = (byte) ((keyAsHex.indexOf(charArray[index]) << 4) | keyAsHex.indexOf(charArray[index + 1]));
                }
                // k is the caller's key XOR 2, so key 92 gives 94, key 15 gives 13 and key 12
                // gives 14.
                byte k = (byte) (bp_key ^ 2);
                byte b = bytes[0];
                bytes[0] = (byte) (16 ^ b);
                byte pprev = bytes[0];
                // each byte is chained with the previous decoded byte and the key
                for (int i2 = 1; i2 < length; i2++) {
                    byte b2 = bytes[i2];
                    // Example: a previous decoded byte 0x41, a stored byte 0x10 and k 0x5E give
                    // 0x41^0x10=0x51, then 0x51^0x5E=0x0F, which becomes pprev for the next step.
                    bytes[i2] = (byte) ((pprev ^ b2) ^ k);
                    pprev = bytes[i2];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Always null here, so the fallback branches in Proxy2 that call getDefaultImpl() are
         * never taken, and a false transact result goes on to readException.
         */
        public static IRemoteService getDefaultImpl() {
            return null;
        }

        static {
            decodeString("", 92);
        }

        /**
         * Returns null for a null binder. When the binder lives in the same process,
         * queryLocalInterface hands back the implementing object, and calls go straight to it
         * without Parcel marshalling. Otherwise the binder is wrapped in a new Proxy2.
         */
        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeString("", 12));
            if (iin != null && (iin instanceof IRemoteService)) {
                return (IRemoteService) iin;
            }
            return new Proxy2(obj);
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String bp_decode_rep;
            boolean bp_rep;
            // The descriptor is recomputed on every transaction and serves both for the
            // enforceInterface checks and as the reply to the descriptor query.
            String decodeString = decodeString("", 15);
            if (i != 1) {
                if (i == 2) {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the descriptor, so the service method is not reached for a mismatched
                    // caller.
                    parcel.enforceInterface(decodeString);
                    // Codes 2, 4 and 5 share the tail below. bp_rep false selects readCode, true
                    // with code 4 selects transformInput, and true with code 5 falls through to
                    // transformOutput. Example: code 5 sets bp_rep true, fails the i == 4 test and
                    // calls transformOutput.
                    bp_rep = false;
                } else if (i == 3) {
                    parcel.enforceInterface(decodeString);
                    boolean isReady2 = isReady();
                    parcel2.writeNoException();
                    // The boolean travels as an int, 1 or 0, and Proxy2.isReady treats any nonzero
                    // value as true.
                    parcel2.writeInt(isReady2 ? 1 : 0);
                    return true;
                } else if (i == 4) {
                    parcel.enforceInterface(decodeString);
                    bp_rep = true;
                } else if (i != 5) {
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // Only this reply skips both the interface check and writeNoException, and it
                    // carries the descriptor string alone.
                    parcel2.writeString(decodeString);
                    return true;
                } else {
                    parcel.enforceInterface(decodeString);
                    bp_rep = true;
                }
                if (!bp_rep) {
                    String readCode2 = readCode();
                    parcel2.writeNoException();
                    parcel2.writeString(readCode2);
                    return true;
                } else if (i == 4) {
                    // The argument is read after the interface token, matching Proxy2, which
                    // writes the token and then the string.
                    String readCode3 = transformInput(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(readCode3);
                    return true;
                } else {
                    String readCode4 = transformOutput(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(readCode4);
                    return true;
                }
            }
            // Code 1 lands here directly and skips the bp_rep tail.
            parcel.enforceInterface(decodeString);
            bp_decode_rep = readName();
            parcel2.writeNoException();
            parcel2.writeString(bp_decode_rep);
            return true;
        }

        /**
         * Each method obtains a request Parcel and a reply Parcel, writes the interface token and
         * any argument, then calls transact with flags 0 so the call blocks until the reply
         * arrives. It then reads the exception header and the result. Both Parcels are recycled in
         * finally, so they go back to the pool even when transact or readException throws.
         */
        public static final class Proxy2 implements IRemoteService {
            /**
             * The binder that every call is sent through, and also the value returned by asBinder.
             */
            private IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Same pair-to-byte scheme as Stub.decodeString, but with different constants: k is
             * the key XOR 7, and the first byte is XORed with 58. Example: key 101 gives k 98, and
             * key 62 gives 57.
             */
            private static String decodeString(String encryptedText, int bp_key) {
                try {
                    int length = encryptedText.length() / 2;
                    char[] charArray = encryptedText.toCharArray();
                    String keyAsHex = "";
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i << 1;
                        bytes[i] = (byte) ((keyAsHex.indexOf(charArray[index]) << 4) | keyAsHex.indexOf(charArray[index + 1]));
                    }
                    byte k = (byte) (bp_key ^ 7);
                    byte b = bytes[0];
                    bytes[0] = (byte) (58 ^ b);
                    byte pprev = bytes[0];
                    // each byte is chained with the previous decoded byte and the key
                    for (int i2 = 1; i2 < length; i2++) {
                        byte b2 = bytes[i2];
                        bytes[i2] = (byte) ((pprev ^ b2) ^ k);
                        pprev = bytes[i2];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override // unnamed.IRemoteService
            public String transformInput(String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // The token must equal the descriptor the stub enforces, or enforceInterface
                    // on the serving side rejects the call.
                    parcelObtain.writeInterfaceToken(decodeString("", 101));
                    parcelObtain.writeString(str);
                    // Code 4 must match the stub's transformInput branch. transact returns false
                    // when the remote does not handle the code, and with no default
                    // implementation, execution still proceeds to readException.
                    if (!this.remote.transact(4, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().transformInput(str);
                    }
                    // readException rethrows any exception the stub recorded in place of
                    // writeNoException. The result string is read only after it succeeds.
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // unnamed.IRemoteService
            public String transformOutput(String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(decodeString("", 62));
                    parcelObtain.writeString(str);
                    // Code 5 pairs with the stub's transformOutput branch, which reads the same
                    // single string argument.
                    if (!this.remote.transact(5, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().transformOutput(str);
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // unnamed.IRemoteService
            public boolean isReady() throws RemoteException {
                // z stays false unless the reply int is nonzero.
                boolean z = false;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(decodeString("", 113));
                    // Sends code 3 with nothing beyond the token.
                    if (!this.remote.transact(3, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isReady();
                    }
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // unnamed.IRemoteService
            public String readName() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(decodeString("", 96));
                    // Code 1 reaches the stub's readName path.
                    if (!this.remote.transact(1, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readName();
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // unnamed.IRemoteService
            public String readCode() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(decodeString("", 83));
                    // Code 2 reaches the stub's readCode path through the bp_rep flag.
                    if (!this.remote.transact(2, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readCode();
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}
