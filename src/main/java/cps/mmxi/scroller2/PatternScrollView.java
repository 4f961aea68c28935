/*
 * Custom view that redraws continuously, drawing the current frame bitmap from Pantalla,
 * overlaying a repeating LED-dot texture, then advancing Pantalla's shared static scroll offset.
 * Pantalla's scrollStep and frameCounter decide how many draws pass between moves and how many
 * pixels each move covers, and scrollDirection picks the sign. The offset wraps between 0 and
 * panel width plus text width, so the text crosses the whole panel before reappearing.
 */
package cps.mmxi.scroller2;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.view.View;

class PatternScrollView extends View {
	private final DrawFilter drawFilter;
	private final Shader shader;
	private final Paint paint;
	private Matrix matrix = new Matrix();

	public PatternScrollView(Context context) {
		super(context); // Sets up the view.
		setFocusable(true);
		setFocusableInTouchMode(true);

		drawFilter = new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG
				| Paint.DITHER_FLAG, 0);
		shader = new BitmapShader(Pantalla.createLedDotBitmap(),
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Requesting another draw from inside onDraw keeps the view animating; without it the
		// offset would only advance when something else invalidated the view.
		invalidate();
		// Fetch or update the offscreen image
		// and draw the resulting bitmap.
		canvas.setDrawFilter(drawFilter);
		canvas.drawBitmap(Pantalla.buildScrollFrame(), matrix, null);
		// Apply the LED dot pattern.
		paint.setShader(shader);
		// drawPaint fills the whole canvas with the tiled dot bitmap, on top of the frame.
		canvas.drawPaint(paint);
		// Post-decrement: the offset moves only when the counter was already 0 or below, and the
		// counter is then reset, so a reset to 2 means two skipped draws and a move on the third.
		if (Pantalla.frameCounter-- <= 0) {
			// Apply scroll as needed
			switch (Pantalla.scrollDirection) {
			case 0:
				// Direction 0 counts down and wraps from 0 to panel width plus text width; with
				// width 64 and text 100 it jumps from 0 to 164.
				if (Pantalla.scrollOffset-- <= 0) {
					Pantalla.scrollOffset = Pantalla.panelWidths[Pantalla.sizeIndex]
							+ Pantalla.textWidth;
				}
				break;
			default:
				// Other directions count up and go back to 0 once the value before incrementing
				// reaches panel width plus text width.
				if (Pantalla.scrollOffset++ >= Pantalla.panelWidths[Pantalla.sizeIndex]
						+ Pantalla.textWidth) {
					Pantalla.scrollOffset = 0;
				}
				break;
			}
			switch (Pantalla.scrollStep) {
			case 0:
				Pantalla.frameCounter = 2; // scroll every third frame
				break;

			case 1:
				Pantalla.frameCounter = 1; // scroll every second frame
				break;

			case 2:
				Pantalla.frameCounter = 0; // normal scroll
				break;

			// Step 3 moves a second pixel in the same draw, with the same wrap checks.
			case 3:
				switch (Pantalla.scrollDirection) { // double scroll
				case 0:
					if (Pantalla.scrollOffset-- <= 0) {
						Pantalla.scrollOffset = Pantalla.panelWidths[Pantalla.sizeIndex]
								+ Pantalla.textWidth;
					}
					break;
				default:
					if (Pantalla.scrollOffset++ >= Pantalla.panelWidths[Pantalla.sizeIndex]
							+ Pantalla.textWidth) {
						Pantalla.scrollOffset = 0;
					}
					break;
				}
				Pantalla.frameCounter = 0; // normal scroll
				break;

			case 4:
				// At size index 2 one extra pixel is taken before the second move, giving three
				// pixels per draw instead of two; this pixel has no wrap check of its own.
				if (Pantalla.sizeIndex == 2) {
					if (Pantalla.scrollDirection == 0) {
						Pantalla.scrollOffset--; // scroll additional pixel
					} else {
						Pantalla.scrollOffset++; // scroll additional pixel
					}
				}
				switch (Pantalla.scrollDirection) {
				case 0:
					if (Pantalla.scrollOffset-- <= 0) {
						Pantalla.scrollOffset = Pantalla.panelWidths[Pantalla.sizeIndex]
								+ Pantalla.textWidth;
					}
					break;
				default:
					if (Pantalla.scrollOffset++ >= Pantalla.panelWidths[Pantalla.sizeIndex]
							+ Pantalla.textWidth) {
						Pantalla.scrollOffset = 0;
					}
					break;
				}
				Pantalla.frameCounter = 0; // normal scroll
				break;

			// Any other step value moves one pixel on every draw.
			default:
				Pantalla.frameCounter = 0;
				break;
			}
		}
	}
}
