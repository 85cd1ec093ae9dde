/*
 * Runs banner ads for one placement: each network named in priorities is asked to load, and every
 * network passed to loadAd is recorded once in loadedAds. selectAd keeps the loaded network with
 * the lowest priority index visible in its FrameLayout and hides the others; frames are looked up
 * by tag among those registered with addFrameLayout, so they should be added before ads load. A
 * button click drops the shown ad and promotes the next loaded one by priority. When none remain,
 * the button hides and an ancestor layout tagged autoGone is shrunk.
 */
package norleLix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adivery.sdk.BannerSize;
import com.android.volley.Response;
import com.telrovio.mylibrary.Ads.Tapsell.NativeExpress;
import com.telrovio.mylibrary.LocalFileChecker;
import com.telrovio.mylibrary.AdsManager.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AdFrameManager {

	private String placementName;
	/**
	 * Network names in preference order, where a lower index wins; the load methods also start
	 * requests in this order.
	 */
	private List priorities;
	private String lastFrameKey = "";

	private Button button;
	private Activity activity;

	/**
	 * When false, showFrameLayout still shows the ad frame but keeps the button hidden.
	 */
	private boolean adsEnabled = true;
	/**
	 * Names passed to loadAd, in arrival order, with repeats rejected by loadAd.
	 */
	private List loadedAds;

	/**
	 * Name of the network whose frame is visible; it stays empty until the first ad is shown.
	 */
	private String currentAd;
	private List frameLayouts;

	public AdFrameManager(final String placementName, final List priorities, Button button) {
		this.placementName = placementName;
		this.priorities = priorities;
		this.button = button;
		this.activity = LocalFileChecker.getActivity(button.getContext());

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only if the shown ad is still loaded. It hides and removes that ad, then
				// walks priorities in order and shows the first one that is also in loadedAds.
				// Example: priorities [admob, tapsell, rayan], loaded [tapsell, rayan], showing
				// tapsell: tapsell is removed and rayan is shown.
				int i = loadedAds.indexOf(currentAd);
				if(i >= 0) {
					hideFrameLayout(currentAd);
					loadedAds.remove(i);
					Log.i("loadAdList remove "+currentAd, loadedAds.toString());
					String next = "";
					for (Object p : priorities) {
						for (Object l : loadedAds) {
							if (p.equals(l)) {
								next = l+"";
								break;
							}
						}
						if(!next.equals("")) {
							currentAd = next;
							showFrameLayout(currentAd);
							break;
						}
					}
				}

				// With nothing left, the button hides, and the fourth ancestor of the button, if
				// it is a LinearLayout or RelativeLayout tagged autoGone, gets height 1 rather
				// than being made GONE.
				if(loadedAds.isEmpty()) {
					ViewParent parent = button.getParent().getParent().getParent().getParent();
					if(parent instanceof LinearLayout) {
						LinearLayout layout = (LinearLayout) parent;
						if(layout.getTag()!=null) {
							if(layout.getTag().equals("autoGone")) {
								ViewGroup.LayoutParams params = layout.getLayoutParams();
								params.height = 1;
								layout.setLayoutParams(params);
								Log.i("autoGone", "LinearLayout.setVisibility(View.GONE)");
							}
						}
						Log.i("autoGone", "LinearLayout "+layout.getTag());
					}

					if(parent instanceof RelativeLayout) {
						RelativeLayout layout = (RelativeLayout) parent;
						if(layout.getTag()!=null) {
							if(layout.getTag().equals("autoGone")) {
								ViewGroup.LayoutParams params = layout.getLayoutParams();
								params.height = 1;
								layout.setLayoutParams(params);
								Log.i("autoGone", "RelativeLayout.setVisibility(View.GONE)");
							}
						}
						Log.i("autoGone", "RelativeLayout "+layout.getTag());
					}

					button.setVisibility(View.GONE);
				}
			}
		});
		// These are assigned after the listener is set, and the listener reads them only on a
		// click, after the constructor has returned.
		loadedAds = new ArrayList();
		currentAd = "";
		frameLayouts = new ArrayList();
	}

	/**
	 * The first loaded ad is shown at once. A later one replaces the shown ad only if its priority
	 * index is lower; otherwise its own frame is hidden, and names absent from priorities are
	 * ignored. Example: showing tapsell (index 1) when admob (index 0) loads hides tapsell and
	 * shows admob.
	 */
	private void selectAd(String loadedAd) {
		if(currentAd.equals("")) {
			currentAd = loadedAd;
			showFrameLayout(currentAd);
		} else {
			int i = indexOfPriority(loadedAd);
			if (i == -1) {
				return;// not found
			}
			if (i < indexOfPriority(currentAd)) {
				hideFrameLayout(currentAd);
				currentAd = loadedAd;
				showFrameLayout(currentAd);
			} else {
				hideFrameLayout(loadedAd);
			}
		}
	}

	/**
	 * After the getStatusDelay setting in milliseconds (default 5000), posts the joined loaded
	 * list, the priority list, the name and collected device parameters, and ignores the response.
	 * The lists are joined only when the runnable runs, so ads added to the same list objects
	 * during the delay are included.
	 */
	public static void sendStatus(final Context context, final List loadedAdList, final List adsPriority, final String name) {
		LocalFileChecker settings = new LocalFileChecker(context);
		// Handler() binds to the calling thread's Looper, so the caller's thread must have one,
		// such as the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String loadedAdText = LocalFileChecker.join(",", loadedAdList);
				String adsPriorityText = LocalFileChecker.join(",", adsPriority);

				Log.i("loadAdList 2", loadedAdText+" "+adsPriorityText+" "+name);

				HashMap params = DeviceParams.collect(LocalFileChecker.getActivity(context));
				params.put("Package_Name", AppConfig.packageName);
				params.put("loadAdList", loadedAdText);
				params.put("adsPriority", adsPriorityText);
				params.put("name", name);

				RequestSender requester = new RequestSender(context);
				requester.post("https://metrics.example/adstatus/", params, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
					}
				});
			}
		}, Long.valueOf(settings.getValue("getStatusDelay", "5000")));
	}

	private void hideFrameLayout(String tag) {
		FrameLayout frameLayout = findFrameLayout(tag);
		frameLayout.setVisibility(View.GONE);
		Log.i("hideFrameLayout", tag);
	}

	/**
	 * The button is made visible with each shown ad unless ads are disabled.
	 */
	private void showFrameLayout(String tag) {
		button.setVisibility(View.VISIBLE);
		if(!adsEnabled) {
			button.setVisibility(View.GONE);
		}
		FrameLayout frameLayout = findFrameLayout(tag);
		frameLayout.setVisibility(View.VISIBLE);
		Log.i("showFrameLayout", tag);
	}

	public AdFrameManager addFrameLayout(FrameLayout frameLayout) {
		frameLayouts.add(frameLayout);
		return this;
	}

	/**
	 * Returns the first registered frame whose tag equals the name, or null when none matches;
	 * every registered frame needs a non-null tag for the equals call.
	 */
	public FrameLayout findFrameLayout(String tag){
		Iterator iterator = this.frameLayouts.iterator();
		FrameLayout frameLayout;
		while(iterator.hasNext()) {
			frameLayout = (FrameLayout) iterator.next();
			if(frameLayout.getTag().equals(tag)) {
				Log.i("findAdFrameLayout", tag+"");
				return frameLayout;
			}
		}
		Log.i("findAdFrameLayout", tag+"");
		return null;
	}

	public int indexOfPriority(String tag) {
		// Uses the last occurrence, so a name listed twice ranks by its later position; returns -1
		// when absent.
		return priorities.lastIndexOf(tag);
	}

	public AdFrameManager loadAd(String loadedAd) {
		// A repeat from the same network is only logged, so selectAd runs once per network name.
		if(loadedAds.indexOf(loadedAd)>=0) {
			Log.i("loadAdList Exists "+placementName, loadedAds.toString());
			return this;
		} else {
			loadedAds.add(loadedAd);
			Log.i("loadAdList "+placementName, loadedAds.toString());
		}
		selectAd(loadedAd);
		return this;
	}

	public AdFrameManager setEnabled(boolean enabled) {
		adsEnabled = enabled;
		return this;
	}

	/**
	 * Does nothing until the configured show date is reached. Each known name in priorities starts
	 * its network in order, and unknown names are skipped; only tapsell receives the size
	 * argument, while adivery uses a medium rectangle and the native loader gets 1.
	 */
	public void loadBannerSized(Context context, int size) {
		if (!LocalFileChecker.isShowDateReached(AppConfig.adsShowDate)) {
			return;
		}

		Iterator iterator = priorities.iterator();
		while(iterator.hasNext()) {
			Object next = iterator.next();
			if(next.equals("admob")) {
				AdmobBannerLoader.load(this, context, "");
			} else if(next.equals("adivery")) {
				AdiveryBannerLoader.load(this, context, BannerSize.MEDIUM_RECTANGLE);
			} else if(next.equals("adiveryNative")) {
				AdiveryNativeLoader.load(this, context, 1);
			} else if(next.equals("tapsell")) {
				NativeExpress.showNativeAd(this, context, size);
			} else if(next.equals("rayan")) {
				HouseBannerLoader.load(this, context, "");
			}
		}
		// Passes the live loadedAds list, so the report sees ads that arrive before the delay
		// ends.
		sendStatus(button.getContext(), loadedAds, priorities, placementName);
	}

	/**
	 * Same flow as loadBannerSized, but adivery uses a large banner and both the native and
	 * tapsell requests use size 2.
	 */
	public void loadLargeBanners(Context context) {
		if (!LocalFileChecker.isShowDateReached(AppConfig.adsShowDate)) {
			return;
		}

		Iterator iterator = priorities.iterator();
		while(iterator.hasNext()) {
			Object next = iterator.next();
			if(next.equals("admob")) {
				AdmobBannerLoader.load(this, context, "");
			} else if(next.equals("adivery")) {
				AdiveryBannerLoader.load(this, context, BannerSize.LARGE_BANNER);
			} else if(next.equals("adiveryNative")) {
				AdiveryNativeLoader.load(this, context, 2);
			} else if(next.equals("tapsell")) {
				NativeExpress.showNativeAd(this, context, 2);
			} else if(next.equals("rayan")) {
				HouseBannerLoader.load(this, context, "");
			}
		}
		sendStatus(button.getContext(), loadedAds, priorities, placementName);
	}

	/**
	 * Makes the same requests as loadLargeBanners.
	 */
	public void loadDefaultBanners(Context context) {
		if (!LocalFileChecker.isShowDateReached(AppConfig.adsShowDate)) {
			return;
		}

		Iterator iterator = priorities.iterator();
		while(iterator.hasNext()) {
			Object next = iterator.next();
			if(next.equals("admob")) {
				AdmobBannerLoader.load(this, context, "");
			} else if(next.equals("adivery")) {
				AdiveryBannerLoader.load(this, context, BannerSize.LARGE_BANNER);
			} else if(next.equals("adiveryNative")) {
				AdiveryNativeLoader.load(this, context, 2);
			} else if(next.equals("tapsell")) {
				NativeExpress.showNativeAd(this, context, 2);
			} else if(next.equals("rayan")) {
				HouseBannerLoader.load(this, context, "");
			}
		}
		sendStatus(button.getContext(), loadedAds, priorities, placementName);
	}
}
