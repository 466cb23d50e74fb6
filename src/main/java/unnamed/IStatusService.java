/*
 * Defines a Binder interface with four status queries and a reset call, plus the Stub and Proxy
 * classes that carry them across processes. A caller turns an IBinder into an IStatusService with
 * asInterface, which returns the local object when one is registered in the same process and a
 * StatusServiceProxy otherwise. The proxy writes an interface token, sends a numbered transaction
 * and reads the reply; onTransact on the service side checks the token, calls the matching method
 * and writes its result. Both sides have to agree on the numbers 1 to 6, on the interface
 * descriptor string, and on booleans being sent as the int 1 or 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Transaction numbers used by the stub and the proxy: isEnabled 1, isReady 2, getLabel 3,
 * getVersion 4, getName 5, reset 6.
 */
public interface IStatusService extends IInterface
{
    String getLabel() throws RemoteException;

    String getName() throws RemoteException;

    String getVersion() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    boolean isReady() throws RemoteException;

    void reset() throws RemoteException;

    /**
     * Service-side base class: a concrete service extends it and implements the six methods, and
     * onTransact sends incoming calls to them.
     */
    public abstract static class StatusServiceStub extends Binder implements IStatusService
    {
        static {
            // Runs once when the class loads; the decoded result is discarded.
            decodeString("", 0);
        }

        // Decodes an obfuscated string: two characters per byte, then a chained XOR
        private static String decodeString(final String encoded, final int key) {
            try {
                // Two input characters make one byte, so an odd trailing character is ignored; for
                // input shorter than two characters, bytes[0] below throws and the catch returns
                // an empty string.
                final int length = encoded.length() / 2;
                final char[] chars = encoded.toCharArray();
                final byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    final int pos = index << 1;
                    // The position of each character in the alphabet string gives one nibble, with
                    // the first character as the high nibble and the second as the low nibble.
                    final int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                // The mask comes from the caller's key: key 19 gives 0x13 ^ 0x1b = 0x08, and key
                // 28 gives 0x1c ^ 0x1b = 0x07.
                final byte mask = (byte) (key ^ 0x1b);
                bytes[0] ^= 0xd;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    // Each byte is XORed with the already decoded previous byte and the mask, so
                    // bytes must be decoded in order from the first.
                    bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                    previous = bytes[index];
                }
                // The charset is looked up by name; if it is not supported, the resulting
                // exception is handled by the catch below.
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IStatusService asInterface(final IBinder inObj) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (inObj == null) {
                return null;
            }
            final IInterface queryLocalInterface = inObj.queryLocalInterface(decodeString("", 19));
            // Same-process callers get the service object directly and skip parceling; all other
            // callers get a proxy that goes through transact.
            if (queryLocalInterface != null && queryLocalInterface instanceof IStatusService) {
                return (IStatusService)queryLocalInterface;
            }
            return new StatusServiceProxy(inObj);
        }
        
        /**
         * Returns null here, so in the proxy methods the fallback branch is never taken; when
         * transact returns false, they read the reply anyway.
         */
        public static IStatusService getDefaultImpl() {
            return null;
        }
        
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // The descriptor that each case below enforces; it must equal the token the proxy
            // writes, or enforceInterface throws a SecurityException.
            final String descriptor = decodeString("", 28);
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION; for that code the stub
            // answers with its descriptor and no token check.
            if (code != 1598968902) {
                switch (code) {
                    default: {
                        // Unknown codes go to Binder's default handling, which returns false for
                        // codes it does not handle.
                        return super.onTransact(code, data, reply, flags);
                    }
                    case 6: {
                        data.enforceInterface(descriptor);
                        this.reset();
                        // Writing the no-exception marker before any result is required, because
                        // the proxy calls readException before reading the value.
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        data.enforceInterface(descriptor);
                        final String name = this.getName();
                        reply.writeNoException();
                        reply.writeString(name);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface(descriptor);
                        final String version = this.getVersion();
                        reply.writeNoException();
                        reply.writeString(version);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface(descriptor);
                        final String label = this.getLabel();
                        reply.writeNoException();
                        reply.writeString(label);
                        return true;
                    }
                    case 2: {
                        data.enforceInterface(descriptor);
                        final boolean ready = this.isReady();
                        reply.writeNoException();
                        // Booleans are sent as the int 1 or 0; the proxy treats any nonzero int as
                        // true.
                        reply.writeInt((int)(ready ? 1 : 0));
                        return true;
                    }
                    case 1: {
                        data.enforceInterface(descriptor);
                        final boolean enabled = this.isEnabled();
                        reply.writeNoException();
                        reply.writeInt((int)(enabled ? 1 : 0));
                        return true;
                    }
                }
            }
            else {
                reply.writeString(descriptor);
                return true;
            }
        }
        
        /**
         * Client-side implementation; every call is synchronous and blocks until the remote
         * service replies.
         */
        public static final class StatusServiceProxy implements IStatusService
        {
            /**
             * Binder of the remote service; asBinder returns it, so wrapping this proxy again with
             * asInterface gives a new proxy for the same binder.
             */
            private IBinder remote;
            
            public StatusServiceProxy(final IBinder remote) {
                this.remote = remote;
            }

            // Decodes an obfuscated string: two characters per byte, then a chained XOR
            private static String decodeProxyString(final String encoded, final int key) {
                try {
                    final int length = encoded.length() / 2;
                    final char[] chars = encoded.toCharArray();
                    final byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        final int pos = index << 1;
                        final int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Differs from the stub's decoder only in the two constants: key 50 gives 0x32
                    // ^ 0x36 = 0x04 for the mask, and 0x2f is applied to the first byte.
                    final byte mask = (byte) (key ^ 0x36);
                    bytes[0] ^= 0x2f;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                        previous = bytes[index];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            
            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public final String getLabel() throws RemoteException {
                // Parcels come from the system pool and are handed back in the finally block, even
                // when transact or readException throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String label;
                try {
                    // The token written here is what the stub checks with enforceInterface.
                    data.writeInterfaceToken(decodeProxyString("", 50));
                    final IBinder remote = this.remote;
                    // Flags 0 means a normal two-way call, so the reply parcel holds data once
                    // transact returns.
                    if (!remote.transact(3, data, reply, 0) && StatusServiceStub.getDefaultImpl() != null) {
                        label = StatusServiceStub.getDefaultImpl().getLabel();
                        return label;
                    }
                    // Rethrows an exception the service reported, before the result string is
                    // read.
                    reply.readException();
                    label = reply.readString();
                    return label;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final String getName() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String name;
                try {
                    data.writeInterfaceToken(decodeProxyString("", 64));
                    final IBinder remote = this.remote;
                    if (!remote.transact(5, data, reply, 0) && StatusServiceStub.getDefaultImpl() != null) {
                        name = StatusServiceStub.getDefaultImpl().getName();
                        return name;
                    }
                    reply.readException();
                    name = reply.readString();
                    return name;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final String getVersion() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String version;
                try {
                    data.writeInterfaceToken(decodeProxyString("", 103));
                    final IBinder remote = this.remote;
                    if (!remote.transact(4, data, reply, 0) && StatusServiceStub.getDefaultImpl() != null) {
                        version = StatusServiceStub.getDefaultImpl().getVersion();
                        return version;
                    }
                    reply.readException();
                    version = reply.readString();
                    return version;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final boolean isEnabled() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean enabled;
                try {
                    data.writeInterfaceToken(decodeProxyString("", 4));
                    final IBinder remote = this.remote;
                    // Stays false and becomes true only when the reply int is nonzero, matching
                    // the stub's 1 or 0 encoding.
                    final boolean defaultValue = false;
                    if (!remote.transact(1, data, reply, 0) && StatusServiceStub.getDefaultImpl() != null) {
                        enabled = StatusServiceStub.getDefaultImpl().isEnabled();
                        return enabled;
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    boolean result = defaultValue;
                    if (readInt != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final boolean isReady() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean ready;
                try {
                    data.writeInterfaceToken(decodeProxyString("", 66));
                    final IBinder remote = this.remote;
                    final boolean defaultValue = false;
                    if (!remote.transact(2, data, reply, 0) && StatusServiceStub.getDefaultImpl() != null) {
                        ready = StatusServiceStub.getDefaultImpl().isReady();
                        return ready;
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    boolean result = defaultValue;
                    if (readInt != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final void reset() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 118));
                    // The reply carries only the exception status, so readException is the only
                    // read.
                    if (!this.remote.transact(6, data, reply, 0) && StatusServiceStub.getDefaultImpl() != null) {
                        StatusServiceStub.getDefaultImpl().reset();
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
