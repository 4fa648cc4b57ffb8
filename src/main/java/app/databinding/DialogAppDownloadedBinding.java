/*
 * View binding for the dialog_app_downloaded layout that exposes only its ConstraintLayout root;
 * no child views are looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldanex.app.R;

public final class DialogAppDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogAppDownloadedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent only when attachToParent is true; a true flag
    // with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_app_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadedBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException whose message is "rootView", and a root that
    // is not a ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAppDownloadedBinding((ConstraintLayout) rootView);
  }
}
