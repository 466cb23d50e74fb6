/*
 * Mutable pair of a native memory address and its size in bytes; nothing validates either field.
 */
package unnamed;

/**
 * 一块内存空间的地址和大小
 */
public final class NativeBuffer
{

    //指向该内存空间的地址
    public long address;

    //内存空间的大小 单位byte
    public int length;

    public NativeBuffer(long address, int length)
    {
        this.address = address;
        this.length = length;
    }
}
