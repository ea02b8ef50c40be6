package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ViewPropertyAnimatorCompatSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.ResourceIds;

import app.location2.Fonts;

/**
 * Action button that swaps to an animated progress and then success display. The state field
 * tracks the last requested state, not whether the animation has finished.
 */
public class ButtonWithProgressView extends FrameLayout implements View.OnClickListener {

  private RelativeLayout rootLayout;
  private Button button;
  private ImageView successImageView;
  private View progressLayout;
  private ProgressBar progressBar;
  private View innerProgressLayout;
  private TextView startingProgressTextView;
  private TextView endingProgressTextView;
  private View successLayout;
  private Handler handler;
  /**
   * The y coordinate value for when the inner progress layout is in its resting state (ie default)
   */
  private float innerProgressY;
  private ButtonClickListener listener;
  /**
   * The current state of the button with progress
   */
  private ProgressState state;
  /**
   * The height of the view
   */
  private int viewHeight = -1;
  /**
   * Zero or negative means no custom height; the dimension resource default is used for the button
   * instead.
   */
  private int buttonHeight;

  public enum ProgressState {
    NO_PROGRESS,     // Default state where we only show the action button
    PROGRESS,       // The user clicked the action button and we are showing progress
    SUCCESS         // The action completed successfully and we are showing a success icon
  }

  public ButtonWithProgressView(Context context) {
    super(context);
    init(context, null);
  }

  public ButtonWithProgressView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context, attributeSet);
  }

  private void init(Context context, AttributeSet attributeSet) {
    handler = new Handler();

    // Inflate the view
    LayoutInflater.from(context).inflate(R.layout.view_button_with_progress, this, true);

    rootLayout = (RelativeLayout) findViewById(ResourceIds.ButtonWithProgressRootLayout);


    String text = null;
    String progressText = null;
    if (attributeSet != null) {
      TypedArray a = context.obtainStyledAttributes(attributeSet,
          R.styleable.ButtonWithProgressView);
      if (a != null) {
        text = a.getString(R.styleable.ButtonWithProgressView_text);
        progressText = a.getString(R.styleable.ButtonWithProgressView_progressText);

        // -1 marks the attribute as absent; setButtonProgressLayoutHeight ignores values of 0 or
        // less.
        buttonHeight = a.getDimensionPixelSize(R.styleable.ButtonWithProgressView_buttonHeight, -1);

        a.recycle();
      }
    }

    progressLayout = findViewById(ResourceIds.ButtonWithProgressProgressLayout);
    progressLayout.setVisibility(View.INVISIBLE);

    progressBar = (ProgressBar) progressLayout.findViewById(ResourceIds.ButtonWithProgressProgressBar);

    startingProgressTextView = progressLayout.findViewById(ResourceIds.ButtonWithProgressStartingProgressTextView);
    startingProgressTextView.setTypeface(Fonts.getProximaBold(getContext()));

    innerProgressLayout =
        progressLayout.findViewById(ResourceIds.ButtonWithProgressInnerProgressLayout);
    innerProgressLayout.setVisibility(View.INVISIBLE);

    endingProgressTextView =
        innerProgressLayout.findViewById(ResourceIds.ButtonWithProgressEndingProgressTextView);
    endingProgressTextView.setTypeface(Fonts.getProximaBold(getContext()));

    successLayout = findViewById(ResourceIds.ButtonWithProgressSuccessLayout);
    successLayout.setVisibility(View.INVISIBLE);

    successImageView =
        successLayout.findViewById(ResourceIds.ButtonWithProgresSuccessImageView);

    // The button is built in code and inserted at index 0 so it sits beneath the progress and
    // success layers in the RelativeLayout.
    button = createButton(context);
    button.setOnClickListener(this);
    rootLayout.addView(button, 0);

    if (text != null) {
      setText(text);
    }

    if (progressText != null) {
      setProgressText(progressText);
    }

    // Called after findViewById so that progressLayout and successLayout are non-null.
    setButtonProgressLayoutHeight(buttonHeight);
  }

  @SuppressLint("RestrictedApi")
  private void animateToState(final ProgressState newState, final Runnable onEnd) {
    state = newState;
    ViewPropertyAnimatorCompat innerAnimator = null;
    ViewPropertyAnimatorCompat textAnimator = null;

    // Lazy set the view height and inner Y (only do it once)
    if (viewHeight == -1) {
      // Measured on the first animation only, because the view must be laid out by then; a later
      // size change is not picked up.
      viewHeight = getHeight();
      innerProgressY = innerProgressLayout.getY();
    }

    if (newState == ProgressState.PROGRESS) {
      // This is the first step in the progress animation

      // Hide the inner progress layout so the user doesn't see it before we move it into position
      innerProgressLayout.setY(innerProgressLayout.getY() + viewHeight);
      innerProgressLayout.setAlpha(0);

      // Animate the inner progress layout in and the starting text out
      innerAnimator = ViewCompat.animate(innerProgressLayout)
          .translationY(-1 * viewHeight)
          .alpha(1);

      textAnimator = ViewCompat.animate(startingProgressTextView)
          .translationY(-1 * viewHeight)
          .alpha(0);
    } else if (newState == ProgressState.NO_PROGRESS) {
      // This is the last frame of the progress animation

      // Hide the inner progress layout so the user doesn't see it before we move it into position
      innerProgressLayout.setY(innerProgressLayout.getY() + viewHeight);
      innerProgressLayout.setAlpha(0);

      // Animate the inner progress layout out and the starting text in
      innerAnimator = ViewCompat.animate(innerProgressLayout)
          .translationY(viewHeight)
          .alpha(0);

      textAnimator = ViewCompat.animate(startingProgressTextView)
          .translationY(viewHeight)
          .alpha(1);
    } else if (newState == ProgressState.SUCCESS) {
      // This is the first step in the success animation

      // Hide the success layout so the user doesn't see it before we move it into position
      successLayout.setY(successLayout.getY() + viewHeight);
      successLayout.setAlpha(0);

      // Animate the inner progress layout out and the success layout in
      innerAnimator = ViewCompat.animate(innerProgressLayout)
          .translationY(-1 * viewHeight)
          .alpha(0);

      textAnimator = ViewCompat.animate(successLayout)
          .translationY(-1 * viewHeight)
          .alpha(1);
    }

    ViewPropertyAnimatorCompatSet animatorSet = new ViewPropertyAnimatorCompatSet();

    // Add both animators to the same animator set so that we animate them in parallel
    animatorSet.play(innerAnimator);
    animatorSet.play(textAnimator);

    // Both animators run in parallel for 250 ms.
    animatorSet.setDuration(250);

    animatorSet.setListener(new ViewPropertyAnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(View view) {
        if (newState == ProgressState.PROGRESS || newState == ProgressState.NO_PROGRESS) {
          // On start, PROGRESS and NO_PROGRESS both switch to the progress layer; NO_PROGRESS
          // keeps it visible while the text slides back in.
          button.setVisibility(View.GONE);
          progressLayout.setVisibility(View.VISIBLE);
          innerProgressLayout.setVisibility(View.VISIBLE);
          successLayout.setVisibility(View.GONE);
        } else if (newState == ProgressState.SUCCESS) {
          successLayout.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(View view) {
        if (newState == ProgressState.NO_PROGRESS) {

          // Restores the resting layout: the inner layout goes back to its cached Y and to full
          // alpha, ready for the next PROGRESS run.
          button.setVisibility(View.VISIBLE);

          // Hide the progress layout so the action button shows.
          progressLayout.setVisibility(View.INVISIBLE);

          innerProgressLayout.setVisibility(View.INVISIBLE);
          innerProgressLayout.setY(innerProgressY);
          innerProgressLayout.setAlpha(1);
        }

        if (onEnd != null) {
          onEnd.run();
        }
      }
    });
    animatorSet.start();
  }

  /**
   * Sets the height of the button and progress layout views to the specified height
   * @param height The height for the button and progress views
   */
  private void setButtonProgressLayoutHeight(int height) {
    // Zero or negative heights are ignored so the layout's own heights remain.
    if (height <= 0) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = progressLayout.getLayoutParams();
    ViewGroup.LayoutParams layoutParams2 = successLayout.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.height = height;
      progressLayout.setLayoutParams(layoutParams);
    }

    if (layoutParams2 != null) {
      layoutParams2.height = height;
      successLayout.setLayoutParams(layoutParams2);
    }
  }


  protected Button createButton(Context context) {
    Button button = new Button(getContext());
    button.setTypeface(Fonts.getProximaBold(context));
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.action_button_text_size));
    button.setTextColor(ContextCompat.getColor(context, ColorResources.action_button_text));

    button.setBackground(ContextCompat.getDrawable(context, DrawableResources.action_button_background));

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // A custom buttonHeight wins when it is positive; otherwise the dimension resource is used.
    layoutParams.height = buttonHeight > 0 ? buttonHeight : getResources().getDimensionPixelSize(R.dimen.action_button_height);
    button.setLayoutParams(layoutParams);

    button.setElevation(getResources().getDimension(R.dimen.action_button_elevation));

    return button;
  }

  @Override
  public void onClick(View v) {
    if (v == button && listener != null) {
      // Notify the listener after a short delay
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          listener.onProgressButtonClick(ButtonWithProgressView.this);
        }
      }, 200);
    }
  }

  public boolean isInProgress() {
    return state == ProgressState.PROGRESS;
  }

  public void setButtonEnabled(boolean isEnabled) {
    getButton().setEnabled(isEnabled);
  }

  public void setButtonTextColor(int colorId) {
    // Takes a resolved color value, not a resource id, despite the parameter name.
    button.setTextColor(colorId);
  }

  public void setButtonBackground(int resId) {
    button.setBackgroundResource(resId);
  }

  public void setTextSize(int unit, float size) {
    button.setTextSize(unit, size);
  }

  public void setAllCaps(boolean isAllCaps) {
    button.setAllCaps(isAllCaps);
  }

  public void setPadding(int padding) {
    rootLayout.setPadding(padding, padding, padding, padding);
  }

  @Override
  public void setBackgroundColor(int color) {
    rootLayout.setBackgroundColor(color);
  }

  /**
   * Sets the background drawable for the button progress & success states
   * @param drawable The drawable to set as the background for the button progress & success states
   */
  public void setProgressLayoutBackgroundDrawable(Drawable drawable) {
    progressLayout.setBackground(drawable);
    successLayout.setBackground(drawable);
  }

  public void setListener(ButtonClickListener listener) {
    this.listener = listener;
  }

  public void setText(String text) {
    button.setText(text);
    startingProgressTextView.setText(text);
  }

  public void setText(int strResId) {
    button.setText(strResId);
    startingProgressTextView.setText(strResId);
  }

  public Button getButton() {
    return button;
  }

  public TextView getStartingProgressTextView() {
    return startingProgressTextView;
  }

  public ImageView getSuccessImageView() {
    return successImageView;
  }

  public void setProgressText(String text) {
    endingProgressTextView.setText(text);
  }

  public TextView getEndingProgressTextView() {
    return endingProgressTextView;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  public void setProgressText(int strResId) {
    endingProgressTextView.setText(strResId);
  }

  /**
   * Sets if the progress is visible
   *
   * @param isVisible [boolean] is the progress visible
   * @param statusListener [Runnable] run when the animation ends
   */
  public void setProgressVisible(boolean isVisible, final Runnable statusListener) {
    animateToState(isVisible ? ProgressState.PROGRESS : ProgressState.NO_PROGRESS, statusListener);
  }

  /**
   * Sets if the progress is visible
   *
   * @param isVisible [boolean] is the progress visible
   */
  public void setProgressVisible(boolean isVisible) {
    animateToState(isVisible ? ProgressState.PROGRESS : ProgressState.NO_PROGRESS, null);
  }

  /**
   * Shows the success animation and then calls the success runnable upon completion.
   *
   * @param successRunnable Runnable to run upon completing the success animation
   */
  public void showSuccess(final Runnable successRunnable) {
    animateToState(ProgressState.SUCCESS, new Runnable() {
      @Override
      public void run() {
        // The runnable runs 660 ms (1100 - 440) after the success animation ends, so the success
        // icon is visible before it runs.
        handler.postDelayed(successRunnable, 1100 - 440);
      }
    });
  }

  public void setButtonHeight(int buttonHeight) {
    if (buttonHeight <= 0) {
      return;
    }
    this.buttonHeight = buttonHeight;
    setButtonProgressLayoutHeight(buttonHeight);
    // New params replace the old ones, so any other rules set on the button are lost.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.height = this.buttonHeight;
    button.setLayoutParams(layoutParams);
  }

  /**
   * Interface for listening for button clicks
   */
  public interface ButtonClickListener {
    void onProgressButtonClick(ButtonWithProgressView view);
  }
}
