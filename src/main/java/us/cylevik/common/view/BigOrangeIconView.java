/*
 * Inflates one of two layouts, each an orange circle with a centred icon, into this FrameLayout,
 * choosing between them by the sizeType attribute. Without attributes the standard layout is used.
 * With attributes, the centerIcon drawable, if given, is placed in the image view of whichever
 * layout was inflated.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.ResourceIds;

import us.cylevik.client.util.AppLog;

/**
 * A view containing a big orange circle with an icon in the center.
 */
@Deprecated
public class BigOrangeIconView extends FrameLayout  {

  public BigOrangeIconView(Context context) {
    super(context);
    init(context, null);
  }

  public BigOrangeIconView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context, attributeSet);
  }

  private void init(Context context, AttributeSet attributeSet) {
    int layoutResId = R.layout.view_big_orange_icon;
    if (attributeSet == null) {
      LayoutInflater.from(context).inflate(layoutResId, this, true);
    } else {
      TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.BigOrangeIconView);
      if (a != null) {
        // A sizeType of 1 picks the large layout; 0, the default, or any other value keeps the
        // standard one.
        int sizeType = a.getInt(R.styleable.BigOrangeIconView_sizeType, 0);
        AppLog.logDebug("sizeType: " + sizeType);

        if (sizeType == 1) {
          layoutResId = R.layout.view_big_orange_icon_large;
        }

        LayoutInflater.from(context).inflate(layoutResId, this, true);

        // Looked up only after inflation, since the image view comes from whichever layout was
        // just inflated.
        ImageView iconView = (ImageView) findViewById(ResourceIds.BigOrangeIconImageView);

        Drawable d = a.getDrawable(R.styleable.BigOrangeIconView_centerIcon);
        AppLog.logDebug("src: " + d);
        if (d != null) {
          iconView.setImageDrawable(d);
        }
        a.recycle();
      } else {
        // Falls back to the standard layout when no typed array is returned.
        LayoutInflater.from(context).inflate(layoutResId, this, true);
      }
    }
  }
}
