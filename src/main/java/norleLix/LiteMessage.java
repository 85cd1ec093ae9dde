/*
 * Base for lite message types. It keeps a process-wide concurrent map from each class to its
 * registered default instance. It also offers factories for empty lists and message-info holders,
 * and declares dynamicMethod, which subclasses implement.
 */
package norleLix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    private static final Map<Class, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    protected abstract Object dynamicMethod(int methodToInvoke, Object obj, Object obj2);

    static void registerDefaultInstance(Class type, LiteMessage defaultInstance) {
        // A second registration for the same class replaces the first.
        defaultInstances.put(type, defaultInstance);
    }

    static ProtoList emptyProtoList() {
        // Returns a new list on every call, so callers never share one through this method.
        return new ProtoList();
    }

    static Object newMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    static final class MessageInfo {
        final LiteMessage defaultInstance;
        final String info;
        final Object[] objects;

        MessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
