/*
 * Renders the response's message as HTML with clickable links, and offers a store link and a back
 * button. The response comes from the intent extra, and the text is filled in only when both the
 * response and its message are present.
 */
package com.telmera.mavi.ui.mavi;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telmera.mavi.network.MaviResponse;
import com.telmera.mavi.util.NavigationHelper;

import telmera.com.mavi.R;

public class WhatsNewActivity extends Activity {
    private MaviResponse maviResponse;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before the layout is set, since Android rejects window features
        // requested after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mavi_whats_new);

        if (getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA") != null) {
            maviResponse = getIntent().getParcelableExtra("MAVI_RESPONSE_EXTRA");
            if (maviResponse != null && maviResponse.getMessage() != null) {
                // Strips CDATA wrapper markers so that only the inner markup reaches the HTML
                // parser.
                String text = maviResponse.getMessage().replace("<![CDATA[", "").replace("]]>", "");
                TextView textView = (TextView) findViewById(R.id.whats_new_text);
                // From API 24 the flag-taking fromHtml overload is used; older devices fall back
                // to the deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    textView.setText(Html.fromHtml(text));
                }
                // Without a LinkMovementMethod, links in the parsed HTML would show but not
                // respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public void goToGooglePlay(View view) {
        // Skipped when no response arrived in the intent, since the field then stays null.
        if (maviResponse != null) {
            NavigationHelper.goToGooglePlay(view.getContext(), maviResponse);
        }
    }

    public void backButtonClick(View view) {
        finish();
    }
}
