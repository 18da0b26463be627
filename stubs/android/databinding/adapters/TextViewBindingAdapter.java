// Stand-in for the data binding runtime's android.databinding.adapters.TextViewBindingAdapter (not
// served by any registry).
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapter for the text of a TextView.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from the shown one (null counts as empty), so a rebind
     * does not move the cursor or wake the text watchers for the same text.
     */
    public static void setText(TextView view, CharSequence text) {
        // Compares characters only, so new spans on the same text are skipped, unlike the
        // library's adapter.
        if (TextUtils.equals(text == null ? "" : text, view.getText())) {
            return;
        }
        view.setText(text);
    }
}
