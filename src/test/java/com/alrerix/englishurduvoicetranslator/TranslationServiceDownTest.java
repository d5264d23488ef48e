/*
 * Checks that when no translation server is running, a typed translation ends with an empty
 * history, nothing in the database and the typed text still in the field.
 */
package com.alrerix.englishurduvoicetranslator;

import static com.alrerix.englishurduvoicetranslator.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No translation service runs here: Translator's request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationServiceDownTest {

    @Test
    public void aFailedRequestGivesAnEmptyResultAndNothingIsSaved() throws Exception {
        TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        activity.input_text.setText("good morning");

        activity.translate_button.performClick();
        assertTrue(activity.progressdialog.isShowing());
        // Waits for the progress dialog to close, since that marks the end of the failed request;
        // checking the list before then would pass before the failure had happened.
        idleUntil(() -> !activity.progressdialog.isShowing());

        assertTrue(activity.arrayList.isEmpty());
        assertTrue(new DatabaseHelper(activity).getTotalData().isEmpty());
        // A successful translation empties the field, but after the failure the user's text stays.
        assertEquals("good morning", activity.input_text.getText().toString());
    }
}
