/*
 * Rebuilds two opaque preview colors from the six RGB seek bars of the shared Led_scroller
 * whenever an attached bar moves, tinting the on-label with the on-bars and the off-label with the
 * off-bars.
 */
package cps.mmxi.scroller2;

import android.widget.SeekBar;

class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Led_scroller scroller;

	ColorSeekListener(Led_scroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onProgressChanged(SeekBar seek, int progressValue,
			boolean fromUser) {
		int redColor = scroller.seekBarROn.getProgress() * 0x10000;
		int greenColor = scroller.seekBarGOn.getProgress() * 0x100;
		int blueColor = scroller.seekBarBOn.getProgress();
		// Each channel is shifted into its byte by multiplying; progress 255, 128 and 0 gives
		// 0xFF000000 + 0xFF0000 + 0x8000 + 0 = 0xFFFF8000.
		int colorSample = 0xFF000000 + redColor + greenColor + blueColor;
		scroller.ledOnLabel.setTextColor(colorSample);
		redColor = scroller.seekBarROff.getProgress() * 0x10000;
		greenColor = scroller.seekBarGOff.getProgress() * 0x100;
		blueColor = scroller.seekBarBOff.getProgress();
		colorSample = 0xFF000000 + redColor + greenColor + blueColor;
		scroller.ledOffLabel.setTextColor(colorSample);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}
}
