/*
 * Shows a help screen: it loads the instruction layout and installs its toolbar as the action bar,
 * with a fixed white title.
 */
package com.landatia.lifeshadermod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class HowtoUse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        Toolbar toolbar = findViewById(R.id.toolbarHelp);

        // The toolbar must be installed first so that the following getSupportActionBar call
        // returns it and can set its title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("How To Use");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }
}
