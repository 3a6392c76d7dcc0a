/*
 * Limits the live chat input to 30 counted characters, with each emoji string from faceIndexes
 * counting as one. onTextChanged keeps the newest text, and afterTextChanged measures it. Over the
 * limit it shows a tip and deletes the character before the cursor.
 */
package com.zalrador.aka.ui.view.live;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

/**
 * 输入长度监听
 */
final class InputLengthWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	final LiveMasterLayout layout;

	InputLengthWatcher(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		this.lastText = s;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.selectionStart = layout.sendInput.getSelectionStart();
		this.selectionEnd = layout.sendInput.getSelectionEnd();
		// The face strings are loaded on first use and cached in the layout.
		if (layout.faceIndexes == null) {
			layout.faceIndexes = layout.loadFaceIndexes("face");
		}
		String textStr = this.lastText.toString();
		// For example, 29 letters plus one emoji string count as 30 and pass; one more counted
		// character triggers the deletion.
		for (String face : layout.faceIndexes) {
			if (textStr.contains(face)) {
				textStr = textStr.replace(face, ".");
			}
		}
		// The selectionStart > 0 check keeps the delete from starting at -1 when the cursor is at
		// the start.
		if (textStr.length() > 30 && this.selectionStart > 0) {
			MiscUtils.showToast(layout.context,
					layout.context.getResources().getString(R.string.live_input_tips));
			s.delete(this.selectionStart - 1, this.selectionEnd);
			layout.sendInput.setText(s);
			layout.sendInput.setSelection(s.length());
		}
	}
}
