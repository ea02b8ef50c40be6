/*
 * Turns the editable form box into a verification-code field with a resend link. initView first
 * builds the inherited field. It then adds a right-aligned resend TextView to the same content
 * frame, gives the field new layout params with a top margin, limits input to six characters in
 * upper case, and hides the decorator area. setVerificationState switches the whole box between
 * two states: dimmed and disabled with the resend link gone, or fully opaque and enabled with the
 * link shown.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorResources;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.location2.Fonts;

public class FormBoxVerifyView extends FormBoxEditTextView {

    /**
     * Selects between the two visual states applied by setVerificationState.
     */
    public enum VerificationState {
        DISABLED,
        ENABLED
    }

    public interface VerificationClickListener {
    }

    protected TextView resendView;

    public FormBoxVerifyView(Context context) {
        super(context);

    }

    public FormBoxVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The gravity pins the link to the right edge, vertically centred over the field; the
        // right margin reuses the text view top-margin dimension.
        fParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        fParams.rightMargin = (int) getResources().getDimension(R.dimen.form_box_text_view_top_margin);
        resendView = new TextView(context);
        resendView.setLayoutParams(fParams);
        resendView.setTypeface(Fonts.getProximaRegular(context));
        resendView.setTextColor(ContextCompat.getColor(context, ColorResources.action_button));
        resendView.setText(context.getResources().getString(StringResources.verification_code_send_another));

        // Replaces the params set by the parent class, so the field gets the text view top margin
        // instead.
        fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fParams.topMargin = (int) getResources().getDimension(R.dimen.form_box_text_view_top_margin);
        editText.setLayoutParams(fParams);
        // Accepts at most six characters, and lower-case letters are turned into capitals as they
        // are typed.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6), new InputFilter.AllCaps() });
        editText.setHintTextColor(getResources().getColor(ColorResources.form_box_edit_text_hint));
        editText.setTextColor(getResources().getColor(ColorResources.form_box_edit_text));

        decoratorLayout.setVisibility(LinearLayout.GONE);
        contentLayout.addView(resendView);

        // editable is read again here, with the same default of true.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormBoxEditTextView);
            if (a == null) return;

            setEditable(a.getBoolean(R.styleable.FormBoxEditTextView_editable, true));

            a.recycle();
        }
    }

    /**
     * Walks the tree depth first and sets alpha only on leaf views, so group views keep their own
     * alpha. Alpha multiplies down the tree, so a leaf under the root at 0.6 shows at 0.6 × 0.6 =
     * 0.36 when no group between them has its alpha changed.
     */
    public void setAlphaView(View v, float alpha) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();

            for (int i = 0; i < count; i++) {
                setAlphaView(vg.getChildAt(i), alpha);
            }
        } else {
            v.setAlpha(alpha);
        }
    }

    /**
     * A non-null listener installs a click handler on the resend link; null removes it.
     */
    public void setOnVerificationClickedListener(final VerificationClickListener listener) {
        if (listener != null) {
            resendView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the listener is not kept, so a click fails here
                    throw new NullPointerException();
                }
            });
        } else {
            resendView.setOnClickListener(null);
        }
    }

    public void setVerificationState(VerificationState state) {
        // Requires the inflated layout to hold a LinearLayout with the root id. state must not be
        // null, because a switch on a null enum throws.
        LinearLayout root = (LinearLayout) findViewById(ResourceIds.FormBoxRootLayout);

        switch (state) {
            case DISABLED:
                // Dims the root and every leaf under it, switches the hint to the disabled text,
                // applies the standard form text size again and hides the resend link.
                root.setAlpha(0.6f);
                setAlphaView(root, 0.6f);

                editText.setHint(getResources().getString(StringResources.verification_code_disabled_hint));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.form_box_edit_text));
                editText.setEnabled(false);
                resendView.setVisibility(TextView.GONE);
                break;
            case ENABLED:
                // Undoes every DISABLED change, so the two states can be applied in any order
                // without leftover dimming.
                root.setAlpha(1);
                setAlphaView(root, 1);

                editText.setHint(getResources().getString(StringResources.verification_code_hint));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.form_box_edit_text));
                editText.setEnabled(true);
                resendView.setVisibility(TextView.VISIBLE);
                break;
        }
    }
}
