/*
 * Shows a cartoon's detail screen by copying fields of a bound CartoonInfoData and a share flag
 * into the views of one layout. The constructor collects the views from the inflated root, then
 * invalidateAll schedules a first full pass. setData registers a listener on the data object, so
 * later property changes arrive through onFieldChange and onChangeData, which set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the instance lock, recomputes
 * only the values whose bits are set, and writes them to the views through the project's
 * DataBindingUtil helpers. Every flag read or write is synchronized on this object.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.DataBindingUtil;

/**
 * Flag layout: bit 0x1 is the whole data object, 0x2 the share flag, 0x4 to 0x10000 single data
 * properties, and 0x20000 the refresh-everything bit. Bits above 0x20000 are set only inside
 * executeBindings to record which side of a condition was taken.
 */
public class ActivityCartoonCoverBindingImpl extends ActivityCartoonCoverBinding {

    /**
     * Null because this layout pulls in no included sub-bindings, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each sent to a fixed slot from 28 to
     * 38 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once at class load, before any instance's constructor calls mapBindings with this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestScrollView, 28);
        sViewsWithIds.put(R.id.img1, 29);
        sViewsWithIds.put(R.id.goVipActivityTextView, 30);
        sViewsWithIds.put(R.id.sortLayout, 31);
        sViewsWithIds.put(R.id.scoreTextView, 32);
        sViewsWithIds.put(R.id.tousuImageView, 33);
        sViewsWithIds.put(R.id.backImageView, 34);
        sViewsWithIds.put(R.id.bottomLayout, 35);
        sViewsWithIds.put(R.id.tabLayout, 36);
        sViewsWithIds.put(R.id.detailLayout, 37);
        sViewsWithIds.put(R.id.capterLayout, 38);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * mboundView24 to mboundView27 are the two tab headers and the marker view under each;
     * executeBindings recolours the headers and toggles the markers from data.position.
     */
    @NonNull
    private final com.a26c.android.frame.widget.FakeBoldTextView mboundView24;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final com.a26c.android.frame.widget.FakeBoldTextView mboundView26;
    @NonNull
    private final android.view.View mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.a26c.android.frame.widget.FakeBoldTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Public entry point: mapBindings walks the root once and fills a 39-slot array, indices 0 to
     * 38, which the private constructor then casts slot by slot.
     */
    public ActivityCartoonCoverBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view class the layout puts there, so a layout change that moves or
     * retypes a view has to be matched here and in the sViewsWithIds table.
     */
    private ActivityCartoonCoverBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, the local field id 0 that setData later
        // registers the data object under.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[13]
                , (com.a26c.android.frame.widget.BaseRecyclerView) bindings[12]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.support.constraint.ConstraintLayout) bindings[38]
                , (android.support.constraint.ConstraintLayout) bindings[37]
                , (android.widget.TextView) bindings[30]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[8]
                , (com.a26c.android.frame.widget.ListenerNestedScrollView) bindings[28]
                , (com.willy.ratingbar.ScaleRatingBar) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[32]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.TextView) bindings[14]
                , (com.a26c.android.frame.widget.FakeBoldTextView) bindings[18]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags mapBindings used to find these views, leaving them free for other use;
        // views listed only in sViewsWithIds are left untouched.
        this.backgroundImageView.setTag(null);
        this.baseRecyclerView.setTag(null);
        this.img2.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (com.a26c.android.frame.widget.FakeBoldTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.a26c.android.frame.widget.FakeBoldTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.a26c.android.frame.widget.FakeBoldTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingTextView.setTag(null);
        this.shareImageView.setTag(null);
        this.shoucangImageView.setTag(null);
        this.shoucangLayout.setTag(null);
        this.shoucangTextView.setTag(null);
        this.startReadTextView.setTag(null);
        this.tagTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.tv1.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll must come last so the
        // first pass runs only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, since the 0x20000 bit alone is in every mask
     * executeBindings checks and so forces every view to be rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any flag bit is still set; with no included bindings, nothing
     * else needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 selects the data object and id 34 the share flag; any other id returns false so the
     * caller knows this binding did not take the value. A value of the wrong type fails in the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.peldevia.cartoon.data.CartoonInfoData) variable);
        } else if (34 == variableId) {
            setNeedShowShare((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called directly or through setVariable; the order keeps listener, field and dirty bit
     * consistent before the rebind is scheduled.
     */
    @Override
    public void setData(@Nullable com.peldevia.cartoon.data.CartoonInfoData data) {
        // Moves the property listener from any earlier data object to this one under local id 0,
        // so its property changes reach onFieldChange; a null argument leaves nothing registered.
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed, then requestRebind schedules
        // executeBindings rather than running it inline.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * A null value is kept as is; executeBindings unboxes it to false when it next runs.
     */
    @Override
    public void setNeedShowShare(@Nullable Boolean needShowShare) {
        this.mNeedShowShare = needShowShare;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Only local id 0, the data object registered in setData, is observed; events for any other id
     * are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((com.peldevia.cartoon.data.CartoonInfoData) object, fieldId);
        }
        return false;
    }

    // Maps a changed observable property id of the bound data to its dirty flag.
    private boolean onChangeData(com.peldevia.cartoon.data.CartoonInfoData data, int fieldId) {
        // Property id 0 means the whole object changed and sets the same 0x1 bit as setData, so
        // every data-derived view is refreshed. Each other recognized id sets one bit, and unknown
        // ids return false so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the full refresh whose steps are commented below; locals start at null, false or 0, and
     * those defaults are what reach the views when data is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldevia.cartoon.data.CartoonInfoData data = mData;
        java.lang.Boolean needShowShare = mNeedShowShare;
        java.lang.String dataTitle = null;
        java.lang.String dataLastReadTitle = null;
        boolean hasLastReadTitle = false;
        java.lang.String startReadText = null;
        java.lang.String tagText = null;
        java.lang.String endStateText = null;
        java.lang.String endStateChapterCountText = null;
        java.lang.String selectChapterText = null;
        java.lang.String dataDescription = null;
        java.lang.String dataVipHint = null;
        boolean hasVipHint = false;
        android.graphics.drawable.Drawable collectionBackground = null;
        java.lang.String collectionTextColor = null;
        boolean notCollected = false;
        java.lang.String collectionText = null;
        java.lang.String dataScore = null;
        java.lang.String dataNoVipHint = null;
        boolean hasNoVipHint = false;
        boolean isPosition1 = false;
        boolean isPosition0 = false;
        int position1TextColor = 0;
        int position0TextColor = 0;
        int orderIcon = 0;
        java.lang.String orderText = null;
        java.lang.String dataCover = null;
        boolean showShare = false;
        java.lang.String dataFirstChapterTitle = null;
        java.lang.String readTitleText = null;

        // Mask 0x3fffd covers every data bit and the refresh-all bit but not 0x2, so a change to
        // the share flag alone skips all the data reads below.
        if ((dirtyFlags & 0x3fffdL) != 0) {

            // Each block repeats this pattern: read a property only if its own bit, 0x1 or 0x20000
            // is set; here 0x2000 is the title.
            if ((dirtyFlags & 0x22001L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
            }
            // Entered for the whole object, the refresh-all bit, or either reading-position
            // property 0x8000 or 0x10000. An empty or null lastReadTitle counts as no reading
            // history.
            if ((dirtyFlags & 0x38001L) != 0) {
                if (data != null) {
                    // read data.lastReadTitle
                    dataLastReadTitle = data.getLastReadTitle();
                }

                // read !TextUtils.isEmpty(data.lastReadTitle)
                hasLastReadTitle = !TextUtils.isEmpty(dataLastReadTitle);

                // Records the branch taken in high bits; of these, only 0x10000000, set when there
                // is no last-read title, is tested later, to decide whether firstChapterTitle must
                // be read.
                if ((dirtyFlags & 0x28001L) != 0) {
                    if (hasLastReadTitle) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x38001L) != 0) {
                    if (hasLastReadTitle) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }

                // Only recomputed when bit 0x8000 or a full refresh applies; the button shows the
                // first literal when a last-read title exists and the second otherwise.
                if ((dirtyFlags & 0x28001L) != 0) {
                    // read !TextUtils.isEmpty(data.lastReadTitle) ? "继续阅读" : "开始阅读"
                    startReadText = hasLastReadTitle ? "继续阅读" : "开始阅读";
                }
            }
            // Bits 0x400 and 0x800 are the two properties combined into one tag line, author then
            // tagSpecial after a separator; a change to either rebuilds the whole string.
            if ((dirtyFlags & 0x20c01L) != 0) {
                java.lang.String dataTagSpecial = null;
                java.lang.String dataAuthor = null;
                if (data != null) {
                    // read data.tagSpecial
                    dataTagSpecial = data.getTagSpecial();
                    // read data.author
                    dataAuthor = data.getAuthor();
                }

                // read data.author + " ·" + data.tagSpecial
                tagText = ((dataAuthor) + (" ·")) + (dataTagSpecial);
            }
            // Shared by the end-state label (bit 0x10) and the chapter selector (bit 0x40), since
            // both depend on isEnd or chapterCount; with null data, isEnd is false and the count
            // 0.
            if ((dirtyFlags & 0x20051L) != 0) {
                boolean dataIsEnd = false;
                int dataChapterCount = 0;
                if (data != null) {
                    // read data.isEnd
                    dataIsEnd = data.isIs_end();
                    // read data.chapterCount
                    dataChapterCount = data.getChapter_count();
                }

                if ((dirtyFlags & 0x20011L) != 0) {
                    if (dataIsEnd) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x20051L) != 0) {
                    if (dataIsEnd) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }

                // The inner masks pick which strings to rebuild. The combined status-and-count
                // string for tv1 has no inner check, so it is rebuilt whenever this block runs;
                // with isEnd false and 12 chapters it ends in "(12)".
                if ((dirtyFlags & 0x20011L) != 0) {
                    // read data.isEnd ? "(已完结)" : "(连载中)"
                    endStateText = dataIsEnd ? "(已完结)" : "(连载中)";
                }
                // read (data.isEnd ? "已完结" : "连载中") + "(" + data.chapterCount + ")"
                endStateChapterCountText = (((dataIsEnd ? "已完结" : "连载中") + ("(")) + (dataChapterCount)) + (")");
                // Rebuilt only for the chapter-count bit 0x40 or a full refresh; 12 chapters
                // yields the selector literal followed by "12)".
                if ((dirtyFlags & 0x20041L) != 0) {
                    // read "选集(" + data.chapterCount + ")"
                    selectChapterText = (("选集(") + (dataChapterCount)) + (")");
                }
            }
            if ((dirtyFlags & 0x20021L) != 0) {
                if (data != null) {
                    // read data.description
                    dataDescription = data.getDescription();
                }
            }
            // The VIP hint text and a flag saying whether it is non-empty are computed together,
            // because one view shows the text while img2 is toggled by the flag.
            if ((dirtyFlags & 0x20081L) != 0) {
                if (data != null) {
                    // read data.vipHint
                    dataVipHint = data.getVipHint();
                }

                // read !TextUtils.isEmpty(data.vipHint)
                hasVipHint = !TextUtils.isEmpty(dataVipHint);
            }
            // Bit 0x4000 is the collection flag; all four results below switch on it together, so
            // the shelf button's icon, background, text colour and label stay in step.
            if ((dirtyFlags & 0x24001L) != 0) {
                boolean dataCollection = false;
                if (data != null) {
                    // read data.collection
                    dataCollection = data.isCollection();
                }
                // The inner test repeats the outer one, so it always holds here; the high bits set
                // record the branch and are not read later.
                if ((dirtyFlags & 0x24001L) != 0) {
                    if (dataCollection) {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x2000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x400000L | 0x1000000000L;
                    }
                }

                // read data.collection ? R.drawable.bg_yijiaru_shujia : R.drawable.bg_white_button_100dp
                collectionBackground = dataCollection
                        ? getDrawableFromResource(shoucangLayout, R.drawable.bg_yijiaru_shujia)
                        : getDrawableFromResource(shoucangLayout, R.drawable.bg_white_button_100dp);
                // read data.collection ? "#333333" : "#f63f3f"
                collectionTextColor = dataCollection ? "#333333" : "#f63f3f";
                // read !data.collection
                notCollected = !dataCollection;
                // read data.collection ? "已加入书架" : "加入书架"
                collectionText = dataCollection ? "已加入书架" : "加入书架";
            }
            // The score string feeds both the rating bar and the rating text, so both views are
            // written from this one read.
            if ((dirtyFlags & 0x21001L) != 0) {
                if (data != null) {
                    // read data.score
                    dataScore = data.getScore();
                }
            }
            // Bit 0x4 is the no-VIP hint; like the VIP hint, an empty string gives false, which is
            // handed to the row's visibility.
            if ((dirtyFlags & 0x20005L) != 0) {
                if (data != null) {
                    // read data.noVipHint
                    dataNoVipHint = data.getNoVipHint();
                }

                // read !TextUtils.isEmpty(data.noVipHint)
                hasNoVipHint = !TextUtils.isEmpty(dataNoVipHint);
            }
            // Position 0 and position 1 select the two tabs; any other value, such as 2, makes
            // both tests false, and false is passed to the visibility of both tabs' views.
            if ((dirtyFlags & 0x20009L) != 0) {
                int dataPosition = 0;
                if (data != null) {
                    // read data.position
                    dataPosition = data.getPosition();
                }

                // read data.position == 1
                isPosition1 = dataPosition == 1;
                // read data.position == 0
                isPosition0 = dataPosition == 0;

                if ((dirtyFlags & 0x20009L) != 0) {
                    if (isPosition1) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x20009L) != 0) {
                    if (isPosition0) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                // The header of the active tab gets default_black and the other default_grey; at
                // position 0, mboundView24 is black and mboundView26 grey.
                if (isPosition1) {
                    // read getColorFromResource(mboundView26, R.color.default_black)
                    position1TextColor = getColorFromResource(mboundView26, R.color.default_black);
                } else {
                    // read getColorFromResource(mboundView26, R.color.default_grey)
                    position1TextColor = getColorFromResource(mboundView26, R.color.default_grey);
                }
                if (isPosition0) {
                    // read getColorFromResource(mboundView24, R.color.default_black)
                    position0TextColor = getColorFromResource(mboundView24, R.color.default_black);
                } else {
                    // read getColorFromResource(mboundView24, R.color.default_grey)
                    position0TextColor = getColorFromResource(mboundView24, R.color.default_grey);
                }
            }
            // Only the value 1 counts as ascending; 0 or any other value picks the descending icon
            // and label.
            if ((dirtyFlags & 0x20101L) != 0) {
                int dataCurrentOrderDesc = 0;
                if (data != null) {
                    // read data.currentOrderDesc
                    dataCurrentOrderDesc = data.getCurrentOrderDesc();
                }

                // read data.currentOrderDesc == 1
                boolean isOrderAscending = dataCurrentOrderDesc == 1;

                if ((dirtyFlags & 0x20101L) != 0) {
                    if (isOrderAscending) {
                        dirtyFlags = dirtyFlags | 0x80000000L | 0x800000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000000L | 0x400000000L;
                    }
                }

                // Icon and label are chosen together so the sort control never shows one order's
                // icon with the other's text.
                if (isOrderAscending) {
                    orderIcon = R.mipmap.icon_paixu_shengxu;
                    orderText = "正序";
                } else {
                    orderIcon = R.mipmap.icon_paixu_jiangxu;
                    orderText = "倒序";
                }
            }
            // The cover is later passed as a string to the background image view, so a changed
            // cover property (bit 0x200) reloads only that view.
            if ((dirtyFlags & 0x20201L) != 0) {
                if (data != null) {
                    // read data.cover
                    dataCover = data.getCover();
                }
            }
        }
        // safeUnbox turns a null share flag into false, so the share icon gets false until a value
        // is set.
        if ((dirtyFlags & 0x20002L) != 0) {
            // read needShowShare
            showShare = ViewDataBinding.safeUnbox(needShowShare);
        }
        // Tested outside the data block because the bit exists only if that block ran and found no
        // last-read title; firstChapterTitle is read only when it will be shown.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read data != null ? data.firstChapterTitle : (java.lang.String) null
            dataFirstChapterTitle = (data != null ? (data.getFirst_chapter_title()) : (null));
        }
        // Falls back to the first chapter title when there is no reading history; with
        // lastReadTitle empty and firstChapterTitle "Ch 1", the title view shows "Ch 1".
        if ((dirtyFlags & 0x38001L) != 0) {
            // read !TextUtils.isEmpty(data.lastReadTitle) ? data.lastReadTitle : data.firstChapterTitle
            readTitleText = hasLastReadTitle ? dataLastReadTitle : dataFirstChapterTitle;
        }
        // View writes follow, each guarded by the same mask used to compute its value, so a view
        // is only touched when its inputs may have changed.
        if ((dirtyFlags & 0x20201L) != 0) {
            DataBindingUtil.setImageViewResource(this.backgroundImageView, dataCover);
        }
        // Tab switching: position 1 passes true for the recycler view, mboundView27 and
        // mboundView6; position 0 for mboundView25, mboundView3 and mboundView5.
        if ((dirtyFlags & 0x20009L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.baseRecyclerView, isPosition1);
            this.mboundView24.setTextColor(position0TextColor);
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.mboundView25, isPosition0);
            this.mboundView26.setTextColor(position1TextColor);
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.mboundView27, isPosition1);
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.mboundView3, isPosition0);
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.mboundView5, isPosition0);
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.mboundView6, isPosition1);
        }
        // Label and icon are written together from the values chosen in the currentOrderDesc
        // block.
        if ((dirtyFlags & 0x20101L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.mboundView10, orderText);
            com.peldevia.cartoon.util.DataBindingUtil.setImageViewResource(this.mboundView11, orderIcon);
        }
        // img2 and mboundView9 follow the VIP hint, and the same pattern below ties mboundView1
        // and mboundView2 to the no-VIP hint.
        if ((dirtyFlags & 0x20081L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.img2, hasVipHint);
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.mboundView9, dataVipHint);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.mboundView1, hasNoVipHint);
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.mboundView2, dataNoVipHint);
        }
        // Rewritten when lastReadTitle, firstChapterTitle or the whole object changed, matching
        // the mask of the computation.
        if ((dirtyFlags & 0x38001L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.mboundView22, readTitleText);
        }
        // mboundView26 also gets its colour in the position block; the two writes use different
        // masks, so one can run without the other.
        if ((dirtyFlags & 0x20041L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setboldText(this.mboundView26, selectChapterText);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setboldText(this.mboundView4, endStateText);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.mboundView5, dataDescription);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setboldText(this.ratingBar, dataScore);
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.ratingTextView, dataScore);
        }
        // The only view tied to bit 0x2, so setNeedShowShare updates nothing else.
        if ((dirtyFlags & 0x20002L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.shareImageView, showShare);
        }
        // The image is passed notCollected, the layout gets the chosen background drawable, and
        // the text view receives first the colour string and then the label.
        if ((dirtyFlags & 0x24001L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setGone(this.shoucangImageView, notCollected);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.shoucangLayout, collectionBackground);
            com.peldevia.cartoon.util.DataBindingUtil.setVisable(this.shoucangTextView, collectionTextColor);
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.shoucangTextView, collectionText);
        }
        // Guarded by 0x28001, not 0x38001, so a change to the first chapter title alone leaves the
        // button label as it is.
        if ((dirtyFlags & 0x28001L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.startReadTextView, startReadText);
        }
        // The tag line is written whenever either of its two property bits or the object bit is
        // set.
        if ((dirtyFlags & 0x20c01L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.tagTextView, tagText);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setboldText(this.titleTextView, dataTitle);
        }
        // tv1 shows the combined status-and-count string, refreshed for either the end-state or
        // the chapter-count bit.
        if ((dirtyFlags & 0x20051L) != 0) {
            com.peldevia.cartoon.util.DataBindingUtil.setText(this.tv1, endStateChapterCountText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): needShowShare
    flag mapping end*/
}
