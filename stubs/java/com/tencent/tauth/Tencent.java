/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent), the name the screens use to hand an
 * activity result on. The sign-in service itself is the stand-in c.
 */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

	/**
	 * Hands the result of QQ's sign-in or share screen to the listener. The stand-in opens no such
	 * screen (a sign-in answers the listener itself, see c), so no activity result carries one:
	 * nothing is handed on and false is returned.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
