package cps.mmxi.scroller2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * The full-screen LED display. StartClickListener sets the static fields, PatternScrollView draws
 * the frames and moves scrollOffset.
 */
public class Pantalla extends Activity {
	// LED rows of the panel for each sizeIndex: default size, radio20, radio32, radio10.
	static final int[] ROWS = { 16, 20, 32, 10 };
	static final int[] panelWidths = new int[ROWS.length];
	static String displayText = "";
	static int sizeIndex, scrollDirection, scrollStep, textColor, backgroundColor, scrollOffset,
			frameCounter, textWidth, ledSize;
	static final Paint textPaint = new Paint(0); // no anti-aliasing: each LED is on or off
	static Bitmap panel, frame;
	static Canvas panelCanvas, frameCanvas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Square LEDs: the rows fill the screen's height.
		int rows = ROWS[sizeIndex];
		ledSize = Math.max(1, metrics.heightPixels / rows);
		panelWidths[sizeIndex] = metrics.widthPixels / ledSize;
		textPaint.setTextSize(rows);
		textWidth = (int) textPaint.measureText(displayText);
		panel = Bitmap.createBitmap(panelWidths[sizeIndex], rows, Bitmap.Config.ARGB_8888);
		panelCanvas = new Canvas(panel);
		frame = Bitmap.createBitmap(panel.getWidth() * ledSize, rows * ledSize,
				Bitmap.Config.ARGB_8888);
		frameCanvas = new Canvas(frame);
		frameCanvas.scale(ledSize, ledSize);
		setContentView(new PatternScrollView(this));
	}

	// One LED cell: black with a round hole that the frame shows through.
	static Bitmap createLedDotBitmap() {
		Bitmap dot = Bitmap.createBitmap(ledSize, ledSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dot);
		canvas.drawColor(0xFF000000);
		Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
		hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawCircle(ledSize / 2f, ledSize / 2f, ledSize * 0.4f, hole);
		return dot;
	}

	// The panel, one pixel a LED, scaled up without filtering so that each pixel fills one cell.
	static Bitmap buildScrollFrame() {
		panelCanvas.drawColor(backgroundColor);
		textPaint.setColor(textColor);
		panelCanvas.drawText(displayText, panel.getWidth() - scrollOffset,
				panel.getHeight() - textPaint.descent(), textPaint);
		frameCanvas.drawBitmap(panel, 0, 0, null);
		return frame;
	}
}
