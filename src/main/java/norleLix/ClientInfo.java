/*
 * Value type holding a client type and Android client details. It is built through a Builder whose
 * concrete class is AutoValue_ClientInfo.Builder.
 */
package norleLix;

abstract class ClientInfo {
    public abstract ClientType clientType();

    public abstract AndroidClientInfo androidInfo();

    static Builder builder() {
        return new AutoValue_ClientInfo.Builder();
    }

    abstract static class Builder {
        public abstract Builder clientType(ClientType clientType);

        public abstract Builder androidInfo(AndroidClientInfo androidInfo);

        public abstract ClientInfo build();
    }
}
