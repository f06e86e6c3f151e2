package com.selnedex.funnyjokesimages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests): launches the launcher activity as the
 * manifest does, against the content-server stand-in, lets the config and the promo logos load,
 * opens the drawer of categories and writes a picture of the screen to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherScreenshot extends AppTestBase {

    @Test
    public void start() throws Exception {
        StartingActivity activity = startWithConfig();
        waitFor("the promo logos", () -> activity.promoGifIcon.getDrawable() != null && activity.promoLetterIcon.getDrawable() != null);
        activity.menuButton.performClick();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawFrames(screen, canvas);
        File png = new File(System.getProperty("project.basedir", "."), "target/launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen written to " + png);
    }
}
