// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

public interface Input {
	public static class Keys {
		public static final int BACK = 4;
	}

	public void setCatchBackKey (boolean catchBack);

	public void setInputProcessor (InputProcessor processor);
}
