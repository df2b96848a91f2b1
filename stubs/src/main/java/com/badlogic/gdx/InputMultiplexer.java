// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

/** Only its type is named (Assets.inputMultiplexer); nothing hands events to it. */
public class InputMultiplexer {
}
