// Stand-in for the MaskedEditText library's br.com.sapereaude.maskedEditText.MaskedEditText (not
// served by any registry): a small working replacement.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.zensanex.distribuidora.R;

/**
 * An EditText whose mask shapes what is typed: each '#' of the mask takes one typed character and
 * every other mask character is written between them, up to the last typed one. For example, with
 * "(##)####-####" the typed "8133" shows as "(81)33". The mask comes from the layout attribute
 * mask:mask or from setMask; a typed character equal to one of the mask's own is taken as the
 * mask's.
 */
public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        // Only mask is read; the library's attributes such as char_representation, allowed_chars
        // and keep_hint are ignored here.
        mask = a.getString(R.styleable.MaskedEditText_mask);
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) {
                    return;
                }
                String masked = applyMask(rawText(s));
                if (!masked.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                    setSelection(s.length());
                }
            }
        });
    }

    /** Shapes the characters typed so far with the new mask. */
    public void setMask(String mask) {
        String raw = getRawText();
        this.mask = mask;
        setText(raw);
    }

    /** The typed characters, without the mask's own. */
    public String getRawText() {
        return rawText(getText());
    }

    private String rawText(CharSequence text) {
        if (mask == null) {
            return text.toString();
        }
        StringBuilder raw = new StringBuilder();
        int slots = 0;
        for (int i = 0; i < mask.length(); i++) {
            // The slot character is always '#' here; the library can take another one from
            // char_representation.
            if (mask.charAt(i) == '#') {
                slots++;
            }
        }
        for (int i = 0; i < text.length() && raw.length() < slots; i++) {
            char c = text.charAt(i);
            if (c == '#' || mask.indexOf(c) < 0) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    private String applyMask(String raw) {
        StringBuilder masked = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            masked.append(m == '#' ? raw.charAt(next++) : m);
        }
        return masked.toString();
    }
}
