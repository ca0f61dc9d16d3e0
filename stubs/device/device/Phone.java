package device;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.hider.dot.AndroidLauncher;
import com.obvitor.studio.hider.dot.board.Cell;
import com.obvitor.studio.hider.dot.board.SnakeBoard;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.TreeMap;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;

/**
 * Stand-in for the phone, which is not part of the program: under Robolectric it starts the
 * launcher activity and plays the GL thread (a GL10 that draws nothing, a 720 x 1280 surface,
 * frames of 1/60 s each) and the touch screen (taps and swipes in screen pixels, y down, as
 * MotionEvents on the game's view). show and prefs print what a person would see.
 */
public final class Phone {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    /**
     * Every frame moves the game clock by exactly this, unlike a phone, whose frame times vary.
     */
    private static final long FRAME_NANOS = 1000000000L / 60;

    private final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, Phone::defaultAnswer);
    private final Field lastFrameTime;
    private Screen shown;
    private long downTime;
    private long nextFrame;
    private long lag;

    private Phone(AndroidLauncher launcher) throws ReflectiveOperationException {
        this.launcher = launcher;
        graphics = (AndroidGraphics) launcher.getGraphics();
        lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        graphics.onSurfaceCreated(gl, null);
        // The surface is always 720 x 1280 here, whatever the real phone's screen.
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Starts the launcher activity as the phone does and gives it its surface. */
    public static Phone start() throws ReflectiveOperationException {
        return new Phone(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
    }

    /** What the stand-in GL and EGL answer to every call: nothing, zero, false or "". */
    public static Object defaultAnswer(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (type == String.class) {
            return "";
        } else if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        }
        // Array and buffer arguments are never written, unlike real GL queries that fill them.
        return null;
    }

    public Game game() {
        return (Game) launcher.getApplicationListener();
    }

    /**
     * Draws count frames, each 1/60 s after the one before, and no faster than the phone's 60 a
     * second; says when the screen changes.
     */
    public void frames(int count) throws IllegalAccessException, InterruptedException {
        for (int i = 0; i < count; i++) {
            long now = System.nanoTime();
            if (nextFrame > now) {
                Thread.sleep((nextFrame - now) / 1000000, (int) ((nextFrame - now) % 1000000));
            }
            nextFrame = Math.max(now, nextFrame) + FRAME_NANOS;
            // libGDX reads the clock again on entering the frame; the time lost on the way is taken
            // off the next frame, so that the frames add up to 1/60 s each.
            long set = System.nanoTime();
            lastFrameTime.setLong(graphics, set - FRAME_NANOS + lag);
            graphics.onDrawFrame(gl);
            lag = lastFrameTime.getLong(graphics) - set;
            if (game().getScreen() != shown) {
                shown = game().getScreen();
                System.out.println("screen: " + shown.getClass().getSimpleName());
            }
        }
    }

    /** A touch down and up at screen pixel (x, y), y growing downwards. */
    public void tap(float x, float y) throws IllegalAccessException, InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Down at the first point, four moves, up at the second. */
    public void swipe(float x1, float y1, float x2, float y2) throws IllegalAccessException, InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 5, y1 + (y2 - y1) * step / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private void touch(int action, float x, float y) throws IllegalAccessException, InterruptedException {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        // The game takes touches on its next frame.
        frames(1);
    }

    /** The actors of the current screen's stage. */
    public Stage stage() throws ReflectiveOperationException {
        return (Stage) field(game().getScreen(), "stage");
    }

    /** The current screen, each visible actor, and on the game screen the board and score. */
    public String show() throws ReflectiveOperationException {
        StringBuilder out = new StringBuilder("screen: " + game().getScreen().getClass().getSimpleName() + "\n");
        for (Actor actor : stage().getActors()) {
            if (!actor.isVisible()) {
                continue;
            }
            out.append(String.format("  %s at %.0f,%.0f size %.0fx%.0f%n", actor.getClass().getSimpleName(),
                    actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight()));
            if (actor instanceof SnakeBoard) {
                out.append("  score ").append(field(actor, "score")).append('\n');
                for (Cell[] row : (Cell[][]) field(actor, "cells")) {
                    out.append("  ");
                    for (Cell cell : row) {
                        out.append(cell.occupied ? 'o' : cell.hasFood ? '*' : '.');
                    }
                    out.append('\n');
                }
            }
        }
        return out.toString();
    }

    /** The "snake_rewind" preferences, a key a line. */
    public String prefs() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(Gdx.app.getPreferences("snake_rewind").get()).entrySet()) {
            out.append("  ").append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return out.toString();
    }

    /** A field of the program's own, read as the phone's show does. */
    public static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
