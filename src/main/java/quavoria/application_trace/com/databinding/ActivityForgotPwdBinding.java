/*
 * Links the activity_forgot_pwd layout to a ForgotPasswordActivity click handler through Android
 * data binding. Four views are taken from the inflated root. The first bind attaches two
 * listeners, on the back image and the submit text, and both call mClick.onClick with the clicked
 * view by way of _internalCallbackOnClick. setClick can swap the handler at any time without
 * reattaching anything, since the handler is read on each click. Static inflate and bind overloads
 * create the binding after the root's layout tag is checked.
 */
package quavoria.application_trace.com.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.view_controller.login_section.ForgotPasswordActivity;

public class ActivityForgotPwdBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the email field is found by id, into slot 3; slots 0 to 2 hold the other views that
        // the constructor reads.
        sViewsWithIds.put(R.id.eTxtFEmailId, 3);
    }
    // views
    @NonNull
    public final android.widget.EditText eTxtFEmailId;
    @NonNull
    public final android.widget.ImageView imvBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView txtFSubmit;
    // variables
    @Nullable
    private ForgotPasswordActivity mClick;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityForgotPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 4 slots and each cast must match its view type, or a ClassCastException is
        // thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.eTxtFEmailId = (android.widget.EditText) bindings[3];
        this.imvBack = (android.widget.ImageView) bindings[1];
        // The root and both clickable views get their tags cleared, while the email field in slot
        // 3 keeps its tag.
        this.imvBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtFSubmit = (android.widget.TextView) bindings[2];
        this.txtFSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Declaration order does not matter here: mCallback5 carries id 1 and goes on imvBack, and
        // mCallback6 carries id 2 and goes on txtFSubmit.
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly 0x2 overwrites the all-ones start value and any 0x1 from setClick,
                // leaving only the bit that attaches listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bind is pending while any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((ForgotPasswordActivity) variable);
        }
        else {
            // Unknown ids return false and leave state untouched. A click value of another
            // type fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ForgotPasswordActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so this reattaches nothing; the rebind only
            // clears the flag, and the listeners read the new handler when next clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public ForgotPasswordActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock keeps bits set by another thread
        // during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quavoria.application_trace.com.view_controller.login_section.ForgotPasswordActivity Click = mClick;
        // Listeners are set only when 0x2 is present, which here comes from invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imvBack.setOnClickListener(mCallback5);
            this.txtFSubmit.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // Click
                quavoria.application_trace.com.view_controller.login_section.ForgotPasswordActivity Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // The handler is read once into a local, so clearing it from another thread cannot
                // cause a NullPointerException here; a null handler means the back click is
                // dropped.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // Click
                quavoria.application_trace.com.view_controller.login_section.ForgotPasswordActivity Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // Submit clicks take the same path as case 1; only the view argument differs
                // between the two cases.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityForgotPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgotPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityForgotPwdBinding)android.databinding.DataBindingUtil.<ActivityForgotPwdBinding>inflate(inflater, quavoria.application_trace.com.R.layout.activity_forgot_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgotPwdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgotPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so its root layout parameters are dropped, and
        // the result is then checked and bound.
        return bind(inflater.inflate(quavoria.application_trace.com.R.layout.activity_forgot_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgotPwdBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgotPwdBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/activity_forgot_pwd_0 makes bind throw RuntimeException,
        // naming the tag it found.
        if (!"layout/activity_forgot_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgotPwdBinding(bindingComponent, view);
    }
}
