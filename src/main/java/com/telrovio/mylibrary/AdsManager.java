/*
 * Collects ad and store settings for the host app, hands them to the ad SDKs, and shows one house
 * ad image that reports its clicks and opens a link. The constructor reads manifest metadata into
 * the static config holders. init then requests remote key-value settings and a house ad, and
 * calls applySettings, which lays stored values over those holders and initializes Adivery,
 * Tapsell and MobileAds. The settings listener stores the received pairs and runs applySettings
 * again, so the holders pick up the remote values once a response arrives. All config is static,
 * so any class reading AppConfig or the other holders sees whatever the latest constructor or
 * applySettings call wrote.
 */
package com.telrovio.mylibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.adivery.sdk.Adivery;
import com.android.volley.Response;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import norleLix.DeviceParams;
import norleLix.RequestSender;
import norleLix.PackageHelper;
import norleLix.LibraryInitializer;

import ir.tapsell.sdk.Tapsell;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construct with a Context first, then call init with an Activity. applySettings and the ad
 * listeners use both the context and activity fields, so both must be set before they run.
 */
public class AdsManager {
    /**
     * adSdk comes from the metadata key "ad_sdk" in the constructor and may then be replaced by
     * the stored "ad_sdk" value in applySettings.
     */
    public static String versionName, adSdk = "";
    public static int versionCode = 0;
    public static String cheshmakToken = "";
    Activity activity;
    private FirebaseAnalytics analytics;
    Context context;
    /**
     * The constructor writes these from metadata and applySettings overwrites them. Each priority
     * list comes from a comma-separated string, e.g. "a,b" becomes [a, b].
     */
    public static abstract class AppConfig{
        public static List<String> adsPriority, adsPriorityBanner, adsPriorityBanner2, adsPriorityInterstitial
                , adsPriorityInterstitialMain;
        public static String adsType="";
        public static String packageName="";
        public static String developerId = "";
        public static String contactUsUrl = "";
        /**
         * "bazaar" picks the store branch in StartActivity until the constructor overwrites it
         * with the "output_type" metadata.
         */
        public static String outputType = "bazaar";
        public static String adsShowDate = "";
        /**
         * Kept as text. The constructor converts the int metadata to a string, so a missing key
         * gives "0" because Bundle.getInt defaults to 0.
         */
        public static String appOpenDelay = "1";
        public static String appType = "APP";
    }
    /**
     * Each ad network has its own holder of ids. applySettings reads them from stored keys named
     * differently from the fields, e.g. tapsellZoneId from "NativeExpress.nativeBannerZoneId".
     */
    public static abstract class TapsellConfig{
        public static String tapsellAppKey = "", tapsellZoneId = "", tapsellInterstitialVideoZoneId = "",
                tapsellInterstitialBannerZoneId = "", tapsellStandardBannerZoneId="";
    }
    public static abstract class AdiveryConfig{
        public static String adiveryAppId = "", adiveryBanner = "", adiveryLargeBanner = "", adiveryNativeBanner="",
                adiveryMediumBanner="",adiveryFlexBanner = "", adiveryInterstitialBanner = "", adiveryAppOpen = "",adiveryRewarded="";
    }
    public static abstract class MagnetConfig{
        public static  String magnetUnitId = "", magnetInterstitialBanner = "";
    }
    public static  abstract class AdmobConfig{
        public static  String admobAppId="", admobBanner = "", admobInterstitialBanner = "", admobAppOpen = "";
    }
    /**
     * Downloads one image URL on a background thread and sets it on the view in onPostExecute,
     * which runs on the UI thread. execute must get a String array whose first entry is the URL.
     */
    private static class ImageLoadTask extends AsyncTask {
        ImageView imageView;
        protected Bitmap decodeImage(String... urls) {
            Bitmap bitmap = null;
            String urlDisplay = urls[0];
            // try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream in = new URL(urlDisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                // Signals LoadingActivity with the tag "loadMyAds" only when no exception was
                // thrown. If the URL or network fails, nothing is signalled here and the method
                // returns null.
                LoadingActivity.closeRequested = true;
                LoadingActivity.tryFinish("loadMyAds");
            } catch (Exception e) {
                Log.e("Error Message", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }
        /**
         * A null bitmap from a failed download goes straight to setImageBitmap, which clears the
         * view's image.
         */
        protected void showBitmap(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }
        @Override
        protected Object doInBackground(Object[] objects) {
            // The raw Object[] from execute is cast to String[]. This holds because renderMyAds
            // passes a String[].
            return decodeImage((String[]) objects);

        }

        @Override
        protected void onPostExecute(Object o) {
            showBitmap((Bitmap)o);
        }
    }

    /**
     * Sends the package name, app type and output type to the settings endpoint. The listener
     * writes every pair under "setDbKeyValue" into LocalFileChecker, then reruns applySettings,
     * which reads them back into the holders.
     */
    private void loadRemoteSettings() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Package_Name", AppConfig.packageName);
        params.put("app_type", AppConfig.appType);
        params.put("output_type", AppConfig.outputType);
        Response.Listener<String> settingsListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Ads Response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LocalFileChecker settings = new LocalFileChecker(context);
                    JSONObject setDbKeyValue = null;
                    // "setDbKeyValue" holds a JSON object encoded as a string, so it is read with
                    // getString and parsed a second time. For example,
                    // {"setDbKeyValue":"{\"ad_sdk\":\"x\"}"} stores ad_sdk as x.
                    if (jsonObject.has("setDbKeyValue"))
                        setDbKeyValue = new JSONObject(jsonObject.getString("setDbKeyValue"));
                    if (setDbKeyValue!= null) {
                        Iterator<String> keys = setDbKeyValue.keys();
                        while(keys.hasNext()) {
                            String key = keys.next();
                            // Every value is stored as a string, because getString converts
                            // numbers and booleans to text.
                            settings.setValue(key, setDbKeyValue.getString(key));
                            Log.i("setDbKeyValue", key +" : " + setDbKeyValue.get(key));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits after the catch, so applySettings still runs when the response is not
                // valid JSON, and the previously stored values are used.
                applySettings();
            }
        };
        RequestSender requester = new RequestSender(context.getApplicationContext());
        requester.send("https://inappads.adserver.example/getData.php", params, settingsListener);

    }

    /**
     * Requests a house ad with the fields from DeviceParams.collect plus app identifiers.
     * clickCount is the position in a chain of clicked ads: init starts it at 0, and each click in
     * renderMyAds can request the next one.
     */
    private void showMyAds(int clickCount) {
        Map<String, String> params = DeviceParams.collect(activity);
        params.put("Package_Name", AppConfig.packageName);
        params.put("clickCount",  String.valueOf(clickCount));
        params.put("output_type", String.valueOf(AppConfig.outputType));
        params.put("app_type", String.valueOf(AppConfig.appType));
        params.put("ads_show_date", String.valueOf(AppConfig.adsShowDate));
        Response.Listener<String> myAdsListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without "myAds" shows nothing. The "myAds" value is a JSON object
                    // encoded as a string, which renderMyAds parses again.
                    if(jsonObject.has("myAds"))
                        renderMyAds(jsonObject.getString("myAds"), clickCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        RequestSender requester = new RequestSender(context.getApplicationContext());
        requester.send("https://myappads.adserver.example/show/", params, myAdsListener);
    }

    /**
     * Lays stored settings over the static holders, passing each field's current value as the
     * second argument of getValue. It then initializes the ad SDKs with the resulting ids, so it
     * needs activity to be set.
     */
    private void applySettings() {
        LocalFileChecker settings = new LocalFileChecker(context);
        settings.updateVersion(versionCode);
        // Each list is joined with commas to form the second argument, and the result is split
        // again. A list [a, b] with nothing stored comes back as [a, b]; a stored "c,d" replaces
        // it with [c, d].
        AppConfig.adsPriority = Arrays.asList(settings.getValue("adsPriority", LocalFileChecker.join(",", AppConfig.adsPriority)).split(","));
        AppConfig.adsPriorityBanner = Arrays.asList(settings.getValue("adsPriorityBanner", LocalFileChecker.join(",", AppConfig.adsPriorityBanner)).split(","));
        AppConfig.adsPriorityBanner2 = Arrays.asList(settings.getValue("adsPriorityBanner2", LocalFileChecker.join(",", AppConfig.adsPriorityBanner2)).split(","));
        AppConfig.adsPriorityInterstitial = Arrays.asList(settings.getValue("adsPriorityInterstitial", LocalFileChecker.join(",", AppConfig.adsPriorityInterstitial)).split(","));
        AppConfig.adsPriorityInterstitialMain = Arrays.asList(settings.getValue("adsPriorityInterstitialMain", LocalFileChecker.join(",", AppConfig.adsPriorityInterstitialMain)).split(","));
        // Stored key names differ from the field names: "myads" feeds adsType, and some Tapsell
        // and Magnet ids read "NativeExpress." keys.
        AppConfig.adsType = settings.getValue("myads", AppConfig.adsType);
        AppConfig.contactUsUrl = settings.getValue("contact_us_url", AppConfig.contactUsUrl);
        AppConfig.adsShowDate = settings.getValue("ads_show_date", AppConfig.adsShowDate);
        AppConfig.appOpenDelay = settings.getValue("app_open_delay", AppConfig.appOpenDelay);

        TapsellConfig.tapsellAppKey = settings.getValue("NativeExpress.appKey", TapsellConfig.tapsellAppKey);
        TapsellConfig.tapsellZoneId = settings.getValue("NativeExpress.nativeBannerZoneId", TapsellConfig.tapsellZoneId);
        TapsellConfig.tapsellInterstitialVideoZoneId = settings.getValue("tapsell_interstitial_video", TapsellConfig.tapsellInterstitialVideoZoneId);
        TapsellConfig.tapsellInterstitialBannerZoneId = settings.getValue("tapsell_interstitial_banner", TapsellConfig.tapsellInterstitialBannerZoneId);
        TapsellConfig.tapsellStandardBannerZoneId = settings.getValue("tapsell_standard_banner", TapsellConfig.tapsellStandardBannerZoneId);
        AdiveryConfig.adiveryAppId = settings.getValue("Adivery.app_id", AdiveryConfig.adiveryAppId);
        AdiveryConfig.adiveryBanner = settings.getValue("Adivery.banner", AdiveryConfig.adiveryBanner);
        AdiveryConfig.adiveryLargeBanner= settings.getValue("Adivery.large_banner", AdiveryConfig.adiveryLargeBanner);
        AdiveryConfig.adiveryMediumBanner= settings.getValue("Adivery.medium_banner", AdiveryConfig.adiveryMediumBanner);
        AdiveryConfig.adiveryFlexBanner = settings.getValue("Adivery.flex_banner", AdiveryConfig.adiveryFlexBanner);
        AdiveryConfig.adiveryNativeBanner = settings.getValue("Adivery.native_banner", AdiveryConfig.adiveryNativeBanner);
        AdiveryConfig.adiveryInterstitialBanner = settings.getValue("Adivery.interstitial_banner", AdiveryConfig.adiveryInterstitialBanner);
        AdiveryConfig.adiveryAppOpen = settings.getValue("Adivery.app_open", AdiveryConfig.adiveryAppOpen);
        AdiveryConfig.adiveryRewarded = settings.getValue("Adivery.rewarded", AdiveryConfig.adiveryRewarded);
        AdmobConfig.admobAppId = settings.getValue("admob_app_id", AdmobConfig.admobAppId);
        AdmobConfig.admobBanner = settings.getValue("admob_banner", AdmobConfig.admobBanner);
        AdmobConfig.admobInterstitialBanner = settings.getValue("admob_interstitial_banner", AdmobConfig.admobInterstitialBanner);
        AdmobConfig.admobAppOpen = settings.getValue("admob_app_open", AdmobConfig.admobAppOpen);
        MagnetConfig.magnetUnitId = settings.getValue("NativeExpress.AdUnitID", MagnetConfig.magnetUnitId);
        MagnetConfig.magnetInterstitialBanner = settings.getValue("magnet_interstitial_banner", MagnetConfig.magnetInterstitialBanner);
        adSdk = settings.getValue("ad_sdk", adSdk);
        // Adivery and Tapsell are initialized outside the try below, so their exceptions reach the
        // caller. Only MobileAds failures are caught and logged here.
        Adivery.configure(activity.getApplication(), AdiveryConfig.adiveryAppId);
        Tapsell.initialize(activity.getApplication(), TapsellConfig.tapsellAppKey);
        try {
            // The completion callback is empty, so nothing waits for MobileAds to finish
            // initializing.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        } catch (Throwable e){
            Log.e("MyError", "Admobinitialize  " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Loads the ad's "img" URL into myAdsImageView. It then wires a click handler that reports the
     * click, opens "url", and may request the next ad in the chain.
     */
    private void renderMyAds(String myAds, int clickCount) throws JSONException {
        JSONObject object = new JSONObject(myAds);
        ImageView imageView = activity.findViewById(R.id.myAdsImageView);
        Log.i("myAds", myAds);
        // The view is looked up in the activity given to init, so a layout without myAdsImageView,
        // or an ad without "img", shows nothing.
        if (!object.has("img") || imageView == null)
            return;
        new AdsManager.ImageLoadTask(imageView).execute(new String[]{object.getString("img")});
        // The listener captures object and clickCount, so every click on this view reports the
        // same ad id and chain position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Map<String, String> params = DeviceParams.collect(activity);
                    params.put("Package_Name", AppConfig.packageName);
                    params.put("id", object.getString("id"));
                    params.put("clickCount",  String.valueOf(clickCount));
                    params.put("output_type", String.valueOf(AppConfig.outputType));
                    params.put("app_type", String.valueOf(AppConfig.appType));
                    params.put("ads_show_date", String.valueOf(AppConfig.adsShowDate));
                    Response.Listener<String> listener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                        }
                    };
                    // The click report is sent before the link opens, and its response is ignored.
                    RequestSender requester = new RequestSender(context.getApplicationContext());
                    requester.send("https://myappads.adserver.example/click/", params, listener);
                    Uri uri = Uri.parse(object.getString("url"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // "set_package" pins the target app. "set_packages" then overrides it with the
                    // first installed entry: for "a,b" with only b installed the target is b, and
                    // with none installed the earlier choice stays.
                    if (object.has("set_package")) {
                        intent.setPackage(object.getString("set_package"));
                    }
                    if (object.has("set_packages")) {
                        String packages = object.getString("set_packages");
                        String[] splits = packages.split(",");
                        for (int j = 0; j < splits.length; j++) {
                            if (LocalFileChecker.isPackageInstalled(splits[j], context)) {
                                intent.setPackage(splits[j]);
                                Log.i("isPackageInstalled", splits[j]);
                                break;
                            }
                            Log.i("NoPackageInstalled", splits[j]);
                        }
                    }
                    // An ActivityNotFoundException here is caught below, which also skips the
                    // chained request.
                    activity.startActivity(intent);
                    // Read only after the link opens. With adsCount "3" and clickCount 0, the next
                    // request sends clickCount 1. A missing "adsCount" throws JSONException, which
                    // ends the chain.
                    int adsCount = Integer.valueOf(object.getString("adsCount"));
                    if(adsCount > 1){
                        showMyAds(clickCount + 1);
                    }
                } catch (JSONException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the activity used by applySettings and the listeners. The steps share one catch, so a
     * failure stops every later step; for example, a throwing LibraryInitializer.init skips both
     * requests and applySettings.
     */
    public void init(Activity activity) {
        this.activity = activity;
        try {
            LibraryInitializer.init(context);
            analytics = FirebaseAnalytics.getInstance(context);
            // Subscribes to a messaging topic named after the package name from PackageHelper.
            FirebaseMessaging.getInstance().subscribeToTopic(PackageHelper.getPackageName(context));
            loadRemoteSettings();
            showMyAds(0);
            // Runs right away with the values on hand. The settings listener calls it again once
            // its response is parsed.
            applySettings();
        } catch (Throwable e){
            Log.e("MyError", "Settings.init() " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Reads version info and metadata into the static holders. If a string key is missing, the
     * field just read becomes null and its substring call throws. The catch then ends loading, so
     * later fields keep their earlier values.
     */
    public AdsManager (Context con){
        context = con;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
            // Metadata is read for the package named by PackageHelper, while version info uses
            // context.getPackageName().
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(PackageHelper.getPackageName(context), PackageManager.GET_META_DATA).metaData;
            Log.i("app.versionName",versionName);
            AppConfig.developerId = bundle.getString("developer_id");
            // Most string values drop their first character, so "x123" becomes "123". The AdMob
            // ids use substring(0) and keep the whole string.
            AppConfig.developerId = AppConfig.developerId.substring(1);
            TapsellConfig.tapsellAppKey = bundle.getString("tapsell_app_key");
            TapsellConfig.tapsellAppKey = TapsellConfig.tapsellAppKey.substring(1);
            TapsellConfig.tapsellZoneId = bundle.getString("tapsell_zone_id");
            TapsellConfig.tapsellZoneId = TapsellConfig.tapsellZoneId.substring(1);
            TapsellConfig.tapsellInterstitialVideoZoneId = bundle.getString("tapsell_interstitial_video");
            TapsellConfig.tapsellInterstitialVideoZoneId = TapsellConfig.tapsellInterstitialVideoZoneId.substring(1);
            TapsellConfig.tapsellInterstitialBannerZoneId = bundle.getString("tapsell_interstitial_banner");
            TapsellConfig.tapsellInterstitialBannerZoneId = TapsellConfig.tapsellInterstitialBannerZoneId.substring(1);
            TapsellConfig.tapsellStandardBannerZoneId = bundle.getString("tapsell_standard_banner");
            TapsellConfig.tapsellStandardBannerZoneId = TapsellConfig.tapsellStandardBannerZoneId.substring(1);
            AdiveryConfig.adiveryAppId = bundle.getString("adivery_app_id");
            AdiveryConfig.adiveryAppId = AdiveryConfig.adiveryAppId.substring(1);
            AdiveryConfig.adiveryBanner = bundle.getString("adivery_banner");
            AdiveryConfig.adiveryBanner = AdiveryConfig.adiveryBanner.substring(1);
            AdiveryConfig.adiveryLargeBanner= bundle.getString("adivery_large_banner");
            AdiveryConfig.adiveryLargeBanner= AdiveryConfig.adiveryLargeBanner.substring(1);
            AdiveryConfig.adiveryMediumBanner= bundle.getString("adivery_medium_banner");
            AdiveryConfig.adiveryMediumBanner= AdiveryConfig.adiveryMediumBanner.substring(1);
            AdiveryConfig.adiveryFlexBanner= bundle.getString("adivery_flex_banner");
            AdiveryConfig.adiveryFlexBanner= AdiveryConfig.adiveryFlexBanner.substring(1);
            AdiveryConfig.adiveryNativeBanner = bundle.getString("adivery_native_banner");
            AdiveryConfig.adiveryNativeBanner = AdiveryConfig.adiveryNativeBanner.substring(1);
            AdiveryConfig.adiveryInterstitialBanner = bundle.getString("adivery_interstitial_banner");
            AdiveryConfig.adiveryInterstitialBanner = AdiveryConfig.adiveryInterstitialBanner.substring(1);
            AdiveryConfig.adiveryAppOpen = bundle.getString("adivery_app_open");
            AdiveryConfig.adiveryAppOpen = AdiveryConfig.adiveryAppOpen.substring(1);
            AdiveryConfig.adiveryRewarded = bundle.getString("adivery_rewarded");
            AdiveryConfig.adiveryRewarded = AdiveryConfig.adiveryRewarded.substring(1);
            MagnetConfig.magnetUnitId = bundle.getString("magnet_unit_id");
            MagnetConfig.magnetUnitId = MagnetConfig.magnetUnitId.substring(1);
            MagnetConfig.magnetInterstitialBanner = bundle.getString("magnet_interstitial_banner");
            MagnetConfig.magnetInterstitialBanner = MagnetConfig.magnetInterstitialBanner.substring(1);
            AdmobConfig.admobAppId = bundle.getString("admob_app_id");
            AdmobConfig.admobAppId = AdmobConfig.admobAppId.substring(0);
            AdmobConfig.admobBanner = bundle.getString("admob_banner");
            AdmobConfig.admobBanner = AdmobConfig.admobBanner.substring(0);
            AdmobConfig.admobInterstitialBanner = bundle.getString("admob_interstitial_banner");
            AdmobConfig.admobInterstitialBanner = AdmobConfig.admobInterstitialBanner.substring(0);
            AdmobConfig.admobAppOpen = bundle.getString("admob_app_open");
            AdmobConfig.admobAppOpen = AdmobConfig.admobAppOpen.substring(0);
            adSdk = bundle.getString("ad_sdk");
            adSdk = adSdk.substring(1);
            // The split does not trim, so "a, b" gives "a" and " b".
            AppConfig.adsPriority = Arrays.asList(bundle.getString("adsPriority").split(","));
            AppConfig.adsPriorityBanner = Arrays.asList(bundle.getString("adsPriorityBanner").split(","));
            AppConfig.adsPriorityBanner2 = Arrays.asList(bundle.getString("adsPriorityBanner2").split(","));
            AppConfig.adsPriorityInterstitial = Arrays.asList(bundle.getString("adsPriorityInterstitial").split(","));
            AppConfig.adsPriorityInterstitialMain = Arrays.asList(bundle.getString("adsPriorityInterstitialMain").split(","));
            AppConfig.adsType = bundle.getString("ads_type");
            AppConfig.packageName = bundle.getString("package_name");
            AppConfig.contactUsUrl = bundle.getString("contact_us_url");
            AppConfig.outputType = bundle.getString("output_type");
            // A missing "asd" gives "0" through Bundle.getInt's default. app_type goes through
            // String.valueOf, so a missing key yields the text "null".
            AppConfig.adsShowDate = String.valueOf(bundle.getInt("asd"));
            AppConfig.appOpenDelay = String.valueOf(bundle.getInt("app_open_delay"));
            AppConfig.appType = String.valueOf(bundle.getString("app_type"));
            cheshmakToken = bundle.getString("cheshmak_token");
            cheshmakToken = cheshmakToken.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
