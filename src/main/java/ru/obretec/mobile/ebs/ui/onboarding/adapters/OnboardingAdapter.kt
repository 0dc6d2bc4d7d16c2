package ru.obretec.mobile.ebs.ui.onboarding.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The onboarding pager's pages, one per slide.
 */
class OnboardingAdapter : ListDelegationAdapter<List<Any>>(onboardingContentAdapterDelegate()) {

    // The pager shows new slides only once it is told the list changed.
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
