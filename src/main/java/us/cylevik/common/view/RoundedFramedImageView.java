/*
 * RelativeLayout that hosts one ImageView inside a frame. XML attributes set the frame width, a
 * background drawable and the image padding. setBitmap shrinks an oversized bitmap to fit inside
 * the frame, centres it and shows it through a RoundedBitmapDrawable whose corner radius is half
 * the view's width.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;


public class RoundedFramedImageView extends RelativeLayout {
    private ImageView imageView;
    private float frameWidth;

    public RoundedFramedImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedFramedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedFramedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
        imageView = new ImageView(context);
        addView(imageView);

        // Attributes are read only when the view is inflated from XML; the plain constructor
        // leaves frameWidth at 0, with no padding and no background.
        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedFramedImageView);
            frameWidth = array.getDimension(R.styleable.RoundedFramedImageView_frameWidth, 0);
            Drawable frameDrawable = array.getDrawable(R.styleable.RoundedFramedImageView_frameBackgroundDrawable);

            int padding = (int) array.getDimension(R.styleable.RoundedFramedImageView_imagePadding, 0);
            imageView.setPadding(padding, padding, padding, padding);

            setBackground(frameDrawable);

            // The TypedArray must be recycled once its values have been read.
            array.recycle();
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Only affects the inner size computed by later setBitmap calls.
     */
    public void setFrameWidth(float frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setBitmap(Bitmap bmp) {
        // Needs layout params with explicit pixel sizes; for example, width 120 and frameWidth 10
        // leave a 100px inner area.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int width = (int) (layoutParams.width - (2 * frameWidth));
        int height = (int) (layoutParams.height - (2 * frameWidth));

        if (bmp.getWidth() > width || bmp.getHeight() > height) {
            bmp = scaleBitmap(bmp, width, height);
        }

        final LayoutParams imageLayoutParams = new LayoutParams(width, height);
        imageLayoutParams.addRule(CENTER_IN_PARENT, -1);
        imageView.setLayoutParams(imageLayoutParams);

        // The radius is the outer width halved with integer division, for example 60 for width
        // 120.
        final RoundedBitmapDrawable roundedBitmapDrawable = new RoundedBitmapDrawable(bmp, layoutParams.width / 2, 0);
        imageView.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * Returns null when neither side exceeds its target. Otherwise the longer side is capped and
     * the other is scaled by the same ratio; for example, 800x600 into 300x300 gives 300x225.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        final float width = origin.getWidth();
        final float height = origin.getHeight();
        int resultWidth = 0;
        int resultHeight = 0;

        if (width > newWidth || height > newHeight) {
            if (width > height) {
                resultWidth = (int) Math.min(width, newWidth);
                resultHeight = (int) (resultWidth / width * height);
            } else {
                resultHeight = (int) Math.min(height, newHeight);
                resultWidth = (int) (resultHeight / height * width);
            }
            return Bitmap.createScaledBitmap(origin, resultWidth, resultHeight, true);
        }

        return null;
    }
}
