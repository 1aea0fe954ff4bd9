/*
 * Concrete binding for reg_face_activity. A static table gives each view id a numbered slot; the
 * constructor fills those slots from the inflated tree, passes them to the parent class and marks
 * the binding dirty. All rebind state lives in one bit mask, mDirtyFlags, guarded by the instance
 * lock: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 * executeBindings changes no view, and the act and vm setters only store references.
 */
package com.jalrenix.v3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrenix.v3.R;

public class RegFaceActivityBindingImpl extends RegFaceActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the
        // sixteen ids take slots 1 to 16 and the array has 17 entries. For example, R.id.all_agree
        // maps to slot 4, which the constructor casts to LinearLayout and stores as allAgree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.face_reg_img, 2);
        sViewsWithIds.put(R.id.controller_area, 3);
        sViewsWithIds.put(R.id.all_agree, 4);
        sViewsWithIds.put(R.id.cb_all_agree, 5);
        sViewsWithIds.put(R.id.use_agree, 6);
        sViewsWithIds.put(R.id.cb_use_agree, 7);
        sViewsWithIds.put(R.id.btn_link_use_desc, 8);
        sViewsWithIds.put(R.id.private_agree, 9);
        sViewsWithIds.put(R.id.cb_private_agree, 10);
        sViewsWithIds.put(R.id.btn_link_private_desc, 11);
        sViewsWithIds.put(R.id.btn_start_reg_face, 12);
        sViewsWithIds.put(R.id.skip, 13);
        sViewsWithIds.put(R.id.title_img, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.txtUploadImage, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set so the binding counts as pending. The constructor's call to
     * invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegFaceActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RegFaceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag first. setRootTag then stores this binding on the root, so
        // later lookups on the same view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the ones in hasPendingBindings and executeBindings so the mask is
        // read and written consistently. requestRebind then schedules executeBindings outside the
        // lock.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is act and id 2 is vm. Any other id returns false, which tells the caller
        // the variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setAct((com.jalrenix.v3.join.face.RegisterFaceActivity) variable);
        }
        else if (2 == variableId) {
            setVm((com.jalrenix.v3.join.face.RegisterFaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(@Nullable com.jalrenix.v3.join.face.RegisterFaceActivity Act) {
        this.mAct = Act;
    }

    @Override
    public void setVm(@Nullable com.jalrenix.v3.join.face.RegisterFaceViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed to the parent is 0), so no field
        // change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
