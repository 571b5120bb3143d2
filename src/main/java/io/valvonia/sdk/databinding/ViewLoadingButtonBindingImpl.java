/*
 * Keeps the three button variables in fields and records which ones changed as bits in
 * mDirtyFlags; on a rebind it updates only the views those bits touch. Each setter stores its
 * value, sets its bit, notifies observers and asks for a rebind. executeBindings takes and clears
 * the flags under the lock, then derives visibility and enabled state from the copied values.
 */
package io.valvonia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.valvonia.sdk.BR;

/**
 * Binds text to the label, isLoading to the progress indicator (shown) and the label (hidden),
 * and enable to the label's enabled state.
 */
public class ViewLoadingButtonBindingImpl extends ViewLoadingButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ViewLoadingButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the FrameLayout root, the ProgressBar and the label, all found by
        // binding tag, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewLoadingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each bound view's binding tag is cleared after mapBindings has matched it.
        this.btnAction.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 on its own makes executeBindings apply every variable, because each mask
                // below includes 0x8.
                mDirtyFlags = 0x8L;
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
        // A value of the wrong type fails its cast with ClassCastException, and an unknown id
        // returns false.
        boolean variableSet = true;
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.enable == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        // The flags are only read or written under this lock, which executeBindings also takes to
        // copy and clear them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks about the new text before the views update.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    @Override
    public void setEnable(@Nullable java.lang.Boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean enable = mEnable;
        boolean loading = false;
        int progressVisibility = 0;
        int labelVisibility = 0;
        boolean enabled = false;
        // 0xa means bit 1 or bit 3, that is, isLoading changed or a full rebind. For example,
        // setIsLoading(true) leaves only 0x2, so just this branch and the visibility update below
        // run: the progress bar shows and the label turns INVISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null isLoading into false: not loading.
            loading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            progressVisibility = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // INVISIBLE rather than GONE keeps the label's space in the layout while the progress
            // bar shows.
            labelVisibility = ((loading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null enable unboxes to false; the LoadingButton.setEnable adapter never passes null.
            enabled = androidx.databinding.ViewDataBinding.safeUnbox(enable);
        }
        // 0x9 means text changed or a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnAction.setVisibility(labelVisibility);
            this.mboundView1.setVisibility(progressVisibility);
        }
        // 0xc means enable changed or a full rebind; when neither bit is set, the label's enabled
        // state is left untouched and the default false of enabled is never used.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnAction.setEnabled(enabled);
        }
    }
    // bit 0 text, bit 1 isLoading, bit 2 enable, bit 3 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
