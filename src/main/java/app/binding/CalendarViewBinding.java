/*
 * Wraps an inflated screen layout in typed references to its ConstraintLayout root and nine
 * required child views. Callers reach a binding in one of two ways: through one of the two inflate
 * overloads, which both end in bind, or by calling bind directly on a view tree they already hold.
 * bind looks up each child by id in a fixed order. If all are found it builds the binding;
 * otherwise it throws with the resource name of the first id it could not find. Every field is
 * final, so a binding keeps the same view instances for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.youtube.player.YouTubePlayerView;
import com.teltanix.hsd_android_v2.R;

/**
 * Instances come only from bind, and bind returns only after every lookup succeeded, so each
 * public field is non-null on any instance a caller holds.
 */
public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View footerBackground;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final View videoCoverMask;

  @NonNull
  public final YouTubePlayerView youtubeView;

  /**
   * Only bind calls this, and it stores the references exactly as passed, with no lookups or
   * checks of its own.
   */
  private CalendarViewBinding(@NonNull ConstraintLayout rootView, @NonNull View footerBackground,
      @NonNull TextView headerText, @NonNull Guideline horizontalGuideline,
      @NonNull TextView loginText, @NonNull ImageView playButton,
      @NonNull MaterialButton signupButton, @NonNull ImageView videoCover,
      @NonNull View videoCoverMask, @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.footerBackground = footerBackground;
    this.headerText = headerText;
    this.horizontalGuideline = horizontalGuideline;
    this.loginText = loginText;
    this.playButton = playButton;
    this.signupButton = signupButton;
    this.videoCover = videoCover;
    this.videoCoverMask = videoCoverMask;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the returned root is
    // detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToParent false and then adds the view by hand, because
    // inflating with attach set would return the parent instead of the inflated root that bind
    // needs. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that failed;
    // only the final return leaves the block normally. For example, if footer_background is
    // present but header_text is absent, id equals R.id.header_text at the break, and the
    // exception names that resource.
    missingId: {
      id = R.id.footer_background;
      View footerBackground = ViewBindings.findChildViewById(rootView, id);
      if (footerBackground == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.signup_button;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_cover_mask;
      View videoCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverMask == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all nine lookups have succeeded.
      return new CalendarViewBinding((ConstraintLayout) rootView, footerBackground, headerText,
          horizontalGuideline, loginText, playButton, signupButton, videoCover, videoCoverMask,
          youtubeView);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
