// Working replacement for the B4A core runtime: the activity's own layout, as a panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		// Ignores the event name, so no activity events are raised.
		view = ba.vg;
	}

	/** There is no shell mode in this runtime, so there is nothing to reinitialize. */
	public void reinitializeForShell(BA ba, String eventName) {
	}
}
