/*
 * On the start button, copies the user's choices from the Led_scroller form into Pantalla's static
 * fields, which the scrolling view reads, then launches the given intent for a result. Along the
 * way it trims the text, counts down toward an interstitial ad load and saves preferences, so all
 * settings are in place before the new activity starts.
 */
package cps.mmxi.scroller2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class StartClickListener implements View.OnClickListener {
	final Led_scroller scroller;
	final Intent intent;

	StartClickListener(Led_scroller scroller, Intent intent) {
		this.scroller = scroller;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// Resetting the offset makes each start begin from the same position.
		Pantalla.scrollOffset = 0;
		String userInput = scroller.textInput.getText().toString();
		// Text over 100 characters is cut to its first 100, and the toast shows the user the kept
		// part.
		if (userInput.length() > 100) {
			userInput = userInput.substring(0, 100);
			Toast.makeText(scroller.getApplicationContext(),
					scroller.getString(R.string.textCut) + userInput, Toast.LENGTH_SHORT).show();
		}

		Pantalla.displayText = userInput;

		// Size stays at index 0 when none of the other three size radios is checked.
		Pantalla.sizeIndex = 0;
		if (scroller.radio20.isChecked()) {
			Pantalla.sizeIndex = 1;
		} else if (scroller.radio32.isChecked()) {
			Pantalla.sizeIndex = 2;
		} else if (scroller.radio10.isChecked()) {
			Pantalla.sizeIndex = 3;
		}

		if (scroller.radioRight.isChecked()) {
			Pantalla.scrollDirection = 0;
		} else {
			Pantalla.scrollDirection = 1;
		}

		// Slow moves every second draw, normal every draw, and any other choice two pixels per
		// draw.
		if (scroller.radioSlow.isChecked()) {
			Pantalla.scrollStep = 1;
		} else if (scroller.radioNormal.isChecked()) {
			Pantalla.scrollStep = 2;
		} else {
			Pantalla.scrollStep = 3;
		}

		if (scroller.radioPredefined.isChecked()) {
			if (scroller.radioBlue.isChecked()) {
				Pantalla.textColor = 0xFF0000FF;
				Pantalla.backgroundColor = 0xFF000040;
			} else if (scroller.radioGreen.isChecked()) {
				Pantalla.textColor = 0xFF00FF00;
				Pantalla.backgroundColor = 0xFF004000;
			} else if (scroller.radioRed.isChecked()) {
				Pantalla.textColor = 0xFFFF0000;
				Pantalla.backgroundColor = 0xFF400000;
			} else if (scroller.radioYellow.isChecked()) {
				Pantalla.textColor = 0xFFFFFF00;
				Pantalla.backgroundColor = 0xFF404000;
			} else {
				Pantalla.textColor = 0xFFFF00FF;
				Pantalla.backgroundColor = 0xFF400040;
			}
		} else {
			// Same channel packing as the color preview, so the display uses the colors the labels
			// showed.
			Pantalla.textColor = 0xFF000000
					+ scroller.seekBarROn.getProgress() * 0x10000
					+ scroller.seekBarGOn.getProgress() * 0x100
					+ scroller.seekBarBOn.getProgress();
			Pantalla.backgroundColor = 0xFF000000
					+ scroller.seekBarROff.getProgress() * 0x10000
					+ scroller.seekBarGOff.getProgress() * 0x100
					+ scroller.seekBarBOff.getProgress();
		}

		// The counter is decremented on each press and not reset here, so once it reaches zero
		// every later press requests an ad.
		scroller.interstitialCounter--;
		if (scroller.interstitialCounter <= 0) {
			// Request a new fullscreen ad once the counter runs out.
			scroller.interstitialAd.loadAd(scroller.adRequest);
		}

		// Settings are saved before the new activity is launched.
		scroller.savePreferences();
		scroller.startActivityForResult(intent, 0);
	}
}
