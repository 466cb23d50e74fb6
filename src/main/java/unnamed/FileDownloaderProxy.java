/*
 * Runs FileDownloader calls directly when its service is connected, and otherwise binds the
 * service and blocks the calling thread until the call has run. Each public method wraps its call
 * in a Task. bindAndWait hands a TaskWaiter to bindService as the connection callback, and the
 * waiter runs the task, marks itself done and wakes the blocked caller. Calls that go through
 * binding must not run on the main thread.
 */
package unnamed;

import android.app.Notification;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class FileDownloaderProxy {

    // Binds the download service and blocks until the task has run or the wait times out.
    private void bindAndWait(final Task task) {
        final TaskWaiter taskWaiter = new TaskWaiter(task);
        // Holding the waiter's lock from before bindService means run, which locks the same
        // object, cannot finish until wait releases it, so the notify cannot be missed; isDone
        // skips the wait when run has already finished.
        synchronized (taskWaiter) {
            FileDownloader.getImpl().bindService(taskWaiter);
            if (!taskWaiter.isDone()) {
                // ServiceConnection callbacks arrive on the main thread, so waiting there would
                // block the very call that ends the wait.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    throw new IllegalThreadStateException("Sorry, FileDownloader can not block the main thread," +
                            " because the system is also  callbacks ServiceConnection#onServiceConnected method in the main thread.");
                }
                try {
                    // Waits up to 200,000 ms; on timeout or interrupt it returns and the caller
                    // reads whatever the task holds, which is the field's default 0 if the task
                    // never ran.
                    taskWaiter.wait(200000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public interface Task {
        void execute();

        Object getValue();
    }

    public static class TaskWaiter implements Runnable {

        private boolean done = false;
        private final Task task;

        public TaskWaiter(Task task) {
            this.task = task;
        }

        public boolean isDone() {
            return done;
        }

        @Override
        public void run() {
            synchronized (this) {
                task.execute();
                // done is set and waiters are notified under the same lock as the wait, after the
                // task has stored its result.
                done = true;
                this.notifyAll();
            }
        }
    }

    public byte getStatus(final int downloadId, final String path) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getStatus(downloadId, path);
        } else if (path != null) {
            // With the service unbound, an existing file at path returns -3 at once without
            // binding.
            if (new File(path).exists())
                return -3;
        }

        Task task = new Task() {
            private byte result;

            @Override
            public void execute() {
                result = FileDownloader.getImpl().getStatus(downloadId, path);
            }

            @Override
            public Object getValue() {
                return result;
            }
        };
        bindAndWait(task);
        return (byte) task.getValue();
    }

    public void startForeground(final int id, final Notification notification) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().startForeground(id, notification);
        } else {
            Task task = new Task() {

                @Override
                public void execute() {
                    FileDownloader.getImpl().startForeground(id, notification);
                }

                @Override
                public Object getValue() {
                    return null;
                }
            };
            bindAndWait(task);
        }
    }

    public long getSoFarBytes(final int downloadId) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getSoFar(downloadId);
        } else {
            Task task = new Task() {
                private long result;

                @Override
                public void execute() {
                    result = FileDownloader.getImpl().getSoFar(downloadId);
                }

                @Override
                public Object getValue() {
                    return result;
                }
            };
            bindAndWait(task);
            return (long) task.getValue();
        }
    }

    public long getTotalBytes(final int downloadId) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getTotal(downloadId);
        } else {
            Task task = new Task() {
                private long result;

                @Override
                public void execute() {
                    result = FileDownloader.getImpl().getTotal(downloadId);
                }

                @Override
                public Object getValue() {
                    return result;
                }
            };

            bindAndWait(task);
            return (long) task.getValue();
        }
    }
}
