/*
 * Drives MediaHandler through MediaActivity, with the test answering for the gallery. Saving scans
 * a file into the media store, and the game receives its path. Picking turns the chosen URI into a
 * path by querying the store. Each round starts with a handler call, then StartPluginActivity
 * builds the activity that the call asked the game's activity to start. Messages pile up in order
 * across the rounds of one test.
 */
package com.utils.nativeLib.features.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.utils.nativeLib.GameTest;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MediaHandlerTest extends GameTest
{
	/**
	 * The scan keeps this path exactly as given, so the assertions compare against the same
	 * string.
	 */
	private final String _shot = Environment.getExternalStorageDirectory() + "/DCIM/Camera Roll/shot.png";
	
	@Test
	public void StoragePathIsTheCameraRoll()
	{
		assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/Camera Roll/", MediaHandler.getInstance().GetStorageDirectoryPath());
	}
	
	@Test
	public void SavingAnswersTheScannedPathAndFinishes()
	{
		MediaHandler.getInstance().RefreshMediaGallery(_shot, "image/png");
		MediaActivity _media = StartPluginActivity(MediaActivity.class);
		
		assertEquals(Arrays.asList("Utils.UtilsListener.OnSaveImageCompleted(" + _shot + ")"), Messages());
		assertTrue(_media.isFinishing());
	}
	
	// Opens the gallery and answers for it with the given picked item, or with no data where it is
	// null.
	private void Pick(Uri picked)
	{
		MediaHandler.getInstance().OpenMediaGallery("image/*");
		MediaActivity _media = StartPluginActivity(MediaActivity.class);
		Intent _gallery = shadowOf(_media).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, _gallery.getAction());
		assertEquals("image/*", _gallery.getType());
		
		// RESULT_CANCELED with no data stands for the player closing the gallery. The activity
		// must finish whether or not something was picked.
		shadowOf(_media).receiveResult(_gallery, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked == null ? null : new Intent().setData(picked));
		assertTrue(_media.isFinishing());
	}
	
	@Test
	public void PickResolvesTheItemThroughTheStore()
	{
		MediaHandler.getInstance().RefreshMediaGallery(_shot, "image/png");
		StartPluginActivity(MediaActivity.class);
		
		Pick(ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), 1));
		
		// The save's own OnSaveImageCompleted is message 0. The scan made _shot the store's item
		// 1, so the pick's answer is message 1.
		assertEquals("Utils.UtilsListener.OnLoadImageCompleted(" + _shot + ")", Messages().get(1));
	}
	
	@Test
	public void CancelledPickSendsNothing()
	{
		Pick(null);
		
		assertEquals(Collections.emptyList(), Messages());
	}
	
	@Test
	public void UriWithoutCursorOrRowAnswersItsOwnPath()
	{
		// A file URI is not a store item, and the test expects its own path, /sdcard/other.png, as
		// the answer.
		Pick(Uri.fromFile(new File("/sdcard/other.png")));
		// The store holds one item, so the second gives an empty cursor.
		MediaHandler.getInstance().RefreshMediaGallery(_shot, "image/png");
		StartPluginActivity(MediaActivity.class);
		// The external files content URI with id 2 has the path /external/file/2, which the last
		// expected message carries.
		Pick(ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), 2));
		
		assertEquals(Arrays.asList("Utils.UtilsListener.OnLoadImageCompleted(/sdcard/other.png)", "Utils.UtilsListener.OnSaveImageCompleted(" + _shot + ")", "Utils.UtilsListener.OnLoadImageCompleted(/external/file/2)"), Messages());
	}
}
