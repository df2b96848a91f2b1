// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public FileHandle internal (String path);
}
