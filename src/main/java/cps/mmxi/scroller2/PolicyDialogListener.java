/*
 * Dialog button handler that clears the shared cookieDialogShown flag and opens the privacy policy
 * page through an ACTION_VIEW intent, so the system picks the app that handles the URL.
 */
package cps.mmxi.scroller2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PolicyDialogListener implements DialogInterface.OnClickListener {
	final Led_scroller scroller;

	PolicyDialogListener(Led_scroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		scroller.cookieDialogShown = false;
		// Open the privacy policy in the browser
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.policy.example/apps/policy"));
		this.scroller.startActivity(browserIntent);
	}
}
