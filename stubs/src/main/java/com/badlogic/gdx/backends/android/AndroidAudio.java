// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.backends.android;

import java.io.IOException;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Makes no sound: sounds and music only keep their state. A missing file fails as it would on load. */
public class AndroidAudio implements Audio {
	/** looping holds from loop() until stop(). */
	public static class AndroidSound implements Sound {
		boolean looping;

		public void play () {
		}

		public void loop () {
			looping = true;
		}

		public void stop () {
			looping = false;
		}
	}

	/** Playing, paused (keeps its place) or stopped (rewound to the start). */
	public static class AndroidMusic implements Music {
		boolean playing, paused, looping;

		public void play () {
			playing = true;
			paused = false;
		}

		public void pause () {
			if (playing) paused = true;
			playing = false;
		}

		public void stop () {
			playing = false;
			paused = false;
		}

		public boolean isPlaying () {
			return playing;
		}

		public void setLooping (boolean isLooping) {
			looping = isLooping;
		}
	}

	private static void check (FileHandle file) {
		try {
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
