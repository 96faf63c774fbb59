/*
 * Takes a context and keeps nothing, so creating one has no effect on screen or sound.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Context;

/**
 * Sound effects of the game screen. main creates one and plays nothing on it yet, so it has only
 * its constructor.
 */
public class SoundPlayer {

    public SoundPlayer(Context context) {
    }
}
