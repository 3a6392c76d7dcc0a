/*
 * Rejects input whose inserted text is exactly one space, showing a toast and returning an empty
 * replacement; null keeps every other input unchanged.
 */
package com.zalrador.aka.ui.view.live;

import android.text.InputFilter;
import android.text.Spanned;

import com.zalrador.aka.utils.MiscUtils;

/**
 * 输入空格过滤器，禁止输入空格
 */
final class SpaceInputFilter implements InputFilter {
	final LiveMasterLayout layout;

	SpaceInputFilter(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Only a lone space matches; pasted text that contains spaces, such as "a b", passes
		// unchanged.
		if (" ".contentEquals(source)) {
			MiscUtils.showToast(layout.context, "不能输入空格");
			return "";
		}
		return null;
	}
}
