/*
 * Loads the game's sounds, two bitmap fonts and a set of atlas sprites through a libGDX
 * AssetManager, publishes them as static fields, and keeps a mute flag stored in preferences.
 * startLoading must run first: it creates the manager, queues every file and reads the saved mute
 * flag. finishLoading is then called repeatedly. Each call advances loading, and once everything
 * is in, it fills the fields a single time and returns true from then on. playSound checks the
 * mute flag, which mute and unmute change both in memory and in the "snake_rewind" preferences
 * through GamePrefs.
 */
package com.obvitor.studio.hider.dot.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Assets {

	/**
	 * Every sound field stays null until finishLoading first returns true, and calling playSound
	 * on one before then throws a NullPointerException when unmuted.
	 */
	public static Sound rowSound;
	public static Sound morphSound;

	public static Sound highScoreSound;
	public static Sound loseSound;
	public static Sound buttonSound;
	public static Sound doubleSquareSound;
	public static Sound dropSound;
	public static Sound stopSound;
	public static Sound moveSound;

	public static BitmapFont bigFont;
	public static BitmapFont smallFont;

	public static TextureRegion shareSprite;
	public static TextureRegion voiceMuteSprite;
	public static TextureRegion voiceOpenSprite;
	public static TextureRegion helpSprite;
	public static TextureRegion playSprite;
	public static TextureRegion refreshSprite;

	public static TextureRegion levelTextSprite;
	public static TextureRegion pauseSprite;
	public static TextureRegion goonSprite;
	public static TextureRegion bestTextSprite;
	public static TextureRegion restartSprite;

	public static TextureRegion gameOverSprite;
	public static TextureRegion getPointSprite;

	public static TextureRegion replaySprite;

	/**
	 * Holds two variants: index 0 is the "food" region and index 1 is "food2".
	 */
	public static TextureRegion[] foodSprites;
	public static TextureRegion rewindSprite;

	/**
	 * Built in finishLoading from a Pixmap rather than taken from the atlas, so its texture is not
	 * owned by the asset manager.
	 */
	public static TextureRegion whiteRegion;

	/**
	 * Null until startLoading runs, so calling finishLoading first throws a NullPointerException.
	 */
	private static AssetManager assetManager;

	/**
	 * Mirrors the "is_mute" preference, which is read once in startLoading and rewritten by mute
	 * and unmute.
	 */
	private static boolean muted;

	/**
	 * Makes sure the fields are assigned and the white texture created only once, even though
	 * finishLoading keeps being called after loading completes.
	 */
	private static boolean loaded = false;

	public static void startLoading() {
		assetManager = new AssetManager();
		// Disables the power-of-two size check for textures; it is set before any load is queued.
		Texture.setEnforcePotImages(false);

		// This atlas path has no extension, and the identical string must be passed to get below.
		assetManager.load("data/update", TextureAtlas.class);

		assetManager.load("data/font/text_big.fnt", BitmapFont.class);
		assetManager.load("data/font/text_small.fnt", BitmapFont.class);

		assetManager.load("data/sound/all_is_highscore_noir.ogg", Sound.class);
		assetManager.load("data/sound/all_is_lost_noir.ogg", Sound.class);
		assetManager.load("data/sound/button.ogg", Sound.class);
		assetManager.load("data/sound/doublesquare.ogg", Sound.class);
		assetManager.load("data/sound/drop_1.ogg", Sound.class);
		assetManager.load("data/sound/morph.ogg", Sound.class);
		assetManager.load("data/sound/row_1.ogg", Sound.class);
		assetManager.load("data/sound/stop_1.ogg", Sound.class);
		assetManager.load("data/sound/move_1.ogg", Sound.class);

		// A missing key reads as false, so a first run starts unmuted.
		muted = Gdx.app.getPreferences("snake_rewind").getBoolean("is_mute");
	}

	public static void playSound(Sound sound) {
		if (!muted) {
			sound.play();
		}
	}

	public static boolean finishLoading() {
		// update() loads part of the queue and returns true once the queue is finished. It is
		// evaluated before loaded, so it still runs on later calls, but by then nothing is left to
		// load.
		if (assetManager.update() && !loaded) {
			highScoreSound = assetManager.get("data/sound/all_is_highscore_noir.ogg", Sound.class);
			loseSound = assetManager.get("data/sound/all_is_lost_noir.ogg", Sound.class);
			buttonSound = assetManager.get("data/sound/button.ogg", Sound.class);
			doubleSquareSound = assetManager.get("data/sound/doublesquare.ogg", Sound.class);
			dropSound = assetManager.get("data/sound/drop_1.ogg", Sound.class);
			morphSound = assetManager.get("data/sound/morph.ogg", Sound.class);
			rowSound = assetManager.get("data/sound/row_1.ogg", Sound.class);
			stopSound = assetManager.get("data/sound/stop_1.ogg", Sound.class);
			moveSound = assetManager.get("data/sound/move_1.ogg", Sound.class);
			
			bigFont = assetManager.get("data/font/text_big.fnt", BitmapFont.class);
			// Linear filtering smooths glyph edges when text is scaled, instead of showing blocky
			// pixels.
			bigFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			smallFont = assetManager.get("data/font/text_small.fnt", BitmapFont.class);
			smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			TextureAtlas atlas = assetManager.get("data/update", TextureAtlas.class);

			// createSprite returns null when the atlas has no region with this name, and the
			// getTexture call on the next line would then throw.
			playSprite = atlas.createSprite("play");
			// Sprites on the same atlas page share one texture, so these repeated calls may set
			// the filter on the same object more than once.
			playSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			refreshSprite = atlas.createSprite("refresh");
			refreshSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			levelTextSprite = atlas.createSprite("level_text");
			levelTextSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			pauseSprite = atlas.createSprite("pause");
			pauseSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			goonSprite = atlas.createSprite("goon");
			goonSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			bestTextSprite = atlas.createSprite("the_best_text");
			bestTextSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			restartSprite = atlas.createSprite("restart");
			restartSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			shareSprite = atlas.createSprite("share");
			shareSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			voiceOpenSprite = atlas.createSprite("voice_open");
			voiceOpenSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			voiceMuteSprite = atlas.createSprite("voice_mute");
			voiceMuteSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			helpSprite = atlas.createSprite("help");
			helpSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			gameOverSprite = atlas.createSprite("gameover");
			gameOverSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			getPointSprite = atlas.createSprite("get_point");
			getPointSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			replaySprite = atlas.createSprite("replay");
			replaySprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			foodSprites = new TextureRegion[2];
			foodSprites[0] = atlas.createSprite("food");
			foodSprites[0].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			foodSprites[1] = atlas.createSprite("food2");
			foodSprites[1].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			rewindSprite = atlas.createSprite("rewind");
			rewindSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			// solid white 100x100 region
			Pixmap pm = new Pixmap(100, 100, Pixmap.Format.RGBA8888);

			pm.setColor(Color.WHITE);
			pm.fillRectangle(0, 0, 100, 100);

			// The pixmap's pixels are copied into a new texture, after which the pixmap can be
			// disposed.
			Texture whiteTexture = new Texture(100, 100, Pixmap.Format.RGBA8888);
			whiteTexture.draw(pm, 0, 0);
			pm.dispose();

			// Starting at origin 0,0, this region covers the full 100x100 texture.
			whiteRegion = new TextureRegion(whiteTexture, 100, 100);

			// Set only after every field is assigned, so callers never see loading reported as
			// complete while fields are still unset.
			loaded = true;
		}
		// Returns false while loading is still in progress, and true on this call and every later
		// one.
		return loaded;
	}

	/**
	 * Changes the flag in memory and persists it at once, so startLoading picks up the choice on
	 * the next launch.
	 */
	public static void mute() {
		muted = true;
		GamePrefs.setMute(true);
	}

	public static void unmute() {
		muted = false;
		GamePrefs.setMute(false);
	}

	public static boolean isMuted() {
		return muted;
	}
}
