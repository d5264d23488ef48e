package com.alrerix.englishurduvoicetranslator;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests do as a user would: wait for the screen, look at a list row, hear Urdu,
 * press a key.
 */
class Screens {

    /**
     * Runs the main looper until the condition holds, giving background work (the Translator's
     * request) up to ten seconds.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * DBManager1 keeps its open database in a static field, which would outlive the test's
     * application; each test starts as a fresh process would.
     */
    static void forgetDictionaryManager() throws Exception {
        Field manager = DBManager1.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /**
     * The row at position, once the list is laid out.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Where speakData streams this Urdu text from, made playable.
     */
    static DataSource urduAudio(String text) throws Exception {
        DataSource source = DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=ur&q=" + URLEncoder.encode(text, "UTF-8"));
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        return source;
    }

    /**
     * Presses the key with this label on the layout the keyboard view shows now.
     */
    static void press(KeyboardView keyboardView, KeyboardView.OnKeyboardActionListener listener, String label) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (label.equals(key.label.toString())) {
                listener.onKey(key.codes[0], key.codes);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }
}
