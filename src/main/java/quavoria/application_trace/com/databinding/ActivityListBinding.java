/*
 * Binds the activity_list layout to an ActivityList handler. Construction places tagged views and
 * id-listed views into fields, and the first rebind attaches one click wrapper each to imgBack,
 * llApps and llTimeline. Each wrapper calls _internalCallbackOnClick with its own id; that method
 * reads mClick at the moment of the click and passes the tapped view to its onClick. The shared
 * state is mDirtyFlags, guarded by synchronized(this): invalidateAll and setClick raise bits, and
 * executeBindings takes and clears them. The static inflate and bind methods are the entry points,
 * and bind rejects a view whose root tag belongs to another layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.view_controller.app_section.ActivityList;

public class ActivityListBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that carry no binding tag to fixed slots in the bindings array, above slots 0
     * to 3, which the tagged views fill. For example, txtDate lands at index 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlHeaderTLDetail, 4);
        sViewsWithIds.put(R.id.txtDate, 5);
        sViewsWithIds.put(R.id.imgRefresh, 6);
        sViewsWithIds.put(R.id.flContainer, 7);
        sViewsWithIds.put(R.id.llBottomTabs, 8);
    }

    /**
     * Wrappers carry ids 3, 2 and 1, and the id selects the case in _internalCallbackOnClick. So
     * mCallback9, with id 3, ends up serving llTimeline.
     */
    private final android.view.View.OnClickListener mCallback9;

    private final android.view.View.OnClickListener mCallback8;

    private final android.view.View.OnClickListener mCallback7;

    /**
     * Bit 0x1 marks that click changed and 0x2 marks a full rebind. Starting at -1 sets every bit
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout activityMain;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final LinearLayout llApps;

    @NonNull
    public final LinearLayout llBottomTabs;

    @NonNull
    public final LinearLayout llTimeline;

    @NonNull
    public final RelativeLayout rlHeaderTLDetail;

    @NonNull
    public final TextView txtDate;

    public ActivityListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, one for each index 0 to 8 read in the private constructor. The
        // size must grow if a tagged or id-listed view is added to the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.activityMain = ((RelativeLayout) bindings[0]);
        // Clearing the tag drops the binding marker so the view's tag is free for other use. Only
        // views reached through a binding tag (slots 0 to 3) get this; id-listed views keep their
        // tags.
        this.activityMain.setTag(null);
        this.flContainer = ((FrameLayout) bindings[7]);
        this.imgBack = ((ImageView) bindings[1]);
        this.imgBack.setTag(null);
        this.imgRefresh = ((ImageView) bindings[6]);
        this.llApps = ((LinearLayout) bindings[2]);
        this.llApps.setTag(null);
        this.llBottomTabs = ((LinearLayout) bindings[8]);
        this.llTimeline = ((LinearLayout) bindings[3]);
        this.llTimeline.setTag(null);
        this.rlHeaderTLDetail = ((RelativeLayout) bindings[4]);
        this.txtDate = ((TextView) bindings[5]);
        // Links the root view back to this binding so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        // Must run after the wrappers exist, because the rebind it schedules attaches them to
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setClick is dropped. executeBindings
            // tests only 0x2, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a lone 0x1 from setClick, even though
            // executeBindings acts only on 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than click returns false. A value of another
        // type fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setClick((ActivityList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ActivityList Click) {
        // Stored outside the lock. The wrappers read this field when a click happens, so a new
        // handler takes effect on the next click without re-attaching listeners.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks about click before asking for a rebind.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public ActivityList getClick() {
        return mClick;
    }

    @Nullable
    private ActivityList mClick;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A flag raised while the rest of the method
        // runs then starts a fresh pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityList click = mClick;

        // Only a full rebind attaches listeners. Example: after the first pass, setClick leaves
        // dirtyFlags at 0x1, and 0x1 & 0x2 is 0, so no listener is set again.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.imgBack.setOnClickListener(mCallback7);
                    this.llApps.setOnClickListener(mCallback8);
                    this.llTimeline.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        ActivityList click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is the number given to each wrapper: 1 is imgBack, 2 is llApps and 3 is
        // llTimeline. All three cases behave alike: a null handler makes the click do nothing;
        // otherwise the handler's onClick receives the tapped view and must tell the views apart
        // itself. An unknown id does nothing.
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
            case 3: {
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
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_list under root, attaching it only when attachToRoot
        // is true, and returns this binding type.
        return (ActivityListBinding)DataBindingUtil.<ActivityListBinding>inflate(inflater, R.layout.activity_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied. The view is
        // then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout. A view from another layout, or one with a null tag,
        // throws RuntimeException before any cast is tried.
        if (!"layout/activity_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
