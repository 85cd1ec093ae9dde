package norleLix;

import androidx.core.util.Pools.SimplePool;

/**
 * A simple, synchronized pool of objects.
 */
public class SynchronizedPool extends SimplePool {
    /**
     * A private lock means outside code that synchronizes on the pool cannot block acquire or
     * release.
     */
    private final Object lock = new Object();

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(Object element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

    @Override
    public Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
