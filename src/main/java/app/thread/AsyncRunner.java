/*
 * Runs tasks on one background thread. The constructor starts a HandlerThread and keeps a Handler
 * on it for background work, plus a Handler on the main looper for results. removeTask drops a
 * runnable from both queues. The constructor also gets the main thread's MessageQueue: directly
 * when it runs on the main thread, otherwise by reflection on the Looper's mQueue field, or, if
 * that fails, inside a task posted to the main thread.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import app.util.LogFormatter;

import java.lang.reflect.Field;


//单线程运行异步任务
public class AsyncRunner {
    public static AsyncRunner instance;
    //异步线程
    public HandlerThread thread;
    //异步处理handler
    public Handler workerHandler;
    //异步回调主线程handler
    public Handler mainHandler;

    public Slot slot;

    public int priority = 1;

    public AsyncRunner() {
        // The field initializer sets 1 and this line overwrites it with 2. The check below keeps
        // the value at most 6.
        priority = 2;
        if (priority > 6) {
            priority = 6;
        }

        slot = new Slot();
        thread = new HandlerThread("commerce-single-async-thread");
        // The thread must be started before getLooper(), which blocks until the thread's looper
        // exists.
        thread.start();
        workerHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        if (Looper.getMainLooper() == Looper.myLooper()) {
            MessageQueue queue = Looper.myQueue();
        } else {
            Object queue = null;
            try {
                Looper mainLooper = Looper.getMainLooper();
                Field field = mainLooper.getClass().getDeclaredField("mQueue");
                field.setAccessible(true);
                queue = field.get(mainLooper);
            } catch (Throwable t) {
                Log.e("alex", LogFormatter.format("error->", t), null);
            }

            if (queue instanceof MessageQueue) {
                MessageQueue mainQueue = (MessageQueue) queue;
            } else {
                //反射失败时，使用另一种方式
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageQueue queue = Looper.myQueue();
                    }
                });
            }

        }
    }

    public static AsyncRunner getInstance() {
        if (instance == null) {
            instance = new AsyncRunner();
        }
        return instance;
    }

    //移除尚未执行的任务
    public void removeTask(final Runnable runnable) {
        // Only runnables that have not started yet are removed; one that is already running
        // finishes. Removing from both handlers covers work posted to either thread.
        workerHandler.removeCallbacks(runnable);
        mainHandler.removeCallbacks(runnable);
    }

    public class Slot extends Marker {

    }
}
