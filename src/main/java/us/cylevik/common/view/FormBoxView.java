/*
 * Builds a labelled form row. initView reads the XML attributes, inflates one of three layouts,
 * then looks up the root, decorator, label, footer, content frame and separator views by id.
 * Subclasses override initView, call super first and then add their own view to contentLayout, so
 * every lookup has to finish before super returns. Later setters restyle the label, footer,
 * decorator and separator in place.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.ResourceIds;

import app.location2.Fonts;

public class FormBoxView extends LinearLayout {

    public interface DecoratorClickListener {
        /**
         * Receives the box whose decorator area was tapped.
         */
        public void onDecoratorClicked(FormBoxView formBoxView);
    }

    public enum DecoratorStyle {
        /**
         * setDecoratorStyle adds no icon for INFO or NONE.
         */
        NONE, DISCLOSURE, INFO, X, ADD
    }

    public enum LabelStyle {
        NORMAL, BIG
    }

    public enum SizeStyle {
        NORMAL, BIG
    }

    /**
     * Kept so the click handler can pass this box to it.
     */
    private DecoratorClickListener decoratorClickListener;

    protected ViewGroup decoratorLayout;
    protected TextView labelTextView;
    protected TextView footerTextView;

    protected FrameLayout contentLayout;

    protected FrameLayout separatorLayout;
    protected View separator;


    public FormBoxView(Context context) {
        super(context);

        initView(context, null);
    }

    public FormBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public ViewGroup getDecoratorLayout() {
        return decoratorLayout;
    }

    public TextView getLabelTextView() {
        return labelTextView;
    }

    public View getSeparator() {
        return separator;
    }

    protected void initView(Context context, AttributeSet attrs) {

        // Defaults used when attrs is null or an attribute is missing; -1 means no color was
        // given.
        String labelText = null;
        LabelStyle hsdLabelStyle = LabelStyle.NORMAL;
        SizeStyle sizeStyle = SizeStyle.NORMAL;
        DecoratorStyle decoratorStyle = DecoratorStyle.NONE;
        boolean incudeBottomPadding = false;
        int labelColor = -1;
        int backgroundColor = -1;
        int separatorColor = -1;
        boolean hideSeparator = false;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormBoxView);
            if (a != null) {
                // Each enum attribute is an integer used directly as an index into values(), so it
                // must be a valid ordinal, for example 1 for BIG; a larger number throws.
                hsdLabelStyle = LabelStyle.values()[a.getInt(R.styleable.FormBoxView_hsdLabelStyle, hsdLabelStyle.ordinal())];
                sizeStyle = SizeStyle.values()[a.getInt(R.styleable.FormBoxView_sizeStyle, sizeStyle.ordinal())];
                decoratorStyle = DecoratorStyle.values()[a.getInt(R.styleable.FormBoxView_decoratorStyle, decoratorStyle.ordinal())];
                labelText = a.getString(R.styleable.FormBoxView_labelText);
                incudeBottomPadding = a.getBoolean(R.styleable.FormBoxView_includeBottomPadding, false);
                labelColor = a.getColor(R.styleable.FormBoxView_labelColor, -1);
                backgroundColor = a.getColor(R.styleable.FormBoxView_backgroundColor, -1);
                separatorColor = a.getColor(R.styleable.FormBoxView_separatorColor, -1);
                // useSeparator defaults to true, which gives hideSeparator false and leaves the
                // separator visible.
                hideSeparator = !a.getBoolean(R.styleable.FormBoxView_useSeparator, true);

                a.recycle();
            }
        }

        // Label BIG picks the big-label layout whatever the size style. With label NORMAL, the
        // size style picks one of the other two layouts, so exactly one layout is inflated.
        if (hsdLabelStyle == LabelStyle.NORMAL && sizeStyle == SizeStyle.NORMAL) {
            LayoutInflater.from(context).inflate(R.layout.view_form_box_label_normal_size_normal, this, true);

        } else if (hsdLabelStyle == LabelStyle.NORMAL && sizeStyle == SizeStyle.BIG) {
            LayoutInflater.from(context).inflate(R.layout.view_form_box_label_normal_size_big, this, true);

        } else if (hsdLabelStyle == LabelStyle.BIG) {
            LayoutInflater.from(context).inflate(R.layout.view_form_box_label_big, this, true);
        }

        // Colors are applied only after inflation, because the views they target come from the
        // layout.
        if (backgroundColor != -1) {
            findViewById(ResourceIds.FormBoxRootLayout).setBackgroundColor(backgroundColor);
        }

        // decoratorLayout must be assigned before setDecoratorStyle runs, because that method adds
        // its icon there.
        decoratorLayout = (ViewGroup) findViewById(ResourceIds.FormBoxDecoratorLayout);
        setDecoratorStyle(decoratorStyle);

        labelTextView = (TextView) findViewById(ResourceIds.FormBoxLabelTextView);
        labelTextView.setTypeface(Fonts.getProximaRegular(getContext()));

        labelTextView.setText(labelText);

        if (labelColor != -1) {
            labelTextView.setTextColor(labelColor);
        }

        // The footer stays hidden until setFooterText gives it non-empty text.
        footerTextView = (TextView) findViewById(ResourceIds.FormBoxFooterTextView);
        if (footerTextView != null) {
            footerTextView.setTypeface(Fonts.getProximaRegular(getContext()));
            footerTextView.setVisibility(GONE);
        }

        contentLayout = (FrameLayout) findViewById(ResourceIds.FormBoxContentLayout);
        if (incudeBottomPadding && contentLayout != null) {
            // The bottom margin is written into the content frame's existing LinearLayout params,
            // which are then reassigned so the change is applied.
            LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
            params.bottomMargin = (int) this.getResources().getDimension(R.dimen.form_box_padding_vertical_big);
            contentLayout.setLayoutParams(params);
        }

        separator = findViewById(ResourceIds.FormBoxViewSeparator);
        if (separatorColor != -1) {
            separator.setBackgroundColor(separatorColor);
        }

        separatorLayout = (FrameLayout) findViewById(ResourceIds.FormBoxViewSeparatorLayout);
        // Passing true hides the separator.
        setSeparatorVisible(hideSeparator);
    }

    /**
     * Each call adds a new icon without removing earlier ones, so calling it twice with DISCLOSURE
     * shows two arrows. NONE and INFO leave the area unchanged.
     */
    public void setDecoratorStyle(DecoratorStyle style) {
            if (style == DecoratorStyle.DISCLOSURE) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(getResources().getDrawable(DrawableResources.ic_arrow_left_gray));
                imageView.setAlpha(0.54f);
                decoratorLayout.addView(imageView);
            } else if (style == DecoratorStyle.ADD) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(getResources().getDrawable(DrawableResources.ic_plus_list_gray));
                decoratorLayout.addView(imageView);
            } else if (style == DecoratorStyle.X) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(getResources().getDrawable(DrawableResources.ic_x_gray));
                decoratorLayout.addView(imageView);
            }
    }

    public void setError(boolean hasError) {
        setError(hasError, null);
    }

    /**
     * Colors the label red on error and back to the normal label color otherwise. A null or empty
     * labelText keeps the current label text.
     */
    public void setError(boolean error, String labelText) {
        labelTextView.setTextColor(ContextCompat.getColor(getContext(), error ? ColorResources.error_red : ColorResources.form_box_label_color));
        if (!TextUtils.isEmpty(labelText)) {
            labelTextView.setText(labelText);
        }
    }

    /**
     * Null or empty text hides the footer; anything else shows it.
     */
    public void setFooterText(CharSequence footerText) {
        if (footerText != null && footerText.length() > 0) {
            footerTextView.setVisibility(VISIBLE);
        } else {
            footerTextView.setVisibility(GONE);
        }
        footerTextView.setText(footerText);
    }

    public void setLabelText(CharSequence labelText) {
        labelTextView.setText(labelText);
    }

    /**
     * A null listener removes the click handler from the decorator area.
     */
    public void setOnDecoratorClickedListener(DecoratorClickListener listener) {

        this.decoratorClickListener = listener;

        if (listener != null) {
            decoratorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    decoratorClickListener.onDecoratorClicked(FormBoxView.this);
                }
            });
        } else {
            decoratorLayout.setOnClickListener(null);
        }
    }

    /**
     * The argument means hide: true makes the separator GONE and false makes it VISIBLE. Nothing
     * happens when the layout has no separator view.
     */
    public void setSeparatorVisible(boolean hideSeparator) {
        if (separator != null) {
            separator.setVisibility(hideSeparator ? GONE : VISIBLE);
        }
    }
}
