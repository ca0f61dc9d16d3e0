/*
 * Checks the menu on the phone: the splash before it, and what each menu control shows and writes
 * to the snake_rewind preferences. Each test saves its preferences first, opens the menu with
 * startMenu, then taps in stage units, y up.
 */
package com.obvitor.studio.hider.dot.screens;

import static device.Phone.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvitor.studio.hider.dot.resources.Assets;
import org.junit.Test;

public class MenuJobsTest extends PhoneTestSupport {

    @Test
    public void startShowsTheSplashThenTheMenu() throws Exception {
        // Started here rather than with startMenu so the first frame can be checked while the
        // splash still shows.
        phone = device.Phone.start();
        phone.frames(1);
        assertEquals(SplashScreen.class, phone.game().getScreen().getClass());
        assertTrue(printed().contains("SCREEN_WIDTH:720.0"));
        // The splash holds for at least 59 frames, about one second at 60 frames a second.
        assertTrue(framesUntilMenu() >= 59);
        MenuScreen menu = (MenuScreen) phone.game().getScreen();
        assertTrue(menu.startPanel.isVisible() && menu.colorButton.isVisible() && menu.soundButton.isVisible());
    }

    @Test
    public void colourBannerContinuesFromTheSavedColourAndWraps() throws Exception {
        prefs().edit().putInt("color_index", 3).commit();
        MenuScreen menu = startMenu();
        // The colour banner steps the saved index 3 to 4 and then wraps to 0, storing it in the
        // preferences and in MenuScreen.colorIndex; the start panel then takes palette[0].
        tap(480, 60);
        assertEquals(4, prefs().getInt("color_index", -1));
        assertEquals(4, MenuScreen.colorIndex);
        tap(480, 60);
        assertEquals(0, prefs().getInt("color_index", -1));
        assertEquals(MenuScreen.palette[0], field(menu.startPanel, "color"));
    }

    @Test
    public void levelButtonsSaveTheLevelAndShowItsBestAndTheNextStartReadsItBack() throws Exception {
        prefs().edit().putInt("best_score_easy", 10).putInt("best_score_normal", 20).putInt("best_score_hard", 30).commit();
        MenuScreen menu = startMenu();
        int[] centres = {190, 360, 530};
        for (int level = 1; level <= 3; level++) {
            // Each level button saves its level, and the indicator shows that level's saved best:
            // 10, 20 or 30.
            tap(centres[level - 1], 456);
            assertEquals(level, prefs().getInt("game_level", 0));
            assertEquals(level * 10, field(menu.levelIndicator, "number"));
        }
        // The middle button's box is centred on its icon: its left part and its lower edge answer.
        tap(305, 456);
        assertEquals(2, prefs().getInt("game_level", 0));
        tap(530, 370);
        assertEquals(3, prefs().getInt("game_level", 0));
        // At y 360 the middle button no longer answers, so level 3 stays.
        tap(360, 360);
        assertEquals(3, prefs().getInt("game_level", 0));
        // A second start reads the saved level back into menu.level and its best.
        menu = startMenu();
        assertEquals(3, menu.level);
        assertEquals(30, field(menu.levelIndicator, "number"));
    }

    @Test
    public void speakerTogglesTheSavedMute() throws Exception {
        startMenu();
        // The speaker flips is_mute and Assets' mute flag together.
        tap(90, 68);
        assertTrue(prefs().getBoolean("is_mute", false));
        assertTrue(Assets.isMuted());
        tap(90, 68);
        assertFalse(prefs().getBoolean("is_mute", true));
        assertFalse(Assets.isMuted());
    }

    @Test
    public void helpIconSlidesTheHintBarInAndOut() throws Exception {
        MenuScreen menu = startMenu();
        tap(270, 74);
        assertTrue(menu.hintPanel.isVisible());
        phone.frames(40);
        // After 40 frames the bar has fully slid in, at offset 0.
        assertEquals(0f, field(menu.hintPanel, "offset"));
        tap(270, 74);
        phone.frames(40);
        assertFalse(menu.hintPanel.isVisible());
        // A second tap while the bar still slides in sends it out.
        tap(270, 74);
        phone.frames(10);
        tap(270, 74);
        phone.frames(40);
        assertFalse(menu.hintPanel.isVisible());
    }

    @Test
    public void shareAsksForAnInterstitialAndEmptySpaceDoesNothing() throws Exception {
        startMenu();
        printed();
        tap(630, 68);
        assertTrue(printed().contains("ads: interstitial shown"));
        tap(360, 250);
        assertEquals("", printed());
        assertEquals(MenuScreen.class, phone.game().getScreen().getClass());
        // Neither the share tap nor the empty one writes a preference.
        assertTrue(prefs().getAll().isEmpty());
    }
}
