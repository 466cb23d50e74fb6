/*
 * Holds shared string and integer constants. Each string comes from StringDecoder.decode over a
 * pair of byte arrays, run when the companion object that owns it is first loaded. The outer
 * class, Flags and StringKeys therefore each initialize on their own, on first access. The integer
 * flags are compile-time constants and need no initialization at all.
 */
package unnamed

class StringConstants8 {
    /**
     * Runs its decode call once, the first time StringConstants8's companion is touched.
     */
    companion object {
        @JvmField
        val EMPTY_STRING: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Plain integer constants, kept apart from the decoded strings so reading them never triggers
     * any decode call.
     */
    class Flags {
        companion object {
            /**
             * Const values are copied into each use site at compile time, so changing one means
             * recompiling its callers.
             */
            const val VALUE_ONE = 1
            const val VALUE_TWO = 2
        }
    }

    /**
     * Holds 31 keys that are all decoded together, in declaration order, when this companion is
     * first loaded. An exception from any decode call fails that class initialization, so none of
     * the keys can then be read.
     */
    class StringKeys {
        companion object {
            /**
             * Every key repeats this pattern: one decode call over two byte arrays, stored in a
             * static field.
             */
            @JvmField
            val key01: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key02: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key03: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key04: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key05: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key06: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key07: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key08: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key09: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key10: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key11: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key12: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key13: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key14: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key15: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key16: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key17: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key18: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key19: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key20: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key21: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key22: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key23: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key24: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key25: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key26: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key27: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key28: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key29: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key30: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            /**
             * A new key added after this one is decoded last, once the others are done.
             */
            @JvmField
            val key31: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
