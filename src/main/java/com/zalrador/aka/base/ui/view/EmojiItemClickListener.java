/*
 * Inserts an emoji into the chat input of LiveMsgConvertActivity, or deletes a character from it,
 * when a cell of the emoji grid is tapped. Each page holds 23 emoji cells followed by a delete
 * cell. The page number and the cell position together select a code point from emojiCodes.
 */
package com.zalrador.aka.base.ui.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
 final LiveMsgConvertActivity activity;

    EmojiItemClickListener(final LiveMsgConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long l) {
        final int selectionStart = this.activity.inputEditText.getSelectionStart();
        final int selectionEnd = this.activity.inputEditText.getSelectionEnd();
        // n is the 1-based emoji index, e.g. page 1, cell 4 gives 1 * 23 + 5 = 28, which reads
        // emojiCodes[27].
        final int n = this.activity.currentPage * 23 + (pos + 1);
        SpannableStringBuilder emojiText = new SpannableStringBuilder("");
        if (n <= this.activity.emojiCodes.length) {
            // Character.toChars yields two chars for code points above U+FFFF, so value may be a
            // surrogate pair.
            final String value = new String(Character.toChars(this.activity.emojiCodes[n - 1]));
            emojiText = new SpannableStringBuilder(value);
            if (this.activity.emotionType.equals("face")) {
                // This index equals n - 1. The face type shows the code point as an image, sized
                // to a square of its intrinsic width minus 10.
                final Drawable drawable = this.activity.getResources().getDrawable(this.activity.emojiResIds[23 * this.activity.currentPage + pos]);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 10, drawable.getIntrinsicWidth() - 10);
                emojiText.setSpan(new DrawableSpan(drawable), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // 每页最后一格为删除键
        if ((pos + 1) % 24 == 0 || n > this.activity.emojiCodes.length) {
            // This branch runs both for the last cell of a page and for cells past the end of
            // emojiCodes. For example, with 30 codes, page 1 cell 9 gives n = 33 and deletes.
            final int selectionStart2 = this.activity.inputEditText.getSelectionStart();
            // With the cursor at 0 nothing is deleted. Deletion removes text before the selection
            // start and leaves any selected text in place.
            if (selectionStart2 != 0) {
                // i 为 1 表示光标前是一个代理对，需要删除两个字符
                int i = 0;
                final char[] charArray = this.activity.inputEditText.getText().toString().substring(0, selectionStart2).toCharArray();
                final Editable editableText = this.activity.inputEditText.getText();
                // The scan walks back over low surrogates. It stops with one char to delete at a
                // high surrogate or a non-surrogate, and with two at a valid pair. For example,
                // "a" followed by a pair with the cursor at 3 finds the pair at indexes 1 and 2
                // and deletes the range 1 to 3.
                if (charArray.length > 1) {
                    i = charArray.length - 1;
                    while (i > 0) {
                        if (Character.isHighSurrogate(charArray[i])) {
                            i = 0;
                            break;
                        }
                        if (!Character.isLowSurrogate(charArray[i])) {
                            i = 0;
                            break;
                        }
                        if (i > 0 && Character.isSurrogatePair(charArray[i - 1], charArray[i])) {
                            i = 1;
                            break;
                        }
                        --i;
                    }
                }
                if (i != 0) {
                    editableText.delete(selectionStart2 - 2, selectionStart2);
                }
                else {
                    editableText.delete(selectionStart2 - 1, selectionStart2);
                }
            }
        }
        else {
            // The emoji replaces the selection captured before any edits, so any selected text is
            // overwritten.
            this.activity.inputEditText.getText().replace(selectionStart, selectionEnd, emojiText);
        }
    }
}
