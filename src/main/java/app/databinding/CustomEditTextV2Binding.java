/*
 * View binding for custom_edit_text_v2_layout: inflate creates the layout, and bind looks up its
 * EditText and title TextView by ID. bind returns a holder with typed references to those two
 * views and to the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldanex.app.R;

public final class CustomEditTextV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView titleText;

  private CustomEditTextV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contentEdit, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so a true
    // flag with a null parent throws from parent.addView.
    View root = inflater.inflate(R.layout.custom_edit_text_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextV2Binding bind(@NonNull View rootView) {
    int id;
// id is set before each lookup, so when the block is left by break it holds the ID that was not
// found, and that ID's resource name goes into the exception message.
missingId: {
      id = R.id.et_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other view type fails this cast.
      return new CustomEditTextV2Binding((ConstraintLayout) rootView, contentEdit, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
