/*
 * Defines a Binder IPC contract with one boolean query, isEnabled, and four string queries.
 * RemoteConfigStub is the receiving side: onTransact maps codes 1 to 5 to isEnabled, getRegion,
 * getVersion, getChannel and getTitle. For each code it checks the interface token, writes a
 * no-exception marker, then writes the result. RemoteConfigProxy is the calling side: each method
 * writes the token, transacts with the matching code, and reads back the exception status and then
 * the value. The codes and the read/write order must match on both sides, or calls return the
 * wrong field.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteConfig extends IInterface {
    /**
     * Subclasses supply the five query methods. Binder delivers each incoming call to onTransact,
     * which dispatches to them.
     */
    abstract class RemoteConfigStub extends Binder implements IRemoteConfig {
        static {
            // Calls decodeString once when the class loads and discards the result.
            decodeString("",
                    0x27);
        }

        // Hex pairs -> bytes, then a chained XOR keyed by i
        private static String decodeString(String str, int i) {
            // The lookup string maps each character to a nibble, and the pair forms one byte. Each
            // later output byte equals the previous output byte XOR the input byte XOR the key (i
            // ^ 0x3d). For example, i 0x27 gives key 0x1a, and then previous 0x41 with input 0x33
            // gives 0x41^0x33^0x1a = 0x68. Any exception is printed and turns into an empty
            // result.
            try {
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] bytes = new byte[length];
                for (int i2 = 0; i2 < length; i2++) {
                    int i3 = i2 * 2;
                    bytes[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
                }
                byte b = (byte) (i ^ 0x3d);
                bytes[0] = (byte) (bytes[0] ^ 0xa);
                byte b2 = bytes[0];
                for (int i4 = 1; i4 < length; i4++) {
                    b2 = (byte) (b2 ^ bytes[i4]);
                    bytes[i4] = (byte) (b2 ^ b);
                    b2 = bytes[i4];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null. queryLocalInterface returns an object only when one was
         * registered for the descriptor in this process, and in that case it is used directly
         * without parceling. Any other binder is wrapped in a proxy.
         */
        public static IRemoteConfig asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("",
                    0x64));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteConfig)) ? new RemoteConfigProxy(iBinder) : (IRemoteConfig) queryLocalInterface;
        }

        /**
         * This always returns null, so the fallback branches in the proxy methods are never taken.
         */
        public static IRemoteConfig getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The same descriptor both checks incoming tokens and answers the interface query
            // below.
            String descriptor = decodeString("",
                    0x3e);
            if (i != 1) {
                String channel;
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // 1598968902 equals IBinder.INTERFACE_TRANSACTION, the standard
                                // request for the interface descriptor, which is answered without
                                // a token check.
                                if (i != 1598968902) {
                                    // Unknown codes fall through to Binder's default handling,
                                    // which reports them as not handled.
                                    return super.onTransact(i, parcel, parcel2, i2);
                                }
                                parcel2.writeString(descriptor);
                                return true;
                            }
                            // enforceInterface throws SecurityException when the caller's token
                            // does not match the descriptor.
                            parcel.enforceInterface(descriptor);
                            channel = getTitle();
                        } else {
                            parcel.enforceInterface(descriptor);
                            channel = getChannel();
                        }
                    } else {
                        parcel.enforceInterface(descriptor);
                        channel = getVersion();
                    }
                } else {
                    parcel.enforceInterface(descriptor);
                    channel = getRegion();
                }
                // The no-exception marker must come before the value, because the proxy calls
                // readException before readString.
                parcel2.writeNoException();
                parcel2.writeString(channel);
                return true;
            }
            // Code 1 is the only boolean call, and it is sent as int 1 or 0.
            parcel.enforceInterface(descriptor);
            boolean isEnabled = isEnabled();
            parcel2.writeNoException();
            parcel2.writeInt(isEnabled ? 1 : 0);
            return true;
        }

        /**
         * Wraps a remote binder and turns each interface call into a transact with the code the
         * stub expects.
         */
        public static final class RemoteConfigProxy implements IRemoteConfig {
            private IBinder remote;

            public RemoteConfigProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            // Hex pairs -> bytes, then a chained XOR keyed by i
            private static String decodeString(String str, int i) {
                // The constants differ from the stub's decoder: the key is i ^ 0x2c and the first
                // byte is XORed with 0x75. The chaining works the same way, and failures likewise
                // yield an empty string.
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        int i3 = i2 * 2;
                        bytes[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
                    }
                    byte b = (byte) (i ^ 0x2c);
                    bytes[0] = (byte) (bytes[0] ^ 0x75);
                    byte b2 = bytes[0];
                    for (int i4 = 1; i4 < length; i4++) {
                        b2 = (byte) (b2 ^ bytes[i4]);
                        bytes[i4] = (byte) (b2 ^ b);
                        b2 = bytes[i4];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final String getTitle() throws RemoteException {
                // Both parcels come from the platform pool and are released in the finally block,
                // even if the transact or a read throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("",
                            0x2d));
                    // transact returns false only when the call was not handled. Because the
                    // default implementation is null, the code then falls through to reading the
                    // reply.
                    if (!this.remote.transact(5, obtain, obtain2, 0) && RemoteConfigStub.getDefaultImpl() != null) {
                        return RemoteConfigStub.getDefaultImpl().getTitle();
                    }
                    // readException rethrows an exception the remote side wrote to the reply.
                    // Otherwise the string written after the marker is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("",
                            0x77));
                    if (!this.remote.transact(3, obtain, obtain2, 0) && RemoteConfigStub.getDefaultImpl() != null) {
                        return RemoteConfigStub.getDefaultImpl().getVersion();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getChannel() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("",
                            0x40));
                    if (!this.remote.transact(4, obtain, obtain2, 0) && RemoteConfigStub.getDefaultImpl() != null) {
                        return RemoteConfigStub.getDefaultImpl().getChannel();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean isEnabled() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    boolean z = false;
                    obtain.writeInterfaceToken(decodeString("",
                            0x18));
                    if (!this.remote.transact(1, obtain, obtain2, 0) && RemoteConfigStub.getDefaultImpl() != null) {
                        return RemoteConfigStub.getDefaultImpl().isEnabled();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getRegion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("",
                            0x51));
                    if (!this.remote.transact(2, obtain, obtain2, 0) && RemoteConfigStub.getDefaultImpl() != null) {
                        return RemoteConfigStub.getDefaultImpl().getRegion();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    String getChannel() throws RemoteException;

    String getRegion() throws RemoteException;

    String getTitle() throws RemoteException;

    String getVersion() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
