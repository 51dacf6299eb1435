/*
 * Builds the launcher activity in Robolectric's simulated Android runtime, runs queued main-thread
 * work, then draws the window's root view into a bitmap, saves it as a PNG and prints the file's
 * absolute path.
 */
package com.evvavik.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: `mvn -q test -Dtest=StartApp` launches under Robolectric the activity that
 * the manifest's launcher intent names and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        Context _context = RuntimeEnvironment.getApplication();
        // If the package declares no launcher activity this returns null, and the next line fails
        // with a NullPointerException.
        Intent _intent = _context.getPackageManager().getLaunchIntentForPackage(_context.getPackageName());
        Activity _activity = Robolectric.buildActivity(Class.forName(_intent.getComponent().getClassName()).asSubclass(Activity.class), _intent).setup().get();
        // Drains tasks posted to the main looper so their effects on the views appear before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View _screen = _activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // by setup().
        Bitmap _bitmap = Bitmap.createBitmap(_screen.getWidth(), _screen.getHeight(), Bitmap.Config.ARGB_8888);
        _screen.draw(new Canvas(_bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // exist or opening the stream throws FileNotFoundException.
        File _file = new File("target/screen.png");
        try (FileOutputStream _out = new FileOutputStream(_file))
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            _bitmap.compress(Bitmap.CompressFormat.PNG, 100, _out);
        }
        System.out.println(_file.getAbsolutePath());
    }
}
