// Stands in for FetchPolicy and fetchPolicy() of Apollo's normalized cache (apollo-normalized-cache), which is not served.
package com.apollographql.apollo.cache.normalized

import com.apollographql.apollo.api.ExecutionContext
import com.apollographql.apollo.api.MutableExecutionOptions

enum class FetchPolicy {
    NetworkFirst,
}

/**
 * Carries the chosen policy in the execution context, where a cache interceptor would read it.
 */
class FetchPolicyContext(val value: FetchPolicy) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*>
        get() = Key

    companion object Key : ExecutionContext.Key<FetchPolicyContext>
}

fun <T> MutableExecutionOptions<T>.fetchPolicy(fetchPolicy: FetchPolicy): T =
    addExecutionContext(FetchPolicyContext(fetchPolicy))
