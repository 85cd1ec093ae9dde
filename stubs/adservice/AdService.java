// Stand-in for the ad networks behind the Tapsell, Adivery and AdMob SDK stand-ins (ad services aren't rebuilt):
// a request with a non-empty id fills and one without fails, answered on the main looper; a fill is a plain
// placeholder view, and a full-screen ad shows it in a dialog on the given context.
package adservice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdService {
    private AdService() {
    }

    public static void request(String id, Runnable fill, Runnable fail) {
        new Handler(Looper.getMainLooper()).post(id != null && !id.isEmpty() ? fill : fail);
    }

    public static TextView view(Context context, String label, int heightDp) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0x8C));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }

    // opened runs once the ad shows, closed when the user dismisses it.
    public static void show(Context context, String label, Runnable opened, final Runnable closed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(context, label, 0));
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        opened.run();
    }
}
