/*
 * Wraps a MediaPlayer built from a raw resource. play starts it only when it is not already
 * playing. setLooping installs a completion listener that rewinds when looping and otherwise
 * forwards to the stored listener.
 */
package com.dalriren.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalriren.logging.AppLogger;

public class SoundPlayer {

	//STATIC FIELDS
	//==========================
	public static final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
		// A shared listener that releases whichever player finishes, so that player cannot be
		// played again.
		@Override
		public synchronized void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	
	//NON-STATIC FIELDS
	//==========================
	private MediaPlayer mediaPlayer;
	private MediaPlayer.OnCompletionListener completionListener;
	
	
	//CONSTRUCTORS
	//==========================
	public SoundPlayer() {
		
	}
	
	public SoundPlayer(Context context, final boolean looping, MediaPlayer.OnCompletionListener completionListener, int resId) {
		this.completionListener = completionListener;
		// A null context or resource id 0 leaves mediaPlayer null, so play and setLooping then do
		// nothing.
		if(context == null || resId == 0)
			return;
		
		try {
			mediaPlayer = MediaPlayer.create(context, resId);
			setLooping(looping);
			// A given listener replaces the wrapper that setLooping just installed, so completion
			// calls it directly.
			if(this.completionListener != null) {
				mediaPlayer.setOnCompletionListener(this.completionListener);
			}
		} catch (Exception e) {
			// Any creation or setup failure is logged at error level.
			AppLogger.logException(e);
		}
	}
	
	//PUBLIC METHODS
	//==========================
	/** Plays the sound */
	public void play() {
		try {
			// Skipping a player that is already playing keeps repeated calls from restarting the
			// sound.
			if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Sets whether the sound should be looped when playing ends or not. */
	public void setLooping(final boolean looping) {
		if(mediaPlayer != null) {
			mediaPlayer.setLooping(looping);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if(looping) {
						// Rewinds to the start rather than calling the stored listener.
						mediaPlayer.seekTo(0);
					} else if(completionListener != null) {
						completionListener.onCompletion(mediaPlayer);	
					}
				}
			});
		}
	}
	
}
