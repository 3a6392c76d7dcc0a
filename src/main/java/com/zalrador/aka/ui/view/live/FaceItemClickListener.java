/*
 * Handles taps on the emotion grid, where each page holds 23 faces followed by a delete cell at
 * every 24th position. A tap on a face replaces the current selection in sendInput with that
 * face's code, and when emotionType is "face" the code is drawn as an image. A tap on the delete
 * cell removes text before the cursor.
 */
package com.zalrador.aka.ui.view.live;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.DrawableSpan;
import com.zalrador.aka.utils.MiscUtils;

final class FaceItemClickListener implements AdapterView.OnItemClickListener {

	final LiveMasterLayout layout;

	FaceItemClickListener(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// 23 faces per page
		int tempInt = layout.pageIndex * 23 + (position + 1);

		
		// A tempInt past the end of faceIndexes, such as an empty cell on the last page, is also
		// handled as a delete.
		if (((position + 1) % 24 == 0)
				|| (tempInt > layout.faceIndexes.length)) {// 删除键
			int delCursor = layout.sendInput.getSelectionStart();
			if (delCursor == 0) {// 如果光标在输入框开始时，直接忽略
				return;
			}
			String value = layout.sendInput.getText().toString().substring(0, delCursor);
			// When the text before the cursor ends in "][/image]", the whole tag from the last
			// "[image=" up to the cursor goes to deleteBeforeCursor in one step. Otherwise only
			// one character is removed.
			if (value.length() > 15) {
				String imageStr = value.substring(value.length() - 9);
				if (imageStr.equals("][/image]") && value.contains("[image=")) {
					int startStr = value.lastIndexOf("[image=");
					String delStr = value.substring(startStr, delCursor);
					layout.deleteBeforeCursor(delStr, delCursor);
					return;
				}
			}
			layout.sendInput.getText().delete(delCursor - 1, delCursor);

			return;
		}

		int startCursor = layout.sendInput.getSelectionStart();
		int endCursor = layout.sendInput.getSelectionEnd();

		SpannableStringBuilder sb = new SpannableStringBuilder("");
		if (tempInt <= layout.faceIndexes.length) {
			if(!layout.canInsertFace())
			{
				MiscUtils.showToast(layout.context, layout.context.getResources().getString(R.string.live_input_face_tips));
				return;
			}
			String typestr = layout.faceIndexes[tempInt - 1];
			sb = new SpannableStringBuilder(typestr);
			if (layout.emotionType.equals("face")) {
				Drawable d = layout.getResources().getDrawable(
						layout.getDrawableId(layout.emotionType + (position + 1 + (layout.pageIndex * 23))));

				int tempWidth = d.getIntrinsicWidth();
		        // The image is a square of side (width - 10) * 0.7; an intrinsic width of 60 gives
		        // 35 pixels.
		        d.setBounds(0, 0, (int)((tempWidth - 10) * 0.7), (int)((tempWidth - 10) * 0.7));
		        DrawableSpan dspan = new DrawableSpan(d);
				sb.setSpan(dspan, 0, typestr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		layout.sendInput.getText().replace(startCursor, endCursor, sb);

		return;
	
	
	}
	
}
