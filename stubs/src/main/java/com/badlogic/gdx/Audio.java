// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	public Sound newSound (FileHandle file);

	public Music newMusic (FileHandle file);
}
