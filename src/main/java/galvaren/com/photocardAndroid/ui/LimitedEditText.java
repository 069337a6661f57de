package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The card's message field: it takes no more text than fits inside it, as the message is printed
 * at the field's size. An edit whose text would run past the bottom is undone.
 */
public class LimitedEditText extends EditText {
    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getLayout() != null && getHeight() > 0
                        && getLayout().getHeight() > getHeight() - getTotalPaddingTop() - getTotalPaddingBottom()) {
                    removeTextChangedListener(this);
                    setText(before);
                    setSelection(before.length());
                    addTextChangedListener(this);
                }
            }
        });
    }
}
