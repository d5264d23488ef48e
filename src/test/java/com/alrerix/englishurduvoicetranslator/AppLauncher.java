/*
 * Runs under Robolectric with native graphics, so drawing the decor view produces real pixels for
 * the PNG files.
 */
package com.alrerix.englishurduvoicetranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: with the translation stand-in running, launches the app from MainActivity,
 * prints what each screen shows and writes it to target/screen-*.png; then each button of the first
 * screen opens its screen. Not part of the test run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * As a JUnit class rule it starts once before the class's tests and stops after them, so it
     * spans every screen the test opens.
     */
    @ClassRule
    public static final TranslationStandIn standIn = new TranslationStandIn();

    private static void show(Activity activity, String name) throws Exception {
        // Runs the work posted to the main looper, such as layout and list updates, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(screen);
        // Depends on setup and the idle above having laid out the decor view; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: target/screen-" + name + ".png)");
    }

    private static void print(View view) {
        // Skips views that are invisible or gone together with their children, so a hidden list
        // prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their labels print as well; empty text is
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main, "main");

        main.findViewById(R.id.translator_button).performClick();
        // Pops the intent the click started, so the next screen is built exactly as the launcher
        // asks for it.
        Intent translator = shadowOf(main).getNextStartedActivity();
        show(Robolectric.buildActivity(TranslatorActivity.class, translator).setup().get(), "translator");
        main.findViewById(R.id.dictionary_button).performClick();
        Intent dictionary = shadowOf(main).getNextStartedActivity();
        show(Robolectric.buildActivity(ChatActivity.class, dictionary).setup().get(), "dictionary");
    }
}
