// Stand-in for Android's media scanner under Robolectric, whose own shadow never calls the
// listener: scanFile adds each file to MediaStoreProvider, the media store's stand-in, and calls
// the listener with the path and the new item's URI. Registered in robolectric.properties.
package mediastore;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection
{
	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback)
	{
		Uri _files = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
		// Robolectric's own media provider names the files that it keeps itself, so this stand-in
		// takes the authority over before the first scan.
		if (!(ShadowContentResolver.getProvider(_files) instanceof MediaStoreProvider))
			Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		
		for (String _path : paths)
		{
			ContentValues _values = new ContentValues();
			_values.put(MediaStore.MediaColumns.DATA, _path);
			Uri _uri = context.getContentResolver().insert(_files, _values);
			if (callback != null)
				callback.onScanCompleted(_path, _uri);
		}
	}
}
