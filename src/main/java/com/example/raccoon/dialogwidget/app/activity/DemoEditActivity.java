/*
 * Shows the demo edit layout and closes itself when the view with id close_btn is tapped.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;

public class DemoEditActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demo_edit);

        TextView btn = findViewById(R.id.close_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this activity; no result is set for the caller.
                finish();
            }
        });
    }
}
