/*
 * Declares the data-binding contract for the reg_face_activity layout. It holds sixteen view
 * references, which a subclass constructor fills once, and two bindable variables, an activity and
 * a view model, that are read through getters and written through abstract setters. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which builds the concrete
 * binding. The shorter overloads pass DataBindingUtil's default component, so callers only choose
 * a variant with an explicit component when they need a specific one.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.join.face.RegisterFaceActivity;
import com.jalrenix.v3.join.face.RegisterFaceViewModel;

public abstract class RegFaceActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allAgree;

  @NonNull
  public final ImageView btnLinkPrivateDesc;

  @NonNull
  public final ImageView btnLinkUseDesc;

  @NonNull
  public final LinearLayout btnStartRegFace;

  @NonNull
  public final CheckBox cbAllAgree;

  @NonNull
  public final CheckBox cbPrivateAgree;

  @NonNull
  public final CheckBox cbUseAgree;

  @NonNull
  public final LinearLayout controllerArea;

  @NonNull
  public final ImageView faceRegImg;

  @NonNull
  public final View guideline;

  @NonNull
  public final LinearLayout privateAgree;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final View skip;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView txtUploadImage;

  @NonNull
  public final LinearLayout useAgree;

  /**
   * Backing store for the act variable. The subclass setter writes it and getAct reads it, so it
   * stays null until setAct or setVariable supplies a value.
   */
  @Bindable
  protected RegisterFaceActivity mAct;

  @Bindable
  protected RegisterFaceViewModel mVm;

  /**
   * Receives the views already located by the subclass, in this fixed parameter order. Swapping
   * two arguments of the same type would silently attach a field to the wrong view.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected RegFaceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allAgree, ImageView btnLinkPrivateDesc, ImageView btnLinkUseDesc,
      LinearLayout btnStartRegFace, CheckBox cbAllAgree, CheckBox cbPrivateAgree,
      CheckBox cbUseAgree, LinearLayout controllerArea, ImageView faceRegImg, View guideline,
      LinearLayout privateAgree, FrameLayout progress, View skip, ImageView titleImg,
      TextView txtUploadImage, LinearLayout useAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAgree = allAgree;
    this.btnLinkPrivateDesc = btnLinkPrivateDesc;
    this.btnLinkUseDesc = btnLinkUseDesc;
    this.btnStartRegFace = btnStartRegFace;
    this.cbAllAgree = cbAllAgree;
    this.cbPrivateAgree = cbPrivateAgree;
    this.cbUseAgree = cbUseAgree;
    this.controllerArea = controllerArea;
    this.faceRegImg = faceRegImg;
    this.guideline = guideline;
    this.privateAgree = privateAgree;
    this.progress = progress;
    this.skip = skip;
    this.titleImg = titleImg;
    this.txtUploadImage = txtUploadImage;
    this.useAgree = useAgree;
  }

  public abstract void setAct(@Nullable RegisterFaceActivity act);

  @Nullable
  public RegisterFaceActivity getAct() {
    return mAct;
  }

  public abstract void setVm(@Nullable RegisterFaceViewModel vm);

  @Nullable
  public RegisterFaceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static RegFaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, with no parent, so the returned root is
    // not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegFaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegFaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout for this id and builds the matching binding. The
    // three-argument overload ends here, and the one-argument overload reaches the two-argument
    // variant below.
    return ViewDataBinding.<RegFaceActivityBinding>inflateInternal(inflater, R.layout.reg_face_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RegFaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the inflated root gets no layout params from a parent
    // and is not attached.
    return ViewDataBinding.<RegFaceActivityBinding>inflateInternal(inflater, R.layout.reg_face_activity, null, false, component);
  }

  public static RegFaceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegFaceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from reg_face_activity. The cast holds
    // because the layout id decides which binding class is built.
    return (RegFaceActivityBinding)bind(component, view, R.layout.reg_face_activity);
  }
}
