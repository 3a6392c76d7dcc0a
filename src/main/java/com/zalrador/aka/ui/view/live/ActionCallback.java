/*
 * Callback through which a popup reports a chosen user action, or its own closing.
 */
package com.zalrador.aka.ui.view.live;

public interface ActionCallback {

	public void onAction(String name, String userId, String numId, int action);

	public void onClose();
}
