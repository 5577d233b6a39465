/*
 * Entry screen that preloads an interstitial ad and offers three buttons: play a round, open the
 * hwtply activity, or view an external store page. A tap on play shows the interstitial if it has
 * finished loading, and otherwise starts Game_activity directly. The back key sends the whole task
 * to the background instead of closing this screen.
 */
package com.seltenex.bex57;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends AppCompatActivity {
    Button btnply, btnhw, btnmore;
    Animation butonanim;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd and only forwards onAdLoaded to the base class, so
        // the loading state is read later through isLoaded().
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        btnply = findViewById(R.id.btnly);
        btnhw = findViewById(R.id.btnhwply);
        btnmore = findViewById(R.id.btnmore);
        // Built once and captured by the click listeners, which is why they are final.
        final Intent play = new Intent(this, Game_activity.class);
        final Intent hwtpl = new Intent(this, hwtply.class);
        playButtonAnimation();

        btnhw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(hwtpl);
            }
        });

        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri link = Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp");
                Intent tara = new Intent(Intent.ACTION_VIEW, link);
                startActivity(tara);
            }
        });

        btnply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoaded() stays false until the request completes, so taps made before then go
                // straight to the game.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else startActivity(play);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Backgrounds the task instead of finishing this activity, so reopening the app
            // returns to this screen.
            moveTaskToBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    void playButtonAnimation(){
        // A single Animation instance is started on all three buttons, so they animate in step.
        butonanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animfive);
        btnmore.startAnimation(butonanim);
        btnhw.startAnimation(butonanim);
        btnply.startAnimation(butonanim);
    }


}
