/*
 * Handles taps in a paged emoji grid. A tapped emoji is inserted at the cursor, replacing any
 * selection. The last cell of each page, and any cell past the end of the code table, deletes one
 * character before the cursor. For the "face" emotion type the inserted text also carries a
 * drawable span, so it shows as an image.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.base.ui.view.DrawableSpan;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener
{
    final ConversationMsActivity activity;
    
    EmojiItemClickListener(final ConversationMsActivity activity) {
        this.activity = activity;
    }
    
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The selection is captured before any edit, because the replace below needs both ends.
        final int selectionStart = this.activity.inputText.getSelectionStart();
        final int selectionEnd = this.activity.inputText.getSelectionEnd();
        // Each page holds 23 emojis plus a delete cell, so the 1-based code is pageIndex * 23 +
        // position + 1. Example: page 2, position 4 gives code 51, which reads emojiCodes[50].
        final int codeNumber = this.activity.pageIndex * 23 + (position + 1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (codeNumber <= this.activity.emojiCodes.length) {
            // Character.toChars turns a code point above U+FFFF into two chars (a surrogate pair),
            // so s may have length 2.
            final String s = new String(Character.toChars(this.activity.emojiCodes[codeNumber - 1]));
            spannableStringBuilder = new SpannableStringBuilder(s);
            if (this.activity.emotionType.equals("face")) {
                // This uses the same zero-based index as emojiCodes, codeNumber - 1.
                final Drawable drawable = this.activity.getResources().getDrawable(this.activity.emojiResIds[this.activity.pageIndex * 23 + position]);
                // The height also uses the intrinsic width, so the image is a square 10 pixels
                // smaller than its natural width.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 10, drawable.getIntrinsicWidth() - 10);
                spannableStringBuilder.setSpan(new DrawableSpan(drawable), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The last cell of a page, or a cell past the end, acts as backspace
        if ((position + 1) % 24 == 0 || codeNumber > this.activity.emojiCodes.length) {
            // The delete only uses the cursor start, so a selected range is not removed as a
            // whole; one character before its start is deleted.
            int selectionStart2 = this.activity.inputText.getSelectionStart();
            if (selectionStart2 != 0) {
                // Only the text before the cursor is inspected, to find out whether the last
                // character is half of a surrogate pair.
                final char[] charArray = this.activity.inputText.getText().toString().substring(0, selectionStart2).toCharArray();
                final Editable text = this.activity.inputText.getText();
                boolean b = false;
                // With a single character before the cursor, b stays false and one char is
                // deleted.
                if (charArray.length > 1) {
                    // On the last char: a high surrogate or a non-surrogate ends with false; a low
                    // surrogate preceded by a matching high surrogate gives true.
                    for (int i = charArray.length - 1; i > 0; --i) {
                        if (Character.isHighSurrogate(charArray[i])) {
                            b = false;
                            break;
                        }
                        if (!Character.isLowSurrogate(charArray[i])) {
                            b = false;
                            break;
                        }
                        if (i > 0 && Character.isSurrogatePair(charArray[i - 1], charArray[i])) {
                            b = true;
                            break;
                        }
                    }
                }
                // Remove both halves of a surrogate pair at once
                if (b) {
                    text.delete(selectionStart2 - 2, selectionStart2);
                }
                else {
                    text.delete(selectionStart2 - 1, selectionStart2);
                }
            }
        }
        else {
            // Replacing the captured range inserts the emoji and removes any selected text in one
            // edit.
            this.activity.inputText.getText().replace(selectionStart, selectionEnd, spannableStringBuilder);
        }
    }
}
