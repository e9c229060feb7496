/*
 * Builds a GET_CONTENT intent for picking content of the given MIME type.
 */
package com.utils.nativeLib.features.media;

import android.content.Intent;

public class OpenGalleryIntent extends Intent
{
	public OpenGalleryIntent(String mimeType) 
	{
        setAction(Intent.ACTION_GET_CONTENT);
        setType(mimeType);
	}
}
