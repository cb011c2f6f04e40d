/*
 * Generic listener registry guarded by a read-write lock. addListener appends under the write
 * lock. notifyListeners stores its arguments in values and then calls onNotify on each listener
 * under the read lock, so listeners read the arguments from values rather than receiving them.
 */
package app.attribution.listeners;

import app.attribution.AttributionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class ListenerList<ListenerType> {

    public static final Object[] EMPTY_VALUES = new Object[]{};
    public final List<ListenerType> listeners;
    public final boolean notifyOnChange;
    public final ReadWriteLock lock;
    /**
     * Arguments of the latest notification; it starts as the shared empty array until
     * notifyListeners replaces it.
     */
    public Object[] values;

    public ListenerList(boolean notifyOnChange) {
        this.listeners = new ArrayList<>();
        this.values = EMPTY_VALUES;
        this.notifyOnChange = notifyOnChange;
        this.lock = new ReentrantReadWriteLock();
    }

    public final void addListener(ListenerType listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            listeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 通知监听器。
     * @param values 监听器的参数。
     */
    public final void notifyListeners(Object... values) {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            this.values = values;
            // Listeners are iterated as AttributionCallback, so every registered entry must be of
            // that type.
            for (AttributionCallback listener : (List<AttributionCallback>) (List) listeners) {
                listener.onNotify();
            }
        } finally {
            readLock.unlock();
        }
    }
}
