// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/** Regions read from a text atlas (page file, then regions with xy and size). */
public class TextureAtlas {
	public static class AtlasRegion extends TextureRegion {
		public String name;

		public AtlasRegion (Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
		}
	}

	final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas (String internalPackFile) {
		this(Gdx.files.internal(internalPackFile));
	}

	/** A blank line starts a page: its file name, then unindented page attributes; then regions, each a name line
	 * followed by indented "key: value" lines, of which xy and size are used. */
	public TextureAtlas (FileHandle packFile) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read()));
		try {
			Texture page = null;
			AtlasRegion region = null;
			String line;
			while ((line = reader.readLine()) != null) {
				String trimmed = line.trim();
				if (trimmed.length() == 0) {
					page = null;
					region = null;
				} else if (page == null) {
					// Page attributes such as format, filter and repeat are never applied; libGDX
					// sets the page texture from them.
					page = new Texture(packFile.sibling(trimmed));
				} else if (trimmed.indexOf(':') < 0) {
					region = new AtlasRegion(page, 0, 0, 0, 0);
					region.name = trimmed;
					regions.add(region);
				} else if (region != null && line.charAt(0) <= ' ') {
					String key = trimmed.substring(0, trimmed.indexOf(':')).trim();
					String[] value = trimmed.substring(trimmed.indexOf(':') + 1).split(",");
					// Only xy and size are applied; libGDX also reads rotate, orig, offset and
					// index into the region.
					if (key.equals("xy")) {
						region.x = Integer.parseInt(value[0].trim());
						region.y = Integer.parseInt(value[1].trim());
					} else if (key.equals("size")) {
						region.width = Integer.parseInt(value[0].trim());
						region.height = Integer.parseInt(value[1].trim());
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read atlas: " + packFile.path(), e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	/** The first region of that name, or null. */
	public AtlasRegion findRegion (String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name)) return region;
		return null;
	}
}
