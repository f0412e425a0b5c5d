/*
 * Opens the app's launcher activity with the incoming intent's flags, then, when brought to front,
 * tells LinkedME to handle the link immediately and finishes.
 */
package com.jx.mmvoice.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.microquation.linkedme.android.LinkedME;

public class UriSchemeProcessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Copying the flags passes FLAG_ACTIVITY_BROUGHT_TO_FRONT and the other flags on to the
        // launched activity.
        mainIntent.setFlags(getIntent().getFlags());
        startActivity(mainIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LinkedME.getInstance().setImmediate(true);
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keeps getIntent current, so onResume checks the new intent's flags.
        setIntent(intent);
    }
}
