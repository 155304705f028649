// Working replacement for the B4A core runtime: a button whose click raises <event>_click.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(final BA ba, final String eventName) {
		setView(new Button(ba.context));
		// Only _click is raised here, while B4A buttons also raise _longclick, _down and _up.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(ButtonWrapper.this, eventName + "_click");
			}
		});
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}
}
