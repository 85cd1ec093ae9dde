/*
 * Binder interface for the activity lifecycle, result, permission and back-button events that an
 * overlay receives, plus one call that passes it a RemoteObject. shouldAllowBackPress is its only
 * method that returns a value.
 */
package norleLix;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

interface AdOverlay extends IInterface {
    void onCreate(Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onDestroy();

    void onStop();

    void onSaveInstanceState(Bundle bundle);

    boolean shouldAllowBackPress();

    void sendRemoteObject(RemoteObject remoteObject);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);

    void onBackPressed();

    void onPause();

    void onRestart();

    void onResume();

    void onStart();

    void onClosed();

    void onUserLeaveHint();
}
