/*
 * Walks adList in order, requesting one provider at a time. Each provider's result is kept in its
 * own field: the Tapsell object, the Adivery flag or the AdMob ad. A failure goes through
 * onAdFailed, which moves on to the entry after that provider. destroy blocks any further request
 * or show. showRequested and shown are public, and the Tapsell Interstitial is given this manager
 * when it is created.
 */
package norleLix;

import android.content.Context;
import android.util.Log;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telrovio.mylibrary.Ads.Tapsell.Interstitial;
import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.LocalFileChecker;

import java.util.List;

/**
 * Asks the providers of adList one after another, moving on when one fails; show() shows the first ready one
 * in list order. Providers other than tapsell, adivery and admob are skipped.
 */
public class InterstitialManager {
    public Context context;
    public List adList;
    /**
     * Set by show() and by destroy(); the Tapsell Interstitial reads it to decide whether to show
     * on its own.
     */
    public boolean showRequested = false;
    /**
     * Set when Adivery or AdMob is shown from show(); Tapsell success does not set it here.
     */
    public boolean shown = false;

    private final String name;
    private boolean destroyed = false;
    private Interstitial tapsell;
    private boolean adiveryReady = false;
    private String adiveryPlacement;
    private InterstitialAd admob;

    public InterstitialManager(String name, List adList, Context context) {
        this.name = name;
        this.adList = adList;
        this.context = context;
    }

    public void load() {
        request(0);
    }

    private void request(int index) {
        // Stops when the list runs out or after destroy, so late failure callbacks end the chain.
        if (destroyed || index >= adList.size()) {
            return;
        }
        // Concatenating with "" makes a null entry "null", which matches no provider and is
        // skipped.
        String provider = adList.get(index) + "";
        Log.i("Ads", name + " request " + provider);
        if (provider.equals("tapsell")) {
            // The Tapsell ad is made with this manager and kept so that show() can call showAd on
            // it.
            tapsell = Interstitial.createFor(this);
        } else if (provider.equals("adivery")) {
            adiveryPlacement = AdsManager.AdiveryConfig.adiveryInterstitialBanner;
            Adivery.requestInterstitialAd(context, adiveryPlacement, new AdiveryAdListener() {
                @Override
                public void onAdLoaded() {
                    // Success only marks the ad ready; the chain stops here, and later entries are
                    // never requested.
                    adiveryReady = true;
                }

                @Override
                public void onError(String reason) {
                    onAdFailed("adivery");
                }
            });
        } else if (provider.equals("admob")) {
            InterstitialAd.load(context, AdsManager.AdmobConfig.admobInterstitialBanner, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // Holding the loaded ad is what marks AdMob ready for show(); here too the
                    // chain stops.
                    admob = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    onAdFailed("admob");
                }
            });
        } else {
            // Unknown names advance immediately; for example ["x", "admob"] requests admob at
            // once.
            request(index + 1);
        }
    }

    public void onAdFailed(String provider) {
        Log.i("Ads", name + " onAdFailed " + provider);
        // Resumes after the provider's first position: with [admob, tapsell] and admob failing,
        // index 1 is requested. A name not in the list gives indexOf -1, so the chain restarts at
        // 0.
        request(adList.indexOf(provider) + 1);
    }

    public void show() {
        // Set before the destroyed check, so a destroyed manager still counts as having had a show
        // request.
        showRequested = true;
        if (destroyed) {
            return;
        }
        for (Object provider : adList) {
            // showAd reports whether Tapsell showed; false lets the loop try the providers after
            // it.
            if (provider.equals("tapsell") && tapsell != null && tapsell.showAd()) {
                return;
            }
            if (provider.equals("adivery") && adiveryReady) {
                // Cleared before showing, so one loaded Adivery ad is shown at most once.
                adiveryReady = false;
                Adivery.showAd(context, adiveryPlacement);
                shown = true;
                return;
            }
            if (provider.equals("admob") && admob != null) {
                admob.show(LocalFileChecker.getActivity(context));
                // An AdMob interstitial can be shown only once, so the reference is dropped after
                // use.
                admob = null;
                shown = true;
                return;
            }
        }
        Log.i("Ads", name + " show: nothing ready");
    }

    public void destroy() {
        // Blocks request() and show(); callbacks already in flight can still set the ready fields.
        destroyed = true;
        // Tapsell's Interstitial shows itself only while no show was requested.
        showRequested = true;
    }
}
