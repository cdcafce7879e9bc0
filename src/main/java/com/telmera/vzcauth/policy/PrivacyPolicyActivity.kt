package com.telmera.vzcauth.policy

import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import com.telmera.vzcauth.R

class PrivacyPolicyActivity: WebViewActivity() {

	private var selectedPolicy = R.id.privacyPolicyInternational


	/**
	 * Returning true makes the menu shown.
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Inflate the menu; this adds items to the action bar if it is present.
		menuInflater.inflate(R.menu.privacy_policy_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Handle item selection
		when (item.itemId) {
			R.id.privacyPolicyInternational -> {
				selectPrivacyPolicy(R.id.privacyPolicyInternational)
				return true
			}
			R.id.privacyPolicyUsa -> {
				selectPrivacyPolicy(R.id.privacyPolicyUsa)
				return true
			}
			else -> return super.onOptionsItemSelected(item)
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// Deferred with a Handler so the menu views exist before the current option is
		// highlighted and loaded; this reruns on every menu prepare, keeping the last selection.
		Handler().post { selectPrivacyPolicy(selectedPolicy) }
		return super.onPrepareOptionsMenu(menu)
	}

	/**
	 * Clears both options back to grey, then highlights only the chosen one and loads its URL; an
	 * unknown id leaves both grey and the page unchanged.
	 */
	private fun selectPrivacyPolicy(resourceId: Int) {
		selectedPolicy = resourceId
		// The options may be absent when the action bar has not laid them out, hence the safe
		// calls.
		val internationalOption = findViewById<TextView>(R.id.privacyPolicyInternational)
		internationalOption?.setTextColor(resources.getColor(R.color.cool_gray_6))
		internationalOption?.background = null
		val usaOption = findViewById<TextView>(R.id.privacyPolicyUsa)
		usaOption?.setTextColor(resources.getColor(R.color.cool_gray_6))
		usaOption?.background = null

		val webView = findViewById<WebView>(R.id.webView)
		when (resourceId) {
			R.id.privacyPolicyInternational -> {
				internationalOption?.background = resources.getDrawable(R.drawable.select_menu_item)
				internationalOption?.setTextColor(resources.getColor(R.color.colorAccentAuth))
				webView.loadUrl(resources.getString(R.string.privacy_policy_international_url))
			}
			R.id.privacyPolicyUsa -> {
				usaOption?.background = resources.getDrawable(R.drawable.select_menu_item)
				usaOption?.setTextColor(resources.getColor(R.color.colorAccentAuth))
				webView.loadUrl(resources.getString(R.string.privacy_policy_usa_url))
			}
		}
	}
}
