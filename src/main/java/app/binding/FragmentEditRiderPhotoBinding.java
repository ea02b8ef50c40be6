/*
 * Collects typed references to the views of a photo screen: header and sub-header text, a photo
 * and its preview, an edit FloatingActionButton, a next MaterialButton, and skip, FAQ and support
 * text actions. bind() searches the given root for the nine child IDs in field order. It stops at
 * the first one not found and throws a NullPointerException carrying its resource name. Only when
 * all nine are present does it cast the root and call the private constructor, which stores each
 * reference unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the rider photo layout. bind() either fills every field
 * or throws, so each field is non-null once an instance exists.
 */
public final class FragmentEditRiderPhotoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(). Unlike the children, it is never looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final FloatingActionButton editPhotoFab;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView photoFaqButton;

  @NonNull
  public final ImageView riderPhoto;

  /**
   * riderPhoto and riderPhotoPreview are two distinct ImageViews with their own IDs, and both must
   * exist for bind() to return.
   */
  @NonNull
  public final ImageView riderPhotoPreview;

  @NonNull
  public final TextView skipPhotoButton;

  @NonNull
  public final TextView subHeader;

  /**
   * Private, so the only way to get an instance is bind(), which looks up every view first.
   */
  private FragmentEditRiderPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactSupportButton, @NonNull FloatingActionButton editPhotoFab,
      @NonNull TextView header, @NonNull MaterialButton nextButton,
      @NonNull TextView photoFaqButton, @NonNull ImageView riderPhoto,
      @NonNull ImageView riderPhotoPreview, @NonNull TextView skipPhotoButton,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.editPhotoFab = editPhotoFab;
    this.header = header;
    this.nextButton = nextButton;
    this.photoFaqButton = photoFaqButton;
    this.riderPhoto = riderPhoto;
    this.riderPhotoPreview = riderPhotoPreview;
    this.skipPhotoButton = skipPhotoButton;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRiderPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block. id still holds the ID that was being looked up,
    // so the message below names the first view not found, not a later one.
    missingId: {
      id = R.id.contactSupportButton;
      // The explicit cast turns a view of the wrong class into a ClassCastException. A missing
      // view comes back as null, which passes the cast and reaches the null check.
      TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.editPhotoFab;
      // editPhotoFab must be a FloatingActionButton or a subclass. A plain ImageButton with this
      // ID fails the cast.
      FloatingActionButton editPhotoFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFab == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.photoFaqButton;
      TextView photoFaqButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoFaqButton == null) {
        break missingId;
      }

      id = R.id.riderPhoto;
      ImageView riderPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (riderPhoto == null) {
        break missingId;
      }

      id = R.id.riderPhotoPreview;
      ImageView riderPhotoPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (riderPhotoPreview == null) {
        break missingId;
      }

      id = R.id.skipPhotoButton;
      TextView skipPhotoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipPhotoButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      // subHeader is the last lookup. If it alone is missing, eight lookups have passed and id is
      // R.id.subHeader when the block is left.
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a ConstraintLayout throws ClassCastException
      // only after all children were found.
      return new FragmentEditRiderPhotoBinding((ConstraintLayout) rootView, contactSupportButton, editPhotoFab,
          header, nextButton, photoFaqButton, riderPhoto, riderPhotoPreview, skipPhotoButton,
          subHeader);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the block's return and this throw are the method's only two
    // exits.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
