/*
 * Lite message holding an optional config block and a list of ad entries. The static block creates
 * one shared default instance and registers it under this class, so the runtime can find it by
 * class.
 */
package norleLix;

import java.util.List;

public final class AdConfigMessage extends LiteMessage
        implements LiteMessageView {
    static final AdConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigBlock config;
    /**
     * Starts as the shared empty list, so getItems returns an empty list until items are set.
     */
    private ProtoList items = LiteMessage.emptyProtoList();

    static {
        AdConfigMessage defaultInstance = new AdConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(AdConfigMessage.class, defaultInstance);
    }

    private AdConfigMessage() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // The runtime's request code is shifted down by one before the switch. The cases return a
        // byte 1, a fresh instance, a new builder, the shared default or the message schema info,
        // and any other code yields null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new AdConfigMessage();
            case 4:
                return new AdConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] objArr = {"", "", AdEntry.class, ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            default:
                return null;
        }
    }

    public final ConfigBlock getConfig() {
        ConfigBlock cfg = this.config;
        // A config that was never set reads as ConfigBlock's default instance rather than null.
        return cfg == null ? ConfigBlock.getDefaultInstance() : cfg;
    }

    public final List getItems() {
        return this.items;
    }
}
