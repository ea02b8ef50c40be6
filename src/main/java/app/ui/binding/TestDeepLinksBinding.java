/*
 * Binds a toolbar, a title text and a recycler list under a ConstraintLayout root. Both inflate
 * overloads build the tree and delegate to bind. bind finds the list, toolbar and title by id and
 * returns a binding holding all three, or throws naming the first id it cannot find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestDeepLinksBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView branchLinkList;

  public final Toolbar branchTestToolbar;

  public final TextView toolbarTitle;

  private TestDeepLinksBinding(ConstraintLayout rootView,
      RecyclerView branchLinkList, Toolbar branchTestToolbar,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.branchLinkList = branchLinkList;
    this.branchTestToolbar = branchTestToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment; the returned root is
   * detached, and adding it somewhere is left to the caller.
   */
  public static TestDeepLinksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TestDeepLinksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_deep_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TestDeepLinksBinding bind(View rootView) {
    int id;
    // Lookups go list, toolbar, title. A null breaks out with id already set, so the exception
    // text comes from the resource name of that id.
    missingId: {
      id = ResourceIds.branchLinkList;
      RecyclerView branchLinkList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (branchLinkList == null) {
        break missingId;
      }

      id = ResourceIds.branchTestToolbar;
      Toolbar branchTestToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (branchTestToolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new TestDeepLinksBinding((ConstraintLayout) rootView, branchLinkList, branchTestToolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
