/*
 * Connects a ShareActivity to its layout. The constructor looks up views by resource id, stores
 * them in the activity's fields, and routes clicks on four views to the activity's single
 * onClick(View); unbind reverses all of this. The one-argument constructor searches from the
 * window's decor view, so the activity's content must already be set. Click sources are kept in
 * private fields so unbind can detach their listeners. A binding can be unbound only once; a
 * second call throws.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private com.peldevia.cartoon.activity.ShareActivity target;
    /**
     * Views that carry click listeners are held here because the submit and leiji views have no
     * field on the activity, so unbind could not otherwise reach them to clear their listeners.
     */
    private View backImageViewRef;
    private View duihuanTextViewRef;
    private View submitTextViewRef;
    private View leijiTextViewRef;

    @UiThread
    public ShareActivity_ViewBinding(com.peldevia.cartoon.activity.ShareActivity target) {
        // Every id looked up below must exist somewhere under the decor view when this runs, or
        // the lookup throws an IllegalStateException that names the field or method.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final com.peldevia.cartoon.activity.ShareActivity target, View source) {
        this.target = target;

        target.mQrCodeImagView = Utils.findRequiredViewAsType(source, R.id.qrCodeImagView, "field 'mQrCodeImagView'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // A view that is both a field and a click source is looked up once as a plain View and
        // then cast, so the same instance gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
        target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
        backImageViewRef = view;
        // Each click goes through a debouncing listener, so rapid repeat taps collapse into one
        // call; the activity must tell the four buttons apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'mDesc2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.duihuanTextView, "field 'mDuihuanTextView' and method 'onClick'");
        target.mDuihuanTextView = Utils.castView(view, R.id.duihuanTextView, "field 'mDuihuanTextView'", TextView.class);
        duihuanTextViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'mNestScrollView'", NestedScrollView.class);
        // The submit and leiji views are only click sources, and the activity keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
        submitTextViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leijiTextView, "method 'onClick'");
        leijiTextViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied and then nulled before any clearing, so a second unbind hits the null
        // check and throws instead of running twice.
        com.peldevia.cartoon.activity.ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrCodeImagView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mBackImageView = null;
        target.mImageView = null;
        target.mDesc2 = null;
        target.mDuihuanTextView = null;
        target.mNestScrollView = null;

        // Listeners are removed because each anonymous listener holds the activity, so the views
        // stop referring to it.
        backImageViewRef.setOnClickListener(null);
        backImageViewRef = null;
        duihuanTextViewRef.setOnClickListener(null);
        duihuanTextViewRef = null;
        submitTextViewRef.setOnClickListener(null);
        submitTextViewRef = null;
        leijiTextViewRef.setOnClickListener(null);
        leijiTextViewRef = null;
    }
}
