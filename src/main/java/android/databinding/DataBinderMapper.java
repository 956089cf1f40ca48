/*
 * Translates between layout resource ids, the tags that mark a layout's root view, and binding
 * objects. getDataBinder goes from a layout id and its inflated root view to a new binding
 * instance, after checking that the root's tag names that same layout. getLayoutId goes the other
 * way, from a tag back to the layout id. convertBrIdToString turns a numeric property id into its
 * name through the InnerBrLookup table. No state is kept between calls, and the five layouts
 * getDataBinder handles are the same five whose tags getLayoutId recognizes.
 */
package android.databinding;

import android.view.View;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.databinding.A2CartoonTypeBindingImpl;
import com.peldevia.cartoon.databinding.ActivityCartoonCoverBindingImpl;
import com.peldevia.cartoon.databinding.ActivityExchangeTicketBindingImpl;
import com.peldevia.cartoon.databinding.ActivityShareBindingImpl;
import com.peldevia.cartoon.databinding.FragmentCartoonDetailRechargeBindingImpl;

/**
 * Maps the app's data-binding layouts to their bindings, as the data-binding compiler generates it
 * for the library's DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Each of the five cases first reads the root view's tag. A missing tag throws
     * RuntimeException, and any other tag, such as another layout's, throws
     * IllegalArgumentException with the received tag in its message. For example, layout
     * activity_share with tag "layout/activity_share_0" yields a new ActivityShareBindingImpl
     * bound to that view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_cartoon_cover: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_cartoon_cover_0".equals(tag)) {
                    return new ActivityCartoonCoverBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cartoon_cover is invalid. Received: " + tag);
            }
            case R.layout.activity_exchange_ticket: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_exchange_ticket_0".equals(tag)) {
                    return new ActivityExchangeTicketBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_exchange_ticket is invalid. Received: " + tag);
            }
            case R.layout.activity_share: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_share_0".equals(tag)) {
                    return new ActivityShareBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
            }
            case R.layout.a2_cartoon_type: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/a2_cartoon_type_0".equals(tag)) {
                    return new A2CartoonTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for a2_cartoon_type is invalid. Received: " + tag);
            }
            case R.layout.fragment_cartoon_detail_recharge: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_cartoon_detail_recharge_0".equals(tag)) {
                    return new FragmentCartoonDetailRechargeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cartoon_detail_recharge is invalid. Received: " + tag);
            }
        }
        // A layout id that matches none of the cases gives null instead of an exception.
        return null;
    }

    /**
     * Returns null for every layout id, because none of the five layouts is handled here as
     * several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Inverse of the tag check in getDataBinder: "layout/a2_cartoon_type_0" gives
     * R.layout.a2_cartoon_type, while a null or unrecognized tag gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_cartoon_cover_0":
                return R.layout.activity_cartoon_cover;
            case "layout/activity_exchange_ticket_0":
                return R.layout.activity_exchange_ticket;
            case "layout/activity_share_0":
                return R.layout.activity_share;
            case "layout/a2_cartoon_type_0":
                return R.layout.a2_cartoon_type;
            case "layout/fragment_cartoon_detail_recharge_0":
                return R.layout.fragment_cartoon_detail_recharge;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids below 0 or above 40 give null before any indexing, so no
        // ArrayIndexOutOfBoundsException is thrown. Ids inside the range that were never assigned,
        // such as 2, also give null because unset array slots stay null. Id 29 gives "leftMoney".
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Names of the property ids the bindings and observable beans use; ids no code names stay null.
     */
    private static class InnerBrLookup {
        /**
         * Length 41, so the highest assigned id, 40, is a valid index.
         */
        static String[] sKeys = new String[41];

        static {
            sKeys[0] = "_all";
            sKeys[1] = "need_buy";
            sKeys[3] = "data";
            sKeys[5] = "share_key";
            sKeys[16] = "share_img";
            sKeys[22] = "margin";
            sKeys[24] = "share_info";
            sKeys[28] = "vipHintText";
            sKeys[29] = "leftMoney";
            sKeys[32] = "share_link";
            sKeys[33] = "share_count";
            sKeys[34] = "needShowShare";
            sKeys[40] = "left_tyj";
        }
    }
}
