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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;

public class ListItemsHomeBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtDate, 2);
        sViewsWithIds.put(R.id.txtTime, 3);
    }

    private final android.view.View.OnClickListener mCallback10;

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final RelativeLayout rlRow;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTime;

    public ListItemsHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0-1 are found by binding tag, and slots 2-3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemsHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the appTraceData variable, at local field 0.
        super(bindingComponent, root, 1);

        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.rlRow = ((RelativeLayout) bindings[1]);
        this.rlRow.setTag(null);
        this.txtDate = ((TextView) bindings[2]);
        this.txtTime = ((TextView) bindings[3]);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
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
        if (BR.appTraceData == variableId) {
            setAppTraceData((AppTraceData) variable);
        }
        else if (BR.hanlder == variableId) {
            setHanlder((HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppTraceData(@Nullable AppTraceData AppTraceData) {
        updateRegistration(0, AppTraceData);
        this.mAppTraceData = AppTraceData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appTraceData);
        super.requestRebind();
    }
    @Nullable
    public AppTraceData getAppTraceData() {
        return mAppTraceData;
    }

    public void setHanlder(@Nullable HomeActivity Hanlder) {
        this.mHanlder = Hanlder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hanlder);
        super.requestRebind();
    }
    @Nullable
    public HomeActivity getHanlder() {
        return mHanlder;
    }

    @Nullable
    private AppTraceData mAppTraceData;

    @Nullable
    private HomeActivity mHanlder;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTraceData((AppTraceData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTraceData(AppTraceData AppTraceData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppTraceData appTraceData = mAppTraceData;
        HomeActivity hanlder = mHanlder;

        if ((dirtyFlags & 0x5L) != 0) {
                    this.rlRow.setTag(appTraceData);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                    this.rlRow.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // hanlder
        HomeActivity hanlder = mHanlder;
        // hanlder != null
        boolean hanlderJavaLangObjectNull = false;



        hanlderJavaLangObjectNull = (hanlder) != (null);
        if (hanlderJavaLangObjectNull) {


            hanlder.onClick(callbackArg_0);
        }
    }
    @NonNull
    public static ListItemsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemsHomeBinding)DataBindingUtil.<ListItemsHomeBinding>inflate(inflater, R.layout.list_items_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_items_home, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemsHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemsHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/list_items_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemsHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): appTraceData
        flag 1 (0x2L): hanlder
        flag 2 (0x4L): null
    flag mapping end*/
}
