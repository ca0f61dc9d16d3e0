package device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Part of the device stand-in: starts the app on the Phone under Robolectric and plays the
 * commands on standard input, one a line: tap X Y, swipe X1 Y1 X2 Y2 (screen pixels, y down),
 * wait S (seconds of frames), show, prefs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public final class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            float[] numbers = new float[words.length - 1];
            try {
                for (int i = 1; i < words.length; i++) {
                    numbers[i - 1] = Float.parseFloat(words[i]);
                }
            } catch (NumberFormatException e) {
                numbers = null;
            }
            String command = numbers == null ? "" : words[0] + "/" + numbers.length;
            switch (command) {
                case "tap/2":
                    phone.tap(numbers[0], numbers[1]);
                    break;
                case "swipe/4":
                    phone.swipe(numbers[0], numbers[1], numbers[2], numbers[3]);
                    break;
                case "wait/1":
                    // Time passes only in whole frames: wait 0.5 gives 30 frames, and a wait under
                    // 1/120 s gives none.
                    phone.frames(Math.round(numbers[0] * 60));
                    break;
                case "show/0":
                    System.out.print(phone.show());
                    break;
                case "prefs/0":
                    System.out.print(phone.prefs());
                    break;
                default:
                    System.out.println("not a command: " + line);
            }
        }
    }
}
