/*
 * Dialog button handler that clears the shared cookieDialogShown flag and then finishes the
 * Led_scroller activity.
 */
package cps.mmxi.scroller2;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final Led_scroller scroller;

	ExitDialogListener(Led_scroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		scroller.cookieDialogShown = false;
		scroller.finish();
	}
}
