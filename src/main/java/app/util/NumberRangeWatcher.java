package app.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number entry to integerDigits digits before the point and decimalDigits after it; with
 * no decimal digits no point is kept. Extra characters are cut off as they are typed.
 */
public class NumberRangeWatcher implements TextWatcher {
    public int integerDigits;
    public int decimalDigits;

    public NumberRangeWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        int integerLength = point < 0 ? text.length() : point;
        if (integerLength > integerDigits) {
            s.delete(integerDigits, integerLength);
        } else if (point >= 0 && decimalDigits == 0) {
            s.delete(point, text.length());
        } else if (point >= 0 && text.length() - point - 1 > decimalDigits) {
            s.delete(point + 1 + decimalDigits, text.length());
        }
    }
}
