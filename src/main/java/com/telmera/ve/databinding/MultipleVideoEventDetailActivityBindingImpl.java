/*
 * Connects the multiple-video event detail layout to its view model through Android data binding,
 * pushing visibility values from the view model onto views and included layouts. A 64-bit dirty
 * mask drives everything. Each low bit stands for one watched ObservableInt or one nested include
 * binding, bit 14 for the view model itself and bit 15 for a full refresh. setViewModel,
 * invalidateAll and the onChange handlers only set bits and ask for a rebind. executeBindings
 * later snapshots the mask, reads just the fields whose bits are set, re-registers their
 * listeners, applies the ints as visibilities and finally runs the seven nested bindings.
 * Lifecycle owner, invalidation and pending checks are passed on to those same seven children.
 */
package com.telmera.ve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.ve.BR;
import com.telmera.ve.R;

public class MultipleVideoEventDetailActivityBindingImpl extends MultipleVideoEventDetailActivityBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent view slot and which array
     * slot each include's binding fills; the three arrays per call are parallel and must stay
     * index-aligned.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array (16 to 21).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * Speed label include nested under the container at slot 3; it is held here because the
     * superclass has no field for it.
     */
    @Nullable
    private final com.telmera.ve.databinding.SpeedLabelLayoutBinding mboundView31;
    /**
     * Second speed label include, nested under the container at slot 6 and filled into slot 10.
     */
    @Nullable
    private final com.telmera.ve.databinding.SpeedLabelLayoutBinding mboundView61;

    static {
        // 22 is the total slot count and must match the 22 passed to mapBindings; the highest slot
        // used is 21.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Four includes directly under the root (slot 0) fill slots 11 to 14 in array order, so
        // the first name goes to slot 11 and the last to slot 14.
        sIncludes.setIncludes(0, 
            new String[] {"multiple_videos_event_user_trigger_re_classification", "event_user_re_classification_acknowledgement", "multiple_videos_event_user_re_classification", "multiple_videos_event_suggested_classification"},
            new int[] {11, 12, 13, 14},
            new int[] {R.layout.multiple_videos_event_user_trigger_re_classification, R.layout.event_user_re_classification_acknowledgement, R.layout.multiple_videos_event_user_re_classification, R.layout.multiple_videos_event_suggested_classification});
        // Containers 3 and 6 each get their own copy of the same speed label layout, landing in
        // slots 9 and 10.
        sIncludes.setIncludes(3, 
            new String[] {"speed_label_layout"},
            new int[] {9},
            new int[] {R.layout.speed_label_layout});
        sIncludes.setIncludes(6, 
            new String[] {"speed_label_layout"},
            new int[] {10},
            new int[] {R.layout.speed_label_layout});
        // The NestedScrollView at slot 8 hosts the event detail info include, which fills slot 15.
        sIncludes.setIncludes(8, 
            new String[] {"event_detail_info_view_layout"},
            new int[] {15},
            new int[] {R.layout.event_detail_info_view_layout});
        // These slots hold views that the constructor passes up by id only; none of them is
        // touched by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_divider, 16);
        sViewsWithIds.put(R.id.fullscreen_button_camera_1, 17);
        sViewsWithIds.put(R.id.fullscreen_button_camera_2, 18);
        sViewsWithIds.put(R.id.custom_stand_alone_player_controller, 19);
        sViewsWithIds.put(R.id.video_playback_views, 20);
        sViewsWithIds.put(R.id.fragment_container, 21);
    }

    /**
     * mapBindings walks the inflated root once and fills a 22-entry array by binding tag, include
     * table and id table, then hands that array to the private constructor.
     */
    public MultipleVideoEventDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MultipleVideoEventDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the local field count, matching the ids 0 to 13 that onFieldChange and
        // updateRegistration use. The cast order must match the superclass constructor's parameter
        // order, so slot numbers and parameter positions change together.
        super(bindingComponent, root, 14
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.telmera.ve.databinding.MultipleVideosEventSuggestedClassificationBinding) bindings[14]
            , (com.telmera.ve.databinding.MultipleVideosEventUserReClassificationBinding) bindings[13]
            , (com.telmera.ve.databinding.EventUserReClassificationAcknowledgementBinding) bindings[12]
            , (com.telmera.ve.databinding.MultipleVideosEventUserTriggerReClassificationBinding) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.telmera.ve.databinding.EventDetailInfoViewLayoutBinding) bindings[15]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views keep
        // no layout tag afterwards.
        this.detailScrollview.setTag(null);
        this.eventDetailExpiryNotificationTextview.setTag(null);
        this.idDriverFacingContainer.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.telmera.ve.databinding.SpeedLabelLayoutBinding) bindings[9];
        // Registers the include as a child of this binding, so its rebinds run through this
        // binding instead of on their own schedule.
        setContainedBinding(this.mboundView31);
        this.mboundView61 = (com.telmera.ve.databinding.SpeedLabelLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView61);
        this.progressBar2.setTag(null);
        this.videoContainer.setTag(null);
        this.videoProgressBar.setTag(null);
        // Both player views get the same string tag instead of a cleared one, so that tag alone
        // does not tell the two apart.
        this.videoViewPortrait.setTag("potrait_player_container");
        this.videoViewPortrait2.setTag("potrait_player_container");
        // Stores this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Forces the first executeBindings pass to read and apply every field.
        invalidateAll();
    }

    /**
     * Requests a full refresh of this binding and of all seven children.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of bit 15 rather than OR, which drops other pending bits; this
                // is harmless because every read and write mask in executeBindings includes
                // 0x8000, so bit 15 alone runs every branch. It also overwrites the all-ones
                // starting value of mDirtyFlags during construction.
                mDirtyFlags = 0x8000L;
        }
        // Children are invalidated one by one because their own dirty masks are separate from this
        // one.
        mboundView31.invalidateAll();
        mboundView61.invalidateAll();
        eventClassificationContainer4.invalidateAll();
        eventClassificationContainer3.invalidateAll();
        eventClassificationContainer2.invalidateAll();
        eventClassificationContainer1.invalidateAll();
        eventDetailsInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (eventClassificationContainer4.hasPendingBindings()) {
            return true;
        }
        if (eventClassificationContainer3.hasPendingBindings()) {
            return true;
        }
        if (eventClassificationContainer2.hasPendingBindings()) {
            return true;
        }
        if (eventClassificationContainer1.hasPendingBindings()) {
            return true;
        }
        if (eventDetailsInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.ve.ui.eventDetail.viewModel.MultipleVideoEventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmera.ve.ui.eventDetail.viewModel.MultipleVideoEventDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies anyone observing this binding's viewModel property, and then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        eventClassificationContainer4.setLifecycleOwner(lifecycleOwner);
        eventClassificationContainer3.setLifecycleOwner(lifecycleOwner);
        eventClassificationContainer2.setLifecycleOwner(lifecycleOwner);
        eventClassificationContainer1.setLifecycleOwner(lifecycleOwner);
        eventDetailsInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRatingViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeEventClassificationContainer2((com.telmera.ve.databinding.MultipleVideosEventUserReClassificationBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVideoVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeEventClassificationContainer4((com.telmera.ve.databinding.MultipleVideosEventUserTriggerReClassificationBinding) object, fieldId);
            case 4 :
                return onChangeViewModelExpiredViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSingleVideoOverlayVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeEventDetailsInfoLayout((com.telmera.ve.databinding.EventDetailInfoViewLayoutBinding) object, fieldId);
            case 7 :
                return onChangeViewModelVideoProgressBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelRatingViewReClassificationAcknowledgementVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelSpeedOverlayVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelRatingViewReTriggerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeEventClassificationContainer1((com.telmera.ve.databinding.MultipleVideosEventSuggestedClassificationBinding) object, fieldId);
            case 12 :
                return onChangeViewModelRatingViewReClassificationVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeEventClassificationContainer3((com.telmera.ve.databinding.EventUserReClassificationAcknowledgementBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For example, setting viewModel.ratingViewVisibility notifies with BR._all, which sets 0x1,
     * so the 0xc001 branches re-read it and set eventClassificationContainer1's root visibility.
     * Changes to any other property id are ignored.
     */
    private boolean onChangeViewModelRatingViewVisibility(androidx.databinding.ObservableInt ViewModelRatingViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is not tested by any branch of executeBindings; setting it only makes the mask
     * non-zero, and the trailing executeBindingsOn calls refresh the child.
     */
    private boolean onChangeEventClassificationContainer2(com.telmera.ve.databinding.MultipleVideosEventUserReClassificationBinding EventClassificationContainer2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of both portrait player views.
     */
    private boolean onChangeViewModelVideoVisibility(androidx.databinding.ObservableInt ViewModelVideoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is not tested by any branch of executeBindings; the child is refreshed by the
     * trailing executeBindingsOn call.
     */
    private boolean onChangeEventClassificationContainer4(com.telmera.ve.databinding.MultipleVideosEventUserTriggerReClassificationBinding EventClassificationContainer4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of the expiry notification text.
     */
    private boolean onChangeViewModelExpiredViewVisibility(androidx.databinding.ObservableInt ViewModelExpiredViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the visibility of the speed label include under container 3.
     */
    private boolean onChangeViewModelSingleVideoOverlayVisibility(androidx.databinding.ObservableInt ViewModelSingleVideoOverlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only marks the mask non-zero; the info layout is refreshed by its executeBindingsOn
     * call.
     */
    private boolean onChangeEventDetailsInfoLayout(com.telmera.ve.databinding.EventDetailInfoViewLayoutBinding EventDetailsInfoLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of both progress bars at once.
     */
    private boolean onChangeViewModelVideoProgressBarVisibility(androidx.databinding.ObservableInt ViewModelVideoProgressBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the visibility of eventClassificationContainer3's root.
     */
    private boolean onChangeViewModelRatingViewReClassificationAcknowledgementVisibility(androidx.databinding.ObservableInt ViewModelRatingViewReClassificationAcknowledgementVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the visibility of the speed label include under container 6.
     */
    private boolean onChangeViewModelSpeedOverlayVisibility(androidx.databinding.ObservableInt ViewModelSpeedOverlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the visibility of eventClassificationContainer4's root.
     */
    private boolean onChangeViewModelRatingViewReTriggerVisibility(androidx.databinding.ObservableInt ViewModelRatingViewReTriggerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is not tested by any branch of executeBindings.
     */
    private boolean onChangeEventClassificationContainer1(com.telmera.ve.databinding.MultipleVideosEventSuggestedClassificationBinding EventClassificationContainer1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the visibility of eventClassificationContainer2's root; its mask is 0xd000
     * because 0x1000 falls in the same hex digit as the 0xc000 bits.
     */
    private boolean onChangeViewModelRatingViewReClassificationVisibility(androidx.databinding.ObservableInt ViewModelRatingViewReClassificationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is not tested by any branch of executeBindings.
     */
    private boolean onChangeEventClassificationContainer3(com.telmera.ve.databinding.EventUserReClassificationAcknowledgementBinding EventClassificationContainer3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable localizations
        com.telmera.ve.ui.eventDetail.viewModel.MultipleVideoEventDetailViewModel viewModel = mViewModel;
        // Every visibility int starts at 0, which is View.VISIBLE. If the view model or one of its
        // observables is null, the matching views are therefore shown.
        int viewModelVideoVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelExpiredViewVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelExpiredViewVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelSingleVideoOverlayVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSingleVideoOverlayVisibilityGet = 0;
        int viewModelRatingViewReTriggerVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelRatingViewReTriggerVisibility = null;
        int viewModelVideoProgressBarVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelVideoProgressBarVisibility = null;
        int viewModelSpeedOverlayVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelVideoVisibility = null;
        androidx.databinding.ObservableInt viewModelRatingViewVisibility = null;
        int viewModelRatingViewReClassificationAcknowledgementVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelRatingViewReClassificationVisibility = null;
        int viewModelRatingViewVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelSpeedOverlayVisibility = null;
        androidx.databinding.ObservableInt viewModelRatingViewReClassificationAcknowledgementVisibility = null;
        int viewModelRatingViewReClassificationVisibilityGet = 0;

        // 0xd7b5 is the union of all read masks. When only child bits are dirty, for example 0x40,
        // the AND is 0 and no view model field is read.
        if ((dirtyFlags & 0xd7b5L) != 0) {



                // Each read mask is the field's own bit plus 0x4000 and 0x8000. For example,
                // 0xc001 re-reads ratingViewVisibility when that field, the view model or
                // everything changed.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ratingViewVisibility
                            viewModelRatingViewVisibility = viewModel.getRatingViewVisibility();
                        }
                        // Called even when the observable is null, so a listener left on the
                        // previous view model's observable is dropped and the new one is watched
                        // under id 0.
                        updateRegistration(0, viewModelRatingViewVisibility);


                        if (viewModelRatingViewVisibility != null) {
                            // read viewModel.ratingViewVisibility.get()
                            viewModelRatingViewVisibilityGet = viewModelRatingViewVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videoVisibility
                            viewModelVideoVisibility = viewModel.getVideoVisibility();
                        }
                        // Id 2 must match the case in onFieldChange that sets bit 0x4.
                        updateRegistration(2, viewModelVideoVisibility);


                        if (viewModelVideoVisibility != null) {
                            // read viewModel.videoVisibility.get()
                            viewModelVideoVisibilityGet = viewModelVideoVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expiredViewVisibility
                            viewModelExpiredViewVisibility = viewModel.getExpiredViewVisibility();
                        }
                        // Id 4 pairs with bit 0x10 in onFieldChange.
                        updateRegistration(4, viewModelExpiredViewVisibility);


                        if (viewModelExpiredViewVisibility != null) {
                            // read viewModel.expiredViewVisibility.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelExpiredViewVisibilityGet = viewModelExpiredViewVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.singleVideoOverlayVisibility
                            viewModelSingleVideoOverlayVisibility = viewModel.getSingleVideoOverlayVisibility();
                        }
                        // Id 5 pairs with bit 0x20.
                        updateRegistration(5, viewModelSingleVideoOverlayVisibility);


                        if (viewModelSingleVideoOverlayVisibility != null) {
                            // read viewModel.singleVideoOverlayVisibility.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelSingleVideoOverlayVisibilityGet = viewModelSingleVideoOverlayVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videoProgressBarVisibility
                            viewModelVideoProgressBarVisibility = viewModel.getVideoProgressBarVisibility();
                        }
                        // Id 7 pairs with bit 0x80.
                        updateRegistration(7, viewModelVideoProgressBarVisibility);


                        if (viewModelVideoProgressBarVisibility != null) {
                            // read viewModel.videoProgressBarVisibility.get()
                            viewModelVideoProgressBarVisibilityGet = viewModelVideoProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ratingViewReClassificationAcknowledgementVisibility
                            viewModelRatingViewReClassificationAcknowledgementVisibility = viewModel.getRatingViewReClassificationAcknowledgementVisibility();
                        }
                        // Id 8 pairs with bit 0x100.
                        updateRegistration(8, viewModelRatingViewReClassificationAcknowledgementVisibility);


                        if (viewModelRatingViewReClassificationAcknowledgementVisibility != null) {
                            // read viewModel.ratingViewReClassificationAcknowledgementVisibility.get()
                            viewModelRatingViewReClassificationAcknowledgementVisibilityGet = viewModelRatingViewReClassificationAcknowledgementVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.speedOverlayVisibility
                            viewModelSpeedOverlayVisibility = viewModel.getSpeedOverlayVisibility();
                        }
                        // Id 9 pairs with bit 0x200.
                        updateRegistration(9, viewModelSpeedOverlayVisibility);


                        if (viewModelSpeedOverlayVisibility != null) {
                            // read viewModel.speedOverlayVisibility.get()
                            viewModelSpeedOverlayVisibilityGet = viewModelSpeedOverlayVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ratingViewReTriggerVisibility
                            viewModelRatingViewReTriggerVisibility = viewModel.getRatingViewReTriggerVisibility();
                        }
                        // Id 10 pairs with bit 0x400.
                        updateRegistration(10, viewModelRatingViewReTriggerVisibility);


                        if (viewModelRatingViewReTriggerVisibility != null) {
                            // read viewModel.ratingViewReTriggerVisibility.get()
                            viewModelRatingViewReTriggerVisibilityGet = viewModelRatingViewReTriggerVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xd000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ratingViewReClassificationVisibility
                            viewModelRatingViewReClassificationVisibility = viewModel.getRatingViewReClassificationVisibility();
                        }
                        // Id 12 pairs with bit 0x1000.
                        updateRegistration(12, viewModelRatingViewReClassificationVisibility);


                        if (viewModelRatingViewReClassificationVisibility != null) {
                            // read viewModel.ratingViewReClassificationVisibility.get()
                            viewModelRatingViewReClassificationVisibilityGet = viewModelRatingViewReClassificationVisibility.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc001L) != 0) {

            // Writes begin only after all reads, and each write uses the same mask as its read, so
            // a view is updated only when its value was re-read in this pass.
            this.eventClassificationContainer1.getRoot().setVisibility(viewModelRatingViewVisibilityGet);
        }
        // Runs only when the view model changed or on a full refresh. The same view model goes to
        // five includes, but the two speed label includes do not receive it.
        if ((dirtyFlags & 0xc000L) != 0) {

            // The children's setViewModel is typed for EventDetailViewModel, so this call compiles
            // only because MultipleVideoEventDetailViewModel is assignable to it.
            this.eventClassificationContainer1.setViewModel(viewModel);
            this.eventClassificationContainer2.setViewModel(viewModel);
            this.eventClassificationContainer3.setViewModel(viewModel);
            this.eventClassificationContainer4.setViewModel(viewModel);
            this.eventDetailsInfoLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.eventClassificationContainer2.getRoot().setVisibility(viewModelRatingViewReClassificationVisibilityGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            this.eventClassificationContainer3.getRoot().setVisibility(viewModelRatingViewReClassificationAcknowledgementVisibilityGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            this.eventClassificationContainer4.getRoot().setVisibility(viewModelRatingViewReTriggerVisibilityGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.eventDetailExpiryNotificationTextview.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelExpiredViewVisibilityGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // The speed label include under container 3 follows singleVideoOverlayVisibility,
            // while the one under container 6 follows speedOverlayVisibility.
            this.mboundView31.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSingleVideoOverlayVisibilityGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.mboundView61.getRoot().setVisibility(viewModelSpeedOverlayVisibilityGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // Both progress bars share one value, so they are always shown or hidden together.
            this.progressBar2.setVisibility(viewModelVideoProgressBarVisibilityGet);
            this.videoProgressBar.setVisibility(viewModelVideoProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // Both portrait players likewise share the videoVisibility value.
            this.videoViewPortrait.setVisibility(viewModelVideoVisibilityGet);
            this.videoViewPortrait2.setVisibility(viewModelVideoVisibilityGet);
        }
        // Children run after the setViewModel calls above, so they bind against the new view model
        // within this same pass.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView61);
        executeBindingsOn(eventClassificationContainer4);
        executeBindingsOn(eventClassificationContainer3);
        executeBindingsOn(eventClassificationContainer2);
        executeBindingsOn(eventClassificationContainer1);
        executeBindingsOn(eventDetailsInfoLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ratingViewVisibility
        flag 1 (0x2L): eventClassificationContainer2
        flag 2 (0x4L): viewModel.videoVisibility
        flag 3 (0x8L): eventClassificationContainer4
        flag 4 (0x10L): viewModel.expiredViewVisibility
        flag 5 (0x20L): viewModel.singleVideoOverlayVisibility
        flag 6 (0x40L): eventDetailsInfoLayout
        flag 7 (0x80L): viewModel.videoProgressBarVisibility
        flag 8 (0x100L): viewModel.ratingViewReClassificationAcknowledgementVisibility
        flag 9 (0x200L): viewModel.speedOverlayVisibility
        flag 10 (0x400L): viewModel.ratingViewReTriggerVisibility
        flag 11 (0x800L): eventClassificationContainer1
        flag 12 (0x1000L): viewModel.ratingViewReClassificationVisibility
        flag 13 (0x2000L): eventClassificationContainer3
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
