// Working replacement for the B4A core runtime: a sound player on android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	/**
	 * The event name is ignored, so no _Complete event is raised when playback ends, unlike B4A.
	 */
	public void Initialize2(BA ba, String eventName) {
		mp = new MediaPlayer();
	}

	/** Loads and prepares a sound from the assets or from a folder. */
	public void Load(String dir, String fileName) throws IOException {
		if (dir.equals(Common.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else {
			mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
		}
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}

	public void setPosition(int ms) {
		mp.seekTo(ms);
	}

	public void Release() {
		mp.release();
	}
}
