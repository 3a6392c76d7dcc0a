/*
 * Opens UserCenterLiangHaoActivity as user 1001, waits for the four-row list, and uses the row for
 * 666666 through its use button. It then calls setGoodId directly for the unowned 888888 and
 * checks the server's refusal toast and that numId is unchanged.
 */
package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalrador.aka.R;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pretty numbers (UserCenterLiangHaoActivity) against the HTTP stand-in: seed anchor 1001 owns 666666. */
@RunWith(RobolectricTestRunner.class)
public class PrettyNumberTest {

	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = UserCenterTest.startServerAs("1001");
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	@Test
	public void aNumberOfMineIsUsedAndOneNotMineIsRefused() throws Exception {
		final UserCenterLiangHaoActivity numbers = Robolectric.buildActivity(UserCenterLiangHaoActivity.class).setup().get();
		final ListView rows = (ListView) numbers.findViewById(R.id.lv_goodid);
		// His own number, the free 888888, his 666666 and the free 123456.
		UserCenterTest.await("four numbers", new Callable<Boolean>() {
			public Boolean call() {
				// The adapter exists only after the reply, so the test polls until it holds four
				// rows.
				return rows.getAdapter().getCount() == 4;
			}
		});
		// Position 2 is 666666 in the order the comment above lists; getView builds a fresh row so
		// that its button can be clicked.
		rows.getAdapter().getView(2, null, rows).findViewById(R.id.use_ptlianghao).performClick();
		UserCenterTest.awaitToast("设置成功");
		assertEquals("666666", numbers.numId);

		// The list offers only 抢号 for a free number; asked for all the same, the server refuses.
		UserCenterLiangHaoActivity.setGoodId(numbers, "888888", "666666");
		UserCenterTest.awaitToast("this number is not yours");
		assertEquals("666666", numbers.numId);
	}
}
