/*
 * Shows an offline screen for the response passed in the intent extra and records that its message
 * was shown. Its buttons open the store page or the what's-new screen, and minimise simply
 * finishes the activity.
 */
package com.telmera.mavi.ui.mavi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telmera.mavi.network.MaviResponse;
import com.telmera.mavi.util.NavigationHelper;

import telmera.com.mavi.R;

public class OfflineActivity extends Activity {
 private MaviResponse maviResponse;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  if (getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA") != null) {
   maviResponse = getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA");
   if (maviResponse != null) {
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    MaviController.setMessageShown(maviResponse, getApplicationContext());
    setContentView(R.layout.mavi_offline);
   } else {
    finish();
   }
  }
 }

 public void goToGooglePlay(View view) {
  NavigationHelper.goToGooglePlay(view.getContext(), maviResponse);
 }

 public void showWhatsNew(View view) {
  MaviController.showWhatsNewActivity(getApplicationContext(), maviResponse);
 }

 public void minimiseButtonClick(View view) {
  this.finish();
 }
}
