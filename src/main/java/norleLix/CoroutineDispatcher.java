/*
 * Base for coroutine dispatchers. It registers under the continuation interceptor key, so a
 * context holds at most one, and subclasses supply dispatch to run tasks. The polymorphic Key
 * pairs the interceptor key with DispatcherKeyFilter, which casts a matching element to a
 * dispatcher. get and minusKey defer to the interceptor defaults.
 */
package norleLix;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public static final Key Key = new Key(null);

    public abstract void dispatch(CoroutineContext context, Runnable runnable);

    public CoroutineDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    public boolean isDispatchNeeded(CoroutineContext context) {
        // This base returns true for every context; subclasses can override it.
        return true;
    }

    public CoroutineDispatcher limitedParallelism(
            int parallelism) {
        // Checks the parallelism value before wrapping this dispatcher in a LimitedDispatcher.
        DispatcherChecks.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return ContinuationInterceptor.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return ContinuationInterceptor.DefaultImpls.minusKey(this, key);
    }

    @Override
    public String toString() {
        return DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this);
    }

    public static final class Key extends AbstractCoroutineContextKey {
        private Key() {
            super(ContinuationInterceptor.Key, DispatcherKeyFilter.INSTANCE);
        }

        public Key(DefaultConstructorMarker marker) {
            this();
        }
    }
}
