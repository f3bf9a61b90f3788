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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.adapter.AdapterHome;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;

public class ActivityHomeBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llTop, 4);
        sViewsWithIds.put(R.id.txtCallDurationTitle, 5);
        sViewsWithIds.put(R.id.txtCallDuration, 6);
        sViewsWithIds.put(R.id.txtTotalAppsUsagesTitle, 7);
        sViewsWithIds.put(R.id.txtTotalAppsUsages, 8);
        sViewsWithIds.put(R.id.txtOnYourPhoneToday, 9);
        sViewsWithIds.put(R.id.viewHoriz, 10);
    }

    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final ListView listloadmore;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView txtCallDuration;

    @NonNull
    public final TextView txtCallDurationTitle;

    @NonNull
    public final TextView txtOnYourPhoneToday;

    @NonNull
    public final TextView txtTotalAppsUsages;

    @NonNull
    public final TextView txtTotalAppsUsagesTitle;

    @NonNull
    public final View viewHoriz;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0-3 are found by binding tag, and slots 4-10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.imgMore = ((ImageView) bindings[2]);
        this.imgMore.setTag(null);
        this.imgRefresh = ((ImageView) bindings[1]);
        this.imgRefresh.setTag(null);
        this.listloadmore = ((ListView) bindings[3]);
        this.listloadmore.setTag(null);
        this.llTop = ((LinearLayout) bindings[4]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.txtCallDuration = ((TextView) bindings[6]);
        this.txtCallDurationTitle = ((TextView) bindings[5]);
        this.txtOnYourPhoneToday = ((TextView) bindings[9]);
        this.txtTotalAppsUsages = ((TextView) bindings[8]);
        this.txtTotalAppsUsagesTitle = ((TextView) bindings[7]);
        this.viewHoriz = ((View) bindings[10]);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.handler == variableId) {
            setHandler((HomeActivity) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((AdapterHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable HomeActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public HomeActivity getHandler() {
        return mHandler;
    }

    public void setAdapter(@Nullable AdapterHome Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public AdapterHome getAdapter() {
        return mAdapter;
    }

    @Nullable
    private HomeActivity mHandler;

    @Nullable
    private AdapterHome mAdapter;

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
        HomeActivity handler = mHandler;
        AdapterHome adapter = mAdapter;

        if ((dirtyFlags & 0x6L) != 0) {
                    this.listloadmore.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                    this.imgMore.setOnClickListener(mCallback2);
                    this.imgRefresh.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        HomeActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeBinding)DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
