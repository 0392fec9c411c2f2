/*
 * Creates an activity whose intent carries SEASON 2 and reads one key that is present and one that
 * is absent through BlankUtils.getIntegerOfIntent.
 */
package com.welrimex.library.commons;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** An integer parameter of an intent is read only when the intent holds its key. */
@RunWith(RobolectricTestRunner.class)
public class BlankUtilsTest {

    @Test
    public void aMissingIntegerParameterIsNullBesideOtherExtras() {
        // create() attaches the intent, so the activity's getIntent returns it.
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent().putExtra("SEASON", 2)).create().get();
        assertEquals(2, (int) BlankUtils.getIntegerOfIntent(activity, "SEASON"));
        // An absent key yields null rather than 0.
        assertNull(BlankUtils.getIntegerOfIntent(activity, "MATCHDAY"));
    }
}
