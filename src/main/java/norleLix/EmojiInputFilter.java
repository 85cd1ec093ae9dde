/*
 * Input filter that runs text entered into a TextView through EmojiCompat once its data has
 * loaded. While loading is pending, filter returns text unchanged and registers a callback that
 * later reprocesses the view's whole text. The callback holds only weak references, acts only if
 * this filter is still installed and the view is attached, and keeps the selection when it
 * replaces the text.
 */
package norleLix;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * An InputFilter which processes emoji in an input stream.
 */
final class EmojiInputFilter implements InputFilter {

    private final TextView textView;
    /**
     * Created on first need and then reused, so repeated filter calls during loading register the
     * same callback object.
     */
    private EmojiCompat.InitCallback initCallback;

    EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }

    private EmojiCompat.InitCallback getCallback() {
        if (initCallback == null) {
            initCallback = new ViewCallbackRef(textView, this);
        }
        return initCallback;
    }

    /**
     * Applies whichever bounds are non-negative: both give a range, one gives a cursor, and two
     * negatives leave the selection alone. Example: start 3 and end -1 put the cursor at 3.
     */
    static void setSelectionSafely(Spannable s, int start, int end) {
        if (start >= 0 && end >= 0) {
            android.text.Selection.setSelection(s, start, end);
        } else if (start >= 0) {
            android.text.Selection.setSelection(s, start);
        } else if (end >= 0) {
            android.text.Selection.setSelection(s, end);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // Previews in the layout editor skip emoji processing.
        if (textView.isInEditMode()) {
            return source;
        } else {
            final int loadState = EmojiCompat.get().getLoadState();
            switch (loadState) {
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    // Processing is skipped only when the view's own text object is put into an
                    // empty field at 0..0. Otherwise only the start..end slice is processed; for
                    // example, typing one character gives start 0, end 1.
                    if ((dend != 0 || dstart != 0 || dest.length() != 0) || source != textView
                            .getText()) {
                        if (source != null) {
                            if (start != 0 || end != source.length()) {
                                source = source.subSequence(start, end);
                            }
                            source = EmojiCompat.get().process(source, 0, source.length());
                        }
                    }
                    return source;
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    // Text goes through unprocessed for now; the callback reprocesses the view
                    // once loading finishes.
                    EmojiCompat.get().registerInitCallback(getCallback());
                    return source;
                // A failed load or any other state leaves the text unchanged.
                default:
                    return source;
            }
        }
    }

    private static class ViewCallbackRef extends EmojiCompat.InitCallback {

        private final Reference viewRef;
        private final Reference filterRef;

        ViewCallbackRef(final TextView textView, final EmojiInputFilter inputFilter) {
            // Weak references let the view and filter be collected even while EmojiCompat still
            // holds this callback.
            viewRef = new WeakReference(textView);
            filterRef = new WeakReference(inputFilter);
        }

        private boolean containsFilter(final TextView textView,
                                       final InputFilter inputFilter) {
            if (inputFilter != null && textView != null) {
                final InputFilter[] filters = textView.getFilters();
                if (filters == null) {
                    return false;
                }
                for (int i = 0; i < filters.length; i++) {
                    final InputFilter filterFromField = filters[i];
                    // Matches by identity, so a different instance of the same filter class does
                    // not count.
                    if (filterFromField == inputFilter) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();

            final TextView textView = (TextView) viewRef.get();
            final InputFilter inputFilter = (InputFilter) filterRef.get();

            if (!containsFilter(textView, inputFilter)) {
                return;
            }

            // The text of a view that is not attached is left alone.
            if (!textView.isAttachedToWindow()) {
                return;
            }

            final CharSequence text = textView.getText();
            final CharSequence processed = EmojiCompat.get().process(text);

            // When process returns the same object, setText is skipped.
            if (text == processed) {
                return;
            }

            // The selection is read from the processed text before setText and reapplied to that
            // same object afterwards.
            final int selectionStart = Selection.getSelectionStart(processed);
            final int selectionEnd = Selection.getSelectionEnd(processed);
            textView.setText(processed);

            if (processed instanceof Spannable) {
                EmojiInputFilter.setSelectionSafely((Spannable) processed, selectionStart,
                        selectionEnd);
            }
        }
    }
}
