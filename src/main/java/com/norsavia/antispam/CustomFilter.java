/*
 * Callback contract for call filtering. filter gets an event, whether it matched the black list,
 * and its origin, and returns an int. The other three methods report blocks and item additions or
 * removals.
 */
package com.norsavia.antispam;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface CustomFilter {
    int filter(CallFilterEvent event,
                                 boolean isInBlackList,
                                 CallFilterEventOrigin origin);

    void onBlocked(CallFilterEvent event,
                             CallFilterEventOrigin origin);

    void onItemRemoved(CallFilterItem item,
                             CallFilterEvent event,
                             CallFilterEventOrigin origin);

    void onItemAdded(CallFilterItem item,
                         CallFilterEvent event,
                         CallFilterEventOrigin origin);
}
