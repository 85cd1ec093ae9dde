/*
 * Activity that shows the page named by the "url" extra in a WebView inside a black box centered
 * on screen. It lets the page's video go full screen by moving the player view to the root layout,
 * sizing it to the screen with width and height swapped, and rotating it 90 degrees. onCreate must
 * set the screen sizes and rootLayout before showUrl runs, since showUrl reads all three. The
 * WebView is hidden whenever an HTTP or SSL error is reported, and shown again when a load
 * finishes without one.
 */
package com.telrovio.mylibrary.vw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;

import com.telrovio.mylibrary.R;

import norleLix.ScaleUtils;
import norleLix.ScreenUtils;

public class ap extends Activity {
    private ScrollView scrollView;
    public int screenHeight;
    public int screenWidth;
    private AbsoluteLayout rootLayout;

    public void showUrl(String url) {
        final AbsoluteLayout itemView = new AbsoluteLayout(this);
        // The box width scales from the screen height, and the height keeps a 175:130 ratio; for
        // example w = 350 gives h = 350 * 130 / 175 = 260.
        int w = (int) (ScaleUtils.scaleDimension(screenHeight, 389));
        int h = (w * 130) / 175;

        // Centers the box: on a 1080-wide screen with w = 350, x = 540 - 175 = 365.
        itemView.setX(screenWidth / 2 - w / 2);
        itemView.setY(screenHeight / 2 - h / 2);
        rootLayout.addView(itemView);

        AbsoluteLayout videoLayout = new AbsoluteLayout(this);
        videoLayout.setBackgroundColor(Color.BLACK);
        itemView.addView(videoLayout);
        videoLayout.getLayoutParams().width = w;
        videoLayout.getLayoutParams().height = h;
        videoLayout.setY(0);

        final WebView videoBackground = new WebView(this);
        videoBackground.setBackgroundColor(Color.BLACK);
        videoBackground.setFocusable(false);
        videoBackground.setVisibility(View.VISIBLE);
        videoLayout.addView(videoBackground);

        videoBackground.getLayoutParams().width = w;
        videoBackground.getLayoutParams().height = h;
        videoBackground.setX(0);
        videoBackground.setY(0);
        videoBackground.getSettings().setJavaScriptEnabled(true);
        videoBackground.setHorizontalScrollBarEnabled(false);
        videoBackground.setVerticalScrollBarEnabled(false);
        videoBackground.setHorizontalScrollBarEnabled(false);
        videoBackground.getSettings().setDomStorageEnabled(true);
        videoBackground.setWebViewClient(new WebViewClient() {
            // Reset at every page start and set by showError, so a finished page stays visible
            // only if no error came in since its load began.
            boolean hadError = false;

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("onPageFinished : " + hadError);
                if (hadError == false)
                    videoBackground.setVisibility(View.VISIBLE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hadError = false;
                System.out.println("onPageStarted");
            }

            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                showError();
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                showError();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return true;
            }

            public void showError() {
                hadError = true;
                System.out.println("onReceivedError");
                videoBackground.setVisibility(View.INVISIBLE);
                System.out.println("onReceivedError : ");
            }
        });
        videoBackground.setWebChromeClient(new WebChromeClient() {
            View customView;
            float scrollVal;

            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Saved so onHideCustomView can scroll back to where the user was.
                scrollVal = scrollView.getScrollY();
                customView = view;
                itemView.removeView(view);
                rootLayout.addView(customView);
                // the full-screen view is sized for landscape and rotated below
                customView.getLayoutParams().width = screenHeight;
                customView.getLayoutParams().height = screenWidth;
                // On a 1080 x 1920 screen the view is 1920 wide and 1080 tall, placed at x = 540 -
                // 960 = -420 and y = 960 - 540 = 420. Its center then matches the screen center,
                // so after the 90 degree turn about that center it covers the screen.
                customView.setX(screenWidth / 2 - screenHeight / 2);
                customView.setY(screenHeight / 2 - screenWidth / 2);
                // The rotation is posted to run after the current message, once the new size and
                // position have been applied.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        customView.setRotation(90f);
                    }
                });
            }

            public void onHideCustomView() {
                super.onHideCustomView();
                rootLayout.removeView(customView);
                // Cleared so that a later onShowCustomView starts from a fresh view.
                customView = null;
                scrollView.smoothScrollTo(scrollView.getScrollX(), (int) scrollVal);
            }
        });
        videoBackground.loadUrl(url);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_ap);
        screenWidth = ScreenUtils.getWidth(this);
        screenHeight = ScreenUtils.getHeight(this);
        scrollView = new ScrollView(this);
        rootLayout = findViewById(R.id.view_root);
        Bundle b = getIntent().getExtras();
        // With no extras nothing is loaded, and the screen shows only the layout.
        if (b != null)
            showUrl(b.getString("url"));
    }
}
