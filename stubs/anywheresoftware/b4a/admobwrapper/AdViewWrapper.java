// Plain stand-in for the ad banner service: a plain view takes the banner's place and no ad is loaded.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	private View view;

	/**
	 * The event name is ignored here, so no ad events are raised, unlike the B4A AdView.
	 */
	public void Initialize(BA ba, String eventName, String unitId) {
		view = new View(ba.context);
	}

	public View getObject() {
		return view;
	}

	/** Loads nothing: there is no ad service. */
	public void LoadAd() {
	}
}
