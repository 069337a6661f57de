package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

// SKELETON: finished by the card editor issue.
public class LimitedEditText extends EditText {
    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
