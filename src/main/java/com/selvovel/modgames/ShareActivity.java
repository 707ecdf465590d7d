/*
 * Shows one button that opens the system share chooser with a plain-text message holding this
 * app's store address. The app is located by the running package name, and the screen keeps no
 * state beyond the button reference.
 */
package com.selvovel.modgames;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Last screen. Its button opens the system share chooser with a plain-text link to this app.
 */
public class ShareActivity extends AppCompatActivity {
    Button btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Because the id comes from getPackageName(), the link follows whatever
                // application id the app was built with.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }
}
