// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.assets;

import java.util.HashMap;
import java.util.LinkedHashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Queues files by path and type; update() loads what is queued; get() hands out what was loaded. */
public class AssetManager {
	final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<String, Class<?>>();
	final HashMap<String, Object> assets = new HashMap<String, Object>();

	public synchronized <T> void load (String fileName, Class<T> type) {
		// One whole file is loaded per call, on this thread; libGDX's manager loads in the
		// background, so one file there may take several update calls.
		if (!assets.containsKey(fileName)) queue.put(fileName, type);
	}

	/** Loads the next queued file, one a call; true once everything queued is loaded. A missing file fails the load. */
	public synchronized boolean update () {
		if (!queue.isEmpty()) {
			String fileName = queue.keySet().iterator().next();
			Class<?> type = queue.remove(fileName);
			FileHandle file = Gdx.files.internal(fileName);
			Object asset;
			if (type == Texture.class)
				asset = new Texture(file);
			else if (type == TextureAtlas.class)
				asset = new TextureAtlas(file);
			else if (type == Sound.class)
				asset = Gdx.audio.newSound(file);
			else if (type == Music.class)
				asset = Gdx.audio.newMusic(file);
			else
				throw new RuntimeException("No loader for " + type.getName() + ": " + fileName);
			assets.put(fileName, asset);
			return false;
		}
		return true;
	}

	/** Throws for a path that was never loaded. */
	public synchronized <T> T get (String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}
}
