/*
 * Makes a text view square by centring its text and stretching the shorter measured side to match
 * the longer one.
 */
package us.cylevik.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that ensures its height matches its width (or vice versa)
 */
public class EqualDimenTextView  extends AppCompatTextView {
  public EqualDimenTextView(Context context) {
    this(context, null);
  }

  public EqualDimenTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EqualDimenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Centres the text inside the square.
    setGravity(Gravity.CENTER);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int w = getMeasuredWidth();
    int h = getMeasuredHeight();
    // After the normal measure, both sides take the larger value, so 80 wide by 40 high becomes 80
    // by 80.
    int multiplied = Math.max(w, h);
    setMeasuredDimension(multiplied, multiplied);
  }

}
