/*
 * Handles taps on the emoji grid, where each page shows 23 emoji and its 24th cell is a delete
 * key. A tap either puts the chosen emoji in place of the input's current selection, or removes
 * the character before the cursor, counting a surrogate pair as one character. The page number
 * comes from emotionPageIndex, which PageChangeListener keeps up to date.
 */
package com.zalrador.aka.ui.view.live;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.base.ui.view.DrawableSpan;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationPopup outer;

    EmojiItemClickListener(ConversationPopup outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取用户选中的下标 
        int startIndex = outer.inputEdit.getSelectionStart();
        // 获取光标所在位置
        int endIndex = outer.inputEdit.getSelectionEnd();
        // This is a 1-based index into emojiCodes. For example, page 1, cell 4 gives 1*23 + 5 =
        // 28, which is read as emojiCodes[27].
        int index = outer.emotionPageIndex * 23  + (position+1);

        // 编辑框设置数据
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
       
        if (index <= outer.emojiCodes.length) {
            String emojiContent = new String(Character.toChars(outer.emojiCodes[index - 1]));
                        ssb = new SpannableStringBuilder(emojiContent);

            // For the face set, the code point text stays in the input, but it is drawn as the
            // image in resourceIds at the same 0-based index.
            if (outer.emotionType.equals("face")) {
                Drawable drawable = outer.context.getResources()
                        .getDrawable(outer.resourceIds[outer.emotionPageIndex * 23 + position]);
                // Both sides come from the intrinsic width, so the image is a square 10 px
                // narrower than its natural width.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 10, drawable.getIntrinsicWidth() - 10);
                ssb.setSpan(new DrawableSpan(drawable), 0, emojiContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }

        // The 24th cell is the delete key. An index past the end of emojiCodes also goes to the
        // delete branch.
        if ((position + 1) % 24 != 0 && index <= outer.emojiCodes.length) {
            outer.inputEdit.getText().replace(startIndex, endIndex, ssb);
        } else {
            // 删除键：删除光标前的一个字符（代理对算作一个字符）
            int start = outer.inputEdit.getSelectionStart();
            char[] charstring = null;
            // With the cursor at 0, nothing is deleted.
            if (start != 0) {
                charstring = outer.inputEdit.getText().toString().substring(0, start)
                        .toCharArray();
                boolean b = false;
                if (charstring.length > 1) {
                    for (int i = charstring.length - 1; i > 0; i--) {
                        if (Character.isHighSurrogate(charstring[i])) {
                            b = false;
                            break;
                        } else if (Character.isLowSurrogate(charstring[i])) {
                            if (i > 0 && Character.isSurrogatePair(charstring[i - 1], charstring[i])) {
                                b = true;
                                break;
                            }
                        } else {
                            b = false;
                            break;
                        }
                    }
                }

                Editable editable = outer.inputEdit.getText();
                // Take text "a" plus one emoji, with the cursor at 3. The last char is a low
                // surrogate paired with the one before it, so chars 1 to 3 are removed.
                if (b) {
                    editable.delete(start - 2, start);
                } else {
                    editable.delete(start - 1, start);
                }
            }
        }

    }
}
