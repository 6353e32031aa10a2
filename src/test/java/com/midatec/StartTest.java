/*
 * Robolectric checks of the start activity. In portrait it shows an image taller than wide and,
 * once three seconds pass on the main looper, starts MainActivity and finishes. In landscape the
 * image is wider than tall and the back key is not consumed.
 */
package com.midatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvetro.spymissions2.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Reads the background of the first child of the first view in the content frame, which is
	 * where both tests find the shown image.
	 */
	private Drawable image(start splash) {
		ViewGroup content = splash.findViewById(android.R.id.content);
		ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		return image.getBackground();
	}

	@Test
	public void portraitShowsPj0ThenOpensMainActivityAfterThreeSeconds() {
		start splash = Robolectric.setupActivity(start.class);
		Drawable image = image(splash);
		assertTrue(image.getIntrinsicWidth() < image.getIntrinsicHeight());

		// At 2900 ms nothing has started yet. The next 100 ms reach 3000 ms, by which time the
		// start must have happened.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsPj1AndIgnoresKeys() {
		start splash = Robolectric.setupActivity(start.class);
		Drawable image = image(splash);
		assertTrue(image.getIntrinsicWidth() > image.getIntrinsicHeight());
		assertFalse(splash.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
	}
}
