/*
 * Full-screen hint overlay with two text views in the app's normal font. A tap anywhere on the
 * root layout turns the hint off for good and closes the screen.
 */
package com.ralviza.milemex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviza.milemex.R;
import com.ralviza.milemex.data.HintHelper;
import com.ralviza.milemex.utils.FontManager;

public class ActivityHint extends Activity {

    RelativeLayout rl_main;
    TextView txt_info1,txt_info2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);

        rl_main =(RelativeLayout) findViewById(R.id.rl_main);
        txt_info1 =(TextView) findViewById(R.id.txt_info1);
        txt_info2 =(TextView) findViewById(R.id.txt_info2);

        txt_info1.setTypeface(FontManager.getNormal(getApplicationContext()));
        txt_info2.setTypeface(FontManager.getNormal(getApplicationContext()));

        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the hint before finish stores the flag, so HintHelper.isHint returns
                // false from then on.
                HintHelper.disableHint(getApplicationContext());
                finish();
            }
        });
    }
}
