// Stand-in for Unity's UnityPlayer, which the game's Unity engine brings: only the two members
// that the plug-in uses. It is not part of the plug-in's jar.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static final String TAG = "UnitySendMessage";
	
	// Set by whoever plays the game: the example or a test.
	public static Activity currentActivity;
	
	// Hands the message on to Android's log under TAG, as "gameObject.methodName(message)".
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.i(TAG, gameObject + "." + methodName + "(" + message + ")");
	}
}
