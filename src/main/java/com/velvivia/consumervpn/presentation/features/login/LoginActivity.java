/*
 * Sign-in screen acting as LoginView. On submit it hands the trimmed e-mail text to
 * LoginPresenter, which calls back to toggle progress, clear or set the field error, check the
 * address through isValidUsername and move on with navigateToNext. The address check lives here
 * because it uses Android's e-mail pattern.
 */
package com.velvivia.consumervpn.presentation.features.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import javax.inject.Inject;

/**
 * Sign-in entry: the user types the e-mail the sign-in code is sent to; a valid address moves on to
 * the privacy disclosure.
 */
public final class LoginActivity extends PresenterActivity<LoginPresenter> implements LoginView {

    @Inject
    public FeatureNavigator featureNavigator;

    private EditText emailInput;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection runs after setContentView; featureNavigator is first read in navigateToNext,
        // so it only has to be set before the first submit.
        ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
        emailInput = findViewById(R.id.login_email);
        progressBar = findViewById(R.id.login_progress);
        Button submit = findViewById(R.id.login_submit);
        submit.setOnClickListener(v -> getPresenter().submitUsername(emailInput.getText().toString().trim()));
    }

    @Override
    public void bindViews() {
        getPresenter().attachView(this);
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearErrors() {
        emailInput.setError(null);
    }

    @Override
    public boolean isValidUsername(String username) {
        // The whole string must match Android's e-mail pattern, so an empty field fails.
        return Patterns.EMAIL_ADDRESS.matcher(username).matches();
    }

    @Override
    public void showInvalidUsername() {
        emailInput.setError(getString(R.string.login_error_invalid_email));
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void navigateToNext() {
        // The field is read again here rather than the submitted value kept, so text edited after
        // submitting is what is passed on.
        featureNavigator.navigateToPrivacyDisclosure(emailInput.getText().toString().trim());
    }
}
