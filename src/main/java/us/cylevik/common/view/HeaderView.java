/*
 * Shows a header image with a main text and, in some layouts, a sub text. On construction,
 * initHeader picks one of four layouts from the hasSubHeader and textPosition attributes, inflates
 * it into this frame and caches the image and text views. It then posts a task that sets the
 * image's width to its measured height once layout has run. The getters and setters read and write
 * the cached views.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;

public class HeaderView extends FrameLayout {

    private ImageView headerImage;
    private TextView headerText;

    private TextView subText;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(attrs);
    }

    private void applyAttributes(TypedArray xmlAttributes) {
        // The bottom-text layout is kept when there is no sub header and the text is at the
        // bottom. textPosition 1 means top and any other value means bottom, so hasSubHeader true
        // with textPosition 1 gives the sub-text-top layout.
        int layoutResId = R.layout.view_header_text_bottom;

        if (xmlAttributes == null) {
            inflateLayout(getContext(), layoutResId);
            return;
        }

        boolean hasSubHeader = xmlAttributes.getBoolean(R.styleable.HeaderView_hasSubHeader, false);
        int textPosition = xmlAttributes.getInt(R.styleable.HeaderView_textPosition, 0);
        boolean isTopText = (textPosition == 1);
        if (hasSubHeader && isTopText) {
            layoutResId = R.layout.view_header_sub_text_top;
        } else if (hasSubHeader) {
            layoutResId = R.layout.view_header_sub_text_bottom;
        } else if (isTopText) {
            layoutResId = R.layout.view_header_text_top;
        }

        inflateLayout(getContext(), layoutResId);

        // Text and image are applied only after inflation, because the cached views exist only
        // from then on; the typed array is recycled after both are read.
        headerText.setText(xmlAttributes.getString(R.styleable.HeaderView_headerViewText));
        headerImage.setImageResource(xmlAttributes.getResourceId(R.styleable.HeaderView_headerViewSrc, 0));

        xmlAttributes.recycle();
    }

    /**
     * Inflates into this view, then looks up views by id; subText is null if the chosen layout has
     * no view with that id.
     */
    private void inflateLayout(Context context, int layoutResId) {
        inflate(context, layoutResId, this);

        headerImage = (ImageView) findViewById(ResourceIds.imageView);
        headerText  = (TextView) findViewById(ResourceIds.textView);

        subText = (TextView) findViewById(ResourceIds.subTextView);
    }

    private void initHeader(AttributeSet attrs) {
        if (attrs != null) {
            applyAttributes(getContext().obtainStyledAttributes(attrs, R.styleable.HeaderView));
        } else {
            inflateLayout(getContext(), R.layout.view_header_text_bottom);
        }

        // Posted so it runs after a layout pass, when the image has a measured height. It runs
        // once, so later height changes are not followed.
        post(new Runnable() {
            @Override
            public void run() {
                // make the image view square
                ViewGroup.LayoutParams params = headerImage.getLayoutParams();
                params.width = headerImage.getMeasuredHeight();
                headerImage.setLayoutParams(params);
            }
        });
    }

    public ImageView getImageView() {
        return headerImage;
    }

    public CharSequence getSubText() {
        return subText.getText();
    }

    public TextView getSubTextView() {
        return subText;
    }

    public CharSequence getText() {
        return headerText.getText();
    }

    public TextView getTextView() {
        return headerText;
    }

    public void setImagePadding(int padding) {
        headerImage.setPadding(padding, padding, padding, padding);
    }

    public void setImageResource(int resId) {
        headerImage.setImageResource(resId);
    }

    /**
     * Does nothing when the layout has no sub text view.
     */
    public void setSubText(String text) {
        if (subText != null) {
            subText.setText(text);
        }
    }

    public void setText(int resId) {
        headerText.setText(resId);
    }

    public void setSubText(int resId) {
        if (subText != null) {
            subText.setText(resId);
        }
    }

    public void setText(CharSequence text) {
        headerText.setText(text);
    }

    public void setText(String text) {
        headerText.setText(text);
    }

    public void setText(Spanned text) {
        headerText.setText(text);
    }
}
