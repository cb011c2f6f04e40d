/*
 * Untyped listener list with a read-write lock and an array of the last values. addListener
 * appends under the write lock. LocalConfigListener notifies the entries directly under the read
 * lock and casts each one to UserInfoListener.
 */
package app.userinfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CallbackRegistry {

    public static final Object[] EMPTY_VALUES = new Object[]{};
    public final List listeners;
    public final boolean notifyOnChange;
    public final ReadWriteLock lock;
    /**
     * Holds the latest UserInfo at index 0 once one is known; otherwise it is the shared empty
     * array.
     */
    public Object[] values;

    public CallbackRegistry(boolean notifyOnChange) {
        this.listeners = new ArrayList();
        this.values = EMPTY_VALUES;
        this.notifyOnChange = notifyOnChange;
        this.lock = new ReentrantReadWriteLock();
    }

    public void addListener(Object listener) {
        lock.writeLock().lock();
        try {
            listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
