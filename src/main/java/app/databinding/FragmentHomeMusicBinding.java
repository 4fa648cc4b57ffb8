/*
 * Gives typed access to the tab strip, the title and the ViewPager2 of the fragment_home_music
 * layout, and exposes static factories that create or attach the binding. Each overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_home_music, and
 * uses DataBindingUtil.getDefaultComponent() when no component is given. It declares no bindable
 * variable, so there is no view model to set or read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.peldanex.app.R;

public abstract class FragmentHomeMusicBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views exactly as passed; the subclass chooses which mapped view fills each
   * field.
   */
  public FragmentHomeMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, AppCompatTextView title, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeMusicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; pass attachToRoot true only when
    // root should receive the inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentHomeMusicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_music, null, false, component);
  }

  public static FragmentHomeMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that already contains this layout rather than inflating a new copy.
    return (FragmentHomeMusicBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_music);
  }
}
