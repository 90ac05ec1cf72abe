package com.landatia.lifeshadermod;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: each screen says how it asks for storage and reports network and
 * other errors.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void showPermissionDialog(Context context);

    protected abstract boolean isPermissionGranted();

    protected abstract void showInetRequirementMessage(Context context);

    protected abstract void showErrorDialog(Context context);
}
