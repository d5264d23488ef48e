/*
 * Opens TranslationFragment and ChatFragment in a bare AppCompatActivity and checks their layouts
 * and Urdu keyboards. It also checks how they hand speech to MediaPlayer and TextToSpeech,
 * observed through Robolectric's shadows. MainActivity is created before each test so the
 * dictionary is prepared, and the class rule runs around all the tests.
 */
package com.alrerix.englishurduvoicetranslator;

import static com.alrerix.englishurduvoicetranslator.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * TranslationFragment and ChatFragment come from another version of the screens; nothing in the
 * app hosts them, but they open with their own layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    @ClassRule
    public static final TranslationStandIn standIn = new TranslationStandIn();

    @Before
    public void startFromTheLauncher() throws Exception {
        Screens.forgetDictionaryManager();
        // Only the dictionary copy in onCreate is wanted; the activity itself is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private <T extends Fragment> T open(T fragment) {
        // Each fragment gets a fresh host, and android.R.id.content is that host's content frame.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's views exist when open
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private String typeOnTheUrduKeyboard(View swap, EditText input, KeyboardView keyboardView,
                                         KeyboardView.OnKeyboardActionListener keyboard) {
        swap.performClick();
        input.performClick();
        for (String label : new String[]{"ا", "123", "۱۲۳", "ابپ", "م"}) {
            Screens.press(keyboardView, keyboard, label);
        }
        return input.getText().toString();
    }

    @Test
    public void bothFragmentsOpenWithTheirLayouts() {
        // The translation layout labels the right language "Urdu", and the chat fragment loads 13
        // starter words.
        assertEquals("Urdu", open(new TranslationFragment()).lang_right.getText().toString());
        assertEquals(13, open(new ChatFragment()).arrayListDictionary1.size());
    }

    @Test
    public void bothUrduKeyboardsSwitchLayoutsAndTypeOnlyCharacters() {
        TranslationFragment translation = open(new TranslationFragment());
        // keyboardView is a static field on each fragment class, read after that fragment has
        // opened.
        assertEquals("ام", typeOnTheUrduKeyboard(translation.swape, translation.input_text, TranslationFragment.keyboardView, translation.myKeyboard));

        ChatFragment chat = open(new ChatFragment());
        assertEquals("ام", typeOnTheUrduKeyboard(chat.swape, chat.input_text, ChatFragment.keyboardView, chat.myKeyboard));
    }

    @Test
    public void typedEnglishIsStreamedInUrduAndTheNextRequestReleasesThePlayer() throws Exception {
        TranslationFragment fragment = open(new TranslationFragment());
        // Registers the URL for the expected Urdu of "good night" with ShadowMediaPlayer, so the
        // fragment's player can be prepared from it.
        DataSource audio = Screens.urduAudio("اچھا رات");
        fragment.input_text.setText("good night");
        fragment.translate_button.performClick();
        // The translation runs in the background, so the test waits until one history row appears.
        idleUntil(() -> fragment.arrayList.size() == 1);

        MediaPlayer spoken = fragment.mMediaPlayer;
        assertEquals(audio, shadowOf(spoken).getDataSource());
        // The Urdu was played through MediaPlayer, so TextToSpeech received no text.
        assertNull(shadowOf(fragment.textToSpeech).getLastSpokenText());
        // Tapping the row's speaker starts another speech request, and it must release the earlier
        // player; ShadowMediaPlayer reaches END only through release.
        Screens.row(fragment.view.findViewById(R.id.myrecycler), 0).findViewById(R.id.speaker).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(spoken).getState());
    }

    @Test
    public void chatSpeechReleasesItsPlayersAndEngine() {
        ChatFragment fragment = open(new ChatFragment());
        // Calls the translation callback directly with Urdu text, so no request is made.
        fragment.onGetTranslation("کتاب");
        MediaPlayer beforeTheEngine = fragment.mMediaPlayer;
        TextToSpeech engine = fragment.textToSpeech;

        // Once the engine reports SUCCESS, the player created before it was ready must be
        // released.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(beforeTheEngine).getState());

        // Removing the fragment must shut its TextToSpeech engine down.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(shadowOf(engine).isShutdown());
    }
}
