package com.sytetro.autumn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class MainStart extends Activity {

    private ImageView imageAutumn;
    private Handler handler;
    // The pending five-second timer; null once it has run or a tap has opened the preview.
    private Runnable openPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        imageAutumn = findViewById(R.id.imageAutumn);

        // Ads are configured before the tap handler and timer are set up, since both call
        // showAdsInterstitial.
        ApplicationAutumn.getInstance().setConfigAds(MainStart.this);

        imageAutumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(openPreview);
                openPreview = null;
                Intent intent = new Intent(MainStart.this, AutumnPreview.class);
                startActivity(intent);
                // The preview is started first, then the interstitial is shown, the same order as
                // the timed path.
                ApplicationAutumn.getInstance().showAdsInterstitial();
            }
        });

        // Opens the preview automatically after five seconds
        handler = new Handler();
        handler.postDelayed(openPreview = new Runnable() {
            @Override
            public void run() {
                openPreview = null;
                // This runs on the main thread, whose looper this Handler took in onCreate.
                Intent intent = new Intent(MainStart.this, AutumnPreview.class);
                startActivity(intent);

                ApplicationAutumn.getInstance().showAdsInterstitial();
            }
        }, 5000L);
    }

    // Leaving the screen stops the timer; coming back before it ran starts it again.
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(openPreview);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (openPreview != null) {
            handler.postDelayed(openPreview, 5000L);
        }
    }
}
