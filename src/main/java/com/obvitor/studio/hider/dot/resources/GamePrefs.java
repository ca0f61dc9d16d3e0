/*
 * Reads and writes values in the "snake_rewind" preferences, the same store Assets reads its mute
 * flag from. Each setter flushes right away, so the value is persisted immediately. Best scores
 * read as 0 until one has been saved.
 */
package com.obvitor.studio.hider.dot.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GamePrefs {

	public static void setGameLevel(int level) {
		Preferences pref = Gdx.app.getPreferences("snake_rewind");
		pref.putInteger("game_level", level);
		pref.flush();
	}

	public static int getBestScoreEasy() {
		Preferences pref = Gdx.app.getPreferences("snake_rewind");
		return pref.getInteger("best_score_easy", 0);
	}

	public static int getBestScoreNormal() {
		Preferences pref = Gdx.app.getPreferences("snake_rewind");
		return pref.getInteger("best_score_normal", 0);
	}

	public static int getBestScoreHard() {
		Preferences pref = Gdx.app.getPreferences("snake_rewind");
		return pref.getInteger("best_score_hard", 0);
	}

	public static void setMute(final boolean isMute) {
		Preferences pref = Gdx.app.getPreferences("snake_rewind");
		pref.putBoolean("is_mute", isMute);
		pref.flush();
	}
}
