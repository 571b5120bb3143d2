/*
 * Binds the option item layout, whose only bound view is its root AppCompatTextView. mapBindings
 * puts the root in slot 0, and the constructor clears its binding tag, records the binding on the
 * root and schedules a first rebind. Because the layout has no variables, a rebind only clears the
 * dirty flag.
 */
package io.valvonia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFeedbackOptionItemBindingImpl extends ViewFeedbackOptionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewFeedbackOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the layout holds only the root, so neither an include table
        // nor an id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewFeedbackOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // The root's plain tag is freed here; FeedbackOptionsView stores the option slug in it.
        this.tvOptionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so the all-ones start value is dropped
                // once the constructor calls this.
                mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Since nothing is bound, a rebind only resets the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0 marks a full rebind; there is nothing to bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
