/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth): the sign-in listener under the SDK's short
 * name; it is the same listener as IUiListener.
 */
package com.tencent.tauth;

public interface b extends IUiListener {
}
