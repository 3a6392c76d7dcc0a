/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth): the error handed to IUiListener.onError,
 * under the SDK's short name (a code, b message, c detail).
 */
package com.tencent.tauth;

public class d {
	public int a;
	public String b;
	public String c;
}
