/*
 * Follows the same inflate and lookup flow as LoadMoreBinding, but for the view_load_more_empty
 * layout. Here the loading child only has to be some View, not a ProgressBar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldanex.app.R;

public final class LoadMoreEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadEndView;

  @NonNull
  public final TextView loadFailView;

  @NonNull
  public final View loadingView;

  private LoadMoreEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView loadEndView,
      @NonNull TextView loadFailView, @NonNull View loadingView) {
    this.rootView = rootView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and the view is attached afterwards only when asked.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_load_more_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps id at the child that failed, checked end, fail, then loading, so
    // the thrown NullPointerException names the first one missing.
    missingId: {
      id = R.id.load_more_load_end_view;
      TextView loadEndView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      TextView loadFailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      // No cast here, so any view with this id is accepted.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new LoadMoreEmptyBinding((LinearLayout) rootView, loadEndView, loadFailView,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
