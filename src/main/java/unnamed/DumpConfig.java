/*
 * A single public static mutable field, null until assigned, shared by all callers.
 */
package unnamed;

/**
 * Where a heap dump is written (HprofDumpTask dumps there on a cloud command). Nothing in the app sets
 * a path: until one is set, the command is answered as failed.
 */
public class DumpConfig {

    public static String hprofPath;
}
