/*
 * Defines a six-call Binder interface in which each call sends either one string or nothing and
 * gets back either a string or a boolean. ServiceStub is the receiving side: onTransact matches
 * the transaction code, checks the interface token, calls the matching abstract method and writes
 * the result. ServiceProxy is the sending side: each method writes a token and an argument into
 * pooled Parcels, transacts with the same code, and reads any remote exception and then the
 * result. asInterface returns the local object when the binder is in this process and a proxy
 * otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL 接口，定义内容服务的操作
 */
public interface IContentService extends IInterface {

    // 定义与服务交互的方法
    String queryAd(String id) throws RemoteException;
    /**
     * Codes 1 to 4 carry queryAd, queryUser, queryData and queryToken in that order; the stub's
     * switch and each proxy method must agree on these codes.
     */
    String queryUser(String id) throws RemoteException;
    String queryData(String id) throws RemoteException;
    String queryToken(String id) throws RemoteException;
    /**
     * Crosses the Binder boundary as an int, 1 for true and 0 for false, and is read back with any
     * nonzero value meaning true.
     */
    boolean isEnabled() throws RemoteException;
    String getInfo() throws RemoteException;

    /**
     * 继承自 Binder 的内部类，实现 IContentService 接口
     * 处理本地和远程调用
     */
    abstract class ServiceStub extends Binder implements IContentService {

        static {
                    // Runs decodeString once at class initialization and discards the result, so a
                    // decode failure shows up only as a printed stack trace.
                    decodeString("", 108);
                }
        /**
         * Turns text into bytes at two characters per byte, then undoes a chained XOR: the first
         * byte is XORed with 0x71, and each later byte with the previous decoded byte and a seed
         * taken from key.
         */
        private static String decodeString(String str, int key) {
                    try {
                        // An odd trailing character is ignored because integer division halves the
                        // length.
                        int len = str.length() / 2;
                        char[] chars = str.toCharArray();
                        byte[] data = new byte[len];
                        int i, j;
                        for (i = 0, j = 0; i < len; i++) {
                            // The first character of each pair gives the high four bits by its
                            // position in the lookup text, and the second character gives the low
                            // four bits.
                            byte high = (byte) (""
                                    .indexOf(chars[j++]) << 4);
                            data[i] = (byte) (high | ""
                                    .indexOf(chars[j++]));
                        }
                        // Only the low eight bits of key count; for key 108, 0x6C XOR 0x32 gives a
                        // seed of 0x5E, which is 94.
                        int seed = key & 0xFF;
                        seed = seed ^ 0x32;
                        byte seedByte = (byte) seed;
                        byte prev;
                        data[0] ^= 0x71;
                        prev = data[0];
                        for (i = 1; i < data.length; i++) {
                            // Bytes widen to int with sign extension, but the cast back keeps only
                            // the low eight bits, so the sign does not change the result; prev
                            // takes the decoded byte, so each step depends on every earlier one.
                            int cur = (data[i] ^ prev ^ seedByte);
                            data[i] = (byte) cur;
                            prev = data[i];
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        // Any exception is printed and falls through to the empty-string return.
                        e.printStackTrace();
                    }
                    return "";
                }

        // 将 IBinder 转换为 IContentService 实例
        public static IContentService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached under this descriptor when it lives
            // in the same process; that object is cast and called directly, with no Parcels.
            IInterface iin = obj.queryLocalInterface(decodeString("", 76));
            if (iin != null && iin instanceof IContentService) {
                return (IContentService) iin;
            }
            // 如果本地接口不可用，则返回一个代理对象
            return new ServiceProxy(obj);
        }

        // 获取默认实现，未设置，始终返回 null
        public static IContentService getDefaultImpl() {
            // Because this returns null, a proxy call whose transact reports false goes on to read
            // the reply anyway.
            return null;
        }

        /**
         * 处理 Binder 调用
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeString("", 82);
            switch (code) {
                // Answers the system's descriptor query with the decoded descriptor and reads
                // nothing from data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;

                case 1:
                    // enforceInterface throws if the caller's token differs from the descriptor,
                    // so every numbered case checks it before reading arguments.
                    data.enforceInterface(descriptor);
                    String param = data.readString();
                    String result = queryAd(param);
                    // writeNoException comes before the result so that the proxy's readException
                    // finds the status where it expects it.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;

                case 2:
                    data.enforceInterface(descriptor);
                    String userParam = data.readString();
                    String userResult = queryUser(userParam);
                    reply.writeNoException();
                    reply.writeString(userResult);
                    return true;

                case 3:
                    data.enforceInterface(descriptor);
                    String dataParam = data.readString();
                    String dataResult = queryData(dataParam);
                    reply.writeNoException();
                    reply.writeString(dataResult);
                    return true;

                case 4:
                    data.enforceInterface(descriptor);
                    String tokenParam = data.readString();
                    String tokenResult = queryToken(tokenParam);
                    reply.writeNoException();
                    reply.writeString(tokenResult);
                    return true;

                case 5:
                    data.enforceInterface(descriptor);
                    boolean boolResult = isEnabled();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;

                case 6:
                    data.enforceInterface(descriptor);
                    String stringResult = getInfo();
                    reply.writeNoException();
                    reply.writeString(stringResult);
                    return true;

            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 代理类实现 IContentService 接口，远程调用时通过 Binder 进行通信
         */
        public static final class ServiceProxy implements IContentService {

            /**
             * The binder that every call goes through; asBinder returns it unchanged.
             */
            private IBinder remote;

            public ServiceProxy(IBinder binder) {
                remote = binder;
            }
            /**
             * Same scheme as the stub's decodeString but with different constants: the first byte
             * is XORed with 0x53 and the seed is key XOR 0x42, so for key 69 the seed is 0x45 XOR
             * 0x42 = 0x07.
             */
            private static String decodeString(String str, int key) {
                        try {
                            int len = str.length() / 2;
                            char[] chars = str.toCharArray();
                            byte[] data = new byte[len];
                            int i, j;
                            for (i = 0, j = 0; i < len; i++) {
                                byte high = (byte) (""
                                        .indexOf(chars[j++]) << 4);
                                data[i] = (byte) (high | ""
                                        .indexOf(chars[j++]));
                            }
                            int seed = key & 0xFF;
                            seed = seed ^ 0x42;
                            byte seedByte = (byte) seed;
                            byte prev;
                            // Example with seed 0x07: raw bytes 0x10 and 0x20 decode to 0x10 XOR
                            // 0x53 = 0x43, then 0x20 XOR 0x43 XOR 0x07 = 0x64.
                            data[0] ^= 0x53;
                            prev = data[0];
                            for (i = 1; i < data.length; i++) {
                                int cur = (data[i] ^ prev ^ seedByte);
                                data[i] = (byte) cur;
                                prev = data[i];
                            }
                            return new String(data, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // 实现 queryAd 方法，远程调用
            @Override
            public String queryAd(String param) throws RemoteException {
                // Both Parcels come from the system pool and are returned in the finally block,
                // including on the fallback return and when an exception is thrown.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // This token must match the descriptor the stub checks, or enforceInterface on
                    // the receiving side throws.
                    data.writeInterfaceToken(decodeString("", 69));
                    data.writeString(param);
                    // Flags 0 make this a blocking two-way call, so the calling thread waits for
                    // the reply.
                    boolean status = remote.transact(1, data, reply, 0);
                    if (!status && ServiceStub.getDefaultImpl() != null) {
                        return ServiceStub.getDefaultImpl().queryAd(param);
                    }
                    // readException rethrows any exception the remote side wrote, and it must be
                    // read before the result, mirroring the stub's write order.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            // 实现 queryData 方法，远程调用
            @Override
            public String queryData(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decodeString("", 22));
                    data.writeString(param);
                    // Code 3 must match the queryData case in onTransact; this method sits before
                    // queryUser but uses the higher code.
                    boolean status = remote.transact(3, data, reply, 0);
                    if (!status && ServiceStub.getDefaultImpl() != null) {
                        return ServiceStub.getDefaultImpl().queryData(param);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            // 实现 queryUser 方法，远程调用
            @Override
            public String queryUser(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decodeString("", 84));
                    data.writeString(param);
                    // Code 2 pairs with the stub's queryUser case.
                    boolean status = remote.transact(2, data, reply, 0);
                    if (!status && ServiceStub.getDefaultImpl() != null) {
                        return ServiceStub.getDefaultImpl().queryUser(param);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            // 实现 queryToken 方法，远程调用
            @Override
            public String queryToken(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decodeString("", 21));
                    data.writeString(param);
                    // Code 4 pairs with the queryToken case.
                    boolean status = remote.transact(4, data, reply, 0);
                    if (!status && ServiceStub.getDefaultImpl() != null) {
                        return ServiceStub.getDefaultImpl().queryToken(param);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            // 实现 isEnabled 方法，远程调用
            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    // No argument follows the token, which matches the stub reading nothing after
                    // enforceInterface for code 5.
                    data.writeInterfaceToken(decodeString("", 5));
                    boolean status = remote.transact(5, data, reply, 0);
                    if (!status && ServiceStub.getDefaultImpl() != null) {
                        return ServiceStub.getDefaultImpl().isEnabled();
                    }
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            // 实现 getInfo 方法，远程调用
            @Override
            public String getInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decodeString("", 45));
                    // Code 6 likewise sends only the token.
                    boolean status = remote.transact(6, data, reply, 0);
                    if (!status && ServiceStub.getDefaultImpl() != null) {
                        return ServiceStub.getDefaultImpl().getInfo();
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

        }
    }

}
