/*
 * Cordova entry activity that picks a start page and loads it; on Android versions after Q it also
 * moves the web view into a vertical layout with a bottom bar of one banner, or two in landscape.
 * The start page is searched for in this order: the packaged asset, the same path under the app's
 * files directory, the same directory with a decoded alternate file name, then a packaged fallback
 * page. It then prepares the backup interstitial in the library StartActivity's static field,
 * destroys the session interstitial held there, and exposes WebAppInterface to page scripts as
 * jsInterface.
 */
package taldetor.team.motorborzorg;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.LocalFileChecker;

import norleLix.InterstitialManager;
import norleLix.MultiBanner;
import norleLix.WebAppInterface;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebView;

public class MainActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enable Cordova apps to be started in the background
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            // The activity is still created and the page still loads; only its task is sent behind
            // others.
            moveTaskToBack(true);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        launchUrl = LocalFileChecker.PathParts.scheme + LocalFileChecker.PathParts.assetRoot + LocalFileChecker.PathParts.separator + LocalFileChecker.PathParts.startPage;
        String packageName = getApplicationContext().getPackageName();
        // Built from PathParts pieces plus the package name, with dataDir appearing twice in a
        // row.
        String filesPath = LocalFileChecker.PathParts.dataDir + LocalFileChecker.PathParts.separator + LocalFileChecker.PathParts.dataDir + LocalFileChecker.PathParts.separator + packageName + LocalFileChecker.PathParts.separator + LocalFileChecker.PathParts.filesDir;

        // try the app's data folder, then another start file, then the fallback page
        if (!new LocalFileChecker(this).assetExists(LocalFileChecker.PathParts.startPage)) {

            // Only the asset root part changes, so the scheme and start page stay the same.
            launchUrl = launchUrl.replace(LocalFileChecker.PathParts.assetRoot, filesPath);

            if (!new LocalFileChecker(this).fileExists(launchUrl)) {
                // Assumes startPage contains a "/", since index 1 of the split must exist; only
                // that second segment is swapped for the alternate name.
                launchUrl = launchUrl.replace(LocalFileChecker.PathParts.startPage.split("/")[1], LocalFileChecker.StringUtil.decode("aW5kZXguaHRtbA"));
                if (!new LocalFileChecker(this).fileExists(launchUrl)) {
                    // Last resort, used without checking that the fallback page exists.
                    launchUrl = LocalFileChecker.PathParts.scheme + LocalFileChecker.PathParts.assetRoot + LocalFileChecker.PathParts.separator + LocalFileChecker.PathParts.fallbackPage;
                }
            }
        }

        loadUrl(launchUrl);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            FrameLayout parent = (FrameLayout) appView.getView().getParent();
            SystemWebView webview = (SystemWebView) parent.getChildAt(0);
            webview.getSettings().setAllowFileAccess(true);
            // The web view must leave its old parent before webLayout can take it, since a view
            // can have only one parent.
            parent.removeView(webview);

            LinearLayout parentParent = (LinearLayout) parent.getParent();
            LinearLayout webLayout = new LinearLayout(appView.getContext());
            // Height 0 with weight 1 lets the web view take all the height the bottom bar leaves
            // free.
            LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            webLayoutParams.weight = 1;
            webLayout.setLayoutParams(webLayoutParams);
            webLayout.setOrientation(LinearLayout.VERTICAL);
            webLayout.addView(webview);

            LinearLayout bottomLayout = new LinearLayout(appView.getContext());
            LinearLayout.LayoutParams bottomLayoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayout.setLayoutParams(bottomLayoutLp);
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            MultiBanner ad = new MultiBanner(appView.getContext());
            ad.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            LinearLayout adParent = new LinearLayout(appView.getContext());
            // Width 0 with weight 1 gives each banner holder an equal share of the bar: the whole
            // width when alone, half each in landscape.
            adParent.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            adParent.setTag("autoGone");
            adParent.addView(ad);
            bottomLayout.addView(adParent);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MultiBanner ad2 = new MultiBanner(appView.getContext(), AdsManager.AppConfig.adsPriorityBanner2);
                ad2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                LinearLayout adParent2 = new LinearLayout(appView.getContext());
                adParent2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                adParent2.addView(ad2);
                adParent2.setTag("autoGone");
                bottomLayout.addView(adParent2);
            }

            //add ad1,2 to layout

            parentParent.removeAllViews();
            // The old children were cleared just above, leaving only the web layout with the
            // banner bar below it.
            parentParent.addView(webLayout);
            parentParent.addView(bottomLayout);
        }
        // Stored in the library StartActivity's static field so that onBackPressed can destroy it.
        com.telrovio.mylibrary.StartActivity.backupInterstitial = new InterstitialManager("MainActivity", AdsManager.AppConfig.adsPriorityInterstitialMain, this);
        com.telrovio.mylibrary.StartActivity.backupInterstitial.load();
        // Assumes sessionInterstitial was set before this activity starts; a null there throws
        // here.
        com.telrovio.mylibrary.StartActivity.sessionInterstitial.destroy();
        WebView webView = (WebView) appView.getEngine().getView();
        // Methods of WebAppInterface that are marked for JavaScript become callable from the page
        // as jsInterface.
        webView.addJavascriptInterface(new WebAppInterface(this), "jsInterface");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reverses the full-screen flags set in onCreate, so the window leaves full screen once
        // the activity is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {

        // Only destroys the backup interstitial and closes this activity; super.onBackPressed is
        // not called.
        com.telrovio.mylibrary.StartActivity.backupInterstitial.destroy();

        finish();


    }


}
