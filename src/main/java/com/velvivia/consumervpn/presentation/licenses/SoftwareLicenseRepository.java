package com.velvivia.consumervpn.presentation.licenses;

import android.content.res.Resources;

import com.fastervpn.R;

import app.core.domain.model.license.SoftwareLicense;
import app.core.domain.repository.license.LicenseRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import kotlin.collections.CollectionsKt;

/**
 * The only state is the Resources reference, which is never reassigned, so separate calls to
 * getLicenses share no data. Strings resolve using whatever configuration the Resources object
 * holds when a subscriber arrives, not when getLicenses is called.
 */
public final class SoftwareLicenseRepository implements LicenseRepository {

    /**
     * Source of every string placed in the entries. It is kept for the whole life of the
     * repository and read again on each subscription.
     */
    private final Resources resources;

    /**
     * No null check is made here. A null Resources would only show up later, as a
     * NullPointerException inside the deferred supplier, which Maybe.defer delivers to the
     * subscriber as onError rather than throwing to the caller.
     */
    public SoftwareLicenseRepository(Resources resources) {
        this.resources = resources;
    }

    /**
     * Returns a cold Maybe that emits one list of 23 entries each time it is subscribed to. It
     * never emits onComplete without a value. Any failure during the lookups, such as a
     * Resources.NotFoundException for a missing id, reaches the subscriber as an error.
     */
    @Override
    public Maybe<List<SoftwareLicense>> getLicenses() {
        // Deferring keeps the roughly ninety getString calls off the calling thread until
        // subscription. They then run on whatever scheduler the subscriber chooses through
        // subscribeOn. Without defer, the list would be built eagerly and once, and a lookup
        // failure would throw straight out of getLicenses instead of becoming a stream error.
        return Maybe.defer(() -> {

            // Entries are appended in a fixed order, and that insertion order is the order a
            // consumer receives. A new ArrayList is created on every subscription, so one
            // subscriber modifying its list does not affect another. All 23 entries but one carry
            // a single license text. The LogBack entry passes two strings to listOf, EPL then LGPL
            // 2.1, so its license list has size 2. Several entries reuse the same license
            // resource, for example the Apache 2 text across sixteen libraries.
            List<SoftwareLicense> licenses = new ArrayList<>();

            // OpenVPN
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_open_vpn_name),
                    resources.getString(R.string.licenses_label_open_vpn_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_gpl_2_0_license)),
                    resources.getString(R.string.licenses_label_open_vpn_website)));

            // StrongSwan
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_strong_swan_name),
                    resources.getString(R.string.licenses_label_strong_swan_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_gpl_2_0_license)),
                    resources.getString(R.string.licenses_label_strong_swan_website)));

            // Fresco
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_fresco_name),
                    resources.getString(R.string.licenses_label_fresco_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_mit_license)),
                    resources.getString(R.string.licenses_label_fresco_website)));

            // AndroidX
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_androidx_name),
                    resources.getString(R.string.licenses_label_androidx_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_androidx_website)));

            // Gson
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_gson_name),
                    resources.getString(R.string.licenses_label_gson_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_gson_website)));

            // Retrofit
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_retrofit_name),
                    resources.getString(R.string.licenses_label_retrofit_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_retrofit_website)));

            // JUnit
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_junit_name),
                    resources.getString(R.string.licenses_label_junit_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_epl_license)),
                    resources.getString(R.string.licenses_label_junit_website)));

            // Mockito
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_mockito_name),
                    resources.getString(R.string.licenses_label_mockito_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_mit_license)),
                    resources.getString(R.string.licenses_label_mockito_website)));

            // Timber
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_timber_name),
                    resources.getString(R.string.licenses_label_timber_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_tmber_website)));

            // OkHttp
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_okhttp_name),
                    resources.getString(R.string.licenses_label_okhttp_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_okhtpp_website)));

            // Apache Commons
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_apache_commons_name),
                    resources.getString(R.string.licenses_label_apache_commons_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_apache_commons_website)));

            // RxJava
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_rxjava_name),
                    resources.getString(R.string.licenses_label_rxjava_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_rxjava_website)));

            // RxAndroid
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_rxandroid_name),
                    resources.getString(R.string.licenses_label_rxandroid_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_rxandroid_website)));

            // Dagger
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_dagger_name),
                    resources.getString(R.string.licenses_label_dagger_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_dagger_website)));

            // Logan Square
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_logan_square_name),
                    resources.getString(R.string.licenses_label_logan_square_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_logan_square_website)));

            // RxBinding
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_rxbinding_name),
                    resources.getString(R.string.licenses_label_rxbinding_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_rxbinding_website)));

            // Android PathView
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_android_pathview_name),
                    resources.getString(R.string.licenses_label_android_pathview_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_android_pathview_website)));

            // Calligraphy
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_calligraphy_name),
                    resources.getString(R.string.licenses_label_calligraphy_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_calligraphy_website)));

            // Jackson
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_jackson_jaxrs_providers_name),
                    resources.getString(R.string.licenses_label_jackson_jaxrs_providers_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_jackson_jaxrs_providers_website)));

            // SLF4J
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_slf4j_name),
                    resources.getString(R.string.licenses_label_slf4j_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_mit_license)),
                    resources.getString(R.string.licenses_label_slf4j_website)));

            // LogBack
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_logback_name),
                    resources.getString(R.string.licenses_label_logback_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_epl_license),
                            resources.getString(R.string.licenses_label_lgpl_2_1_license)),
                    resources.getString(R.string.licenses_label_logback_website)));

            // AutoValue
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_autovalue_name),
                    resources.getString(R.string.licenses_label_autovalue_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_autovalue_website)));

            // LeakCanary
            licenses.add(new SoftwareLicense(
                    resources.getString(R.string.licenses_label_leakcanary_name),
                    resources.getString(R.string.licenses_label_leakcanary_copyright),
                    CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license)),
                    resources.getString(R.string.licenses_label_leakcanary_website)));

            // Maybe.just wraps the fully built list and emits it through onSuccess. Because every
            // add above has already run by this point, the subscriber never sees a partially
            // filled list. The same ArrayList instance built in this subscription is what gets
            // handed over; it is not wrapped or made read-only first.
            return Maybe.just(licenses);
        });
    }
}
