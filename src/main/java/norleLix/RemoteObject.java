/*
 * Binder-backed interface with no members of its own; writeRemote relies only on its asBinder.
 */
package norleLix;

import android.os.IInterface;

interface RemoteObject extends IInterface {
}
