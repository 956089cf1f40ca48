/*
 * Wires ChartAcitivity's views into its fields and sends clicks on the submit button and the image
 * picker to the activity's single onClick, then undoes both on unbind. The clicked views are also
 * kept in their own fields, because the image picker has no activity field and unbind must still
 * detach its listener.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;

public class ChartAcitivity_ViewBinding implements Unbinder {
    private ChartAcitivity target;

    private View selectImageViewView;
    private View submitButtonView;

    @UiThread
    public ChartAcitivity_ViewBinding(ChartAcitivity target) {
        // The window's decor view is the search root here, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartAcitivity_ViewBinding(final ChartAcitivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'mContentEditText'", EditText.class);
        // The submit button is looked up once and used both for the field and for the click
        // listener. A missing view, or one of the wrong type, throws here with a message naming
        // the binding.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'onClick'");
        target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", TextView.class);
        submitButtonView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectImageView, "method 'onClick'");
        selectImageViewView = view;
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
        ChartAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mContentEditText = null;
        target.mSubmitButton = null;
        target.mDescTextView = null;

        // Listeners are cleared so these views stop calling into the released activity.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        selectImageViewView.setOnClickListener(null);
        selectImageViewView = null;
    }
}
