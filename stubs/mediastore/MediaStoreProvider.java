// Stand-in for Android's media store under Robolectric, whose own media provider names its files
// itself and takes no given path: a content provider for the "media" authority that keeps the
// files added to it and answers a query on an item's URI with that item's DATA path. It compiles
// with the tests and the example, not into the plug-in's jar.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MediaStoreProvider extends ContentProvider
{
	// The item with id N is _paths.get(N - 1).
	private final ArrayList<String> _paths = new ArrayList<String>();
	
	@Override
	public boolean onCreate()
	{
		return true;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		_paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
		return ContentUris.withAppendedId(uri, _paths.size());
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor _cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
		long _id = ContentUris.parseId(uri);
		if (_id > 0 && _id <= _paths.size())
			_cursor.addRow(new Object[] { _paths.get((int)_id - 1) });
		return _cursor;
	}
	
	@Override
	public String getType(Uri uri)
	{
		return null;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
