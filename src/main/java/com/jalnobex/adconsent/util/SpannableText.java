/*
 * Turns chosen substrings of a TextView's text into clickable links, or removes the underline from
 * existing URL links. makeLinks and makeMultiLinks copy the view's text into a SpannableString and
 * attach each ClickableSpan at the first occurrence of the link string with the same index. They
 * then install LinkMovementMethod and set the result back on the view. makeLink only switches the
 * view to that movement method and a spannable buffer. stripUnderlines replaces every URLSpan in a
 * view's text with the nested URLSpanNoUnderline over the same range.
 */
package com.jalnobex.adconsent.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import kotlin.text.StringsKt;
import unnamed.Preconditions2;

public final class SpannableText {

    public static final SpannableText INSTANCE = new SpannableText();

    public final void makeLink(TextView mTextView, String[] mLinks, ClickableSpan[] mClickableSpans) {
        Preconditions2.checkParameterIsNotNull(mLinks, "links");
        Preconditions2.checkParameterIsNotNull(mClickableSpans, "clickableSpans");
        // A null view ends in NullPointerException; throw null raises one even if throwNpe were to
        // return.
        if (mTextView != null) {
            // A transparent hint color makes any hint invisible; a hint only shows when the text
            // is empty.
            mTextView.setHintTextColor(Color.TRANSPARENT);
            // LinkMovementMethod passes touches on the text to ClickableSpan.onClick; without it
            // the spans are drawn but taps do nothing.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // Setting the current text again with BufferType.SPANNABLE makes getText() return a
            // Spannable, so spans added to it later show on the view.
            mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }
    }

    /**
     * mClickableSpans needs at least mLinks.length entries or ArrayIndexOutOfBoundsException is
     * thrown; any extra spans are ignored.
     */
    public final void makeLinks(TextView mTextView, String[] mLinks, ClickableSpan[] mClickableSpans) {
        Preconditions2.checkParameterIsNotNull(mLinks, "links");
        Preconditions2.checkParameterIsNotNull(mClickableSpans, "clickableSpans");
        SpannableString spannableString = null;
        int index = 0;
        if (mTextView != null) {
            spannableString = new SpannableString(mTextView.getText());
            int linkCount = mLinks.length;
            index = 0;
            while (index < linkCount) {
                ClickableSpan mClickableSpan = mClickableSpans[index];
                String mLink = mLinks[index];
                // The search is case-sensitive and starts at 0, so only the first match is linked:
                // in "Read Terms and Terms" the link "Terms" spans 5 to 10. A link absent from the
                // text gives -1, and setSpan then throws IndexOutOfBoundsException.
                int startIndexOf = StringsKt.indexOf(mTextView.getText().toString(), mLink, 0, false);
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge of the link is not
                // added to the span.
                spannableString.setSpan(mClickableSpan, startIndexOf, startIndexOf + mLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index++;
            }
        } else {
            Preconditions2.throwNpe();
            throw null;
        }
        mTextView.setHintTextColor(Color.TRANSPARENT);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Spans are attached to the copy before this call, so the view receives them all at once.
        mTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Applies every link to each view in turn, placed by that view's own text. A null entry in
     * textViews throws NullPointerException, and mClickableSpans needs at least mLinks.length
     * entries.
     */
    public final void makeMultiLinks(TextView[] textViews, String[] mLinks, ClickableSpan[] mClickableSpans) {
        Preconditions2.checkParameterIsNotNull(textViews, "textView");
        Preconditions2.checkParameterIsNotNull(mLinks, "links");
        Preconditions2.checkParameterIsNotNull(mClickableSpans, "clickableSpans");
        int times = textViews.length;
        for (int viewIndex = 0; viewIndex < times; viewIndex++) {
            TextView mCharView = textViews[viewIndex];
            if (mCharView != null) {
                // Each view gets its own copy of its text, so spans are placed by that view's text
                // and never land in another view's string.
                SpannableString mSpannableString = new SpannableString(mCharView.getText());
                int mLinksTimes = mLinks.length;
                for (int i = 0; i < mLinksTimes; i++) {
                    ClickableSpan mClickableSpan = mClickableSpans[i];
                    String mLink = mLinks[i];
                    TextView textView1 = textViews[viewIndex];
                    if (textView1 != null) {
                        // A link string missing from any one view gives -1 here, and setSpan
                        // throws for that view.
                        int mStartIndexOf = StringsKt.indexOf(textView1.getText().toString(), mLink, 0, false);
                        mSpannableString.setSpan(mClickableSpan, mStartIndexOf, mStartIndexOf + mLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        Preconditions2.throwNpe();
                        throw null;
                    }
                }
                TextView t = textViews[viewIndex];
                if (t == null) {
                    Preconditions2.throwNpe();
                    throw null;
                }
                t.setHintTextColor(Color.TRANSPARENT);
                TextView f = textViews[viewIndex];
                if (f == null) {
                    Preconditions2.throwNpe();
                    throw null;
                }
                f.setMovementMethod(LinkMovementMethod.getInstance());
                TextView mTextView2 = textViews[viewIndex];
                if (mTextView2 == null) {
                    Preconditions2.throwNpe();
                    throw null;
                }
                mTextView2.setText(mSpannableString, TextView.BufferType.SPANNABLE);
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Copies the text, swaps each URLSpan, then sets the copy back; spans of other types are
     * copied along unchanged.
     */
    public final void stripUnderlines(TextView textView) {
        Preconditions2.checkParameterIsNotNull(textView, "textView");
        SpannableString spannableString = new SpannableString(textView.getText());
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        int times = spans.length;
        for (int i = 0; i < times; i++) {
            URLSpan span = spans[i];
            // Start and end must be read before removeSpan, because getSpanStart and getSpanEnd
            // return -1 for a removed span.
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            Preconditions2.checkExpressionValueIsNotNull(span, "onspan");
            String onSpanUrl = span.getURL();
            Preconditions2.checkExpressionValueIsNotNull(onSpanUrl, "onspan.url");
            URLSpanNoUnderline noUnderline = new URLSpanNoUnderline(onSpanUrl);
            spannableString.setSpan(noUnderline, start, end, 0);
        }
        // No movement method is set here, so the links respond to taps only if the view already
        // has one.
        textView.setText(spannableString);
    }

    // URL span drawn without an underline.
    private static final class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
            Preconditions2.checkParameterIsNotNull(url, "url");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Preconditions2.checkParameterIsNotNull(ds, "ds");
            super.updateDrawState(ds);
            // This runs after super, which turns the underline on, so this call is the one that
            // removes it.
            ds.setUnderlineText(false);
        }
    }
}
