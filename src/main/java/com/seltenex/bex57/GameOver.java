/*
 * Shows the result of a finished round. It reads the score from the launching intent's "score"
 * extra, saves it as the new best in the "skorlar" preferences when it beats the stored value, and
 * displays both numbers. Its buttons start a new round, go to the home screen, or open an external
 * page through an ACTION_VIEW intent, and the back key also goes home. The two navigation intents
 * are built once in onCreate and reused by every tap.
 */
package com.seltenex.bex57;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

public class GameOver extends AppCompatActivity {
    Button btnretry, btnhome, btnface;
    Intent rt, home;
    TextView scr, mxscrtxt;
    int maxscr;
    Animation facebookButtonAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        rt = new Intent(this, Game_activity.class);
        home = new Intent(this, Home.class);
        btnface = findViewById(R.id.btnfb);
        btnhome = findViewById(R.id.btnhm);
        btnretry = findViewById(R.id.btnretry);
        // Must come after btnface is assigned, because the animation is started on that view.
        playFacebookButtonAnimation();

        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(rt);
            }
        });

        btnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(home);
            }
        });

        btnface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri link = Uri.parse("https://www.facebook.com/examplepage?ref=hl");
                Intent tara = new Intent(Intent.ACTION_VIEW, link);
                startActivity(tara);
            }
        });


        scr = findViewById(R.id.scrtxt);
        mxscrtxt = findViewById(R.id.maxtxt);
        SharedPreferences sh = getSharedPreferences("skorlar", MODE_PRIVATE);
        SharedPreferences.Editor ed = sh.edit();
        maxscr = sh.getInt("maxscr", 0);
        // getExtras() is dereferenced directly, so this screen expects to be launched with an
        // extras bundle; a bundle without the "score" key reads as 0.
        int ascr = getIntent().getExtras().getInt("score");
        scr.setText("Score : " + ascr);
        // Only a strictly higher score is written, so a tie leaves the stored value alone.
        // commit() writes synchronously, so the re-read below already sees the new value: for
        // example, stored 12 and score 15 shows "Max Score : 15".
        if (ascr > maxscr) {
            ed.putInt("maxscr", ascr);
            ed.commit();
        }
        maxscr = sh.getInt("maxscr", 0);
        mxscrtxt.setText("Max Score : " + maxscr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() takes this screen off the stack before home is opened, so it is not left
            // underneath the home screen.
            finish();
            startActivity(home);
        }

        return super.onKeyDown(keyCode, event);
    }

    void playFacebookButtonAnimation() {
        facebookButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animsix);
        btnface.startAnimation(facebookButtonAnim);

    }

}
