/*
 * Activity that only inflates the total entry layout and has no behavior of its own.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brataro.rahul.kypdataentry.R;

public class TotalEntry extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_entry);
    }
}
