// Working replacement for the accelerated drawing library: a view that raises <event>_draw with an
// AcceleratedCanvas each time Android draws it, and <event>_touch for each touch.
package flm.b4a.accelerview;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AcceleratedSurface {
	private View view;

	public void Initialize(final BA ba, String eventName, boolean hardwareAccelerated) {
		final String draw = eventName + "_draw";
		final String touch = eventName + "_touch";
		view = new View(ba.context) {
			@Override
			protected void onDraw(Canvas canvas) {
				ba.raiseEvent(AcceleratedSurface.this, draw, new AcceleratedCanvas(canvas));
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				ba.raiseEvent(AcceleratedSurface.this, touch, event.getAction(), (int) event.getX(), (int) event.getY(), event);
				return true;
			}
		};
		view.setLayerType(hardwareAccelerated ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
	}

	public View getObject() {
		return view;
	}

	public void Invalidate() {
		view.invalidate();
	}
}
