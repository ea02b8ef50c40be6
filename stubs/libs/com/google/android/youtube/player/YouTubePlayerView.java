// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served): an empty view, so a
// layout and its binding (app/binding/CalendarViewBinding) can hold one. Nothing calls the player.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Any context works here; the YouTube Player API's view throws unless its context is a
 * YouTubeBaseActivity.
 */
public class YouTubePlayerView extends FrameLayout {
  public YouTubePlayerView(Context context) {
    super(context);
  }

  public YouTubePlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
