/*
 * Home screen of the library. It creates AdsManager, wires the menu rows to rate, other-apps,
 * contact, start and exit actions, and loads an interstitial that is shown when the user confirms
 * exit. The store actions branch on AppConfig.outputType to build store-specific intents, and show
 * a toast when no branch matches or an intent fails. Back press and, on Android 13 and later, the
 * back gesture both open the same exit dialog. On first creation it also launches LoadingActivity
 * and prepares an Adivery app-open ad.
 */
package com.telrovio.mylibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import com.adivery.sdk.Adivery;
import com.telrovio.mylibrary.AdsManager.AdiveryConfig;
import com.telrovio.mylibrary.AdsManager.AppConfig;

import norleLix.InterstitialManager;

public class StartActivity extends MyActivity {
    
    /**
     * Registered as the back callback on newer releases, so the gesture behaves like
     * onBackPressed.
     */
    private void onBackInvokedExit()
    {
        showExitDialog();
    }
    /**
     * Relies on onCreate having assigned sessionInterstitial. OK shows that interstitial and then
     * finishes this activity.
     */
    private void showExitDialog(){
        final Dialog dialog = createExitDialog(StartActivity.this, R.layout.my_exit_dialog);
        exitOkButton = dialog.findViewById(R.id.alertExitOk);
        exitOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionInterstitial.show();
                finish();
            }
        });

        dialog.show();
    }

    public static int adsImageResource = 0;
    Button exitOkButton;
    /**
     * Static and replaced on every onCreate, so each new instance builds a fresh interstitial from
     * the current priority list.
     */
    public static InterstitialManager sessionInterstitial;
    public static InterstitialManager backupInterstitial;
    /**
     * Opens contactUsUrl in whatever app handles VIEW for it. The URL comes from metadata or
     * stored settings through AdsManager.
     */
    public void openContactUs() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        Log.i("url",AppConfig.contactUsUrl);
        browserIntent.setData(Uri.parse(AppConfig.contactUsUrl));

        startActivity(browserIntent);
    }
    /**
     * Each button is wired only when the layout contains it, so a layout may leave any of them
     * out. The OK button is wired by the caller, not here.
     */
    public Dialog createExitDialog(final Context context, int theLayout) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(theLayout);
        Button cancelButton = dialog.findViewById(R.id.alertExitCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        }

        final Button shareButton = dialog.findViewById(R.id.alertShare);
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareApp();
                }
            });
        }

        final Button rateButton = dialog.findViewById(R.id.alertRateApp);
        if (rateButton != null) {
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateApp();
                }
            });
        }

        final Button otherApp = dialog.findViewById(R.id.alertOtherApp);
        if (otherApp != null) {
            otherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOtherApp();
                }
            });
        }
        return dialog;
    }
    /**
     * Opens the developer's listing in the store named by outputType. The "bazaar" and "myket"
     * branches also require that store's app, so "bazaar" without it matches no later branch and
     * shows the toast.
     */
    public void openOtherApp(){
        try{
            if (AppConfig.outputType.equals("bazaar") && LocalFileChecker.isPackageInstalled("com.farsitel.bazaar", this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // developerId already had its first character dropped in the AdsManager
                // constructor.
                intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=" + AppConfig.developerId));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
            else if (AppConfig.outputType.equals("myket") && LocalFileChecker.isPackageInstalled("ir.mservices.market", this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "myket://developer/" + AppConfig.packageName;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else if(AppConfig.outputType.equals("charkhoneh"))
            {
                // appType is put in as stored, so a missing metadata key puts the text "null" into
                // this link.
                String url = "jhoobin://collection?type=" + AppConfig.appType + "&id=" + AppConfig.developerId;
                Log.i("123",url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else if(AppConfig.outputType.equals("xiaomi"))
            {
                String url = "https://global.app.mi.com/developer?lo=ES&la=en_US" + "&id=" + AppConfig.developerId;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else {
                Toast.makeText(getApplicationContext(),
                        "مارکت " + AppConfig.outputType + " روی گوشی شما نصب نیست!",
                        Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),
                    "مارکت " + AppConfig.outputType + " روی گوشی شما نصب نیست!",
                    Toast.LENGTH_SHORT).show();
            e.getStackTrace();        }
    }
    /**
     * Uses the same branching as openOtherApp but targets this app's own page by packageName. The
     * "bazaar" branch uses ACTION_EDIT rather than ACTION_VIEW.
     */
    public void rateApp(){
        try{
            if (AppConfig.outputType.equals("bazaar") && LocalFileChecker.isPackageInstalled("com.farsitel.bazaar", this)) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=" + AppConfig.packageName));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
            else if (AppConfig.outputType.equals("myket") && LocalFileChecker.isPackageInstalled("ir.mservices.market", this)) {
                String url = "myket://comment?id=" + AppConfig.packageName;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else if(AppConfig.outputType.equals("charkhoneh"))
            {
                String url = "jhoobin://comment?q=" + AppConfig.packageName;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else if(AppConfig.outputType.equals("xiaomi"))
            {
                String url = "https://global.app.mi.com/details?lo=ES&la=en_US" + "&id=" + AppConfig.packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else {
                Toast.makeText(getApplicationContext(),
                        "مارکت " + AppConfig.outputType + " روی گوشی شما نصب نیست!",
                        Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),
                    "مارکت " + AppConfig.outputType + " روی گوشی شما نصب نیست!",
                    Toast.LENGTH_SHORT).show();
            e.getStackTrace();        }
    }
    /**
     * Shares the resource message plus a store link for outputType. "charkhoneh" appends the same
     * link as "bazaar", any other value sends the message alone, and exceptions are ignored.
     */
    public void shareApp(){
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String shareMessage = getApplicationContext().getString(R.string.rt_share_message);
            if (AppConfig.outputType.equals("myket"))
                shareMessage =shareMessage + "https://myket.ir/app/" + AppConfig.packageName + "\n\n";
            else if (AppConfig.outputType.equals("bazaar"))
                shareMessage =shareMessage + "https://cafebazaar.ir/app/" + AppConfig.packageName + "\n\n";
            else if (AppConfig.outputType.equals("charkhoneh"))
                shareMessage =shareMessage + "https://cafebazaar.ir/app/" + AppConfig.packageName + "\n\n";
            else if(AppConfig.outputType.equals("xiaomi"))
                shareMessage = shareMessage+"https://global.app.mi.com/details?lo=ES&la=fa"+"&id=" + AppConfig.packageName + "\n\n";
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(share, "choose one"));

        } catch(Exception e) {
        }
    }



    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView. init's immediate applySettings has
        // finished by the time the interstitial below reads adsPriorityInterstitial.
        AdsManager adsManager = new AdsManager(this.getApplicationContext());
        adsManager.init(this);

        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_main);
        RelativeLayout rateApp = findViewById(R.id.rate_app);
        if (rateApp != null) {
            rateApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rateApp();
                }
            });
        }
        RelativeLayout otherApp = findViewById(R.id.other_app);
        if (otherApp != null) {
            otherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOtherApp();
                }
            });
        }

        RelativeLayout contactUs = findViewById(R.id.contact_us);
        if (contactUs != null) {
            contactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openContactUs();
                }
            });
        }

        RelativeLayout startApp = findViewById(R.id.start_app);
        if (startApp != null) {
            startApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens MyActivity, the parent class, as a separate screen.
                    Intent intent = new Intent(StartActivity.this,MyActivity.class);
                    startActivity(intent);
                }
            });
        }

        RelativeLayout exitApp = findViewById(R.id.exit_app);
        if (exitApp != null) {
            exitApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
        }

        // Built after init, so it gets the stored priority list but not values from a settings
        // response still in flight.
        sessionInterstitial = new InterstitialManager("StartActivity", AppConfig.adsPriorityInterstitial,StartActivity.this);
        sessionInterstitial.load();
        // A recreated activity with saved state does not launch LoadingActivity again; only the
        // first creation does.
        if (savedInstanceState == null)
            startActivity(new Intent(this, LoadingActivity.class));

        // Uses adiveryAppOpen as left by the AdsManager constructor and applySettings.
        Adivery.prepareAppOpenAd(this, AdiveryConfig.adiveryAppOpen);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // on Android 13+ the system back gesture also opens the exit dialog
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    this::onBackInvokedExit
            );
        }
    }
    /**
     * Exposed to JavaScript in a WebView. It ignores value and always returns the same fixed
     * string.
     */
    @JavascriptInterface
    public String send(String value)
    {
        return "{'PerfixPageTitle':' | ','fname':'Name123','lname':'Family2','dashboard':'Dashboard2'}";
    }
}
