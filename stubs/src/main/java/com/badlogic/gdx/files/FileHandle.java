// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;

/** A file among the app's assets. */
public class FileHandle {
	final String path;
	final android.content.res.AssetManager assets;

	public FileHandle (android.content.res.AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public String path () {
		return path;
	}

	/** The file beside this one with the given name. */
	public FileHandle sibling (String name) {
		int slash = path.lastIndexOf('/');
		return new FileHandle(assets, slash < 0 ? name : path.substring(0, slash + 1) + name);
	}

	public InputStream read () {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("File not found: " + path, e);
		}
	}
}
