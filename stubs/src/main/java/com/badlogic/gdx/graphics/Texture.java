// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

/** An image file; its size comes from the PNG header. Nothing is uploaded anywhere. */
public class Texture {
	public enum TextureFilter {
		Linear
	}

	final int width;

	public Texture (FileHandle file) {
		InputStream in = file.read();
		try {
			DataInputStream data = new DataInputStream(in);
			byte[] head = new byte[16];
			data.readFully(head);
			if ((head[1] != 'P') || (head[2] != 'N') || (head[3] != 'G') || (head[12] != 'I') || (head[13] != 'H'))
				throw new RuntimeException("Not a PNG file: " + file.path());
			// Only the width is read; libGDX decodes the whole image and uploads it to GL here.
			width = data.readInt();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read " + file.path(), e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public int getWidth () {
		return width;
	}

	public void setFilter (TextureFilter minFilter, TextureFilter magFilter) {
	}
}
