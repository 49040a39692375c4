/*
 * getLicenses emits one list, completes with no list when none is available, or errors; callers
 * must handle the empty case.
 */
package app.core.domain.repository.license;

import app.core.domain.model.license.SoftwareLicense;

import io.reactivex.Maybe;

import java.util.List;

/**
 * The open-source licences of the libraries the app ships.
 */
public interface LicenseRepository {
    Maybe<List<SoftwareLicense>> getLicenses();
}
