/*
 * Runs one timed round of a sum game. A random number is shown, two buttons offer consecutive
 * candidates, and the player taps the one that adds up to 57 with it. A Handler-posted runnable
 * counts down once a second; at zero it hands the score to GameOver and shows the interstitial
 * loaded in onCreate. A correct tap adds the current multiplier to the score and then raises it, a
 * wrong tap resets it to 1, and every tap draws a new pair. The ses flag from the sound toggle
 * gates the music, the effects and the vibration.
 */
package com.seltenex.bex57;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Game_activity extends AppCompatActivity {
    TextView txtgeri, txttamamlayan, txtkatsayi, txtscr;
    Button btnbir, btniki;
    MediaPlayer mpplayer, fl, tr, bitti;
    ToggleButton tg;
    boolean ses = true;
    short sescontrol = 1;
    Animation multiplierAnim, donduranim, butonanim, zamananim, scoreanim;
    /**
     * katsayi is the multiplier added per correct answer and starts at 1, and iscr is the running
     * score. degerbtnbir and degerbtniki mirror the two button labels, so clicks compare numbers
     * rather than text.
     */
    int degerbtnbir, degerbtniki, gerisayim, randomAddend, randomOffset, iscr, katsayi = 1;
    private InterstitialAd interstitialAd;

    private Handler mHandler = new Handler();
    /**
     * Ticks once a second and always reposts itself. At 5 the label turns red. At 0 the music
     * pauses, GameOver starts with the score, and the interstitial is shown.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            gerisayim--;
            txtgeri.setText("Time : " + gerisayim);
            if (gerisayim == 5) {
                playTimerAnimation();
                txtgeri.setTextColor(Color.RED);
            }
            if (ses) {
                if (gerisayim == 0) bitti.start();
            }
            if (gerisayim == 0) {
                // Paused, not stopped, so the sound toggle can start the music again.
                mpplayer.pause();
                Kayit();
                interstitialAd.show();
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_activity);
        txtgeri = findViewById(R.id.txtgeri);
        txttamamlayan = findViewById(R.id.txttamamlayan);
        txtkatsayi = findViewById(R.id.txtktsyi);
        txtscr = findViewById(R.id.txtscr);
        btnbir = findViewById(R.id.btnbir);
        btniki = findViewById(R.id.btniki);
        tg = findViewById(R.id.ses);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });


        bitti = MediaPlayer.create(getApplicationContext(), R.raw.bitis);
        mpplayer = MediaPlayer.create(getApplicationContext(), R.raw.backgroundmsc);
        tr = MediaPlayer.create(getApplicationContext(), R.raw.strue);
        fl = MediaPlayer.create(getApplicationContext(), R.raw.sfalse);
        mpplayer.start();
        tg.setText("SOUND  ON");
        // Starts at 46 because each tick decrements before it displays, so the clock first shows
        // 45 about 100 ms into the round.
        gerisayim = 46;
        // onResume runs after onCreate and calls startTime again. startTime removes any pending
        // tick first, so only one runnable stays queued.
        startTime();
        RandomBelirle();

        tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                donduranim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
                tg.startAnimation(donduranim);
                if (tg.isChecked()) {
                    mpplayer.start();
                    ses = true;
                    tg.setText("SOUND  ON");
                } else if (!tg.isChecked()) {
                    mpplayer.pause();
                    ses = false;
                    tg.setText("SOUND OFF");
                }
            }
        });


        btnbir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMultiplierAnimation();
                // For any draw exactly one button passes this check: RandomBelirle puts the
                // matching value on btnbir when the offset is 0 and on btniki when it is 1.
                if (degerbtnbir + randomAddend == 57) {
                    Dogru();
                } else if (degerbtnbir + randomAddend != 57) {
                    Yanlis();
                }

            }
        });


        btniki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMultiplierAnimation();
                if (degerbtniki + randomAddend == 57) {
                    Dogru();
                } else if (degerbtniki + randomAddend != 57) {
                    Yanlis();
                }

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pushes the countdown far from zero so that no later tick takes the end-of-round
            // branch and opens GameOver.
            gerisayim = 9999999;
            mpplayer.stop();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            mpplayer.stop();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The home key never reaches onKeyDown, so leaving the screen in any way halts the clock
        // and the music here, and onResume starts them again while the round runs.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mpplayer.isPlaying()) {
            mpplayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime();
        // The gerisayim check keeps the music silent when returning after the clock has reached
        // zero, and ses keeps it silent when the toggle is off.
        if (ses && gerisayim > 0) {
            mpplayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The players are released here rather than in onPause, because onResume restarts
        // mpplayer.
        mpplayer.release();
        bitti.release();
        tr.release();
        fl.release();
    }

    void playMultiplierAnimation() {
        multiplierAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animtwo);
        txtkatsayi.startAnimation(multiplierAnim);

    }

    void playTargetAnimation() {
        donduranim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        txttamamlayan.startAnimation(donduranim);

    }


    void playScoreAnimation() {
        scoreanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animtree);
        txtscr.startAnimation(scoreanim);

    }

    void playTimerAnimation() {
        zamananim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animfour);
        txtgeri.startAnimation(zamananim);

    }

    /**
     * randomAddend is 0..41 and randomOffset is 0 or 1. The buttons show 57 - randomAddend -
     * randomOffset and one more than that. With addend 20 and offset 1 they show 36 and 37, and 37
     * + 20 = 57, so btniki is right; with offset 0 they show 37 and 38, so btnbir is right. The
     * lowest possible label is 15 (addend 41, offset 1).
     */
    void RandomBelirle() {
        randomAddend = (new Random()).nextInt(42);
        txttamamlayan.setText("" + randomAddend);
        randomOffset = (new Random()).nextInt(2);
        btnbir.setText("" + (57 - randomAddend - randomOffset));
        btniki.setText("" + ((57 - randomAddend - randomOffset) + 1));
        degerbtnbir = 57 - randomAddend - randomOffset;
        degerbtniki = (57 - randomAddend - randomOffset) + 1;
    }

    void Kayit() {
        Intent gmover = new Intent(this, GameOver.class);
        gmover.putExtra("score", iscr);
        startActivity(gmover);
    }

    void Yanlis() {
        Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (ses) {
            vibrator.vibrate(500);
        }
        playTargetAnimation();
        if (ses) {
            fl.start();
        }
        // A miss resets the multiplier to 1 but leaves the score as it is; the vibration and the
        // sound above both depend on ses.
        katsayi = 1;
        txtkatsayi.setText("x" + katsayi);
        RandomBelirle();
    }

    void Dogru() {
        playScoreAnimation();
        if (ses) {
            tr.start();
        }
        // The score grows by the multiplier in force before this tap, and the multiplier only
        // rises afterwards. Three hits in a row starting from x1 add 1, 2 and 3, for a score of 6,
        // and leave the multiplier at x4.
        iscr = iscr + katsayi;
        txtscr.setText("Score : " + iscr);
        RandomBelirle();
        katsayi++;
        txtkatsayi.setText("x" + katsayi);
    }

    private void startTime() {
        // Removing first means repeated calls from onCreate and onResume never queue two ticks,
        // and the 100 ms delay brings the first decrement almost at once.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }
}
