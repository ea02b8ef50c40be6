/*
 * Binds the deflect article layout, a LinearLayout root holding one required TextView, title.
 * inflate creates the view detached, adds it to the parent only when asked, and delegates to bind.
 * bind returns a binding only when title is found and otherwise throws a NullPointerException
 * naming the title resource.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusItemKbDeflectArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private KusItemKbDeflectArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemKbDeflectArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row whose root has no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemKbDeflectArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kus_item_kb_deflect_article, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemKbDeflectArticleBinding bind(@NonNull View rootView) {
    // The returned view is cast to TextView on assignment, so a view of another type under this ID
    // throws ClassCastException instead of returning null.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // bind must receive the layout root, not a descendant, or this LinearLayout cast fails.
    return new KusItemKbDeflectArticleBinding((LinearLayout) rootView, title);
  }
}
