package com.utils.nativeLib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part for the tests: the game's activity is UnityPlayer's current activity, and
 * the messages that the game receives are read from the stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected Activity _game;
	
	@Before
	public void StartGame()
	{
		_game = Robolectric.buildActivity(Activity.class).setup().get();
		// The game targets a recent platform, as a game in the store must.
		_game.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
		UnityPlayer.currentActivity = _game;
	}
	
	protected List<String> Messages()
	{
		List<String> _messages = new ArrayList<String>();
		for (ShadowLog.LogItem _item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
			_messages.add(_item.msg);
		return _messages;
	}
	
	// Builds the plug-in activity that the game's activity was asked to start, as Android would.
	protected <T extends Activity> T StartPluginActivity(Class<T> cls)
	{
		Intent _intent = shadowOf(_game).getNextStartedActivity();
		assertEquals(cls.getName(), _intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, _intent).setup().get();
	}
}
