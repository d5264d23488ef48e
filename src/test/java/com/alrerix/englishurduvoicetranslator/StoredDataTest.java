/*
 * Exercises the stored data directly, with no screen involved. It covers DBManager1's favorites
 * table and its word-of-the-day lookup on a dictionary copied before each test, and
 * DatabaseHelper's chat and translation history tables. The setup clears the static manager,
 * copies with createDataBase and only then takes the shared instance, so getInstance opens the
 * copied file.
 */
package com.alrerix.englishurduvoicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private DBManager1 dictionary;

    @Before
    public void copyTheDictionary() throws Exception {
        Screens.forgetDictionaryManager();
        new DBManager1(context).createDataBase();
        dictionary = DBManager1.getInstance(context);
    }

    /**
     * Builds a favorites row from its id, word and meaning columns.
     */
    private ContentValues favorite(int id, String word, String meaning) {
        ContentValues values = new ContentValues();
        values.put(DBManager1.FLD_ID, id);
        values.put(DBManager1.FLD_DIC_ENG, word);
        values.put(DBManager1.FLD_DIC_ARABIC, meaning);
        return values;
    }

    @Test
    public void favoritesAreAddedUpdatedListedAndDeleted() {
        assertFalse(dictionary.checkIsFavorite(25));
        // insert returns 25 here, the id put into the row.
        assertEquals(25, dictionary.insert(DBManager1.TBL_FAVORITES, DBManager1.FLD_ID, favorite(25, "book", "کتاب")));
        String[] whereId = {"29"};
        // The first call finds no row with id 29, so it inserts and returns 29. The second call
        // matches that row, updates it and returns 1, the number of updated rows.
        assertEquals(29, dictionary.updateOrInsert(DBManager1.TBL_FAVORITES, DBManager1.FLD_ID, favorite(29, "cat", "بلی"), "id=?", whereId));
        assertEquals(1, dictionary.updateOrInsert(DBManager1.TBL_FAVORITES, DBManager1.FLD_ID, favorite(29, "cat", "بلّی"), "id=?", whereId));

        // Favorites come back in insertion order: "book", then "cat" with its updated meaning.
        ArrayList<NameModel> favorites = dictionary.getAllFavorites();
        assertEquals(2, favorites.size());
        assertEquals("cat", favorites.get(1).getWords());
        assertEquals("بلّی", favorites.get(1).getMeaning());
        assertTrue(dictionary.checkIsFavorite(29));

        // Returns true only when a row was removed, so repeating the delete returns false.
        assertTrue(dictionary.deleteFavoriteRecord(29));
        assertFalse(dictionary.deleteFavoriteRecord(29));
        assertFalse(dictionary.checkIsFavorite(29));
        assertEquals(1, dictionary.getAllFavorites().size());
    }

    @Test
    public void dayWordIsTheRowOfItsIdOrNull() {
        // Id 8 is "alone"; an id with no row, such as 999, gives null instead of throwing.
        NameModel word = dictionary.getDayWord(8);
        assertEquals(8, word.getId_());
        assertEquals("alone", word.getWords());
        assertEquals("اکیلا", word.getMeaning());
        assertNull(dictionary.getDayWord(999));
    }

    @Test
    public void aClosedManagerIsOpenedAgainByGetInstance() {
        // After close, getInstance must hand out a manager that works again.
        dictionary.close();

        assertEquals(2, DBManager1.getInstance(context).getEnglish("ab").size());
    }

    @Test
    public void chatRowsAreInsertedListedAndDeleted() {
        DatabaseHelper helper = new DatabaseHelper(context);
        assertTrue(helper.insertChatData("book", "کتاب", R.drawable.fl_en, R.drawable.fl_ur, "en"));
        assertTrue(helper.insertChatData("پانی", "water", R.drawable.fl_ur, R.drawable.fl_en, "ur"));

        ArrayList<ModelClass> rows = helper.getTotalChatData();
        assertEquals(2, rows.size());
        assertEquals("water", rows.get(1).getTranslated_text());
        assertEquals(R.drawable.fl_ur, rows.get(1).getFlag_input());

        // deleteItem(1) removes "book", the first row inserted, so 1 is not a zero-based list
        // index here.
        helper.deleteItem(1);
        assertEquals("پانی", helper.getTotalChatData().get(0).getInput_text());
        helper.deleteAllChatData();
        assertTrue(helper.getTotalChatData().isEmpty());
    }

    @Test
    public void deleteSpecificItemRemovesOneTranslation() {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.insertData("hello", "ہیلو", R.drawable.fl_en, R.drawable.fl_ur, "en");
        helper.insertData("water", "پانی", R.drawable.fl_en, R.drawable.fl_ur, "en");

        // deleteSpecificItem(1) likewise removes the first inserted translation, "hello", and
        // leaves "water".
        helper.deleteSpecificItem(1);

        ArrayList<ModelClass> rows = helper.getTotalData();
        assertEquals(1, rows.size());
        assertEquals("water", rows.get(0).getInput_text());
    }
}
