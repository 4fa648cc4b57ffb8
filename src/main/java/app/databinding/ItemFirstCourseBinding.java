/*
 * Holds typed references to the views of the first-course list item, with no model or observation
 * involved. inflate creates the layout tree and passes it to bind. bind looks up each required
 * child by id and either builds the holder or throws, naming the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldanex.app.R;
import com.peldanex.app.widgets.LectureProgressView;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;

public final class ItemFirstCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final LectureProgressView lectureProgress;

  @NonNull
  public final ShadowConstraintLayout mcvCard;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemFirstCourseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView ivLine, @NonNull ImageView ivLine2,
      @NonNull LectureProgressView lectureProgress, @NonNull ShadowConstraintLayout mcvCard,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.lectureProgress = lectureProgress;
    this.mcvCard = mcvCard;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned root as the item rather than
    // the parent; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_first_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the absent view; the
    // lookup order decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.lecture_progress;
      LectureProgressView lectureProgress = ViewBindings.findChildViewById(rootView, id);
      if (lectureProgress == null) {
        break missingId;
      }

      id = R.id.mcv_card;
      ShadowConstraintLayout mcvCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvCard == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with a
      // ClassCastException.
      return new ItemFirstCourseBinding((ConstraintLayout) rootView, bgImage, ivLine, ivLine2,
          lectureProgress, mcvCard, tvDesc, tvTitle);
    }
    // Example: if every lookup before iv_line2 succeeds and iv_line2 is absent, id still holds
    // R.id.iv_line2 and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
