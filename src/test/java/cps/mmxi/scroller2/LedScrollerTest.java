/*
 * Exercises the form and the display under Robolectric. setup() takes the form through create and
 * resume, so every test starts with the consent dialog already open. start() presses the start
 * button and returns the Intent it launched, and answer() presses a dialog button and then runs
 * the pending main-thread work. Together the tests follow settings into Pantalla's static fields,
 * the drawn LED pixels, the stored preferences, the consent flow and the fullscreen-ad count.
 */
package cps.mmxi.scroller2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode lets the bitmaps drawn by the display hold real pixel values for getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedScrollerTest {
	final ActivityController<Led_scroller> controller = Robolectric.buildActivity(Led_scroller.class).setup();
	final Led_scroller form = controller.get();

	Intent start() {
		form.findViewById(R.id.startButton).performClick();
		// Each call consumes the next recorded Intent, and the result is null when nothing was
		// started.
		return shadowOf(form).getNextStartedActivity();
	}

	void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void barsRecolourThePreviews() {
		form.seekBarROn.setProgress(255);
		form.seekBarBOff.setProgress(128);
		// Red-on at 255 with the other "on" bars at 0 gives 0xFFFF0000, and blue-off at 128 (0x80)
		// gives 0xFF000080.
		assertEquals(0xFFFF0000, form.ledOnLabel.getCurrentTextColor());
		assertEquals(0xFF000080, form.ledOffLabel.getCurrentTextColor());
	}

	@Test
	public void colourModeShowsItsPanelOnly() {
		form.radioUser.setChecked(true);
		assertEquals(View.VISIBLE, form.userDefinedLayout.getVisibility());
		assertEquals(View.GONE, form.predefinedLayout.getVisibility());
		form.radioPredefined.setChecked(true);
		assertEquals(View.GONE, form.userDefinedLayout.getVisibility());
		assertEquals(View.VISIBLE, form.predefinedLayout.getVisibility());
	}

	@Test
	public void startCopiesTheFormAndCutsLongText() {
		// With 100 kept characters plus one more, the display text must be cut to the first 100,
		// and the toast shows the textCut string followed by the kept text.
		String kept = "x".repeat(100);
		form.textInput.setText(kept + "y");
		form.radio32.setChecked(true);
		form.radioRight.setChecked(true);
		form.radioSlow.setChecked(true);
		form.radioYellow.setChecked(true);
		assertEquals(Pantalla.class.getName(), start().getComponent().getClassName());
		assertEquals(form.getString(R.string.textCut) + kept, ShadowToast.getTextOfLatestToast());
		assertEquals(kept, Pantalla.displayText);
		// radio32 maps to index 2, which is 32 rows in Pantalla.ROWS, and radioRight and radioSlow
		// map to direction 0 and step 1.
		assertEquals(2, Pantalla.sizeIndex);
		assertEquals(0, Pantalla.scrollDirection);
		assertEquals(1, Pantalla.scrollStep);
		assertEquals(0xFFFFFF00, Pantalla.textColor);
		assertEquals(0xFF404000, Pantalla.backgroundColor);
	}

	@Test
	public void displayDrawsLedsAndScrolls() {
		form.textInput.setText("HHHHHHHHHHHH");
		form.radioUser.setChecked(true);
		form.seekBarGOn.setProgress(255);
		form.seekBarROff.setProgress(64);
		// The display is created from the Intent the click launched, after the click has filled
		// Pantalla's static fields.
		Pantalla display = Robolectric.buildActivity(Pantalla.class, start()).setup().get();
		View view = ((ViewGroup) display.findViewById(android.R.id.content)).getChildAt(0);
		int size = Pantalla.ledSize, end = Pantalla.panelWidths[0] + Pantalla.textWidth;
		// The default size has 16 rows, so this canvas covers the first two LED columns over the
		// full height.
		Bitmap screen = Bitmap.createBitmap(size * 2, size * 16, Bitmap.Config.ARGB_8888);
		// In buildScrollFrame the text is drawn at x = panel width - scrollOffset, so an offset
		// equal to the panel width starts the text at column 0.
		Pantalla.scrollOffset = Pantalla.panelWidths[0];
		Pantalla.frameCounter = 0;
		view.draw(new Canvas(screen));
		// Column 1: the top LED off, the middle ones on, black between.
		assertEquals(0xFF400000, screen.getPixel(size * 3 / 2, size / 2));
		assertEquals(0xFF00FF00, screen.getPixel(size * 3 / 2, size * 15 / 2));
		assertEquals(0xFF000000, screen.getPixel(size, size * 7));
		// Left wraps from the end to 0.
		Pantalla.scrollOffset = end;
		view.draw(new Canvas(screen));
		assertEquals(0, Pantalla.scrollOffset);
		// Right wraps from 0 to the end, fast falls two a frame.
		Pantalla.scrollDirection = 0;
		Pantalla.scrollStep = 3;
		view.draw(new Canvas(screen));
		view.draw(new Canvas(screen));
		assertEquals(end - 3, Pantalla.scrollOffset);
	}

	@Test
	public void settingsComeBackOnTheNextStart() {
		form.textInput.setText("hello");
		form.radio10.setChecked(true);
		form.radioUser.setChecked(true);
		form.seekBarGOff.setProgress(77);
		start();
		// A new instance reads the same activity preferences that savePreferences() wrote.
		Led_scroller next = Robolectric.buildActivity(Led_scroller.class).setup().get();
		assertEquals("hello", next.textInput.getText().toString());
		assertTrue(next.radio10.isChecked() && next.radioUser.isChecked());
		assertEquals(77, next.seekBarGOff.getProgress());
	}

	@Test
	public void acceptStoresConsentAndLoadsTheBanner() {
		assertTrue(form.cookieDialogShown);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(form.preferences.getBoolean("isFirstRun", true));
		assertEquals("Ad", form.bannerAd.getText().toString());
		// Once "isFirstRun" is false, onCreate loads the banner and onResume opens no dialog.
		Led_scroller next = Robolectric.buildActivity(Led_scroller.class).setup().get();
		assertFalse(next.cookieDialogShown);
		assertEquals("Ad", next.bannerAd.getText().toString());
	}

	@Test
	public void policyOpensThePageAndAsksAgainOnReturn() {
		// Before consent, onCreate does not load the banner.
		assertEquals("", form.bannerAd.getText().toString());
		answer(AlertDialog.BUTTON_NEUTRAL);
		Intent browser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.policy.example/apps/policy", browser.getDataString());
		// This imitates coming back from the browser, and the consent question must be showing
		// again.
		controller.pause().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitFinishesTheForm() {
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(form.isFinishing());
	}

	@Test
	public void fullscreenAdShowsOnReturnOnceCountedDown() {
		// Each round trip delivers a result to onActivityResult. After INTERSTITIAL_STARTS - 1 of
		// them no ad is loaded yet.
		for (int i = 1; i < Led_scroller.INTERSTITIAL_STARTS; i++) {
			shadowOf(form).receiveResult(start(), 0, null);
		}
		assertFalse(form.interstitialAd.isLoaded());
		// The last start loads the ad and its result shows it at once, so it is no longer loaded
		// and the count is back at its start value.
		shadowOf(form).receiveResult(start(), 0, null);
		assertFalse(form.interstitialAd.isLoaded());
		assertEquals(Led_scroller.INTERSTITIAL_STARTS, form.interstitialCounter);
	}
}
