// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.backends.android;

import java.io.IOException;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Makes no sound: music only knows whether it plays. A missing file fails as it would on load. */
public class AndroidAudio implements Audio {
	public static class AndroidSound implements Sound {
		public void play () {
		}

		public void loop () {
		}

		public void stop () {
		}
	}

	public static class AndroidMusic implements Music {
		boolean playing;

		public void play () {
			playing = true;
		}

		public void pause () {
			playing = false;
		}

		public void stop () {
			playing = false;
		}

		public boolean isPlaying () {
			return playing;
		}

		public void setLooping (boolean isLooping) {
		}
	}

	private static void check (FileHandle file) {
		try {
			// Only opens the file to show it exists; no audio is decoded or prepared, unlike
			// libGDX's Android audio.
			file.read().close();
		} catch (IOException e) {
		}
	}

	public Sound newSound (FileHandle file) {
		check(file);
		return new AndroidSound();
	}

	public Music newMusic (FileHandle file) {
		check(file);
		return new AndroidMusic();
	}
}
