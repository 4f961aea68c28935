/*
 * Collects the LED display's settings and launches the display activity, which is Pantalla.
 * onCreate binds the views and gathers the radio buttons and seek bars into arrays whose positions
 * become the preference keys "radio"+i and "seekBar"+i, which both the restore loops and
 * savePreferences() use. It then attaches the colour, visibility and start listeners and restores
 * the stored values. Those restored values set off the same listeners, so the previews and panels
 * follow. The banner loads in onCreate and the consent dialog opens in onResume, and both depend
 * on the stored "isFirstRun" flag.
 */
package cps.mmxi.scroller2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The form: text, panel size, direction, speed and colours of the LED display.
 */
public class Led_scroller extends Activity {
	// Starts counted before a fullscreen ad is loaded.
	static final int INTERSTITIAL_STARTS = 3;
	EditText textInput;
	RadioButton radio10, radio20, radio32, radioRight, radioSlow, radioNormal, radioPredefined,
			radioUser, radioBlue, radioGreen, radioRed, radioYellow;
	SeekBar seekBarROn, seekBarGOn, seekBarBOn, seekBarROff, seekBarGOff, seekBarBOff;
	TextView ledOnLabel, ledOffLabel;
	View predefinedLayout, userDefinedLayout;
	AdView bannerAd;
	AdRequest adRequest = new AdRequest.Builder().build();
	InterstitialAd interstitialAd;
	/**
	 * The fullscreen ad is shown in onActivityResult only if it is loaded, and only then does this
	 * count go back to INTERSTITIAL_STARTS, so the count carries over from one return from the
	 * display to the next.
	 */
	int interstitialCounter = INTERSTITIAL_STARTS;
	/**
	 * While this is true, onResume opens no further consent dialog on this instance, and a newly
	 * created form starts with it false.
	 */
	boolean cookieDialogShown;
	/**
	 * This is the activity-private preferences file, so a later instance of this form reads what
	 * an earlier one stored.
	 */
	SharedPreferences preferences;
	// What savePreferences() stores, each by its place here.
	RadioButton[] radios;
	/**
	 * The order is red, green and blue for "on", then red, green and blue for "off", and index i
	 * is stored under "seekBar"+i.
	 */
	SeekBar[] seekBars;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		preferences = getPreferences(MODE_PRIVATE);
		textInput = findViewById(R.id.textInput);
		radio10 = findViewById(R.id.radio10);
		radio20 = findViewById(R.id.radio20);
		radio32 = findViewById(R.id.radio32);
		radioRight = findViewById(R.id.radioRight);
		radioSlow = findViewById(R.id.radioSlow);
		radioNormal = findViewById(R.id.radioNormal);
		radioPredefined = findViewById(R.id.radioPredefined);
		radioUser = findViewById(R.id.radioUser);
		radioBlue = findViewById(R.id.radioBlue);
		radioGreen = findViewById(R.id.radioGreen);
		radioRed = findViewById(R.id.radioRed);
		radioYellow = findViewById(R.id.radioYellow);
		seekBarROn = findViewById(R.id.seekBarROn);
		seekBarGOn = findViewById(R.id.seekBarGOn);
		seekBarBOn = findViewById(R.id.seekBarBOn);
		seekBarROff = findViewById(R.id.seekBarROff);
		seekBarGOff = findViewById(R.id.seekBarGOff);
		seekBarBOff = findViewById(R.id.seekBarBOff);
		ledOnLabel = findViewById(R.id.ledOnLabel);
		ledOffLabel = findViewById(R.id.ledOffLabel);
		predefinedLayout = findViewById(R.id.predefinedLayout);
		userDefinedLayout = findViewById(R.id.userDefinedLayout);
		bannerAd = findViewById(R.id.bannerAd);
		interstitialAd = new InterstitialAd(this);
		// Four of these buttons have no field and are stored only through this array. Inserting or
		// reordering entries shifts the "radio"+i keys, so settings stored earlier would come back
		// on the wrong buttons.
		radios = new RadioButton[] { findViewById(R.id.radio16), radio10, radio20, radio32,
				findViewById(R.id.radioLeft), radioRight, radioSlow, radioNormal,
				findViewById(R.id.radioFast), radioPredefined, radioUser, radioBlue, radioGreen,
				radioRed, radioYellow, findViewById(R.id.radioMagenta) };
		seekBars = new SeekBar[] { seekBarROn, seekBarGOn, seekBarBOn, seekBarROff, seekBarGOff,
				seekBarBOff };

		// A single listener instance serves all six bars.
		ColorSeekListener colorSeekListener = new ColorSeekListener(this);
		for (SeekBar seekBar : seekBars) {
			seekBar.setOnSeekBarChangeListener(colorSeekListener);
		}
		((RadioGroup) findViewById(R.id.modeGroup))
				.setOnCheckedChangeListener(new RadioVisibilityListener(this));
		findViewById(R.id.startButton).setOnClickListener(
				new StartClickListener(this, new Intent(this, Pantalla.class)));

		// Show the stored settings; the listeners above bring the panels and previews along.
		textInput.setText(preferences.getString("text", ""));
		// The default is the button's checked state from the layout, so a first run keeps the
		// layout's choices. When a button is checked, its RadioGroup unchecks the others.
		for (int i = 0; i < radios.length; i++) {
			radios[i].setChecked(preferences.getBoolean("radio" + i, radios[i].isChecked()));
		}
		for (int i = 0; i < seekBars.length; i++) {
			// With nothing stored, every bar starts at 0.
			seekBars[i].setProgress(preferences.getInt("seekBar" + i, 0));
		}
		// Consent was given on an earlier run
		if (!preferences.getBoolean("isFirstRun", true)) {
			bannerAd.loadAd(adRequest);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asked again each time the form comes back, until it is accepted.
		if (preferences.getBoolean("isFirstRun", true) && !cookieDialogShown) {
			// The flag is set before the dialog is built, so a second onResume while it is open
			// adds no dialog.
			cookieDialogShown = true;
			// Because the dialog is not cancelable, back or an outside tap cannot close it, and
			// only the three buttons answer it.
			new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name)
					.setMessage(R.string.consent)
					.setPositiveButton(R.string.accept, new FirstRunDialogListener(this, preferences))
					.setNeutralButton(R.string.policy, new PolicyDialogListener(this))
					.setNegativeButton(R.string.exit, new ExitDialogListener(this)).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Back from the display: show the fullscreen ad that StartClickListener loaded.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialCounter = INTERSTITIAL_STARTS;
		}
	}

	void savePreferences() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("text", textInput.getText().toString());
		for (int i = 0; i < radios.length; i++) {
			editor.putBoolean("radio" + i, radios[i].isChecked());
		}
		for (int i = 0; i < seekBars.length; i++) {
			editor.putInt("seekBar" + i, seekBars[i].getProgress());
		}
		// commit() writes synchronously, so a form created right afterwards already sees these
		// values.
		editor.commit();
	}
}
