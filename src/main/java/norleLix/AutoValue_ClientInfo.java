/*
 * Value implementation of ClientInfo holding a client type and Android client info, either of
 * which may be null. equals compares against any ClientInfo through its accessors, and the nested
 * Builder collects both fields before build creates the instance.
 */
package norleLix;

final class AutoValue_ClientInfo extends ClientInfo {
  private final ClientType clientType;
  private final AndroidClientInfo androidInfo;

  private AutoValue_ClientInfo(
      ClientType clientType,
      AndroidClientInfo androidInfo) {
    this.clientType = clientType;
    this.androidInfo = androidInfo;
  }

  @Override
  public AndroidClientInfo androidInfo() {
    return androidInfo;
  }

  @Override
  public ClientType clientType() {
    return clientType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ClientInfo) {
      ClientInfo that = (ClientInfo) o;
      // A null field matches only null on the other side; otherwise the field's own equals
      // decides.
      return ((this.clientType == null) ? (that.clientType() == null) : this.clientType.equals(that.clientType()))
           && ((this.androidInfo == null) ? (that.androidInfo() == null) : this.androidInfo.equals(that.androidInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, it multiplies by 1000003, xors the clientType hash, multiplies again and
    // xors the androidInfo hash, with null adding 0, so equal values get equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (clientType == null) ? 0 : clientType.hashCode();
    h$ *= 1000003;
    h$ ^= (androidInfo == null) ? 0 : androidInfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
        + "clientType=" + clientType + ", "
        + "androidClientInfo=" + androidInfo
        + "}";
  }

  static final class Builder extends ClientInfo.Builder {
    private ClientType clientType;
    private AndroidClientInfo androidInfo;
    @Override
    public ClientInfo build() {
      // Builder fields that were never set are passed through as null without any check.
      return new AutoValue_ClientInfo(
          this.clientType,
          this.androidInfo);
    }
    @Override
    public ClientInfo.Builder androidInfo(AndroidClientInfo androidInfo) {
      this.androidInfo = androidInfo;
      return this;
    }
    @Override
    public ClientInfo.Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }
  }

}
