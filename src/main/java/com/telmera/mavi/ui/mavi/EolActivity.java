/*
 * Shows an end-of-life screen for the response passed in the intent extra. Its buttons open the
 * store page or the what's-new screen, or close it. Unlike the other screens, it does not record
 * the message as shown.
 */
package com.telmera.mavi.ui.mavi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telmera.mavi.network.MaviResponse;
import com.telmera.mavi.util.NavigationHelper;

import telmera.com.mavi.R;

public class EolActivity extends Activity {
 private MaviResponse maviResponse;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  if (getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA") != null) {
   maviResponse = getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA");
   if (maviResponse != null) {
    // requestWindowFeature must come before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.mavi_eol);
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
