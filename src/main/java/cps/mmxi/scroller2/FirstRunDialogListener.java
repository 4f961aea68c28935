/*
 * Dialog button handler for the first-run notice: it clears the dialog flag, records in the given
 * preferences that the first run is over, then starts loading the banner ad.
 */
package cps.mmxi.scroller2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class FirstRunDialogListener implements DialogInterface.OnClickListener {
	final Led_scroller scroller;
	final SharedPreferences preferences;

	FirstRunDialogListener(Led_scroller scroller, SharedPreferences preferences) {
		this.scroller = scroller;
		this.preferences = preferences;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		this.scroller.cookieDialogShown = false;
		// commit writes synchronously, so the flag is stored before the ad request begins.
		preferences.edit().putBoolean("isFirstRun", false).commit();
		// First run so turn on ads
		this.scroller.bannerAd.loadAd(this.scroller.adRequest);
	}
}
