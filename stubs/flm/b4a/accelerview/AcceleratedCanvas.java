// Working replacement for the accelerated drawing library: the canvas of one drawn frame.
package flm.b4a.accelerview;

import android.graphics.Canvas;
import android.graphics.Rect;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class AcceleratedCanvas {
	private final Canvas canvas;

	public AcceleratedCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/** Draws the bitmap's source rect (the whole bitmap when null) into the destination rect. */
	public void DrawBitmap(CanvasWrapper.BitmapWrapper bitmap, Rect source, Rect destination) {
		canvas.drawBitmap(bitmap.getObject(), source, destination, null);
	}
}
