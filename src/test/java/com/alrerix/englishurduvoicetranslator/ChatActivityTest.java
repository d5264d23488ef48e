/*
 * Checks the dictionary screen, ChatActivity, opened the way the launcher opens it, against the
 * dictionary that MainActivity prepares. It covers the starter lists, prefix search on words or,
 * after the swap, on meanings, clearing, the details intents, speech results and the Urdu
 * keyboard. Each test first clears DBManager1's static manager and then creates MainActivity, so
 * the copy runs before the screen reads the database. The helpers lay out a list, read a row's
 * tv_word, count items and tap a row.
 */
package com.alrerix.englishurduvoicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private ChatActivity activity;

    @Before
    public void startFromTheLauncher() throws Exception {
        // Without this, the manager opened for an earlier test's application would be reused.
        Screens.forgetDictionaryManager();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.dictionary_button).performClick();
        activity = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private View row(int listId, int position) {
        return Screens.row(activity.findViewById(listId), position);
    }

    private String word(int listId, int position) {
        return ((TextView) row(listId, position).findViewById(R.id.tv_word)).getText().toString();
    }

    private int count(int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Returns null when the tap started nothing.
     */
    private Intent tap(int listId, int position) {
        row(listId, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void starterListsComeFromTheShippedDictionary() {
        // The English starter list has 13 rows starting with "above", and the Urdu list stays
        // hidden until the swap.
        assertEquals(13, count(R.id.myrecycler1));
        assertEquals("above", word(R.id.myrecycler1, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.myrecycler2).getVisibility());

        activity.swape.performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.myrecycler2).getVisibility());
        assertEquals(14, count(R.id.myrecycler2));
        assertEquals("اوپر", word(R.id.myrecycler2, 0));
    }

    @Test
    public void typingAPrefixListsItsWordsAndATapOpensTheDetails() {
        // The search runs as the text changes; the results are asserted with no looper idle in
        // between.
        activity.input_text.setText("bo");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.myrecycler).getVisibility());
        // "bo" matches four words and "bottle" is third. Its word_position extra is 27, not the
        // list index 2.
        assertEquals(4, count(R.id.myrecycler));
        assertEquals("bottle", word(R.id.myrecycler, 2));
        Intent details = tap(R.id.myrecycler, 2);
        assertEquals(DictionaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(27, details.getIntExtra("word_position", 0));

        DictionaryDetailsActivity screen = Robolectric.buildActivity(DictionaryDetailsActivity.class, details).setup().get();
        assertEquals("bottle", ((TextView) screen.findViewById(R.id.tv_word)).getText().toString());
        assertEquals("بوتل", ((TextView) screen.findViewById(R.id.tv_meaning)).getText().toString());
    }

    @Test
    public void afterTheSwapAnUrduPrefixSearchesMeanings() {
        // After the swap, the prefix is matched against meanings: "ام" gives two rows, "امتحان"
        // first, and the second row belongs to "hope".
        activity.swape.performClick();
        activity.input_text.setText("ام");

        assertEquals(2, count(R.id.myrecycler));
        assertEquals("امتحان", word(R.id.myrecycler, 0));
        Intent details = tap(R.id.myrecycler, 1);
        assertEquals("hope", details.getStringExtra("eng_word"));
        assertEquals("امید", details.getStringExtra("arabic_meaning"));
    }

    @Test
    public void clearButtonEmptiesTheInputAndHidesTheResults() {
        // translate_button works as a clear button here: it is hidden on empty input, shown once
        // text is typed, and a click empties the input and hides both itself and the results.
        assertEquals(View.GONE, activity.translate_button.getVisibility());
        activity.input_text.setText("ca");
        assertEquals(View.VISIBLE, activity.translate_button.getVisibility());

        activity.translate_button.performClick();

        assertEquals("", activity.input_text.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.myrecycler).getVisibility());
        assertEquals(View.GONE, activity.translate_button.getVisibility());
    }

    @Test
    public void everyStarterListTapOpensTheDetailsAlsoWhenItWaitsForAnInterstitial() {
        // The first child of the banner container is an AdView, because Constants.mbanner is true.
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);

        // Each of three taps in a row must produce an intent; the third also checks the meaning
        // extra.
        assertEquals("above", tap(R.id.myrecycler1, 0).getStringExtra("eng_word"));
        assertEquals("about", tap(R.id.myrecycler1, 1).getStringExtra("eng_word"));
        Intent third = tap(R.id.myrecycler1, 2);
        assertEquals("accept", third.getStringExtra("eng_word"));
        assertEquals("قبول کرنا", third.getStringExtra("arabic_meaning"));
    }

    @Test
    public void aRecognizedWordListsItsMatches() {
        // The mic starts recognition for a result and asks for "en-US".
        activity.mic_left.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("en-US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> results = new ArrayList<>();
        results.add("wa");

        // The recognized "wa" is treated as a typed prefix, giving three matches with "water"
        // first.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));

        assertEquals(3, count(R.id.myrecycler));
        assertEquals("water", word(R.id.myrecycler, 0));
    }

    @Test
    public void urduKeyboardSwitchesLayoutsAndTypesOnlyCharacters() {
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardview);
        activity.swape.performClick();
        activity.input_text.performClick();
        assertTrue(keyboardView.isShown());

        // Screens.press looks the label up on the layout shown at that moment, so each label must
        // exist on the current layout. The middle three keys switch layouts and type nothing,
        // which leaves "ام" and its two matches.
        for (String label : new String[]{"ا", "123", "۱۲۳", "ابپ", "م"}) {
            Screens.press(keyboardView, activity.myKeyboard, label);
        }

        assertEquals("ام", activity.input_text.getText().toString());
        assertEquals(2, count(R.id.myrecycler));
    }
}
