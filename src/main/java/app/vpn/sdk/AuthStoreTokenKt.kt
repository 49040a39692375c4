package app.vpn.sdk

import app.data.storage.AuthStore

/** The store keeps no token type: every request sends its access token as a bearer token. */
internal val AuthStore.tokenType: String
    get() = "Bearer"

/** The API grants no scopes: a session covers the whole account. */
internal val AuthStore.scope: String?
    get() = null
