package com.dallazo.baoxianwang;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dallazo.baoxianwang.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test (the plain test command leaves it out): starts the stand-in backend and
 * MainActivity, prints the visible text of the screen and writes a picture of it to
 * target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Phone.backend();
        MainActivity main = Phone.open(MainActivity.class);
        try {
            Phone.waitFor(() -> Phone.text(main).split("\n").length > 12);
        } catch (AssertionError e) {
            System.out.println("(the home page's answers did not all arrive)");
        }
        System.out.println("==== MainActivity ====");
        System.out.println(Phone.text(main));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("==== dialog ====");
            System.out.println(Phone.text(dialog.getWindow().getDecorView()));
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
