/*
 * Runs every test once per row of screens(), which gives a topic activity, the question activity
 * its buttons start, the database asset it copies and its tables in button order. Tests drive the
 * screens through Robolectric and check the question screen against rows read straight from the
 * copied database through row and count, so the expected text comes from the data rather than from
 * constants. openQuiz is the common entry: it opens the topic screen, taps its first button and
 * builds the question activity from the intent that tap queued.
 */
package com.ixvevik.mathtrick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each topic screen and the question screen that its buttons open, as the app joins them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuizScreensTest {
    /**
     * tables[i] belongs to BUTTONS[i], so no row of screens() may list more than four tables.
     */
    private static final int[] BUTTONS = {R.id.a, R.id.b, R.id.c, R.id.d};

    /**
     * The name pattern labels each run with the topic class, so a failure names its screen.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // English and Hindi screens share table names such as resone but read different database
        // files.
        return Arrays.asList(new Object[][] {
                {Gk.class, GkDetail.class, "quizq.db", new String[] {"gk1", "gk2"}},
                {Gs.class, GsDetail.class, "quizq.db", new String[] {"gs1", "gs2"}},
                {Computer.class, ComputerDetail.class, "quizq.db", new String[] {"Computer"}},
                {Reasoning.class, EngTest.class, "quizq.db", new String[] {"resone", "restwo"}},
                {com.ixvevik.mathtrick.rpfhindi.Gk.class, com.ixvevik.mathtrick.rpfhindi.GkDetail.class,
                        "rrbdhindi.db", new String[] {"gk1", "gk2", "indiagk"}},
                {com.ixvevik.mathtrick.rpfhindi.Gs.class, com.ixvevik.mathtrick.rpfhindi.GsDetail.class,
                        "rrbdhindi.db", new String[] {"gs1", "gs2", "itihasQuiz", "polity"}},
                {com.ixvevik.mathtrick.rpfhindi.Computer.class, com.ixvevik.mathtrick.rpfhindi.ComputerDetail.class,
                        "rrbdhindi.db", new String[] {"pc"}},
                {com.ixvevik.mathtrick.rpfhindi.Maths.class, com.ixvevik.mathtrick.rpfhindi.MathDetail.class,
                        "rrbdhindi.db", new String[] {"mathone", "mathtwo"}},
                {com.ixvevik.mathtrick.rpfhindi.Reasoning.class, com.ixvevik.mathtrick.rpfhindi.EngTest.class,
                        "rrbdhindi.db", new String[] {"resone", "restwo"}},
        });
    }

    private final Class<? extends Activity> topic;
    private final Class<? extends Activity> detail;
    private final String database;
    private final String[] tables;

    public QuizScreensTest(Class<? extends Activity> topic, Class<? extends Activity> detail,
            String database, String[] tables) {
        this.topic = topic;
        this.detail = detail;
        this.database = database;
        this.tables = tables;
    }

    @Test
    public void topicScreenCopiesItsDatabaseOnlyWhenAbsent() throws Exception {
        File copy = RuntimeEnvironment.getApplication().getDatabasePath(database);
        // Assumes no copy is left over from another run; the topic screen's onCreate must create
        // it.
        assertFalse(copy.exists());
        Robolectric.buildActivity(topic).setup();
        byte[] asset;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(database)) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));

        // Overwrites the copy with one byte. The second launch must leave that byte alone, which
        // shows the copy is skipped whenever the file exists.
        Files.write(copy.toPath(), new byte[] {42});
        Robolectric.buildActivity(topic).setup();
        assertArrayEquals(new byte[] {42}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void eachTopicButtonOpensQuestionOneOfItsTable() {
        Activity screen = Robolectric.buildActivity(topic).setup().get();
        for (int i = 0; i < tables.length; i++) {
            screen.findViewById(BUTTONS[i]).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(detail.getName(), started.getComponent().getClassName());
            // Built from the exact queued intent, so the question screen receives the extra set by
            // the button.
            Activity quiz = Robolectric.buildActivity(detail, started).setup().get();
            assertShows(quiz, tables[i], 1);
            for (int id : new int[] {R.id.quee, R.id.o1, R.id.o2, R.id.o3, R.id.o4}) {
                // getGlobalVisibleRect is false for a view that is hidden or has no visible area,
                // so the question and options must really show on screen.
                assertTrue(quiz.findViewById(id).getGlobalVisibleRect(new Rect()));
            }
        }
    }

    @Test
    public void nextAndPreviousMoveOneQuestionAndStopAtTheEnds() {
        Activity quiz = openQuiz();
        // Treats the row count as the last Ques_id, so it assumes the ids run from 1 to the count
        // without gaps.
        int last = count(tables[0]);
        // Previous on question 1 must stay on 1.
        click(quiz, R.id.pre);
        assertShows(quiz, tables[0], 1);
        for (int n = 2; n <= last; n++) {
            click(quiz, R.id.nxt);
            assertShows(quiz, tables[0], n);
        }
        // Next on the last question stays put, and Previous then goes back exactly one, so
        // stopping at the end did not reset the position.
        click(quiz, R.id.nxt);
        assertShows(quiz, tables[0], last);
        click(quiz, R.id.pre);
        assertShows(quiz, tables[0], last - 1);
    }

    @Test
    public void tappedOptionsAreMarkedAndMovingOnClearsTheMarks() {
        Activity quiz = openQuiz();
        int[] options = {R.id.o1, R.id.o2, R.id.o3, R.id.o4};
        // Answer holds the 1-based right option; for example, Answer 3 gives right = 2, and wrong
        // = (2 + 1) % 4 = 3, the o4 view.
        int right = Integer.parseInt(row(tables[0], 1)[5]) - 1;
        int wrong = (right + 1) % 4;
        click(quiz, options[wrong]);
        // A wrong tap marks that option red and also reveals the right one in green.
        assertEquals(Color.RED, color(quiz, options[wrong]));
        assertEquals(Color.GREEN, color(quiz, options[right]));
        click(quiz, options[right]);
        assertEquals(Color.GREEN, color(quiz, options[right]));

        // Moving on must replace the coloured backgrounds, so no option may keep a ColorDrawable.
        click(quiz, R.id.nxt);
        for (int option : options) {
            Drawable background = quiz.findViewById(option).getBackground();
            assertFalse(background instanceof ColorDrawable);
        }
    }

    @Test
    public void answerKeyShowsTheSolutionAndRateUsOpensTheStorePage() {
        Activity quiz = openQuiz();
        AlertDialog key = showAnswerKey(quiz);
        // The dialog's message must be the Solution column of question 1.
        assertEquals(row(tables[0], 1)[6], shadowOf(key).getMessage().toString());
        // idle runs the queued dismissal; the negative button must only close the dialog and start
        // nothing.
        key.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(key.isShowing());
        assertNull(shadowOf(quiz).getNextStartedActivity());

        // The positive button must start a VIEW intent for the app's own store page.
        showAnswerKey(quiz).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixvevik.mathtrick", store.getDataString());

        // checkActivities(true) makes startActivity fail when nothing resolves the intent, which
        // drives the screen's fallback toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        showAnswerKey(quiz).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionScreenClosesTheDatabaseForEachQuestion() {
        // Databases already open before the quiz are left out; any opened by loading, Next or
        // Previous and still open afterwards count as leaked.
        List<SQLiteDatabase> before = openDatabases();
        Activity quiz = openQuiz();
        click(quiz, R.id.nxt);
        click(quiz, R.id.pre);
        List<SQLiteDatabase> leaked = openDatabases();
        leaked.removeAll(before);
        assertEquals(Collections.emptyList(), leaked);
    }

    @Test
    public void questionScreenRestoredAfterItsProcessDiedKeepsItsTable() {
        Activity screen = Robolectric.buildActivity(topic).setup().get();
        // Uses the last table, which differs from the one openQuiz would pick whenever a row lists
        // two or more tables.
        click(screen, BUTTONS[tables.length - 1]);
        Intent started = shadowOf(screen).getNextStartedActivity();
        ActivityController<? extends Activity> quiz = Robolectric.buildActivity(detail, started).setup();
        Bundle saved = new Bundle();
        quiz.saveInstanceState(saved);
        // Clearing the topic's static tablename1 imitates a new process, so the restored screen
        // has only its intent and saved state to find its table.
        ReflectionHelpers.setStaticField(topic, "tablename1", null);

        // setup(saved) hands the bundle to the new activity's creation, as after the process died.
        Activity restored = Robolectric.buildActivity(detail, started).setup(saved).get();
        String table = tables[tables.length - 1];
        assertShows(restored, table, 1);
        // Next must also query the same table, not only the first load.
        click(restored, R.id.nxt);
        assertShows(restored, table, 2);
    }

    @SuppressWarnings("unchecked")
    private static List<SQLiteDatabase> openDatabases() {
        return new ArrayList<>((List<SQLiteDatabase>) ReflectionHelpers.callStaticMethod(
                SQLiteDatabase.class, "getActiveDatabases"));
    }

    @Test
    public void backAndTheUpArrowCloseTheQuestionScreen() {
        Activity quiz = openQuiz();
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());

        quiz = openQuiz();
        // clickMenuItem delivers android.R.id.home to onOptionsItemSelected as the up arrow does.
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertTrue(quiz.isFinishing());
    }

    private Activity openQuiz() {
        Activity screen = Robolectric.buildActivity(topic).setup().get();
        screen.findViewById(R.id.a).performClick();
        return Robolectric.buildActivity(detail, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int color(Activity activity, int id) {
        // The cast fails the test when the background is not a plain colour.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static AlertDialog showAnswerKey(Activity quiz) {
        click(quiz, R.id.showanswer);
        // Returns the latest dialog, which is the one this tap just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Asserts the screen shows question n of the table: Ques_id, question, options and key. */
    private void assertShows(Activity quiz, String table, int n) {
        String[] row = row(table, n);
        int[] views = {R.id.quee, R.id.o1, R.id.o2, R.id.o3, R.id.o4, R.id.ans, R.id.sol};
        assertEquals(String.valueOf(n), text(quiz, R.id.textView1));
        for (int i = 0; i < views.length; i++) {
            // views[i] pairs with column i of the row, so Answer (index 5) goes to ans and
            // Solution (index 6) goes to sol.
            assertEquals(row[i], text(quiz, views[i]));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SQLiteDatabase open() {
        // Opened read-only, so checks cannot change the file the app reads.
        return SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(database).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /** Question, four options, Answer and Solution of row n. */
    private String[] row(String table, int n) {
        // try-with-resources closes the cursor and the database after each lookup.
        try (SQLiteDatabase db = open();
             Cursor c = db.query(table, new String[] {"Question", "Option_1", "Option_2", "Option_3",
                     "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[] {String.valueOf(n)},
                     null, null, null)) {
            // Fails the test when no row has that Ques_id.
            assertTrue(c.moveToFirst());
            String[] row = new String[7];
            for (int i = 0; i < row.length; i++) {
                row[i] = c.getString(i);
            }
            return row;
        }
    }

    private int count(String table) {
        // A null projection and selection cover every row, so the result is the table's row count.
        try (SQLiteDatabase db = open(); Cursor c = db.query(table, null, null, null, null, null, null)) {
            return c.getCount();
        }
    }
}
