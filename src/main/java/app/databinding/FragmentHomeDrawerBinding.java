/*
 * Declares the binding for the home drawer fragment layout: it keeps thirteen views passed in by a
 * subclass, among them the avatar image, the scroll view and the menu text rows, plus a
 * HomeDrawerVM variable. Static inflate and bind helpers target R.layout.fragment_home_drawer, and
 * those without a component argument fall back to DataBindingUtil's default component.
 * setViewModel is abstract, so storing the view model and scheduling a rebind happen in the
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.home.vm.HomeDrawerVM;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentHomeDrawerBinding extends ViewDataBinding {
  @Bindable
  public HomeDrawerVM viewModel;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView userInfoCollectionText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView aboutUsText;

  @NonNull
  public final TextView personalInfoText;

  @NonNull
  public final TextView userInfoText;

  @NonNull
  public final TextView activationCodeText;

  @NonNull
  public final TextView accountInfoText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters and fields share one order; _localFieldCount tells the base class how many
   * observables the subclass tracks.
   */
  public FragmentHomeDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatarLayout, TextView rankText, TextView userInfoCollectionText,
      TextView shareText, RoundedImageView avatarImage, TextView aboutUsText,
      TextView personalInfoText, TextView userInfoText, TextView activationCodeText,
      TextView accountInfoText, ScrollView scrollView, Space avatarSpace, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.rankText = rankText;
    this.userInfoCollectionText = userInfoCollectionText;
    this.shareText = shareText;
    this.avatarImage = avatarImage;
    this.aboutUsText = aboutUsText;
    this.personalInfoText = personalInfoText;
    this.userInfoText = userInfoText;
    this.activationCodeText = activationCodeText;
    this.accountInfoText = accountInfoText;
    this.scrollView = scrollView;
    this.avatarSpace = avatarSpace;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable HomeDrawerVM viewModel);

  @Nullable
  public HomeDrawerVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentHomeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so inflation happens with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Looks up the binding for this layout id; the cast requires that binding to extend this
    // class.
    return (FragmentHomeDrawerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_drawer, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHomeDrawerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_drawer, null, false, bindingComponent);
  }

  /**
   * view must be the root of an already inflated fragment_home_drawer layout.
   */
  public static FragmentHomeDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeDrawerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHomeDrawerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_home_drawer);
  }
}
