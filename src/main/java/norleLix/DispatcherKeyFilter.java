/*
 * Function held by the dispatcher key: it returns a context element cast to CoroutineDispatcher,
 * or null for any other element.
 */
package norleLix;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DispatcherKeyFilter extends Lambda implements Function1 {
    public static final DispatcherKeyFilter INSTANCE = new DispatcherKeyFilter();

    DispatcherKeyFilter() {
        super(1);
    }

    public final CoroutineDispatcher asDispatcher(CoroutineContext.Element element) {
        if (element instanceof CoroutineDispatcher) {
            return (CoroutineDispatcher) element;
        }
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return asDispatcher((CoroutineContext.Element) obj);
    }
}
