package com.zalrador.aka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host for a run of the program (not a test; surefire runs it only when named): starts the
 * stand-in servers from stubs/server with a seed, runs the launcher activity (StartActivity) under
 * Robolectric through the splash to the screens it opens, and prints the texts each shows and
 * writes a PNG of it (Robolectric's native graphics) under target/screens/.
 * <pre>mvn -B test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Daka.seed=FILE] [-Daka.user=UID]</pre>
 * aka.user starts as that seed user, as a login kept from an earlier run would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

	@Test
	public void start() throws Exception {
		File seed = new File(System.getProperty("aka.seed", "stubs/server/seed.json"));
		StandInServer server = StandInServer.start(seed, 0, 0);
		System.setProperty("aka.server", server.getPrefix());
		System.out.println("stand-in servers: HTTP " + server.getPrefix() + ", chat port " + server.getChatPort());
		String uid = System.getProperty("aka.user", "");
		if (uid.length() > 0) {
			for (JsonElement user : JsonParser.parseReader(new FileReader(seed)).getAsJsonObject().getAsJsonArray("users")) {
				JsonObject u = user.getAsJsonObject();
				if (uid.equals(u.get("uid").getAsString())) {
					UserLoginInfo.getInstance().setUid(uid);
					UserLoginInfo.getInstance().setToken(u.get("token").getAsString());
					UserLoginInfo.getInstance().setLogin(true);
				}
			}
		}
		// The device: its Android ID (guest login sends it), mounted storage (the level art downloads there)
		// and a back and a front camera (going live).
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c41d07e3b68");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo camera = new Camera.CameraInfo();
			camera.facing = facing;
			camera.orientation = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
			ShadowCamera.addCameraInfo(facing, camera);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		// The manifest's launcher activity, as a device's home screen would start it.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		main.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name);
		Activity screen = start(main);
		for (int n = 1; screen != null && n <= 5; n++) {
			Intent next = settle();
			View root = screen.getWindow().getDecorView();
			System.out.println("screen " + n + ": " + screen.getClass().getName());
			File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("  drawn to " + png.getPath());
			printTexts(root);
			screen = next == null ? null : start(next);
		}
		server.stop();
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Lets the screen run for 3 s (replies, images, timers); returns the screen it opened, if any. */
	private static Intent settle() throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 300 && next == null; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return next;
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("    " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
