package com.utils.nativeLib;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerHelper
{
	private static String _kListener = "Utils.UtilsListener";
	
	public static void sendMessage(String methodName)
	{
		UnityPlayerHelper.sendMessage(methodName, "");
	}
	public static void sendMessage(String methodName, String message)
	{
		// A null or empty name is only logged and nothing reaches the listener.
		if (methodName == null || methodName.isEmpty())
		{
			Print("sendMessage methodName does not exist");
			return;
		}
		
		// With no current activity the message is dropped, not queued.
		if (getCurrentContext() != null)
			UnityPlayer.UnitySendMessage(_kListener, methodName, message );
		else
			Print("getCurrentContext()  FAILED");
	}
	
	public static void Print(String inf)
	{
	    Log.i("Unity",inf);
	}
	
	public static ContextWrapper getCurrentContext()
	{
		return UnityPlayer.currentActivity;
	}
	
	public static Activity getCurrentActivity()
	{
		return (Activity)getCurrentContext();
	}
	
	// Execute on UI Thread
    /**
     * Executes a runnable within the Activity-Thread
     *
     * @param runnableThread	This is the runnable, containing the code, which will be executed
     */
    public static void executeOnUIThread(Runnable runnableThread) {
        Activity activity = UnityPlayer.currentActivity;
        // With no current activity the runnable is discarded and never runs.
        if (activity != null) {
            activity.runOnUiThread(runnableThread);
        }
    }
    
    /**
     * starts an activity within the UI-Thread
     *
     */
    public static void startActivityOnUiThread(final Intent intent)
    {
    	Runnable runnable = new Runnable() 
    	{
			@Override
			public void run() 
			{
				// The context is read again when the runnable runs on the UI thread, not when the
				// call is made.
				getCurrentContext().startActivity(intent);
			}
    	};
    	
    	executeOnUIThread(runnable);
    }
    /**
     * starts an activity for result within the UI-Thread
     *
     */
    public static void startActivityForResultOnUiThread(final Intent intent, final int requestCode) 
    {
    	Runnable runnable = new Runnable() 
    	{
			@Override
			public void run() 
			{
				getCurrentActivity().startActivityForResult(intent, requestCode);
			}
    	};
    	
    	executeOnUIThread(runnable);
    }
    
    
    // Resolves a content URI to a file path, falling back to the URI's own path
    public static String getPath(Uri uri) 
    {
    	String res = null;
    	// A null uri yields null.
    	if (uri != null)
    	{
	        String[] projection = { MediaStore.Images.Media.DATA };
	        Cursor cursor = getCurrentContext().getContentResolver().query(uri, projection, null, null, null);
	        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	        // Only the first row's DATA value is returned.
	        if(column_index >= 0 && cursor.moveToFirst())
	        {
	            res = cursor.getString(column_index);
	        }
	        else
	        {
	        	// Used when the resolver returns no cursor, no DATA column or no row.
	        	res = uri.getPath();
	        }
	        if(cursor != null)
	        	cursor.close();
    	}
        return res;
    }
    
    public static void StartActivityBundle(Bundle bundle, Class<?> cls)
    {
    	Intent _intent = new Intent(UnityPlayerHelper.getCurrentContext(), cls);
    	
    	_intent.putExtras(bundle);
    	
    	// Unlike the helpers above, this starts the activity on the calling thread.
    	UnityPlayer.currentActivity.startActivity(_intent);
    }
    
   
}
