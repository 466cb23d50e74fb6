/*
 * Runs a wrapped Runnable without letting any Throwable escape. run() ignores delayMillis, which
 * callers hold.
 */
package unnamed;

/**
 * @description: 这里做了try catch
 **/
public class SafeRunnable implements Runnable {
    private Runnable runnable;
    public long delayMillis;

    public SafeRunnable(Runnable runnable,long delayTime){
        this.runnable = runnable;
        this.delayMillis = delayTime;
    }

    @Override
    public void run() {
        try {
            if (runnable != null){
                runnable.run();
                // Cleared only after a normal return, so a failing task is retried on the next
                // run().
                runnable = null;
            }
        }catch (Throwable t){
            // 对NoClassDefFoundError不打印堆栈
            if (!(t instanceof NoClassDefFoundError)){
                t.printStackTrace();
            }
        }
    }
}
