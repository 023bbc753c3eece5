/*
 * Checks that three literal resource ids still resolve to the entry names goodsName,
 * activity_splash and splash_version. If aapt renumbers a resource that public.xml pins, this test
 * fails.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource ids that public.xml fixes keep their values in the R that aapt builds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
	@Test
	public void fixedIdsKeepTheirValues() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// getResourceEntryName throws Resources.NotFoundException for an id that does not exist,
		// which fails the test.
		assertEquals("goodsName", res.getResourceEntryName(0x7F0800B4));
		assertEquals("activity_splash", res.getResourceEntryName(0x7F030012));
		assertEquals("splash_version", res.getResourceEntryName(0x7F090004));
	}
}
