package com.utils.nativeLib.features.media;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import com.utils.nativeLib.Defines;
import com.utils.nativeLib.UnityPlayerHelper;

/**
 * Launched only to run one media action from its extras, then finish after the picker result or
 * the scan callback.
 */
public class MediaActivity extends Activity
{
	Bundle _info;
	
	@Override
	protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
		if(_info == null)
		{
			_info = getIntent().getExtras();
		}		
		
		// The method codes match MediaHandler: OPENGALLERY opens the gallery and SAVEGALLERY scans
		// a saved file. Any other value starts nothing. A screen recreated while the gallery is open
		// gets its result and opens no other.
		int _method = _info.getInt("method");
		
		switch(_method)
		{
			case Defines.Method.OPENGALLERY : if (savedInstanceState == null) OpenMediaGallery(_info); break;
			case Defines.Method.SAVEGALLERY : SaveMediaGallery(_info); break;
		}
	}
	
	public void OpenMediaGallery(Bundle _info)
	{
		OpenMediaGallery(_info.getString("mimeType"));
	}
	
	public void OpenMediaGallery(String mimeType)
	{
		Intent intent = new OpenGalleryIntent(mimeType);
		// The picked item comes back through onActivityResult, matched by the LOAD_IMAGE request
		// code.
		startActivityForResult(intent, Defines.RequestCode.LOAD_IMAGE.Value());
	}
	
	public void SaveMediaGallery(String filename, String mimeType)
	{		
        		// Scanning adds the file to the media store so the gallery shows it. The path
        		// passed to Unity is the scanned one.
        		MediaScannerConnection.scanFile(UnityPlayerHelper.getCurrentContext(), new String[] {filename}, new String[] { mimeType }, new MediaScannerConnection.OnScanCompletedListener()
        	    {
        	        @Override
        	        public void onScanCompleted(String path, Uri uri)
        	        {
	               			UnityPlayerHelper.sendMessage(Defines.RequestCode.SAVE_IMAGE.Callback(), path); 
	               			// Finishing inside the callback keeps the activity alive until the
	               			// scan completes.
	               			finish();
        	        }
        	    });
	}
	
	public void SaveMediaGallery(Bundle _info)
	{
		SaveMediaGallery(_info.getString("filename"), _info.getString("mimeType"));
	}
		
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		
		// A cancelled pick returns no data and is not reported.
		if (Defines.RequestCode.LOAD_IMAGE.Equal(requestCode) && data != null)
		{   
		    UnityPlayerHelper.sendMessage(Defines.RequestCode.LOAD_IMAGE.Callback(), UnityPlayerHelper.getPath(data.getData())); 
		}
		
		// Finishes for every request code, including cancelled picks.
		finish();
	}
}
