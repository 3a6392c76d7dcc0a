/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth): the error handed to IUiListener.onError.
 */
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}
