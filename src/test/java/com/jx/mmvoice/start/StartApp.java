/*
 * Runs the app end to end outside the test suite. main starts the content server on a port the
 * system picks and publishes its base URL as a system property. It then runs the nested Run test
 * through JUnitCore, stops the server and exits with 0 only when the run passed. Run builds the
 * splash activity and hands its next intent to MainActivity. It polls until the recycler has
 * children, prints the titles of the cards on screen and draws the decor view into a PNG.
 */
package com.jx.mmvoice.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import voiceserver.ContentServer;

/**
 * Start example (not part of the test suite): the content server stand-in on a free loopback
 * port, then the app from its launcher activity under Robolectric until the hot list shows; prints
 * the pack titles on screen and saves the screen to target/start-screen.png.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        // Turns off Robolectric's preinstrumented android-all jars; it is set before any
        // Robolectric run starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Port 0 lets the system choose a free port, so baseUrl() is the only place the real port
        // can be read.
        ContentServer server = ContentServer.start(0);
        // Set before runClasses, so the property is already in place when the activities are
        // built.
        System.setProperty("mmvoice.baseUrl", server.baseUrl());
        System.out.println("content server at " + server.baseUrl());
        Result result = JUnitCore.runClasses(Run.class);
        // The server is stopped only after the run returns; failure traces are printed afterwards,
        // and the exit code carries the result.
        server.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes screen.draw produce real pixels. The qualifiers fix a 360x640dp
     * screen at xhdpi (2x), so the saved PNG is 720x1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test
        public void start() throws Exception {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Gives the splash its delay before the intent it started is read.
            idle(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            RecyclerView list = main.findViewById(R.id.recycler);
            // Polls in 100 ms steps with a 15 s wall-clock deadline, failing with "no hot list" if
            // the recycler still has no children by then.
            for (long end = System.currentTimeMillis() + 15_000; list.getChildCount() == 0; ) {
                if (System.currentTimeMillis() > end) throw new AssertionError("no hot list");
                idle(Duration.ofMillis(100));
            }
            // Extra settling time after the first cards appear, before titles are read and the
            // screen is drawn.
            idle(Duration.ofSeconds(2));
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                // getGlobalVisibleRect returns false for cards laid out entirely off screen, so
                // only visible titles are printed.
                if (card.getGlobalVisibleRect(new Rect())) {
                    System.out.println(((TextView) card.findViewById(R.id.title)).getText());
                }
            }
            View screen = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour for the
            // PNG.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 is ignored. FileOutputStream throws if
                // the target directory does not exist.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to " + png.getAbsolutePath());
        }

        /**
         * Each step advances the main looper's clock by 50 ms, then sleeps 20 ms of real time so
         * background threads can post back. A 2 s idle therefore runs at most about 100 steps and
         * advances the looper by up to about 5 s.
         */
        private static void idle(Duration time) throws InterruptedException {
            for (long end = System.currentTimeMillis() + time.toMillis(); System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        }
    }
}
