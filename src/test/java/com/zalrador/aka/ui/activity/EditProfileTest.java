/*
 * Logs in a seeded user on a fresh server for each test and drives the profile editor screens
 * opened from the user centre tab. Screens are chained by hand: each intent started for a result
 * is read off the parent's shadow and built into a new activity. Its result code and intent are
 * then fed back with receiveResult, since separately built Robolectric activities do not pass
 * results to each other. The other tests cover the sex wheel's layout, the lock after one sex
 * change, a blank nickname caught before sending, and cropping a picked image into the static
 * avatar bitmap.
 */
package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.tool.WheelView;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Editing the nickname and sex from the user centre (EditUserInfoActivity, EditUerInfoItemActivity) against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = UserCenterTest.startServerAs("1003");
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	@Test
	public void anEditedNicknameComesBackInTheProfile() throws Exception {
		HomeActivity home = UserCenterTest.openUserCenterTab();
		home.findViewById(R.id.rl_user_info).performClick();
		// The profile row is started for a result, which is the path that carries the changed
		// nickname back.
		Intent editIntent = shadowOf(home).getNextStartedActivityForResult().intent;
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, editIntent).setup().get();
		edit.findViewById(R.id.rl_eidt_userinfo_nickname).performClick();
		Intent itemIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
		final EditUerInfoItemActivity item = Robolectric.buildActivity(EditUerInfoItemActivity.class, itemIntent).setup().get();
		((EditText) item.findViewById(R.id.tv_edit_userinfo_item_label)).setText("Wang Two");
		// gold_details is this screen's save control; the screen finishes once the server has
		// accepted the name.
		item.findViewById(R.id.gold_details).performClick();
		UserCenterTest.await("saved nickname", new Callable<Boolean>() {
			public Boolean call() {
				return item.isFinishing();
			}
		});
		// The item's result goes to the editor, and the editor's result, on back, goes to home, so
		// the new nickname reaches the tab as it would at run time.
		shadowOf(edit).receiveResult(itemIntent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
		edit.onBackPressed();
		shadowOf(home).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		UserCenterTest.awaitText(home, R.id.userinfo_nickname, "Wang Two");
	}

	@Test
	public void theSexRowOpensTheWheel() throws Exception {
		HomeActivity home = UserCenterTest.openUserCenterTab();
		home.findViewById(R.id.rl_user_info).performClick();
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
				shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
		WheelView wheel = (WheelView) edit.findViewById(R.id.my_wheelview);
		edit.findViewById(R.id.rl_eidt_userinfo_sex).performClick();
		ShadowLooper.idleMainLooper();
		// A zero height would mean the wheel is visible but not laid out, so both are checked
		// after a looper pass.
		assertTrue(wheel.isShown() && wheel.getHeight() > 0);
		// The row in the middle is centred there and is the sex the field shows.
		TextView middle = (TextView) wheel.getChildAt(wheel.pointToPosition(0, wheel.getHeight() / 2) - wheel.getFirstVisiblePosition());
		// pointToPosition minus the first visible position turns the adapter position at the
		// vertical centre into a child index, and that child's centre must equal the wheel's
		// centre.
		assertEquals(wheel.getHeight() / 2, (middle.getTop() + middle.getBottom()) / 2);
		// sexView is read straight from the activity, which shares this test's package.
		assertEquals(edit.sexView.getText(), middle.getText());
	}

	@Test
	public void aSexChangedOnceLocksTheSexRow() throws Exception {
		// A seeded woman who turns the wheel to 女, what her row says, is asked nothing.
		UserCenterTest.logIn("1004");
		EditUserInfoActivity her = openEditor("Viewer Chen");
		// originalSex is set directly, with no wheel turn; her row already shows that sex, so
		// pressing OK must open no dialog.
		her.originalSex = 0;
		her.findViewById(R.id.tv_age_ok).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		UserCenterTest.logIn("1003");
		EditUserInfoActivity edit = openEditor("Viewer Wang");
		// The row is clickable before any change and must stop being clickable once a change is
		// saved.
		assertTrue(edit.findViewById(R.id.rl_eidt_userinfo_sex).isClickable());
		edit.findViewById(R.id.rl_eidt_userinfo_sex).performClick();
		// 女 on the wheel (PickerSelectListener), then OK and yes.
		edit.originalSex = 0;
		edit.findViewById(R.id.tv_age_ok).performClick();
		// The positive button confirms the one-time change, and the toast awaited below marks the
		// server's answer.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
		UserCenterTest.await("saved sex", new Callable<Boolean>() {
			public Boolean call() {
				return "资料修改成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A fresh editor loads the profile again, so the lock comes from saved data and not from
		// the old screen.
		assertFalse(openEditor("Viewer Wang").findViewById(R.id.rl_eidt_userinfo_sex).isClickable());
	}

	/** The user centre tab's profile row, once the profile of that nickname has loaded. */
	private static EditUserInfoActivity openEditor(String nickname) throws Exception {
		// Waiting for the given nickname makes the editor open on the right account's data after a
		// switch of login.
		HomeActivity home = UserCenterTest.openUserCenterTab(nickname);
		home.findViewById(R.id.rl_user_info).performClick();
		return Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
	}

	@Test
	public void anEmptyNicknameGivesItsMessageAndSendsNothing() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUerInfoItemActivity.class);
		intent.putExtra("itemname", "nickname");
		intent.putExtra("itemvalue", "Viewer Wang");
		EditUerInfoItemActivity item = Robolectric.buildActivity(EditUerInfoItemActivity.class, intent).setup().get();
		((EditText) item.findViewById(R.id.tv_edit_userinfo_item_label)).setText("  ");
		// Two spaces count as empty, so the input is trimmed before the check.
		item.findViewById(R.id.gold_details).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		// A request would go out behind the loading dialog.
		assertNull(ShadowDialog.getLatestDialog());
		// The screen stays open for another try.
		assertFalse(item.isFinishing());
	}

	/**
	 * NATIVE graphics mode gives Bitmaps real pixels, so the colour can be read back after the
	 * crop.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickedPictureIsCroppedForTheAvatar() throws Exception {
		File picked = File.createTempFile("picked", ".png");
		// A solid 300 by 200 image makes any crop of it all blue, so the centre pixel shows a
		// result came through wherever the crop area lies.
		Bitmap blue = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(picked);
		blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// As SelectPicActivity hands a picked file to the crop screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomtailoringActivtiy.class);
		intent.putExtra("photoUri", Uri.fromFile(picked));
		CustomtailoringActivtiy crop = Robolectric.buildActivity(CustomtailoringActivtiy.class, intent).setup().get();
		crop.findViewById(R.id.ok).performClick();
		// The crop's output lands in a static field on EditUserInfoActivity rather than in a
		// result intent.
		Bitmap avatar = EditUserInfoActivity.avatarBitmap;
		assertEquals(Color.BLUE, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
		picked.delete();
	}
}
