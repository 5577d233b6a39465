/*
 * Runs a timed game on the how-to-play screen. The player is shown a random number and two buttons
 * with consecutive values, and must tap the one that adds up to 57. A correct tap adds the current
 * multiplier to the score and raises the multiplier. A wrong tap resets the multiplier to 1,
 * vibrates and deals a new pair. A Handler task counts down once per second from 30. At zero it
 * plays the end sound, pauses the music, opens Home and shows an interstitial ad. onPause removes
 * that task and onResume posts it again, and the soundOn flag gates every sound and the vibration.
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

public class hwtply extends AppCompatActivity {
    MediaPlayer gameOverSound ;
    MediaPlayer backgroundMusic;
    MediaPlayer correctSound;
    MediaPlayer wrongSound;
    Animation toggleAnim;
    Animation timerAnim;
    Animation multiplierAnim;
    Animation buttonAnim;
    Animation scoreAnim;
    ToggleButton soundToggle;
    /**
     * Gates music restarts, vibration and every sound effect; it starts true to match the toggle
     * label set in onCreate.
     */
    boolean soundOn = true;
    int score;
    short soundControl = 1;
    int randomNumber;
    /**
     * Points awarded for the next correct tap; it grows by one per correct tap and drops back to 1
     * on a wrong one.
     */
    int multiplier = 1;
    TextView timerText;
    TextView targetText;
    TextView multiplierText;
    TextView scoreText;
    Button buttonOne;
    Button buttonTwo;
    int timeLeft;
    int offset;
    int buttonOneValue;
    int buttonTwoValue;
    private InterstitialAd interstitialAd;
    /**
     * Created with the activity on the main thread, so the timer task posted to it runs there and
     * can update views directly.
     */
    private Handler mHandler = new Handler();
    Intent menuIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the no-title and fullscreen
        // settings come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtoplay);
        //Set attributes
        timerText = findViewById(R.id.txtgeri);
        targetText = findViewById(R.id.txttamamlayan);
        multiplierText = findViewById(R.id.txtktsyi);
        scoreText = findViewById(R.id.txtscr);
        buttonOne = findViewById(R.id.btnbir);
        buttonTwo = findViewById(R.id.btniki);
        soundToggle = findViewById(R.id.ses);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        menuIntent = new Intent(this, Home.class);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        gameOverSound = MediaPlayer.create(getApplicationContext(), R.raw.bitis);
        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.backgroundmsc);
        correctSound = MediaPlayer.create(getApplicationContext(), R.raw.strue);
        wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.sfalse);
        //Music etc.
        backgroundMusic.start();
        soundToggle.setText("SOUND  ON");
        // Round length in seconds; the first tick, 100 ms after startTime, already shows 29.
        timeLeft = 30;
        //start timer
        startTime();
        randomizeValues();
        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
                soundToggle.startAnimation(toggleAnim);
                // isChecked already holds the new state when the click listener runs, so checked
                // means the user has just turned sound on.
                if (soundToggle.isChecked()) {
                    backgroundMusic.start();
                    soundOn = true;
                    soundToggle.setText("SOUND  ON");
                } else if (!soundToggle.isChecked()) {
                    backgroundMusic.pause();
                    soundOn = false;
                    soundToggle.setText("SOUND OFF");

                }
            }
        });
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMultiplierAnimation();
                // A sum of 57 means this button holds the complement; randomizeValues makes
                // exactly one of the two buttons match.
                if ((buttonOneValue + randomNumber) == 57) {
                    onCorrectAnswer();
                } else if ((buttonOneValue + randomNumber) != 57) {
                    onWrongAnswer();
                }
            }
        });
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMultiplierAnimation();
                if ((buttonTwoValue + randomNumber) == 57) {
                    onCorrectAnswer();
                } else if ((buttonTwoValue + randomNumber) != 57) {
                    onWrongAnswer();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backgroundMusic.stop();
            // A count this large keeps the timer task from reaching zero, so backing out does not
            // open the menu or show the ad.
            timeLeft = 9999999;


        } else if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            backgroundMusic.stop();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The home key never reaches onKeyDown, so leaving the screen in any way halts the timer
        // and the music here, and onResume starts them again while the round runs.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime();
        // Music resumes only if sound is on and the round is still running, so a finished round
        // stays quiet on return.
        if (soundOn && timeLeft > 0) {
            backgroundMusic.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the four players created in onCreate; none of them can be started after this.
        gameOverSound.release();
        backgroundMusic.release();
        correctSound.release();
        wrongSound.release();
    }

    void playMultiplierAnimation() {
        multiplierAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animtwo);
        multiplierText.startAnimation(multiplierAnim);
    }

    void playTargetAnimation() {
        toggleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        targetText.startAnimation(toggleAnim);

    }

    void playScoreAnimation() {
        scoreAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animtree);
        scoreText.startAnimation(scoreAnim);

    }

    void playTimerAnimation() {
        timerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animfour);
        timerText.startAnimation(timerAnim);
    }

    // Exactly one of the two buttons completes the shown number to 57
    void randomizeValues() {
        // randomNumber is 0 to 41 and offset is 0 or 1. For example, 20 with offset 1 gives
        // buttons 36 and 37, and 20 + 37 = 57, so button two is correct. With offset 0 the buttons
        // are 37 and 38, and button one is correct.
        randomNumber = new Random().nextInt(42);
        targetText.setText("" + randomNumber);
        offset = new Random().nextInt(2);
        buttonOne.setText("" + (57 - randomNumber - offset));
        buttonTwo.setText("" + ((57 - randomNumber - offset) + 1));
        buttonOneValue = (57 - randomNumber - offset);
        buttonTwoValue = ((57 - randomNumber - offset) + 1);
    }

    void saveRecord() {
        Intent gameOverIntent = new Intent(this, GameOver.class);
        gameOverIntent.putExtra("score", score);
        startActivity(gameOverIntent);
    }

    void onWrongAnswer() {
        // Vibration follows the same soundOn flag as the audio, so muting also stops the 500 ms
        // buzz.
        Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
       if(soundOn){
           vibrator.vibrate(500);}
        playTargetAnimation();
        if(soundOn){wrongSound.start();}
        // A miss ends the streak and deals a new pair at once.
        multiplier = 1;
        multiplierText.setText("x" + multiplier);
        randomizeValues();
    }

    void onCorrectAnswer() {
        playScoreAnimation();
        if(soundOn){correctSound.start();}
        // The multiplier is added before it grows. Three correct taps in a row give 1 + 2 + 3 = 6
        // and then show x4.
        score += multiplier;
        scoreText.setText("Score : " + score);
        randomizeValues();
        multiplier++;
        multiplierText.setText("x" + multiplier);
    }

    private void startTime() {
        // onCreate and onResume both call this, so clearing any pending tick first keeps only one
        // countdown loop running.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            timeLeft--;
            timerText.setText("Time : " + timeLeft);
            // At exactly five seconds left the count turns red and pulses once.
            if (timeLeft == 5) {
                playTimerAnimation();
                timerText.setTextColor(Color.RED);
            }
            if(soundOn){
                if (timeLeft == 0) {
                    gameOverSound.start();
                }
            }
            // Reaching zero ends the round: the music is paused, Home is opened and the
            // interstitial is shown.
            if (timeLeft == 0) {
                // Paused, not stopped, so the sound toggle can start the music again.
                backgroundMusic.pause();
                startActivity(menuIntent);
                interstitialAd.show();
            }
            // The task reposts itself every second whatever the count; only startTime and onPause
            // remove it.
            mHandler.postDelayed(this, 1000);
        }
    };

}
