/*
 * Shows a near-end-of-life notice for the response passed in the intent extra and records that its
 * message was shown. Its buttons close the screen, open the store page or open the what's-new
 * screen, all using the stored response.
 */
package com.telmera.mavi.ui.mavi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telmera.mavi.network.MaviResponse;
import com.telmera.mavi.util.NavigationHelper;

import telmera.com.mavi.R;

public class NearEolActivity extends Activity {
    private MaviResponse maviResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA") != null) {
            maviResponse = getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA");
            if (maviResponse != null) {
                // Must run before setContentView, which Android requires for window features.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Recorded through MaviController as soon as a response arrives, before the layout
                // is set.
                MaviController.setMessageShown(maviResponse, getApplicationContext());
                setContentView(R.layout.mavi_near_eol);
            } else {
                finish();
            }
        }
    }

    public void closeButtonClick(View view) {
        this.finish();
    }

    public void goToGooglePlay(View view) {
        NavigationHelper.goToGooglePlay(view.getContext(), maviResponse);
    }

    public void showWhatsNew(View view) {
        MaviController.showWhatsNewActivity(getApplicationContext(), maviResponse);
    }
}
