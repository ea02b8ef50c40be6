/*
 * Shows read-only text with an optional left icon inside the content frame that FormBoxView
 * builds. initView sets the default size, font, colors and icon dimensions, and
 * readStyleAttributes then overrides them from XML before the text view is added. The icon's
 * resource id, size and padding are kept in fields so that setLeftDrawableEnabled can reload the
 * icon later with the same settings.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorResources;

import app.location2.Fonts;

public class FormBoxTextView extends FormBoxView {

    protected TextView textView;
    /**
     * Resource id of the left icon; -1 when the drawableLeft attribute is absent.
     */
    protected int drawableResId;
    protected int drawableWidth;
    protected int drawableHeight;
    protected int drawablePadding;

    public FormBoxTextView(Context context) {
        super(context);
    }

    public FormBoxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        textView = new TextView(context);
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fParams.topMargin = (int) getResources().getDimension(R.dimen.form_box_text_view_top_margin);
        // Icon width and height both default to the standard_margin_XXXL dimension, and attributes
        // can change each one separately.
        drawableHeight = drawableWidth = getResources().getDimensionPixelSize(R.dimen.standard_margin_XXXL);
        drawablePadding = getResources().getDimensionPixelSize(R.dimen.standard_margin_LG);

        textView.setLayoutParams(fParams);
        textView.setHintTextColor(ContextCompat.getColor(context, ColorResources.form_box_edit_text_hint));
        textView.setTypeface(Fonts.getProximaRegular(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.form_box_edit_text));
        textView.setTextColor(ContextCompat.getColor(context, ColorResources.form_box_edit_text));
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Attributes are read after the defaults are set, so any XML value replaces them.
        if (attrs != null) {
            readStyleAttributes(attrs);
        }

        contentLayout.addView(textView);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The same listener goes to the container and to the inner text view, so a tap on either
        // reaches it.
        super.setOnClickListener(l);
        textView.setOnClickListener(l);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    private void readStyleAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormBoxTextView);
        if (a == null) return;

        // Single-line unless the attribute says otherwise.
        textView.setSingleLine(a.getBoolean(R.styleable.FormBoxTextView_singleLine, true));

        // -1 marks an absent formTextSize and keeps the default size from initView; any other
        // value is applied in pixels.
        float formTextSize = a.getDimension(R.styleable.FormBoxTextView_formTextSize, -1);
        if (formTextSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, formTextSize);
        }

        drawableWidth = a.getDimensionPixelSize(R.styleable.FormBoxTextView_drawableWidth, drawableWidth);
        drawableHeight = a.getDimensionPixelSize(R.styleable.FormBoxTextView_drawableHeight, drawableHeight);
        drawablePadding = a.getDimensionPixelSize(R.styleable.FormBoxTextView_drawablePadding, drawablePadding);
        // A missing drawableLeft yields -1, which turns the icon off.
        drawableResId = a.getResourceId(R.styleable.FormBoxTextView_drawableLeft, -1);
        setLeftDrawableEnabled(drawableResId != -1);

        a.recycle();
    }

    /**
     * Only a BitmapDrawable is rescaled to drawableWidth by drawableHeight; any other drawable is
     * used at its intrinsic size. Disabling passes null and clears the icon, while the padding is
     * applied either way.
     */
    public void setLeftDrawableEnabled(boolean enable) {
        Drawable drawable = enable ? ContextCompat.getDrawable(getContext(), drawableResId) : null;
        if (drawable instanceof BitmapDrawable) {
            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(
                    ((BitmapDrawable) drawable).getBitmap(), drawableWidth, drawableHeight, true));
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(drawablePadding);
    }
}
