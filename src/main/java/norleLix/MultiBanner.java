/*
 * A compound LinearLayout that inflates the multi_banner layout and hides its six ad FrameLayouts.
 * It then hands those frames, the close button and a priority list of banners to an AdFrameManager
 * and starts loadLargeBanners. The banner list defaults to the app-wide priority list, and the
 * second constructor can replace it. The close-button flag is passed to the manager through
 * setEnabled. Any failure during setup is logged rather than thrown.
 */
package norleLix;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.R;

import java.util.List;

public class MultiBanner extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private List banners = AdsManager.AppConfig.adsPriorityBanner;
    public boolean showCloseButton = true;

    public int tapsellBannerType = 1;
    public int magnetWidth = 320;
    public int magnetHeight = 50;

    public MultiBanner(Context context) {
        super(context);
        this.context = context;
        initViews();
        Log.i("Attr", "MultiBanner 1");
    }

    public MultiBanner(Context context, List banners) {
        super(context);
        this.context = context;
        // The list is assigned before initViews because initViews passes this.banners to the
        // AdFrameManager. With the order swapped, the default list would be used.
        this.banners = banners;
        initViews();
        Log.i("Attr", "MultiBanner 1");
    }

    /**
     * Walks only the attributes present in the set, as getIndexCount and getIndex report them, so
     * attributes absent from the XML keep the field initializers, such as 320 and 50. The
     * TypedArray must not be used after recycle.
     */
    private void setAttribute(AttributeSet attrs) {
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.my_ad_attr);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.my_ad_attr_show_close_button)
                showCloseButton = a.getBoolean(attr, true);
            else if (attr == R.styleable.my_ad_attr_tapsell_banner_type_id)
                tapsellBannerType = a.getInt(attr, 1);
            else if (attr == R.styleable.my_ad_attr_magnet_width)
                magnetWidth = a.getInt(attr, -1);
            else if (attr == R.styleable.my_ad_attr_magnet_height)
                magnetHeight = a.getInt(attr, -1);
        }

        Log.i("Attr", n + " " + magnetWidth + " " + magnetHeight);
        a.recycle();
    }

    public void initViews() {
        try {

            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root ignores the layout_ parameters on the layout's root view.
            // The inflated view is then added as a child of this LinearLayout.
            View view = this.inflater.inflate(R.layout.multi_banner, null);
            this.addView(view);

            FrameLayout adMagnetLayout = view.findViewById(R.id.ads_magnet);
            // Each ad frame is hidden before it goes to the manager, so none takes space at this
            // point.
            adMagnetLayout.setVisibility(GONE);
            FrameLayout adTapsellLayout = view.findViewById(R.id.ads_tapsell);
            adTapsellLayout.setVisibility(GONE);

            FrameLayout adAdiveryLayout = view.findViewById(R.id.ads_adivery);
            adAdiveryLayout.setVisibility(GONE);
            FrameLayout adAdiveryNativeLayout = view.findViewById(R.id.ads_adivery_native);
            adAdiveryNativeLayout.setVisibility(GONE);
            FrameLayout adAdmobLayout = view.findViewById(R.id.ads_admob);
            adAdmobLayout.setVisibility(GONE);
            FrameLayout adRayanLayout = view.findViewById(R.id.ads_rayan);
            adRayanLayout.setVisibility(GONE);

            Button close = view.findViewById(R.id.adsClose);
            AdFrameManager adFrameManager =
                    new AdFrameManager("MultiBanner", this.banners, close);
            // The chained calls register the six frames in this fixed order, then apply the
            // close-button flag, and only then start loading with the context.
            adFrameManager
                    .addFrameLayout(adMagnetLayout)
                    .addFrameLayout(adTapsellLayout)
                    .addFrameLayout(adAdiveryLayout)
                    .addFrameLayout(adAdiveryNativeLayout)
                    .addFrameLayout(adAdmobLayout)
                    .addFrameLayout(adRayanLayout)
                    .setEnabled(this.showCloseButton)
                    .loadLargeBanners(this.context);
        } catch (Throwable e) {
            // Because Throwable is caught, a missing view id, which gives a null frame, or an
            // error in the manager is only logged. The view may then be left partly set up.
            Log.e("MyError", "MultiBanner init " + e.getMessage());
            e.printStackTrace();
        }
    }
}
