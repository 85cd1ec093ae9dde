/*
 * Requests a house ad from the ad server, sending device parameters, the app package and a click
 * count of zero. It reads the image URL from the response's nested JSON and downloads the image on
 * a new thread. The image is then placed in the "rayan" frame on the main thread. Any parse,
 * network or decode failure is logged and leaves the frame untouched.
 */
package norleLix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.telrovio.mylibrary.AdsManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * The "rayan" house banner: the house-ads server's current ad image.
 */
public class HouseBannerLoader {
    public static void load(final AdFrameManager host, final Context context, String size) {
        Map<String, String> params = DeviceParams.collect(context);
        params.put("Package_Name", AdsManager.AppConfig.packageName);
        params.put("clickCount", "0");
        new RequestSender(context).send("https://myappads.adserver.example/show/", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // "myAds" holds a JSON object encoded as a string, so it is parsed a second
                    // time to reach "img".
                    final String img = new JSONObject(new JSONObject(response).getString("myAds")).getString("img");
                    // The download runs on its own thread, leaving the response callback's thread
                    // free.
                    new Thread(() -> showImage(host, context, img)).start();
                } catch (Exception e) {
                    Log.e("Ads", "HouseBanner " + e.getMessage());
                }
            }
        });
    }

    private static void showImage(final AdFrameManager host, final Context context, String img) {
        try (InputStream in = new URL(img).openStream()) {
            // decodeStream returns null for data that isn't an image; the view is then placed with
            // no picture.
            final Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The view is created and attached on the main looper only, as Android requires for UI
            // work.
            new Handler(Looper.getMainLooper()).post(() -> {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                BannerAdLoader.place(host, "rayan", imageView);
            });
        } catch (Exception e) {
            Log.e("Ads", "HouseBanner image " + e.getMessage());
        }
    }
}
