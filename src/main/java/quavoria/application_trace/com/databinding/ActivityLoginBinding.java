/*
 * Connects the login screen layout to its views and to a LoginActivity that handles taps. A root
 * view with the expected layout tag is passed to bind, or is inflated and then bound. The
 * constructor pulls five views out of the tree, clears their binding tags and marks the whole
 * binding dirty. The first executeBindings attaches two click listeners, one on txtLogin and one
 * on txtForgotPassword. Both go through _internalCallbackOnClick, which reads the current click
 * variable only when a tap happens, so setClick can be called before or after binding without
 * rewiring the listeners.
 */
package quavoria.application_trace.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;

public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the two text fields by resource id to binding slots 3 and 4. The constructor clears no
     * tag on them, so mapBindings has to find them by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.etxtUserName, 3);
        sViewsWithIds.put(R.id.etxtPassword, 4);
    }

    /**
     * Passes taps on txtLogin to _internalCallbackOnClick as source id 1.
     */
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Passes taps on txtForgotPassword to _internalCallbackOnClick as source id 2.
     */
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 marks a new click value and 0x2 marks a full invalidation. The starting value of -1
     * is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final EditText etxtPassword;

    @NonNull
    public final EditText etxtUserName;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView txtForgotPassword;

    @NonNull
    public final TextView txtLogin;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0-2 are found by binding tag, and slots 3-4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.etxtPassword = ((EditText) bindings[4]);
        this.etxtUserName = ((EditText) bindings[3]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Binding tags are only needed so that mapBindings can locate these views, so they are
        // cleared once the fields hold the references.
        this.mboundView0.setTag(null);
        this.txtForgotPassword = ((TextView) bindings[2]);
        this.txtForgotPassword.setTag(null);
        this.txtLogin = ((TextView) bindings[1]);
        this.txtLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // Sets the full-invalidation flag, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is absorbed into the full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only flag 0x1, which executeBindings does not act on, so the listeners stay in place. A
     * null value leaves them attached but makes every tap do nothing.
     */
    public void setClick(@Nullable LoginActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public LoginActivity getClick() {
        return mClick;
    }

    @Nullable
    private LoginActivity mClick;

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
        LoginActivity click = mClick;

        // Listeners are attached only on a full invalidation. After the constructor the flags are
        // 0x2 and this block runs. After a later setClick the flags are 0x1, and 0x1 & 0x2 = 0, so
        // the block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.txtForgotPassword.setOnClickListener(mCallback4);
                    this.txtLogin.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        LoginActivity click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Both ids pass the tapped view to the same onClick, so LoginActivity must tell login taps
        // from forgot-password taps by that view. An unknown id, or a null click, does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_login against root and returns its binding.
        // The view is added to root only when attachToRoot is true.
        return (ActivityLoginBinding)DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container, and then binds the detached view.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_login_0. Any other view, such as one
        // inflated from a different layout, is rejected before mapping starts.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
