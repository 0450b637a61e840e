/*
 * Builds MainActivity under Robolectric, then clicks nine buttons in order: four English handlers
 * and five Hindi menu entries. After each click it checks that the expected activity was started,
 * read from the shadow's queue of started intents. It then launches the first English and the
 * first Hindi topic screen from the exact intents recorded and checks that each layout has the a
 * button.
 */
package com.ixvevik.mathtrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void englishButtonsAndHindiMenuOpenTheirTopicScreens() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel arrays: the click on buttons[i] must start screens[i].
        int[] buttons = {R.id.a, R.id.b, R.id.c, R.id.d, R.id.sn1, R.id.sn2, R.id.sn3, R.id.sn4, R.id.sn5};
        Class<?>[] screens = {Gk.class, Gs.class, Computer.class, Reasoning.class,
                com.ixvevik.mathtrick.rpfhindi.Reasoning.class, com.ixvevik.mathtrick.rpfhindi.Gs.class,
                com.ixvevik.mathtrick.rpfhindi.Maths.class, com.ixvevik.mathtrick.rpfhindi.Gk.class,
                com.ixvevik.mathtrick.rpfhindi.Computer.class};
        Intent english = null;
        Intent hindi = null;
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is read
            // before the next one; otherwise intents would pair with the wrong button.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Index 0 is the first English handler and index 4 the first Hindi menu entry.
            if (i == 0) english = started;
            if (i == 4) hindi = started;
        }
        for (Intent started : new Intent[] {english, hindi}) {
            Activity topic = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                    .setup().get();
            assertNotNull(topic.findViewById(R.id.a));
        }
    }
}
