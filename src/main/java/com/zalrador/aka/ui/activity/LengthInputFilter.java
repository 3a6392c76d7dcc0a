/*
 * Input filter that caps the edit field by weighted length against the activity's maxLength. It
 * counts the existing text first, then the incoming text, and trims whatever would pass the limit.
 */
package com.zalrador.aka.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

final class LengthInputFilter implements InputFilter {
	final EditUerInfoItemActivity activity;

	LengthInputFilter(EditUerInfoItemActivity itemActivity)
	{
		super();
		activity = itemActivity;
	}

	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// non-ASCII characters count twice towards the limit
		int count = 0;
		// e.g. with maxLength 4, dest "ab" plus one non-ASCII char counts 1+1+2 = 4, which is not
		// over the limit.
		int destIndex = 0;
		while (count <= activity.maxLength && destIndex < dest.length())
		{
			if (dest.charAt(destIndex) < '\200')
				count++;
			else
				count += 2;
			destIndex++;
		}
		// The existing text alone already passes the limit, so a prefix of dest is returned in
		// place of the inserted source.
		if (count > activity.maxLength)
			return dest.subSequence(0, destIndex - 1);
		int sourceIndex = 0;
		while (count <= activity.maxLength && sourceIndex < source.length())
		{
			if (source.charAt(sourceIndex) < '\200')
				count++;
			else
				count += 2;
			sourceIndex++;
		}
		// Worked example: maxLength 4 and dest "abc" gives count 3. Source "de" adds 'd' to reach
		// 4, then 'e' to reach 5, so sourceIndex is 2 and only "d" is kept. A single non-ASCII
		// char would jump 3 to 5 and be dropped entirely.
		return source.subSequence(0, count > activity.maxLength ? sourceIndex - 1 : sourceIndex);
	}
}
