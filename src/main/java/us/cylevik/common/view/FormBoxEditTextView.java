/*
 * Adds a single editable text field to the form box container that FormBoxView builds, placing it
 * in the content frame during initView. The default padding of a freshly created EditText is
 * captured once. The constructor, setStyle and setFooterText each scale that padding differently,
 * so whichever of them runs last decides the field's spacing. setText and setHint realign and
 * recolor the field through updateTextColors, whose result depends on the style last chosen with
 * setStyle. The left icon is loaded from a stored resource id and scaled to a square of
 * drawableSize pixels.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.resources.ColorResources;
import app.resources.DrawableResources;

import app.location2.Fonts;

import us.cylevik.client.util.AppLog;

@Deprecated
public class FormBoxEditTextView extends FormBoxView {

    /**
     * Declares no methods; setInputFocusChangeListener only logs the instance it receives.
     */
    public interface FocusChangeListener {
    }

    /**
     * Chooses the field's background and spacing in setStyle; GRAY_BOX also changes how empty text
     * is aligned and colored in updateTextColors.
     */
    public enum EditTextStyle {
        NORMAL,
        GRAY_BOX
    }

    protected EditText editText;
    /**
     * Resource id read by updateLeftDrawable; setLeftDrawable treats -1 as no icon.
     */
    private int leftDrawableResId;
    /**
     * Edge length in pixels of the square left icon, taken from the standard_margin_XL dimension.
     */
    private int drawableSize;
    private boolean editable = true;

    private EditTextStyle style;

    /**
     * Default top and bottom padding of the EditText as created, kept as the base that initView,
     * setStyle and setFooterText scale from.
     */
    private int paddingTop;
    private int paddingBottom;

    public FormBoxEditTextView(Context context) {
        super(context);
    }

    public FormBoxEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves focus to the inner field when it exists and returns whether focus was taken; otherwise
     * asks this container for focus.
     */
    public boolean focusEditText() {
        return editText != null ? editText.requestFocus() : super.requestFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed, so "  ab " yields
     * "ab".
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    /**
     * Reports the focus of the inner field rather than the container, so callers see whether the
     * user is typing.
     */
    @Override
    public boolean hasFocus() {
        return editText != null ? editText.hasFocus() : super.hasFocus();
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        editText = new EditText(context);

        // The padding must be read before setPadding below overwrites it. With a default top and
        // bottom of 20 px, the field starts at 17 px top and 10 px bottom.
        paddingTop = editText.getPaddingTop();
        paddingBottom = editText.getPaddingBottom();
        drawableSize = (int) getResources().getDimensionPixelSize(R.dimen.standard_margin_XL);

        int sdk = Build.VERSION.SDK_INT;

        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        editText.setPadding(0, (int) (paddingTop * 0.85F), 0, (int) (paddingBottom * 0.50));
        editText.setLayoutParams(fParams);
        editText.setTypeface(Fonts.getProximaRegular(getContext()));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.form_box_edit_text));
        editText.setTextColor(ContextCompat.getColor(context, ColorResources.form_box_edit_text));
        editText.setSingleLine();
        editText.setEllipsize(TextUtils.TruncateAt.END);

        // Runs after setLayoutParams because the GRAY_BOX branch of setStyle casts and edits those
        // params; here it only sets the NORMAL background.
        setStyle(EditTextStyle.NORMAL);

        contentLayout.addView(editText);

        if (attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormBoxEditTextView);
        if (a == null) return;

        // Below API level 34 the singleLine attribute of the FormBoxTextView styleable replaces
        // the single-line default set above; on newer levels the field stays single-line.
        if (sdk < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FormBoxTextView);
            boolean singleLine = t.getBoolean(R.styleable.FormBoxTextView_singleLine, true);
            t.recycle();
            editText.setSingleLine(singleLine);
        }

        // Defaults to editable when the attribute is absent.
        setEditable(a.getBoolean(R.styleable.FormBoxEditTextView_editable, true));

        if (a.hasValue(R.styleable.FormBoxEditTextView_hint)) {
            setHint(a.getString(R.styleable.FormBoxEditTextView_hint));
        }

        a.recycle();
    }

    /**
     * With GRAY_BOX style and empty text, the field is centred and drawn in the gray hint color.
     * In every other case it is left-aligned and uses the normal text and hint colors.
     */
    private void updateTextColors() {
        if (style == EditTextStyle.GRAY_BOX && (this.editText.getText() == null || editText.getText().length() == 0)) {
            editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            editText.setTextColor(getResources().getColor(ColorResources.form_box_edit_text_gray_hint));
        } else {
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            editText.setTextColor(getResources().getColor(ColorResources.form_box_edit_text));
            editText.setHintTextColor(getResources().getColor(ColorResources.form_box_edit_text_hint));

        }
    }

    public void setInputFocusChangeListener(FocusChangeListener listener) {
        AppLog.logDebug("setInputFocusChangeListener: " + listener);
    }

    /**
     * Stores the id, then shows the icon unless the id is -1, in which case any current icon is
     * removed.
     */
    public void setLeftDrawable(int drawable) {
        leftDrawableResId = drawable;
        updateLeftDrawable(drawable != -1);
    }

    /**
     * Turning editing off hides the cursor and stops the field from taking focus by key or by
     * touch; the text itself is unchanged.
     */
    public void setEditable(boolean editable) {
        editText.setCursorVisible(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        this.editable = editable;
    }

    @Override
    public void setFooterText(CharSequence footerText) {
        super.setFooterText(footerText);

        // With a footer, the field gets half the base top padding and a fifth of the base bottom,
        // so 20 px gives 10 and 4; without one it gets 20 and 16. Both cases set the horizontal
        // padding to zero, replacing any GRAY_BOX side padding.
        if (footerText != null && footerText.length() > 0) {
            editText.setPadding(0, (int) (paddingTop / 2.), 0, (int) (paddingBottom * 0.2));
        } else {
            editText.setPadding(0, paddingTop, 0, (int) (paddingBottom * 0.80));
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        editText.setOnClickListener(l);
    }

    /**
     * Only the inner field gets the listener; super is not called, so focus changes of the
     * container itself are not reported.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        editText.setOnFocusChangeListener(l);
    }

    /**
     * Reruns updateTextColors, which decides from the current text, not from the hint.
     */
    public void setHint(String hint) {
        editText.setHint(hint);
        updateTextColors();
    }

    /**
     * NORMAL only swaps the background. GRAY_BOX also sets a top margin in place on the field's
     * existing FrameLayout params. It then pads the field horizontally by the gray padding
     * dimension, with the base top padding and 40 percent of the base bottom.
     */
    public void setStyle(EditTextStyle style) {
        this.style = style;

        if (style == EditTextStyle.NORMAL) {
            editText.setBackgroundResource(DrawableResources.selector_edit_text_no_line);

        } else if (style == EditTextStyle.GRAY_BOX) {
            int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.form_box_edit_text_gray_horizontal_padding);

            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) editText.getLayoutParams();
            frameParams.topMargin = getResources().getDimensionPixelSize(R.dimen.form_box_label_normal_size_big_gray_box_margin_top);
            editText.setBackgroundResource(DrawableResources.selector_edit_text_gray_box);
            editText.setPadding(horizontalPadding, paddingTop, horizontalPadding, (int) (paddingBottom * 0.40));
        }
    }

    /**
     * Recolors after the change because updateTextColors depends on whether the text is empty.
     */
    public void setText(String text) {
        editText.setText(text);
        updateTextColors();
    }

    /**
     * When enabled, loads the stored resource and rescales it to a drawableSize square with
     * filtering; the cast requires the resource to yield a BitmapDrawable. Passing false clears
     * the left icon.
     */
    public void updateLeftDrawable(boolean enable) {
        Drawable drawable = enable ? ContextCompat.getDrawable(getContext(), leftDrawableResId) : null;
        if (drawable != null) {
            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(
                    ((BitmapDrawable) drawable).getBitmap(), drawableSize, drawableSize, true));
        }

        editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
