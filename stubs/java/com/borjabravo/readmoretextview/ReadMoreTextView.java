// Stand-in for ReadMoreTextView (com.borjabravo:readmoretextview), which no reachable registry
// serves. Text longer than 240 characters is cut, with a "Read more" link that shows all of it and
// a "Read less" link that cuts it again.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LENGTH = 240;

    private CharSequence fullText;
    private boolean expanded;
    private boolean updating;

    public ReadMoreTextView(Context context) {
        super(context);
    }

    /**
     * The view's custom XML attributes, such as trim length, trim mode, link texts and link
     * colour, are never read in this stub, unlike the library's view, so the fixed 240-character
     * cut always applies.
     */
    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (updating) {
            super.setText(text, type);
            return;
        }
        fullText = text;
        expanded = false;
        show();
    }

    private void show() {
        CharSequence text = fullText;
        if (text == null || text.length() <= TRIM_LENGTH) {
            update(text, BufferType.NORMAL);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(expanded ? text : text.subSequence(0, TRIM_LENGTH));
        if (!expanded) builder.append("...");
        builder.append(' ');
        int start = builder.length();
        builder.append(expanded ? "Read less" : "Read more");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                show();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(getLinkTextColors() == null ? Color.BLUE : getLinkTextColors().getDefaultColor());
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        update(builder, BufferType.SPANNABLE);
    }

    private void update(CharSequence text, BufferType type) {
        updating = true;
        super.setText(text, type);
        updating = false;
    }
}
