/*
 * Builds the adapter delegate that renders OnboadringContent items with
 * FragmentOnboardingContentBinding. It only claims list items that are OnboadringContent and
 * inflates from the parent's context.
 */
package ru.obretec.mobile.ebs.ui.onboarding.adapters

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.obretec.mobile.ebs.databinding.FragmentOnboardingContentBinding
import ru.obretec.mobile.ebs.ext.bindText
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent

fun onboardingContentAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<OnboadringContent, Any, FragmentOnboardingContentBinding>(
        { inflater, container -> FragmentOnboardingContentBinding.inflate(inflater, container, false) },
        { item, _, _ -> item is OnboadringContent },
        { parent -> LayoutInflater.from(parent.context) },
        {
            // Runs on every bind: the title and image are set from resource ids, and the
            // description goes through bindText.
            bind {
                binding.fragOnboardingContentDescriptionTv.bindText(item.description)
                binding.imageView.setImageResource(item.imageResId)
                binding.titleTv.setText(item.titleResId)
            }
        }
    )
