/*
 * Checks two things in UnityPlayerHelper against the game's activity that GameTest sets up. A
 * message is dropped when the method name is empty or no activity is current. Both start calls
 * hand their own intent object to the current activity.
 */
package com.utils.nativeLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class UnityPlayerHelperTest extends GameTest
{
	@Test
	public void NoMethodNameOrNoActivitySendsNothing()
	{
		UnityPlayerHelper.sendMessage("", "ok");
		// Clearing the activity after the first call makes each call meet a different case, so an
		// empty log shows both were dropped.
		UnityPlayer.currentActivity = null;
		UnityPlayerHelper.sendMessage("OnDone", "ok");
		
		assertTrue(Messages().isEmpty());
	}
	
	@Test
	public void StartsActivitiesFromTheCurrentActivity()
	{
		Intent _plain = new Intent("plain");
		Intent _forResult = new Intent("forResult");
		
		UnityPlayerHelper.startActivityOnUiThread(_plain);
		// assertSame needs the very Intent passed in, not an equal copy.
		assertSame(_plain, shadowOf(_game).getNextStartedActivity());
		
		UnityPlayerHelper.startActivityForResultOnUiThread(_forResult, 7);
		ShadowActivity.IntentForResult _started = shadowOf(_game).getNextStartedActivityForResult();
		assertSame(_forResult, _started.intent);
		assertEquals(7, _started.requestCode);
	}
}
