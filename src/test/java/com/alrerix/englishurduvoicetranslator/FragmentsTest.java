package com.alrerix.englishurduvoicetranslator;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * TranslationFragment and ChatFragment come from another version of the screens; nothing in the
 * app hosts them, but they open with their own layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private Fragment open(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void bothFragmentsOpenWithTheirLayouts() throws Exception {
        Screens.forgetDictionaryManager();
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("Urdu", ((TranslationFragment) open(new TranslationFragment())).lang_right.getText().toString());
        assertEquals(13, ((ChatFragment) open(new ChatFragment())).arrayListDictionary1.size());
    }
}
