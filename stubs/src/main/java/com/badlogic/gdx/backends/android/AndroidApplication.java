// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GLCommon;

/** Runs an ApplicationListener in an Activity: a frame loop on the main looper, touch and key input from its view. */
public class AndroidApplication extends Activity implements Application {
	ApplicationListener listener;
	View view;
	final AndroidInput input = new AndroidInput();
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean created, paused;
	int width, height;
	long lastFrame;
	float delta;

	/** About 60 frames a second while the activity runs; skipped while it is paused. */
	final Runnable loop = new Runnable() {
		public void run () {
			// Frames run on the main looper every 16 ms, so input and rendering share the UI
			// thread; libGDX renders on its GLSurfaceView's own thread.
			handler.postDelayed(this, 16);
			if (!paused) frame();
		}
	};

	/**
	 * Every GL call is ignored, so nothing is ever drawn.
	 */
	final GLCommon gl = new GLCommon() {
		public void glClear (int mask) {
		}

		public void glEnable (int cap) {
		}

		public void glDisable (int cap) {
		}

		public void glBlendFunc (int sfactor, int dfactor) {
		}
	};

	public View initializeForView (ApplicationListener listener, boolean useGL2IfAvailable) {
		this.listener = listener;
		view = new View(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnTouchListener(input);
		view.setOnKeyListener(input);
		view.requestFocus();
		Gdx.app = this;
		Gdx.input = input;
		Gdx.audio = new AndroidAudio();
		Gdx.gl = gl;
		Gdx.files = new Files() {
			public FileHandle internal (String path) {
				return new FileHandle(getAssets(), path);
			}
		};
		Gdx.graphics = new Graphics() {
			public int getWidth () {
				return view.getWidth();
			}

			public int getHeight () {
				return view.getHeight();
			}

			public float getDeltaTime () {
				return delta;
			}

			public GLCommon getGLCommon () {
				return gl;
			}
		};
		handler.post(loop);
		return view;
	}

	/** The first frame with a sized view creates the listener; later ones hand it the queued input and render. */
	void frame () {
		int w = view.getWidth(), h = view.getHeight();
		if (w == 0 || h == 0) return;
		long now = SystemClock.uptimeMillis();
		delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (!created) {
			created = true;
			width = w;
			height = h;
			delta = 0;
			listener.create();
			listener.resize(w, h);
			return;
		}
		if (w != width || h != height) {
			width = w;
			height = h;
			listener.resize(w, h);
		}
		input.processEvents();
		listener.render();
	}

	@Override
	public void exit () {
		// Finishes at once; libGDX posts finish() to its handler instead.
		finish();
	}

	@Override
	protected void onPause () {
		paused = true;
		if (created) listener.pause();
		super.onPause();
	}

	@Override
	protected void onResume () {
		super.onResume();
		if (paused) {
			paused = false;
			lastFrame = SystemClock.uptimeMillis();
			if (created) listener.resume();
		}
	}

	@Override
	protected void onDestroy () {
		handler.removeCallbacks(loop);
		if (created) listener.dispose();
		super.onDestroy();
	}
}
