/*
 * Abstract view holder for the video screen layout. It keeps references to a render view, the
 * root, a seek bar and four text views, plus a bindable VideoVM that a concrete subclass sets and
 * binds. Every static inflate and bind method ends in the base class's layout-based factories with
 * the activity_video layout. The overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.video.vm.VideoVM;
import com.peldanex.app.views.video.widget.AliyunRenderView;

public abstract class ActivityVideoBinding extends ViewDataBinding {
    @NonNull
    public final AliyunRenderView renderView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSpeed;
    @Bindable
    public VideoVM mViewModel;

    /**
     * Only stores views already located by the subclass; _localFieldCount tells the base class how
     * many observables the subclass may register.
     */
    public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AliyunRenderView renderView, ConstraintLayout rootLayout, SeekBar seekBar,
          TextView tvStartTime, TextView tvEndTime, TextView tvTitle, TextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.renderView = renderView;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvTitle = tvTitle;
        this.tvSpeed = tvSpeed;
    }

    public abstract void setViewModel(@Nullable VideoVM viewModel);

    @Nullable
    public VideoVM getViewModel() {
        // Returns whatever mViewModel holds, which is null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Each call inflates a new view tree and returns a new holder for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding class from the layout id, and the cast holds only
        // when that layout yields this type.
        return ((ActivityVideoBinding)ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attachment, the caller must add getRoot() to a container itself.
        return ((ActivityVideoBinding)ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component));
    }

    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for the given view using the activity_video layout id, so the view is
        // expected to be that layout's root.
        return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
    }
}
