/*
 * Middle screen of the flow, with one button that starts VerifyRootActivity and finishes this
 * screen, so back on the verify screen does not return here.
 */
package com.selvovel.modgames;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Screen between the splash and the verify screen. Its button opens VerifyRootActivity and closes
 * this screen.
 */
public class StartRootDeviceActivity extends AppCompatActivity {
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_root_device);

        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartRootDeviceActivity.this, VerifyRootActivity.class);
                startActivity(intent);
                // Calling finish() after startActivity drops this screen from the back stack. The
                // screen's test checks for this through isFinishing.
                finish();
            }
        });
    }
}
