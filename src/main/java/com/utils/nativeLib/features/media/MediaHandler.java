/*
 * Starts MediaActivity from the Unity side, either to open the gallery or to scan a saved file, by
 * packing a method code and its arguments into a Bundle. Results come back to Unity as messages
 * sent by MediaActivity, not as return values.
 */
package com.utils.nativeLib.features.media;

import android.os.Bundle;
import android.os.Environment;

import com.utils.nativeLib.Defines;
import com.utils.nativeLib.UnityPlayerHelper;

public class MediaHandler 
{
	private static MediaHandler _instance;
	
	private MediaHandler() {}
	
	public static MediaHandler getInstance()
	{
		if (_instance == null)
			_instance = new MediaHandler();
				
		return _instance;
	}
	
	public void OpenMediaGallery(String mimeType)
	{
		Bundle _bundle = new Bundle();
		
		_bundle.putInt("method", Defines.Method.OPENGALLERY);
		// MediaActivity reads this key back and passes it to OpenGalleryIntent.
		_bundle.putString("mimeType", mimeType);
		
		UnityPlayerHelper.StartActivityBundle(_bundle, MediaActivity.class);
	}
	
	public String GetStorageDirectoryPath()
	{
		// Appends "/DCIM/Camera Roll/" to the external storage root, so a file name can be joined
		// directly; a root of /storage/emulated/0 gives /storage/emulated/0/DCIM/Camera Roll/.
		return Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera Roll/";
	}
	
	/**
	 * SAVEGALLERY tells MediaActivity to scan the file. The path is then reported through the
	 * SAVE_IMAGE callback.
	 */
	public void RefreshMediaGallery(String filename, String mimeType)
	{
		Bundle _bundle = new Bundle();
		
		_bundle.putInt("method", Defines.Method.SAVEGALLERY);
		// These key names must match the ones SaveMediaGallery(Bundle) reads in MediaActivity.
		_bundle.putString("filename", filename);
		_bundle.putString("mimeType", mimeType);
			
		UnityPlayerHelper.StartActivityBundle(_bundle, MediaActivity.class);
	}
	
}
