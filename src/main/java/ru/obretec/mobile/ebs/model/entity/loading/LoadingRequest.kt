package ru.obretec.mobile.ebs.model.entity.loading

/**
 * What the loading screen does before it moves on.
 */
enum class LoadingRequest {
    /** Fetch the identity providers and their icons. */
    IdpList
}
