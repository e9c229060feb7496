// The start: plays the game's part under Robolectric, as a Unity script calls the plug-in, and
// between the calls does Android's part, answering for the app that Android would open (the mail
// app, the permission dialog, the gallery). It prints each message that the game receives. The
// game's activity is started as for the tests, by GameTest.
// Run it with: mvn -q test -Dtest=GameExample
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.utils.nativeLib.GameTest;
import com.utils.nativeLib.features.media.MediaActivity;
import com.utils.nativeLib.features.media.MediaHandler;
import com.utils.nativeLib.features.permission.PermissionHandler;
import com.utils.nativeLib.features.social.SocialActivity;
import com.utils.nativeLib.features.social.SocialHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;

public class GameExample extends GameTest
{
	private int _printed;
	
	@Test
	public void Play() throws Exception
	{
		SocialHandler.getInstance().SendMail("My score", "I made 120 points!", new String[] { "ann@example.com", "bob@example.com" }, null, null, new String[] { "file:///sdcard/score.png" });
		Activity _social = StartPluginActivity(SocialActivity.class);
		// The mail app sends the mail.
		shadowOf(_social).receiveResult(shadowOf(_social).getNextStartedActivity(), Activity.RESULT_OK, null);
		PrintMessages();
		
		String _camera = Manifest.permission.CAMERA;
		System.out.println("IsPermissionGranted(" + _camera + ") = " + PermissionHandler.getInstance().IsPermissionGranted(_camera));
		PermissionHandler.getInstance().GrantPermission(_camera);
		shadowOf(Looper.getMainLooper()).idle();
		// The player allows it in the permission dialog.
		Intent _answer = new Intent()
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { _camera })
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { PackageManager.PERMISSION_GRANTED });
		shadowOf(_game).receiveResult(shadowOf(_game).getNextStartedActivity(), Activity.RESULT_OK, _answer);
		PrintMessages();
		
		String _directory = MediaHandler.getInstance().GetStorageDirectoryPath();
		System.out.println("GetStorageDirectoryPath() = " + _directory);
		
		File _image = new File(_directory, "shot.png");
		_image.getParentFile().mkdirs();
		try (FileOutputStream _out = new FileOutputStream(_image))
		{
			_out.write(new byte[] { (byte)0x89, 'P', 'N', 'G' });
		}
		MediaHandler.getInstance().RefreshMediaGallery(_image.getPath(), "image/png");
		StartPluginActivity(MediaActivity.class);
		PrintMessages();
		
		MediaHandler.getInstance().OpenMediaGallery("image/*");
		Activity _media = StartPluginActivity(MediaActivity.class);
		// The player picks the picture in the gallery: the scan above added the store's first item.
		Uri _picked = ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), 1);
		shadowOf(_media).receiveResult(shadowOf(_media).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(_picked));
		PrintMessages();
	}
	
	private void PrintMessages()
	{
		List<String> _messages = Messages();
		for (; _printed < _messages.size(); _printed++)
			System.out.println("game received " + _messages.get(_printed));
	}
}
