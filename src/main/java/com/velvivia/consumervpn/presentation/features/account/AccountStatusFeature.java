/*
 * Declares no members; implementing it adds no methods to a type.
 */
package com.velvivia.consumervpn.presentation.features.account;

public interface AccountStatusFeature {

}
