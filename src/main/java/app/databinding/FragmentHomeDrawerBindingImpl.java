/*
 * Concrete binding for the home drawer: it wires eleven clickable views to HomeDrawerVM actions
 * and keeps an icon image and a title text in step with two observable fields reached through the
 * view model's getDrawerMenu result. Each click listener is a ClickHandler built with this binding
 * and a number, and that number selects a case in _internalCallbackOnClick. setViewModel,
 * invalidateAll and the two field-change callbacks only set bits in dirtyFlags and request a
 * rebind, while executeBindings takes and clears the bits under the lock and then re-reads and
 * applies just the affected parts.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.home.vm.HomeDrawerVM;
import com.makeramen.roundedimageview.RoundedImageView;

import homestate.KeyColor;
import callback.ClickHandler;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeDrawerBindingImpl extends FragmentHomeDrawerBinding implements ClickHandler.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView customerServiceText;

  @NonNull
  private final TextView studyCommunityText;

  @NonNull
  private final ImageView iconImage;

  @Nullable
  private final View.OnClickListener callback11;

  @Nullable
  private final View.OnClickListener callback8;

  @Nullable
  private final View.OnClickListener callback6;

  @Nullable
  private final View.OnClickListener callback4;

  @Nullable
  private final View.OnClickListener callback2;

  @Nullable
  private final View.OnClickListener callback10;

  @Nullable
  private final View.OnClickListener callback9;

  @Nullable
  private final View.OnClickListener callback7;

  @Nullable
  private final View.OnClickListener callback5;

  @Nullable
  private final View.OnClickListener callback3;

  @Nullable
  private final View.OnClickListener callback1;

  public FragmentHomeDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen is the number of slots mapBindings fills; slots 14 to 16 come from the ids
    // registered in the static block, and every index used in the private constructor must fall in
    // 0 to 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentHomeDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // 2 is the count of observed local fields: 0 for the icon observable and 1 for the title
    // observable, matching onFieldChange.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (RoundedImageView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[13]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ScrollView) bindings[16]
        , (Space) bindings[15]
        , (TextView) bindings[3]
        );
    // The bound views have their tags cleared once mapBindings has used them to find the views.
    this.rankText.setTag(null);
    this.userInfoCollectionText.setTag(null);
    this.shareText.setTag(null);
    this.avatarImage.setTag(null);
    this.aboutUsText.setTag(null);
    this.personalInfoText.setTag(null);
    this.userInfoText.setTag(null);
    this.activationCodeText.setTag(null);
    this.accountInfoText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.customerServiceText = (TextView) bindings[11];
    this.customerServiceText.setTag(null);
    this.studyCommunityText = (TextView) bindings[12];
    this.studyCommunityText.setTag(null);
    this.iconImage = (ImageView) bindings[2];
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The number given to each handler is the sourceId handled in _internalCallbackOnClick;
    // executeBindings chooses the view each handler is attached to.
    callback11 = new ClickHandler(this, 11);
    callback8 = new ClickHandler(this, 8);
    callback6 = new ClickHandler(this, 6);
    callback4 = new ClickHandler(this, 4);
    callback2 = new ClickHandler(this, 2);
    callback10 = new ClickHandler(this, 10);
    callback9 = new ClickHandler(this, 9);
    callback7 = new ClickHandler(this, 7);
    callback5 = new ClickHandler(this, 5);
    callback3 = new ClickHandler(this, 3);
    callback1 = new ClickHandler(this, 1);
    invalidateAll();
  }
  /**
   * Bits: 0x1 icon observable changed, 0x2 title observable changed, 0x4 view model replaced, 0x8
   * full invalidation, which also re-attaches the click listeners; the all-ones start is replaced
   * by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one this binding accepts; any other id returns false and changes
    // nothing.
    if (1 == variableId) {
      setViewModel((HomeDrawerVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeDrawerVM ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The casts rely on local field 0 being registered only with the icon observable and field 1
    // only with the title observable, as executeBindings does.
    switch (localFieldId) {
      case 0 :
        return onChangeIcon((ObservableField<Drawable>) object, fieldId);
      case 1 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
    // fieldId 0 is the whole-object notification an ObservableField sends when its value is set;
    // any other id is reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared inside the lock, so a change that arrives while bindings are
      // applied sets fresh bits and is handled on the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeDrawerVM viewModel = this.viewModel;
    ObservableField<Drawable> viewModelDrawerInfoIconGetValue = null;
    KeyColor viewModelDrawerInfo = null;
    android.graphics.drawable.Drawable viewModelDrawerInfoIconGetValueGetValue = null;
    ObservableField<String> viewModelDrawerInfoTitleGetValue = null;
    java.lang.String viewModelDrawerInfoTitleGetValueGetValue = null;

    // With no bits set nothing is read or applied.
    if ((dirtyFlags & 0xfL) != 0) {

      // A null view model leaves the drawer info null, so both paths below end with a null
      // drawable and a null title being applied.
      if (viewModel != null) {
        // read viewModel.drawerInfo
        viewModelDrawerInfo = viewModel.getDrawerMenu();
      }

      // 0xd is 0x8 | 0x4 | 0x1, so the icon is re-read on invalidation, on a new view model or on
      // an icon change, but not on a title-only change: flags 0x2 give 0x2 & 0xd = 0.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModelDrawerInfo != null) {
            // read viewModel.drawerInfo.icon
            viewModelDrawerInfoIconGetValue = viewModelDrawerInfo.getIcon();
          }
          // Points local field 0 at whatever icon observable is current, so a later set on it
          // reaches onChangeIcon, and a replaced view model moves the subscription.
          updateRegistration(0, viewModelDrawerInfoIconGetValue);

        if (viewModelDrawerInfoIconGetValue != null) {
          // read viewModel.drawerInfo.icon.get()
          viewModelDrawerInfoIconGetValueGetValue = viewModelDrawerInfoIconGetValue.get();
        }
      }
      // 0xe is 0x8 | 0x4 | 0x2, the title counterpart of the mask above; flags 0x1 give 0x1 & 0xe
      // = 0, so an icon change leaves the title untouched.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModelDrawerInfo != null) {
            // read viewModel.drawerInfo.title
            viewModelDrawerInfoTitleGetValue = viewModelDrawerInfo.getTitle();
          }
          updateRegistration(1, viewModelDrawerInfoTitleGetValue);

        if (viewModelDrawerInfoTitleGetValue != null) {
          // read viewModel.drawerInfo.title.get()
          viewModelDrawerInfoTitleGetValueGetValue = viewModelDrawerInfoTitleGetValue.get();
        }
      }
    }
    // Listeners are attached only on the invalidation bit, so replacing the view model keeps the
    // same handlers, which read this.viewModel at click time.
    if ((dirtyFlags & 0x8L) != 0) {

      this.rankText.setOnClickListener(this.callback8);
      this.userInfoCollectionText.setOnClickListener(this.callback5);
      this.shareText.setOnClickListener(this.callback6);
      this.avatarImage.setOnClickListener(this.callback1);
      this.aboutUsText.setOnClickListener(this.callback7);
      this.personalInfoText.setOnClickListener(this.callback2);
      this.userInfoText.setOnClickListener(this.callback11);
      this.activationCodeText.setOnClickListener(this.callback3);
      this.accountInfoText.setOnClickListener(this.callback4);
      this.customerServiceText.setOnClickListener(this.callback9);
      this.studyCommunityText.setOnClickListener(this.callback10);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Same mask as the read above, so the image is set only when the drawable was actually
      // re-read.
      ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelDrawerInfoIconGetValueGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewBindingAdapter.setText(this.titleText, viewModelDrawerInfoTitleGetValueGetValue);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId,
      android.view.View callbackArg_0) {
    // Each case reads the view model at click time and does nothing when it is null, so clicks
    // before setViewModel have no effect.
    switch(sourceId) {
      // Id 11 is attached to userInfoText.
      case 11: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openUserInfo();
        }
        break;
      }
      // Id 8 is attached to rankText.
      case 8: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openRank();
        }
        break;
      }
      // Id 6 is attached to shareText.
      case 6: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openShare();
        }
        break;
      }
      // Id 4 is attached to accountInfoText.
      case 4: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openSetting();
        }
        break;
      }
      // Id 2 is attached to personalInfoText.
      case 2: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openUserInfoShare();
        }
        break;
      }
      // Id 10 is attached to studyCommunityText.
      case 10: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openStudyCommunity();
        }
        break;
      }
      // Id 3 is attached to activationCodeText.
      case 3: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openActivationCode();
        }
        break;
      }
      // Id 1 is attached to avatarImage.
      case 1: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openConnect();
        }
        break;
      }
      // Id 9 is attached to customerServiceText.
      case 9: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.loadCustomerService();
        }
        break;
      }
      // Id 7 is attached to aboutUsText.
      case 7: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openAboutUs();
        }
        break;
      }
      // Id 5 is attached to userInfoCollectionText.
      case 5: {
        // viewModel
        com.peldanex.app.views.home.vm.HomeDrawerVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openUserInfoCollection();
        }
        break;
      }
      // Ids without a case are ignored.
      default: {
        break;
      }
    }
  }

  static {
    // There are no included layouts; the three ids give views that have no expressions but are
    // still exposed as fields.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_avatar, 14);
    sViewsWithIds.put(R.id.space_avatar, 15);
    sViewsWithIds.put(R.id.scroll_view, 16);
  }
}
