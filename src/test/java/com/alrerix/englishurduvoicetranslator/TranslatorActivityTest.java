/*
 * Drives TranslatorActivity under Robolectric against a local HTTP translation server that the
 * class rule keeps running for all tests. The tests cover typed, spoken and custom-keyboard input,
 * the history rows and their share actions, clearing the history, and whether a result is played
 * as audio or spoken by text-to-speech. Each test gets a new activity from the field initializer.
 * Translation is asynchronous, so the tests poll with idleUntil until a row appears before they
 * assert anything.
 */
package com.alrerix.englishurduvoicetranslator;

import static com.alrerix.englishurduvoicetranslator.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {

    /**
     * Started before the first test and stopped after the last, so every test sends its requests
     * to the same server process.
     */
    @ClassRule
    public static final TranslationStandIn standIn = new TranslationStandIn();

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity; setup()
     * takes it through create, start and resume so its views exist.
     */
    private final TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();

    /**
     * Records the row count first and waits for the list to grow past it rather than to a fixed
     * size, so repeated calls work: after two translations rows is 2 and the call waits for 3.
     */
    private void translate(String text) throws InterruptedException {
        int rows = activity.arrayList.size();
        activity.input_text.setText(text);
        activity.translate_button.performClick();
        idleUntil(() -> activity.arrayList.size() > rows);
    }

    /**
     * Positions follow the order of translation: the first translation is at 0 and the next at 1.
     */
    private View row(int position) {
        return Screens.row(activity.findViewById(R.id.myrecycler), position);
    }

    private void press(String label) {
        Screens.press(activity.findViewById(R.id.keyboardview), activity.myKeyboard, label);
    }

    @Test
    public void typedEnglishIsTranslatedSavedListedSpokenAndCleared() throws Exception {
        // Computed before translating, so the later check proves the media player got exactly this
        // source for the Urdu result.
        DataSource audio = Screens.urduAudio("اچھا صبح");
        translate("Good morning");

        View row = row(0);
        assertEquals("Good morning", ((TextView) row.findViewById(R.id.tv_input)).getText().toString());
        assertEquals("اچھا صبح", ((TextView) row.findViewById(R.id.tv_translated)).getText().toString());
        assertEquals(R.drawable.fl_en, activity.arrayList.get(0).getFlag_input());
        assertEquals(R.drawable.fl_ur, activity.arrayList.get(0).getFlag_translated());
        assertEquals("en", new DatabaseHelper(activity).getTotalData().get(0).getLocale_input());
        // Urdu output goes to the media player while text-to-speech stays unused, which is the
        // reverse of the English-output case.
        assertEquals(audio, shadowOf(activity.mMediaPlayer).getDataSource());
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());
        assertEquals("", activity.input_text.getText().toString());
    }

    @Test
    public void emptyInputAsksForText() {
        // No text is entered, so the click should end at the toast without adding a row.
        activity.translate_button.performClick();

        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.arrayList.isEmpty());
    }

    @Test
    public void afterTheSwapUrduIsTranslatedToEnglish() throws Exception {
        // The swap trades sides, so Urdu is on the left and the next typed text is sent as Urdu.
        activity.swape.performClick();
        assertEquals("Urdu", activity.lang_left.getText().toString());

        translate("اچھا دن");

        ModelClass row = activity.arrayList.get(0);
        assertEquals("good day", row.getTranslated_text());
        assertEquals(R.drawable.fl_ur, row.getFlag_input());
        assertEquals(R.drawable.fl_en, row.getFlag_translated());
        assertEquals("ur", row.getLocale_input());
        // English output is spoken through text-to-speech instead of being played as audio.
        assertEquals("good day", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void historyRowActionsHandOnTheTranslation() throws Exception {
        translate("hello friend");
        View row = row(0);

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ہیلو دوست", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.share).performClick();
        // Share wraps its send intent in a chooser, so the shared text is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ہیلو دوست", shared.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("ہیلو دوست", whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.message).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertEquals("ہیلو دوست", sms.getStringExtra("sms_body"));

        // Turned on only at this point so that the share, WhatsApp and SMS intents above are
        // recorded even with no matching activity; from here the Messenger intent cannot resolve
        // and the app shows its install toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.findViewById(R.id.massanger).performClick();
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearHistoryDeletesAllRowsAfterYes() throws Exception {
        translate("water");

        activity.rightimg.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();

        assertTrue(activity.arrayList.isEmpty());
        assertTrue(new DatabaseHelper(activity).getTotalData().isEmpty());
        assertFalse(dialog.isShowing());
        // With the history now empty, the same button shows a toast instead of the dialog.
        activity.rightimg.performClick();
        assertEquals("No Translation Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void micsAskTheRecognizerInTheirSideLanguageAndTheResultIsTranslatedAndPlayed() throws Exception {
        // Each mic asks the recognizer for its own side's current language: left is en_US and
        // right is ur_PK until the swap, after which they trade.
        activity.mic_left.performClick();
        assertEquals("en_US", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        activity.mic_right.performClick();
        assertEquals("ur_PK", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        activity.swape.performClick();
        activity.mic_right.performClick();
        assertEquals("en_US", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        activity.mic_left.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("ur_PK", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Swapping back puts English on the left again, so this request is for English.
        activity.swape.performClick();
        activity.mic_left.performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> results = new ArrayList<>();
        results.add("hello");
        results.add("yellow");
        DataSource audio = Screens.urduAudio("ہیلو");
        // The recognizer returns two alternatives and only the first is expected to be used, so
        // the row must hold the translation of hello.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        // Also waits for playback, since the audio may start after the row has been added.
        idleUntil(() -> activity.arrayList.size() == 1 && activity.mMediaPlayer.isPlaying());

        assertEquals("ہیلو", activity.arrayList.get(0).getTranslated_text());
        assertEquals(audio, shadowOf(activity.mMediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mMediaPlayer).getState());
    }

    @Test
    public void typedTextAfterTheRightMicGoesFromLeftToRightAgain() throws Exception {
        // The right mic records Urdu, so its result is translated from Urdu to English.
        activity.mic_right.performClick();
        ArrayList<String> results = new ArrayList<>();
        results.add("پانی");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        idleUntil(() -> activity.arrayList.size() == 1);
        assertEquals("water", activity.arrayList.get(0).getTranslated_text());

        // Typed text must go left to right, English to Urdu, again instead of keeping the right
        // mic's direction.
        translate("boy");
        assertEquals("لڑکا", activity.arrayList.get(1).getTranslated_text());
        assertEquals("en", activity.arrayList.get(1).getLocale_input());
        assertEquals(R.drawable.fl_en, activity.arrayList.get(1).getFlag_input());

        activity.mic_right.performClick();
        // A cancelled recognition adds no row and leaves the direction as it was, so girl is still
        // translated from English to Urdu.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        translate("girl");
        assertEquals("لڑکی", activity.arrayList.get(2).getTranslated_text());
    }

    @Test
    public void speakerPlaysUrduFromTheTemplateAndSpeaksEnglish() throws Exception {
        DataSource audio = Screens.urduAudio("اچھا رات");
        translate("good night");
        // Row 0 holds Urdu output, so its speaker goes through the media player, which may start
        // only after polling.
        row(0).findViewById(R.id.speaker).performClick();
        idleUntil(() -> shadowOf(activity.mMediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(audio, shadowOf(activity.mMediaPlayer).getDataSource());

        activity.swape.performClick();
        translate("پانی");
        // Row 1 holds English output, so its speaker uses text-to-speech.
        row(1).findViewById(R.id.speaker).performClick();
        assertEquals("water", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void urduKeyboardTypesDeletesSwitchesLayoutsAndTranslatesOnEnter() throws Exception {
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardview);
        activity.swape.performClick();
        // The swap makes the input side Urdu, and tapping the field then shows the custom
        // keyboard.
        activity.input_text.performClick();
        assertTrue(keyboardView.isShown());

        press("پ");
        press("ا");
        press("ن");
        press("ن");
        // Del removes the second ن, and the next three keys only switch layouts without typing
        // anything, so the field reads پان.
        press("Del");
        press("123");
        press("۱۲۳");
        press("ابپ");
        assertEquals("پان", activity.input_text.getText().toString());
        press("ی");
        // Enter on the keyboard starts a translation just as the button does.
        press("Enter");
        idleUntil(() -> activity.arrayList.size() == 1);
        assertEquals("water", activity.arrayList.get(0).getTranslated_text());

        // The first back press only hides the keyboard, and the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(keyboardView.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everySecondTranslationWaitsForTheInterstitialAndStillRuns() throws Exception {
        // The banner container gets an AdView child even though no ad ever loads.
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);

        // Interstitial loads fail in these tests, so the second translation, which waits on the
        // interstitial, must still go through; a third call checks that the sequence keeps going
        // after that.
        translate("boy");
        translate("girl");
        translate("city");

        assertEquals(3, activity.arrayList.size());
        assertEquals("شہر", activity.arrayList.get(2).getTranslated_text());
    }
}
