/*
 * Checks that creating MainActivity makes the dictionary readable and that its two buttons start
 * TranslatorActivity and ChatActivity. Each screen must also open from the intent it receives
 * without throwing.
 */
package com.alrerix.englishurduvoicetranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshProcess() throws Exception {
        // Clears the static manager so the test sees what this MainActivity's copy produces.
        Screens.forgetDictionaryManager();
    }

    @Test
    public void startCopiesTheDictionaryAndOpensBothScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // "ab" has two English matches in the copied dictionary; reading them here shows the copy
        // finished during onCreate.
        assertEquals(2, DBManager1.getInstance(main).getEnglish("ab").size());

        main.findViewById(R.id.translator_button).performClick();
        Intent translator = shadowOf(main).getNextStartedActivity();
        assertEquals(TranslatorActivity.class.getName(), translator.getComponent().getClassName());
        // Makes no assertion: it passes as long as create, start and resume do not throw.
        Robolectric.buildActivity(TranslatorActivity.class, translator).setup();
        main.findViewById(R.id.dictionary_button).performClick();
        Intent dictionary = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), dictionary.getComponent().getClassName());
        Robolectric.buildActivity(ChatActivity.class, dictionary).setup();
    }
}
